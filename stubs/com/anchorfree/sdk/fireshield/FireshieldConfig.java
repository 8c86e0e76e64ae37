// Stand-in for the VPN vendor SDK's filter configuration (gson).
package com.anchorfree.sdk.fireshield;

import java.util.List;

public class FireshieldConfig {
    public boolean enabled;
    public List<FireshieldCategoryRule> categories;
}
