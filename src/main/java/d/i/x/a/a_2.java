/*
 * Handles the Graph reply to a device share request. An error in the reply goes to
 * DeviceShareDialogFragment.e, and otherwise user_code and expires_in are read into a RequestState
 * that goes to DeviceShareDialogFragment.f.
 */
package d.i.x.a;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.share.internal.DeviceShareDialogFragment;

import d.i.k;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 implements GraphRequest.d_2 {
  public final DeviceShareDialogFragment a;

  public a_2(final DeviceShareDialogFragment dialogFragment) {
    this.a = dialogFragment;
  }

  @Override
  public void b(final k response) {
    if (response.c != null) {
      DeviceShareDialogFragment.e(a, response.c);
      return;
    }
    JSONObject jsonResponse = response.b;
    DeviceShareDialogFragment.RequestState requestState = new DeviceShareDialogFragment.RequestState();
    try {
      requestState.a = jsonResponse.getString("user_code");
      requestState.b = jsonResponse.getLong("expires_in");
    } catch (JSONException ex) {
      DeviceShareDialogFragment.e(
          a,
          new FacebookRequestError(
              0, "", "Malformed server response"));
      return;
    }
    DeviceShareDialogFragment.f(a, requestState);
  }
}
