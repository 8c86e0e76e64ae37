/*
 * Its private constructor allows no instance; the inherited getInstance returns the app.vpn.di
 * registry.
 */
package app.vpn.locator;

/**
 * Second name of the one registry.
 */
public class ServiceLocator extends app.vpn.di.ServiceLocator {
    private ServiceLocator() {
    }
}
