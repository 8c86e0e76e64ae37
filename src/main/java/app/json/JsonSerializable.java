/*
 * Contract for types that render their own state as a JSONObject.
 */
package app.json;

import org.json.JSONObject;

public interface JsonSerializable
{
    JSONObject toJson();
}
