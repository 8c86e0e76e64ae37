/*
 * Contract for turning an org.json JSONObject into a T instance.
 */
package app.json;

import org.json.JSONObject;

public interface JsonDeserializer<T>
{
    T fromJson(JSONObject json);
}
