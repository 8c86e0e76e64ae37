/*
 * Receives a VpnException; ServiceRuntime calls it from its onError loop.
 */
package app.core.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface ErrorListener {
    void onError(VpnException e);
}
