/*
 * Checks error reports and their upload callback against JSON files written into an "instrument"
 * folder under the app cache directory. Reports are built either from a message or from a file.
 * Responses built from a JSON body and an optional FacebookRequestError are passed to `c_2.b`, and
 * the tests then check which files remain on disk.
 */
package com.facebook.internal.f0.f;

import static org.junit.Assert.*;

import com.facebook.FacebookRequestError;
import d.i.e_2;
import d.i.k;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    /**
     * Each write first passes the application and "id" to e_2.a and then takes the cache directory
     * from e_2.a(). The instrument folder is created if absent, and any earlier content of the
     * file is replaced.
     */
    private File write(String name, String body) throws Exception {
        e_2.a(RuntimeEnvironment.getApplication(), "id");
        File f = new File(e_2.a().getCacheDir(), "instrument/" + name);
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), body);
        return f;
    }

    @Test
    public void newReportAsJson() throws Exception {
        JSONObject json = new JSONObject(new a_2("boom").toString());
        // Seconds since the epoch with a tolerance of 1, so a second boundary falling between
        // creation and the check still passes.
        assertEquals(System.currentTimeMillis() / 1000, json.getLong("timestamp"), 1);
        assertEquals("boom", json.getString("error_message"));
    }

    @Test
    public void reportReadFromFile() throws Exception {
        a_2 r = new a_2(write("error_log_7.json", "{\"timestamp\":7,\"error_message\":\"boom\"}"));
        assertEquals("error_log_7.json", r.a);
        assertEquals(7L, (long) r.c);
        assertEquals("boom", r.b);
        // A body that is not JSON leaves both fields null, and the report prints as an empty JSON
        // object.
        r = new a_2(write("error_log_8.json", "not json"));
        assertNull(r.c);
        assertNull(r.b);
        assertEquals("{}", r.toString());
    }

    @Test
    public void successDeletesFiles() throws Exception {
        File f1 = write("error_log_1.json", "{}"), f2 = write("error_log_2.json", "{}");
        // The reports go in a mutable ArrayList rather than List.of's immutable list. A response
        // with success true and no error must remove both files.
        new c_2(new ArrayList<>(List.of(new a_2(f1), new a_2(f2)))).b(new k(new JSONObject("{\"success\":true}"), null));
        assertFalse(f1.exists());
        assertFalse(f2.exists());
    }

    @Test
    public void failureKeepsFiles() throws Exception {
        File f = write("error_log_3.json", "{}");
        c_2 callback = new c_2(new ArrayList<>(List.of(new a_2(f))));
        // Three responses that must all keep the file: an error despite success true, success
        // false, and a body with no success field.
        callback.b(new k(new JSONObject("{\"success\":true}"), new FacebookRequestError(1, "t", "m")));
        callback.b(new k(new JSONObject("{\"success\":false}"), null));
        callback.b(new k(new JSONObject("{}"), null));
        assertTrue(f.exists());
    }
}
