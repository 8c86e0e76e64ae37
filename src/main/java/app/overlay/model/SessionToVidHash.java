/*
 * Maps a session key to a video hash and an optional video id, and converts that record to and
 * from a JSONObject. toJson writes the two required keys and writes vid only when it is set. The
 * PARSER singleton reads them back, requiring both keys and treating a missing vid as null. Both
 * directions rethrow JSON errors unchanged instead of wrapping them.
 */
package app.overlay.model;

import app.json.JsonDeserializer;
import app.json.JsonSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import support.CommonExtensions;
import text.StringBuilderHelpers;

public final class SessionToVidHash implements JsonSerializable
{
    public final String sessionKey;
    public final String vidHash;
    /**
     * vid is the only mutable field and the only one that may be absent from the JSON.
     */
    public String vid;

    public SessionToVidHash(String sessionKey, String vidHash, String vid)
    {
        this.sessionKey = sessionKey;
        this.vidHash = vidHash;
        this.vid = vid;
    }

    @Override
    public JSONObject toJson()
    {
        try
        {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("sessionKey", this.sessionKey);
            jSONObject.put("vidHash", this.vidHash);
            // putOpt skips a null value, so a record without vid has no vid key at all rather than
            // a JSON null.
            jSONObject.putOpt("vid", this.vid);
            return jSONObject;
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    public boolean equals(Object object)
    {
        if(this != object)
        {
            if(object instanceof SessionToVidHash)
            {
                SessionToVidHash sessionToVidHash = (SessionToVidHash) object;
                return Intrinsics.areEqual(this.sessionKey, sessionToVidHash.sessionKey) && Intrinsics.areEqual(this.vidHash, sessionToVidHash.vidHash) && Intrinsics.areEqual(this.vid, sessionToVidHash.vid);
            }
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        String str = this.sessionKey;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.vidHash;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.vid;
        if(str3 != null)
        {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString()
    {
        StringBuilder builder = CommonExtensions.stringBuilderOf("SessionToVidHash(sessionKey=");
        builder.append(this.sessionKey);
        builder.append(", vidHash=");
        builder.append(this.vidHash);
        builder.append(", vid=");
        // The helper appends vid and the closing parenthesis, then returns the finished text.
        return StringBuilderHelpers.finishWithString(builder, this.vid, ")");
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public static final class Companion implements JsonDeserializer<SessionToVidHash>
    {
        public Companion(DefaultConstructorMarker marker)
        {
        }

        @Override
        public SessionToVidHash fromJson(JSONObject jSONObject)
        {
            try
            {
                // A null object fails the Kotlin null-parameter check, which throws before any key
                // is read.
                if(jSONObject == null)
                {
                    Intrinsics.checkNotNullParameter(null, "json");
                    throw null;
                }
                // getString throws JSONException when sessionKey is missing, and vidHash below
                // follows the same rule.
                String string = jSONObject.getString("sessionKey");
                Intrinsics.checkNotNullExpressionValue(string, "json.getString(\"sessionKey\")");
                String string2 = jSONObject.getString("vidHash");
                Intrinsics.checkNotNullExpressionValue(string2, "json.getString(\"vidHash\")");
                // optString with a null fallback gives null when vid is absent, matching the key
                // that toJson leaves out.
                return new SessionToVidHash(string, string2, jSONObject.optString("vid", null));
            }
            catch(Throwable throwable)
            {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * Shared parser instance; the marker argument is ignored.
     */
    public static final Companion PARSER = new Companion(null);

}
