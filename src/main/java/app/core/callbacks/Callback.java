/*
 * Makes app.vpn.core.callback.Callback available in this package, adding no methods.
 */
package app.core.callbacks;

public interface Callback<T> extends app.vpn.core.callback.Callback<T> {
}
