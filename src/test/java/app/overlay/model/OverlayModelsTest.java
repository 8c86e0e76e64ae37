package app.overlay.model;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayModelsTest {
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
        assertFalse(noVid.toJson().has("vid"));
        assertEquals(full, SessionToVidHash.PARSER.fromJson(full.toJson()));
        assertEquals(noVid, SessionToVidHash.PARSER.fromJson(noVid.toJson()));
        SessionToVidTable table = new SessionToVidTable(Arrays.asList(full, noVid));
        assertEquals(table, SessionToVidTable.PARSER.fromJson(table.toJson()));
    }

    @Test
    public void parsersRejectWhatTheCodeDocuments() throws Exception {
        assertThrows(JSONException.class, () -> SessionToVidHash.PARSER.fromJson(new JSONObject("{\"sessionKey\":\"s\"}")));
        assertThrows(NullPointerException.class, () -> SessionToVidHash.PARSER.fromJson(null));
        JSONObject noList = new SessionToVidTable(null).toJson();
        assertFalse(noList.has("sessionHashes"));
        assertThrows(JSONException.class, () -> SessionToVidTable.PARSER.fromJson(noList));
        assertThrows(NullPointerException.class, () -> SessionToVidTable.PARSER.fromJson(new JSONObject("{\"sessionHashes\":[null]}")));
        assertThrows(JSONException.class, () -> SessionToVidTable.PARSER.fromJson(new JSONObject("{\"sessionHashes\":[{\"vidHash\":\"h\"}]}")));
    }

    @Test
    public void timedItemLists() {
        ArrayList<Item> list = new ArrayList<>();
        Item a = new Item("a"), b = new Item("b");
        assertSame(list, TimedItem.withTimestamp(list, 5));
        TimedItem.appendIfDifferent(list, a);
        TimedItem.appendIfDifferent(list, new Item("a"));
        TimedItem.appendIfDifferent(list, b);
        TimedItem.appendIfDifferent(list, a);
        assertEquals(Arrays.asList(a, b, a), list);
        ArrayList<Item> last = TimedItem.withTimestamp(list, 7);
        assertEquals(Collections.singletonList(a), last);
        assertEquals(7, a.time);
        assertEquals(3, list.size());
        assertThrows(NullPointerException.class, () -> TimedItem.appendIfDifferent(null, a));
        assertThrows(NullPointerException.class, () -> TimedItem.withTimestamp(null, 1));
    }

    @Test
    public void valueTypesAsWritten() {
        assertEquals("Size(width=3, height=4)", new Size(3, 4).toString());
        assertEquals(97, new Size(3, 4).hashCode());
        assertEquals(93, new CompoundDrawableMetrics(3, null).hashCode());
        assertEquals(new CompoundDrawableMetrics(3, new Rect(1, 2, 3, 4)), new CompoundDrawableMetrics(3, new Rect(1, 2, 3, 4)));
        assertEquals("CompoundDrawableMetrics(gravity=3, compoundRect=null)", new CompoundDrawableMetrics(3, null).toString());
        ColorDrawable d = new ColorDrawable();
        assertFalse(new ExtractedDrawable(d, true, 2).isImageViewDrawable);
        assertTrue(new ExtractedDrawable(d, true, 0).isImageViewDrawable);
        assertEquals(new ExtractedDrawable(d, true), new ExtractedDrawable(d, true, 0));
        assertEquals(d.hashCode() * 31 + 1, new ExtractedDrawable(d, true).hashCode());
        assertNull(new ExtractedDrawable(null, false).drawable);
        assertThrows(NullPointerException.class, () -> new ExtractedDrawable(null, false, 2));
        assertEquals(0, new RenderingListItem(null, null, null).hashCode());
        assertEquals("RenderingListItem(fullViewRect=null, visibleViewRect=Rect(1, 2 - 3, 4), view=null)",
                new RenderingListItem(null, new Rect(1, 2, 3, 4), null).toString());
        assertEquals("SessionToVidHash(sessionKey=s, vidHash=h, vid=null)", new SessionToVidHash("s", "h", null).toString());
        DrawableHolder holder = new DrawableHolder(d, 5, true, 2);
        assertNull(holder.tintColor);
        assertTrue(holder.mirrored);
        holder = new DrawableHolder(d, 5, true, 4);
        assertEquals(Integer.valueOf(5), holder.tintColor);
        assertFalse(holder.mirrored);
    }
}
