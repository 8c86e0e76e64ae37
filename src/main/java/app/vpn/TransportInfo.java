/*
 * Mutable holder of one transport's name.
 */
package app.vpn;

/**
 * A configured VPN transport, known by its name.
 */
public class TransportInfo {
    public String name;

    public TransportInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For the name "hydra" this prints TransportInfo{hydra}.
        return "TransportInfo{" + name + "}";
    }
}
