/*
 * Robolectric tests of how a_2 hands a response k to a DeviceShareDialogFragment: a well-formed
 * body fills requestState, and anything else sets error and leaves requestState null.
 */
package d.i.x.a;

import static org.junit.Assert.*;

import com.facebook.FacebookRequestError;
import com.facebook.share.internal.DeviceShareDialogFragment;
import d.i.k;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareResponseTest {
    /**
     * A null body gives k a null JSON object. The fragment is read as soon as b returns, so the
     * handling is expected to finish inside that call.
     */
    private static DeviceShareDialogFragment answer(String body, FacebookRequestError error) throws Exception {
        DeviceShareDialogFragment f = new DeviceShareDialogFragment();
        new a_2(f).b(new k(body == null ? null : new JSONObject(body), error));
        return f;
    }

    @Test
    public void codeAndExpiryBecomeRequestState() throws Exception {
        DeviceShareDialogFragment f = answer("{\"user_code\":\"AB12\",\"expires_in\":420}", null);
        assertEquals("AB12", f.requestState.a);
        assertEquals(420, f.requestState.b);
        assertNull(f.error);
    }

    @Test
    public void errorsReachFragment() throws Exception {
        FacebookRequestError error = new FacebookRequestError(1, "t", "m");
        assertSame(error, answer(null, error).error);
        // Without expires_in, the body counts as malformed.
        DeviceShareDialogFragment f = answer("{\"user_code\":\"AB12\"}", null);
        assertEquals("Malformed server response", f.error.errorMessage);
        assertNull(f.requestState);
    }
}
