package app.vpn;

/**
 * One server entry of a carrier's cnl list; only named as a type.
 */
public class CnlRecord {
}
