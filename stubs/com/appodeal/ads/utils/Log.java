// Stand-in for the Appodeal ads SDK's log settings (com.appodeal.ads.utils.Log).
package com.appodeal.ads.utils;

public class Log {
    public enum LogLevel {
        none
    }
}
