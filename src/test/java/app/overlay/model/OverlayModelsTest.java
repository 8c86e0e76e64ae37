/*
 * Robolectric tests for the overlay models. They cover JSON round trips of SessionToVidHash and
 * SessionToVidTable through their PARSER objects, the inputs those parsers reject, and the static
 * list helpers on TimedItem. Item is a minimal TimedItem whose key drives comparisons and whose
 * timestamp setter records the value for checking.
 */
package app.overlay.model;

import static org.junit.Assert.*;

import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayModelsTest {
    /**
     * getKey is what appendIfDifferent compares, since a different object with the same key is
     * skipped, and setTimestamp stores into time so that the test can read it.
     */
    static class Item extends TimedItem<String> {
        final String key;
        long time;
        Item(String key) { this.key = key; }
        public String getKey() { return key; }
        public void setTimestamp(long t) { time = t; }
    }

    @Test
    public void vidHashAndTableRoundTrip() {
        SessionToVidHash full = new SessionToVidHash("s1", "h1", "v1"), noVid = new SessionToVidHash("s2", "h2", null);
        // A null vid is left out of the JSON rather than written as null.
        assertFalse(noVid.toJson().has("vid"));
        assertEquals(full, SessionToVidHash.PARSER.fromJson(full.toJson()));
        assertEquals(noVid, SessionToVidHash.PARSER.fromJson(noVid.toJson()));
        SessionToVidTable table = new SessionToVidTable(Arrays.asList(full, noVid));
        assertEquals(table, SessionToVidTable.PARSER.fromJson(table.toJson()));
    }

    @Test
    public void parsersRejectWhatTheCodeDocuments() throws Exception {
        assertThrows(JSONException.class, () -> SessionToVidHash.PARSER.fromJson(new JSONObject("{\"sessionKey\":\"s\"}")));
        // A null object fails with NullPointerException, not with JSONException.
        assertThrows(NullPointerException.class, () -> SessionToVidHash.PARSER.fromJson(null));
        // A table built with no list writes no sessionHashes key, and that output then fails to
        // parse.
        JSONObject noList = new SessionToVidTable(null).toJson();
        assertFalse(noList.has("sessionHashes"));
        assertThrows(JSONException.class, () -> SessionToVidTable.PARSER.fromJson(noList));
        // A null array entry becomes a null object and fails with NullPointerException, while an
        // entry missing sessionKey fails with JSONException.
        assertThrows(NullPointerException.class, () -> SessionToVidTable.PARSER.fromJson(new JSONObject("{\"sessionHashes\":[null]}")));
        assertThrows(JSONException.class, () -> SessionToVidTable.PARSER.fromJson(new JSONObject("{\"sessionHashes\":[{\"vidHash\":\"h\"}]}")));
    }

    @Test
    public void timedItemLists() {
        ArrayList<Item> list = new ArrayList<>();
        Item a = new Item("a"), b = new Item("b");
        // An empty list comes back as the same object, and nothing is stamped.
        assertSame(list, TimedItem.withTimestamp(list, 5));
        TimedItem.appendIfDifferent(list, a);
        // Skipped: the key matches the last element, even though the object is different.
        TimedItem.appendIfDifferent(list, new Item("a"));
        TimedItem.appendIfDifferent(list, b);
        // Appended, because only the last element is compared, so a can repeat after b.
        TimedItem.appendIfDifferent(list, a);
        assertEquals(Arrays.asList(a, b, a), list);
        // On a non-empty list, the result is a new list holding only the last item, stamped with
        // 7; the source list keeps its three items.
        ArrayList<Item> last = TimedItem.withTimestamp(list, 7);
        assertEquals(Collections.singletonList(a), last);
        assertEquals(7, a.time);
        assertEquals(3, list.size());
        assertThrows(NullPointerException.class, () -> TimedItem.appendIfDifferent(null, a));
        assertThrows(NullPointerException.class, () -> TimedItem.withTimestamp(null, 1));
    }
}
