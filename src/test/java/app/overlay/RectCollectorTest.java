/*
 * Robolectric tests for RectCollector, which evaluates JavaScript in a WebView and turns the
 * answer into a list of Rects placed in a shared holder before counting down a latch. The xhdpi
 * qualifier fixes the density at 2, so page units double. Each case feeds a raw callback string
 * through the shadow WebView and checks the holder once the latch has opened.
 */
package app.overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.webkit.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RectCollectorTest {
    /**
     * Receives the collector's result; it is fresh for each test because JUnit makes a new
     * instance per method.
     */
    final Ref.ObjectRef holder = new Ref.ObjectRef();

    WebView webView(boolean js) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(js);
        root.addView(view);
        activity.setContentView(root);
        // Lays the root out at left 7 and top 9, which every expected rect carries as its offset.
        root.layout(7, 9, 207, 209);
        return view;
    }

    Object answer(String value) {
        WebView view = webView(true);
        CountDownLatch latch = new CountDownLatch(1);
        new RectCollector(view, latch, holder).run();
        // Nothing is released until the script callback arrives.
        assertEquals(1, latch.getCount());
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        assertEquals(0, latch.getCount());
        return holder.element;
    }

    @Test
    public void pageBoxesBecomeScaledOffsetRects() {
        // truncated, then doubled (xhdpi), then moved by the view's position (7, 9)
        assertEquals(Arrays.asList(new Rect(27, 49, 87, 129), new Rect(9, 13, 15, 21)), answer("[[10.7,20,30,40],[1,2,3,4]]"));
        // A JSON string holding the array is unwrapped and parsed the same way. Entries are left,
        // top, width and height: [1,2,3,4] doubles to 2,4,6,8, giving left 2+7=9, top 4+9=13,
        // right 9+6=15 and bottom 13+8=21.
        assertEquals(Arrays.asList(new Rect(9, 13, 15, 21)), answer("\"[[1,2,3,4]]\""));
    }

    @Test
    public void badEntryKeepsTheRectsBeforeIt() {
        // [5] has too few numbers, so parsing stops there and the [1,1,1,1] after it is dropped.
        assertEquals(Arrays.asList(new Rect(9, 13, 15, 21)), answer("[[1,2,3,4],[5],[1,1,1,1]]"));
        holder.element = "earlier";
        // A null answer leaves the holder's earlier value in place, but the latch is still
        // released.
        assertEquals("earlier", answer(null));
    }

    @Test
    public void latchReleasedWithoutJavaScriptOrWhenEvaluationThrows() {
        CountDownLatch latch = new CountDownLatch(2);
        WebView off = webView(false);
        // With JavaScript off, the latch is counted down at once and no script is evaluated.
        new RectCollector(off, latch, holder).run();
        assertEquals(1, latch.getCount());
        assertNull(shadowOf(off).getLastEvaluatedJavascript());
        WebView throwing = new WebView(RuntimeEnvironment.getApplication()) {
            @Override public void evaluateJavascript(String script, ValueCallback<String> callback) { throw new IllegalStateException(); }
        };
        throwing.getSettings().setJavaScriptEnabled(true);
        // The exception from evaluateJavascript does not escape, and the latch still opens with no
        // result stored.
        new RectCollector(throwing, latch, holder).run();
        assertEquals(0, latch.getCount());
        assertNull(holder.element);
    }
}
