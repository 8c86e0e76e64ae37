// Stand-in for the VPN vendor SDK's bus event asking for a status notification refresh.
package com.anchorfree.sdk;

public class NotificationUpdateEvent {
}
