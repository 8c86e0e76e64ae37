// Stand-in for the shrunk name of kotlin-stdlib's kotlin.jvm.internal.PropertyReference1Impl; the real class does the work.
package f.l.c;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public class i extends PropertyReference1Impl implements f.n.e_2 {
    public i(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
