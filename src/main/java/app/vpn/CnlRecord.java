package app.vpn;

/**
 * One server entry of a carrier's cnl list.
 */
public class CnlRecord {
    public String country;
    public String address;

    public CnlRecord(String country, String address) {
        this.country = country;
        this.address = address;
    }
}
