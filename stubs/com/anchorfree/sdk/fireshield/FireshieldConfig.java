// Stand-in for the VPN vendor SDK's filter configuration (gson); only named as a type by the project.
package com.anchorfree.sdk.fireshield;

public class FireshieldConfig {
}
