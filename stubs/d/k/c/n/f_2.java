// Stand-in for the remote-config client under its shrunk name (d.k.c.n.f_2): a facade over the same
// com.services.cloud.config.RemoteConfig.
package d.k.c.n;

import com.services.cloud.config.RemoteConfig;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 b() {
        return INSTANCE;
    }

    public boolean a(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }

    public long c(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }
}
