/*
 * Fixed holder for a Fireshield config, its allow and block traffic rule lists and an optional
 * domain; the lists are stored as given, not copied.
 */
package app.vpn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.sdk.fireshield.FireshieldConfig;
import com.anchorfree.sdk.rules.TrafficRule;

import java.util.List;

public class FireshieldRules {
    @Nullable public final FireshieldConfig fireshieldConfig;
    @NonNull public final List<TrafficRule> allowRules;
    @NonNull public final List<TrafficRule> blockRules;
    /**
     * HydraCredentialsAdapter passes this domain to the HostResolver ahead of the domain it
     * receives itself.
     */
    @Nullable public final String domain;

    public FireshieldRules(@Nullable FireshieldConfig fireshieldConfig, @NonNull List<TrafficRule> allowRules, @NonNull List<TrafficRule> blockRules, @Nullable String domain) {
        this.fireshieldConfig = fireshieldConfig;
        this.allowRules = allowRules;
        this.blockRules = blockRules;
        this.domain = domain;
    }
}
