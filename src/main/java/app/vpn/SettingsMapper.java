package app.vpn;

/**
 * A service the start registers; no call reaches it.
 */
public class SettingsMapper {
}
