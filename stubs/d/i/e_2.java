// Stand-in for the Facebook SDK's settings holder (com.facebook.FacebookSdk): application context and application id.
package d.i;

import android.content.Context;

public final class e_2 {
    private static Context context;
    private static String applicationId;

    public static void a(Context c, String id) {
        context = c;
        applicationId = id;
    }

    public static Context a() {
        // Gives null before a(...) has run, while FacebookSdk throws when the SDK is not
        // initialized.
        return context;
    }

    public static String b() {
        return applicationId;
    }
}
