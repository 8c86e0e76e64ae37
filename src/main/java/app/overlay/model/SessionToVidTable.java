/*
 * Holds a list of session-to-video-hash records and serializes it as one JSONObject under the
 * sessionHashes key. toJson turns the list into a JSON array through CommonExtensions. The nested
 * Parser reads that array back, parsing each element with the same key rules as SessionToVidHash
 * and collecting the results into a new list. Errors from the JSON calls are rethrown unchanged
 * through sneakyThrow.
 */
package app.overlay.model;

import app.json.JsonDeserializer;
import app.json.JsonSerializable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import support.CommonExtensions;

public final class SessionToVidTable implements JsonSerializable
{
    /**
     * Mutable and nullable. Equality and hashing follow the list's own equals and hashCode, so
     * element order matters.
     */
    public List<SessionToVidHash> sessionHashes;

    public SessionToVidTable(List<SessionToVidHash> sessionHashes)
    {
        this.sessionHashes = sessionHashes;
    }

    @Override
    public JSONObject toJson()
    {
        try
        {
            JSONObject jSONObject = new JSONObject();
            List<SessionToVidHash> list = this.sessionHashes;
            // With a null list the value passed is null, and JSONObject.put with a null value
            // removes the key, so the object comes out empty.
            jSONObject.put("sessionHashes", list != null ? CommonExtensions.toJsonArray(list) : null);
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
            // Another table is equal when both lists are equal or both are null.
            return (object instanceof SessionToVidTable) && Intrinsics.areEqual(this.sessionHashes, ((SessionToVidTable) object).sessionHashes);
        }
        return true;
    }

    public int hashCode()
    {
        List<SessionToVidHash> list = this.sessionHashes;
        return list != null ? list.hashCode() : 0;
    }

    public String toString()
    {
        StringBuilder builder = CommonExtensions.stringBuilderOf("SessionToVidTable(sessionHashes=");
        builder.append(this.sessionHashes);
        builder.append(")");
        return builder.toString();
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public static final class Parser implements JsonDeserializer
    {
        public Parser(DefaultConstructorMarker marker)
        {
        }

        @Override
        public Object fromJson(JSONObject jSONObject) {
            try
            {
                // getJSONArray throws when sessionHashes is missing or is not an array. The
                // entries are then visited in array order.
                List<JSONObject> list = CommonExtensions.toJsonObjects(jSONObject.getJSONArray("sessionHashes"));
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator<JSONObject> iterator = list.iterator();
                while (iterator.hasNext())
                {
                    JSONObject next = iterator.next();
                    // A null entry fails the Kotlin null-parameter check below and ends the whole
                    // parse.
                    if (next != null)
                    {
                        String string = next.getString("sessionKey");
                        Intrinsics.checkNotNullExpressionValue(string, "json.getString(\"sessionKey\")");
                        String string2 = next.getString("vidHash");
                        Intrinsics.checkNotNullExpressionValue(string2, "json.getString(\"vidHash\")");
                        // A missing vid becomes null, as in SessionToVidHash's own parser.
                        String vid = next.optString("vid", null);
                        arrayList.add(new SessionToVidHash(string, string2, vid));
                    }
                    else
                    {
                        Intrinsics.checkNotNullParameter(null, "json");
                        throw null;
                    }
                }

                // toList builds a separate list from the collected entries, and the table keeps
                // that list rather than the working ArrayList.
                List<SessionToVidHash> res = CollectionsKt.toList(arrayList);
                return new SessionToVidTable(res);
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
    public static final Parser PARSER = new Parser(null);

}
