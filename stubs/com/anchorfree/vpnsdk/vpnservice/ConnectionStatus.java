// Stand-in for the VPN vendor SDK's connection status type (only named as a type by the project).
package com.anchorfree.vpnsdk.vpnservice;

public class ConnectionStatus {
}
