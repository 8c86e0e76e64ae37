// Stand-in for the VPN vendor SDK's class reference (a class name to instantiate).
package com.anchorfree.toolkit.clz;

public class ClassSpec<T> {
    public final String className;

    public ClassSpec(String className) {
        this.className = className;
    }
}
