/*
 * Holds the callback mode for the SDK, starting at the UI mode.
 */
package app.vpn;

import androidx.annotation.NonNull;

import com.anchorfree.sdk.UnifiedSDKConfig;

public class SdkSettings {

    @NonNull
    public UnifiedSDKConfig.CallbackMode callbackMode = UnifiedSDKConfig.CallbackMode.UI;
}
