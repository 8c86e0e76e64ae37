// Stand-in for the Facebook SDK's com.facebook.GraphResponse (shrunk name): the response body and its error.
package d.i;

import com.facebook.FacebookRequestError;

import org.json.JSONObject;

/**
 * Holds only the body and the error; GraphResponse also keeps its request and connection.
 */
public final class k {
    public final JSONObject b;
    public final FacebookRequestError c;

    public k(JSONObject body, FacebookRequestError error) {
        this.b = body;
        this.c = error;
    }
}
