/*
 * Small static helpers: one starts a StringBuilder from a string, and the other two convert
 * between lists of JsonSerializable items and org.json arrays in both directions.
 */
package support;

import app.json.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommonExtensions
{
    public static StringBuilder stringBuilderOf(String start)
    {
        return new StringBuilder(start);
    }

    /**
     * Keeps list order, putting each item's toJson result in turn; a null list throws from the
     * for-each loop.
     */
    public static JSONArray toJsonArray(List<? extends JsonSerializable> items)
    {
        JSONArray array = new JSONArray();
        for(JsonSerializable item : items)
        {
            array.put(item.toJson());
        }
        return array;
    }

    // a null or non-object entry gives null
    public static List<JSONObject> toJsonObjects(JSONArray array)
    {
        // Sized to the array length so that each index lands at the same list position, nulls
        // included.
        List<JSONObject> list = new ArrayList<>(array.length());
        for(int i = 0; i < array.length(); i++)
        {
            list.add(array.optJSONObject(i));
        }
        return list;
    }
}
