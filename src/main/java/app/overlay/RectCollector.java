/*
 * Runs a script in a WebView to find the on-page boxes of elements to hide, and hands them to a
 * waiting thread as Android Rects in view coordinates. run checks that JavaScript is enabled,
 * reads the WebView's offset and starts evaluation. The callback parses the returned array of
 * [left, top, width, height] entries and turns each one into an integer Rect. It multiplies each
 * Rect by the shared WebViewMasking scale factor and shifts it by the offset. The list goes into
 * resultHolder.element and then the latch is counted down, so a caller blocked on the latch should
 * read the holder only after await returns.
 */
package app.overlay;

import android.graphics.Point;
import android.graphics.Rect;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.util.view.ViewExtensions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

public final class RectCollector implements Runnable
{
    public final WebView webView;
    /**
     * Counted down when JavaScript is off, when evaluateJavascript throws, or when the callback
     * finishes its work.
     */
    public final CountDownLatch latch;
    /**
     * Receives the finished ArrayList of Rect as its element. It is left unchanged when JavaScript
     * is off, when evaluation fails to start, or when the script result is null.
     */
    public final Ref.ObjectRef resultHolder;

    public RectCollector(WebView webView, CountDownLatch latch, Ref.ObjectRef resultHolder)
    {
        this.webView = webView;
        this.latch = latch;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run()
    {
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // With JavaScript disabled the script cannot run, so the latch is released at once and the
        // holder keeps whatever it had.
        if(settings.getJavaScriptEnabled())
        {
            // The offset is read here, before evaluation, and captured by the callback for the
            // final shift.
            final Point offset = ViewExtensions.getViewOffset(webView);
            try
            {
                // The result arrives later through onReceiveValue as a JSON-encoded string, not as
                // the return value of this call.
                webView.evaluateJavascript("" + JS_CODE, new ValueCallback()
                {
                    public void onReceiveValue(Object value)
                    {
                        try
                        {
                            String str = (String) value;
                            // A null result skips all parsing and publishes nothing, but it still
                            // reaches the countDown below.
                            if(str != null)
                            {
                                // Every backslash-escaped quote and then every plain quote is
                                // removed before parsing, so numbers sent as quoted text become
                                // bare JSON numbers.
                                JSONArray rectsJson,
                                        coords = new JSONArray(
                                                StringsKt.replace(StringsKt.replace(
                                                        str,
                                                        "\\\"", "", false),
                                                        "\"", "", false));
                                ArrayList<WebViewMasking.ElementRect> rectsFloat = new ArrayList<WebViewMasking.ElementRect>();
                                try
                                {
                                    rectsJson = coords;

                                    // coords contient des tableaux de quatre nombres : left, top, width, height
                                    IntProgression range = RangesKt.until(0, rectsJson.length());
                                    // Each inner array is collected first, by index from 0 until
                                    // the length, so a non-array element throws before any rect is
                                    // built.
                                    ArrayList<JSONArray> arrayList = new ArrayList<JSONArray>(CollectionsKt.collectionSizeOrDefault(range, 10));
                                    Iterator it = range.iterator();
                                    while(it.hasNext())
                                    {
                                        arrayList.add(rectsJson.getJSONArray(((IntIterator) it).nextInt()));
                                    }

                                    Iterator iterator = arrayList.iterator();
                                    while(iterator.hasNext())
                                    {
                                        JSONArray coords2 = (JSONArray) iterator.next();
                                        Intrinsics.checkNotNullExpressionValue(coords2, "it");
                                        double x1 = coords2.getDouble(0);
                                        double y1 = coords2.getDouble(1);
                                        double x2 = coords2.getDouble(2);
                                        double y2 = coords2.getDouble(3);
                                        // The script sends width and height, so right and bottom
                                        // are derived from them. For example, [10.5, 20.2, 100,
                                        // 50] gives left 10.5, top 20.2, right 110.5 and bottom
                                        // 70.2.
                                        rectsFloat.add(new WebViewMasking.ElementRect(x1, y1, x2, y2, x1, y1, x1 + x2, y1 + y2));
                                    }
                                }
                                catch(Exception e)
                                {
                                    // A malformed entry is logged and ends the loop, but the rects
                                    // built before it are still converted and published below.
                                    String simpleName = WebViewMasking.TAG;
                                    Intrinsics.checkNotNullExpressionValue(simpleName, "TAG");
                                    Logger.logException(-1, simpleName, e);
                                }

                                // ok, on a convertit tout les rects en float, on a fini, maintenant, on
                                // peut les appliquer, on les convertit en int
                                Ref.ObjectRef holder = resultHolder;
                                ArrayList<WebViewMasking.ElementRect> collection = rectsFloat;
                                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
                                for(WebViewMasking.ElementRect elementRect : collection)
                                {
                                    if(elementRect == null)
                                    {
                                        throw null;
                                    }
                                    // Casting truncates toward zero, so the rect above becomes
                                    // Rect(10, 20, 110, 70).
                                    arrayList3.add(new Rect((int) elementRect.left, (int) elementRect.top, (int) elementRect.right,
                                            (int) elementRect.bottom));
                                }

                                // on applique le facteur d'échelle, puis le décalage de la vue
                                ArrayList collectFromScaled = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                                for(Rect rect : (ArrayList<Rect>) arrayList3)
                                {
                                    // The scale factor is read again for every rect from the
                                    // shared WebViewMasking value. With a scale of 2, the example
                                    // becomes (20, 40, 220, 140).
                                    float scale = ((Number) WebViewMasking.scaleFactor.getValue()).floatValue();
                                    if(rect == null)
                                    {
                                        Intrinsics.checkNotNullParameter(null, "$this$scale");
                                        throw null;
                                    }
                                    // The Rect is changed in place, so the same objects move from
                                    // one list to the next. Each edge is truncated again after the
                                    // multiply.
                                    rect.left = (int) (rect.left * scale);
                                    rect.top = (int) (rect.top * scale);
                                    rect.right = (int) (rect.right * scale);
                                    rect.bottom = (int) (rect.bottom * scale);
                                    collectFromScaled.add(rect);
                                }

                                ArrayList collectFromOffsets = new ArrayList(CollectionsKt.collectionSizeOrDefault(collectFromScaled, 10));
                                for(Rect rect : (ArrayList<Rect>) collectFromScaled)
                                {
                                    Point point = offset;
                                    // The scaled rect is shifted by the offset taken before
                                    // evaluation. With an offset of (0, 80), the example ends as
                                    // (20, 120, 220, 220).
                                    rect.offset(point.x, point.y);
                                    collectFromOffsets.add(rect);
                                }
                                holder.element = collectFromOffsets;
                            }
                            // The holder is written before countDown, so a thread returning from
                            // await sees the finished list.
                            RectCollector.this.latch.countDown();
                        }
                        catch(Throwable throwable)
                        {
                            throw sneakyThrow(throwable);
                        }
                    }
                });
            }
            catch(Exception e)
            {
                // If evaluation cannot start, the error is logged and the latch is released so the
                // waiting thread is not left blocked.
                String simpleName = WebViewMasking.TAG;
                Intrinsics.checkNotNullExpressionValue(simpleName, "TAG");
                Logger.logException(-1, simpleName, e);
                latch.countDown();
            }
        }
        else
        {
            latch.countDown();
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * The script selects elements with the hide class, plus every input that is not a button or
     * submit type and lacks the show class. It pushes each bounding client rect as [left, top,
     * width, height] and ends with the array, so the array becomes the evaluation result. An error
     * inside the loop is logged to the console, and the partial array is still returned.
     */
    private static final String JS_CODE = "var rectanglesToOverlay = [];\n" + "var elementsToHide = document.querySelectorAll('.smartlook-hide,input:not([type=\"button\"]):not([type=\"submit\"]):not(.smartlook-show)');\n" + "try { [].forEach.call(elementsToHide, function (elem, index) {\n" + "    var rect = elem.getBoundingClientRect();\n" + "    rectanglesToOverlay.push([rect.left, rect.top, rect.width, rect.height]);\n" + "}) } catch (e) { console.log(e) };\n" + "rectanglesToOverlay;";
}
