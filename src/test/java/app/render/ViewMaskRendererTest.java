/*
 * Robolectric tests for ViewMaskRenderer.drawOverlays, which paints coloured boxes over a bitmap
 * for each rendering item: backgrounds and images as filled rects, text lines as round rects, and
 * some views as an outline with a centred icon. Each render call fills a 200 by 200 bitmap, passes
 * the items in order and reads back the shadow canvas history, so assertions go by draw index. The
 * icon context records where the icon is drawn and in which tint, and shape gives drawables a
 * fixed intrinsic size. The last test checks which views the renderer's filter excludes or
 * ignores.
 */
package app.render;

import static org.junit.Assert.*;

import android.content.*;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.appcompat.widget.AppCompatTextView;
import app.RenderDimens;
import app.overlay.model.*;
import app.render.mask.ViewMaskRenderer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ViewMaskRendererTest {
    /**
     * A plain View subclass that draws nothing of its own; the tests expect it to get an outline
     * and to be excluded by the filter.
     */
    static class FakeAdView extends View { FakeAdView(Context c) { super(c); } }

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * One-element arrays, so the anonymous drawable below can write results that the test reads
     * afterwards.
     */
    final Rect[] iconBounds = {null};
    final int[] iconTint = {0};
    // hands the renderer's icon lookup a drawable that records where and in which tint it is drawn
    final Context iconContext = new ContextWrapper(app) {
        // Built on the real assets, metrics and configuration, so only getDrawable differs from
        // the application's resources.
        final Resources base = app.getResources(), res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override public Drawable getDrawable(int id, Theme theme) {
                return new ColorDrawable() {
                    @Override public void draw(Canvas c) { iconBounds[0] = new Rect(getBounds()); }
                    // Keeps only the default colour of the tint list, which is what the
                    // outline-colour checks compare.
                    @Override public void setTintList(ColorStateList t) { iconTint[0] = t.getDefaultColor(); }
                };
            }
        };
        @Override public Resources getResources() { return res; }
    };

    /**
     * A ColorDrawable reports no intrinsic size, so these overrides supply the w by h size that
     * placement by scale type and gravity depends on.
     */
    static Drawable shape(int color, int w, int h) {
        return new ColorDrawable(color) {
            @Override public int getIntrinsicWidth() { return w; }
            @Override public int getIntrinsicHeight() { return h; }
        };
    }

    /**
     * The view is laid out at the origin with the item's size, and the same rect is passed twice,
     * so nothing is cut by a smaller visible rect.
     */
    static RenderingListItem item(View v, int l, int t, int r, int b) {
        v.layout(0, 0, r - l, b - t);
        return new RenderingListItem(new Rect(l, t, r, b), new Rect(l, t, r, b), v);
    }

    /**
     * The fill colour is what the renderer reads under a view to choose an outline colour; with
     * 200 by 200 pixels, items beyond that size lie off the bitmap.
     */
    ShadowLegacyCanvas render(int color, RenderingListItem... items) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Canvas canvas = new Canvas(bitmap);
        new ViewMaskRenderer().drawOverlays(bitmap, canvas, 1, Arrays.asList(items));
        return Shadow.extract(canvas);
    }

    /**
     * Compares the drawn rect as a RectF, together with its paint colour.
     */
    static void assertRect(ShadowCanvas.RectPaintHistoryEvent e, int l, int t, int r, int b, int color) {
        assertEquals(new RectF(l, t, r, b), e.rect);
        assertEquals(color, e.paint.getColor());
    }

    @Test
    public void drawOverlaysMasksEachKindOfView() {
        // The background bounds are set explicitly so that the yellow fill covers the whole 200 by
        // 200 item.
        FrameLayout root = new FrameLayout(app);
        root.setBackgroundColor(Color.YELLOW);
        root.getBackground().setBounds(0, 0, 200, 200);
        ImageView image = new ImageView(app);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageDrawable(shape(Color.BLUE, 50, 30));
        AppCompatTextView text = new AppCompatTextView(new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat));
        text.setCompoundDrawablesWithIntrinsicBounds(shape(Color.GREEN, 10, 10), null, null, null);
        text.setText("a\nbb");
        text.setTextColor(Color.MAGENTA);

        ShadowLegacyCanvas canvas = render(Color.WHITE, item(root, 0, 0, 200, 200),
                item(new FakeAdView(iconContext), 0, 0, 100, 100), item(image, 100, 0, 200, 100), item(text, 0, 100, 200, 200));

        // Four filled rects, in order: root background, ad outline, image and compound drawable;
        // the text lines are counted separately as round rects.
        assertEquals(4, canvas.getRectPaintHistoryCount());
        assertRect(canvas.getDrawnRect(0), 0, 0, 200, 200, Color.YELLOW);
        // light area: black
        assertRect(canvas.getDrawnRect(1), 0, 0, 100, 100, Color.BLACK);
        Paint stroke = canvas.getDrawnRect(1).paint;
        assertTrue(stroke.getStyle() == Paint.Style.STROKE && stroke.getStrokeWidth() == RenderDimens.STROKE_WIDTH);
        // The cast binds before the division, so i is the truncated offset halved in integer
        // arithmetic, and the icon is a square of side 2i centred on the outline's centre at 50,
        // 50.
        int i = (int) RenderDimens.CENTER_OFFSET / 2;
        assertEquals(new Rect(50 - i, 50 - i, 50 + i, 50 + i), iconBounds[0]);
        assertEquals(Color.BLACK, iconTint[0]);
        // CENTER keeps the 50 by 30 image unscaled inside the 100 by 100 item that starts at x
        // 100: left 100+25=125, top 35, right 175, bottom 65.
        assertRect(canvas.getDrawnRect(2), 125, 35, 175, 65, Color.BLUE);
        // The 10 by 10 drawable sits at the text item's left edge from its top, spanning 0 to 10
        // across and 100 to 110 down.
        assertRect(canvas.getDrawnRect(3), 0, 100, 10, 110, Color.GREEN);
        assertEquals(2, canvas.getRoundRectPaintHistoryCount());
        RectF a = canvas.getDrawnRoundRect(0).rect, b = canvas.getDrawnRoundRect(1).rect;
        // Each line gets its own round rect starting right of the drawable at x 10, with the
        // second directly below the first and wider because bb is longer than a.
        assertTrue(a.left == 10 && a.top == 100 && b.left == 10 && b.top == a.bottom && b.right > a.right);
        assertEquals(Color.MAGENTA, canvas.getDrawnRoundRect(1).paint.getColor());
        assertEquals(RenderDimens.CORNER_RADIUS, canvas.getDrawnRoundRect(0).rx, 0);
    }

    @Test
    public void outlineContrastsWithTheAverageColourUnderTheView() {
        ShadowLegacyCanvas canvas = render(Color.DKGRAY, item(new FakeAdView(iconContext), 0, 0, 200, 200),
                item(new FakeAdView(iconContext), 300, 300, 400, 400), item(new FakeAdView(iconContext), 0, 0, 100, 100));
        // the first item is not outlined; no pixel under the view counts as white
        assertEquals(2, canvas.getRectPaintHistoryCount());
        assertRect(canvas.getDrawnRect(0), 300, 300, 400, 400, Color.BLACK);
        // Over dark grey, the third view's outline turns white, and the icon tint read last is
        // white as well.
        assertRect(canvas.getDrawnRect(1), 0, 0, 100, 100, Color.WHITE);
        assertEquals(Color.WHITE, iconTint[0]);
    }

    @Test
    public void imagePlacedByScaleType() {
        // Each case places the 40 by 20 drawable in a 100 by 100 view. FIT_CENTER scales it by 2.5
        // to 100 by 50 and centres it, giving top 25 and bottom 75. CENTER_INSIDE never enlarges,
        // so it stays 40 by 20 at 30, 40. CENTER_CROP scales by 5 to 200 by 100 and is cut back to
        // the view.
        Object[][] cases = {{"MATRIX", 0, 0, 40, 20}, {"CENTER_INSIDE", 30, 40, 70, 60},
                {"FIT_CENTER", 0, 25, 100, 75}, {"FIT_START", 0, 0, 100, 50}, {"FIT_END", 0, 50, 100, 100},
                {"FIT_XY", 0, 0, 100, 100}, {"CENTER_CROP", 0, 0, 100, 100}};
        for (Object[] c : cases) {
            ImageView image = new ImageView(app);
            image.setScaleType(ImageView.ScaleType.valueOf((String) c[0]));
            image.setImageDrawable(shape(Color.BLUE, 40, 20));
            // Expected x values are relative to the view and shifted by the item's left of 100. A
            // bare one-pixel View comes first because the first item is handled differently, as
            // the outline test shows; it draws nothing, so index 0 is the image.
            assertEquals((String) c[0], new RectF(100 + (int) c[1], (int) c[2], 100 + (int) c[3], (int) c[4]),
                    render(0, item(new View(app), 0, 0, 1, 1), item(image, 100, 0, 200, 100)).getDrawnRect(0).rect);
        }
    }

    @Test
    public void layersArePlacedByTheirGravityAndCutToTheVisibleRect() {
        LayerDrawable layers = new LayerDrawable(new Drawable[] {new ColorDrawable(Color.RED), shape(Color.GREEN, 10, 10)});
        // The green layer is pinned to the bottom-right corner of the 100 by 100 bounds, at 90 to
        // 100 on both axes.
        layers.setLayerGravity(1, Gravity.BOTTOM | Gravity.RIGHT);
        layers.setBounds(0, 0, 100, 100);
        View view = new View(app);
        view.setBackground(layers);
        view.layout(0, 0, 100, 100);
        // The same view serves two items that share bounds but have different visible rects.
        ShadowLegacyCanvas canvas = render(0, item(new View(app), 0, 0, 1, 1),
                new RenderingListItem(new Rect(100, 100, 200, 200), new Rect(100, 100, 195, 200), view),
                new RenderingListItem(new Rect(100, 100, 200, 200), new Rect(100, 100, 150, 150), view));
        assertEquals(3, canvas.getRectPaintHistoryCount());
        assertRect(canvas.getDrawnRect(0), 100, 100, 195, 200, Color.RED);
        // Green at 190 to 200 is cut at the visible right edge of 195; in the second item, green
        // lies wholly outside 150 by 150 and is not drawn, which gives three rects in total.
        assertRect(canvas.getDrawnRect(1), 190, 190, 195, 200, Color.GREEN);
        assertRect(canvas.getDrawnRect(2), 100, 100, 150, 150, Color.RED);
    }

    @Test
    public void textIsPlacedByGravity() {
        // one line is placed as its own box; several lines move as one block onto the same place
        for (String s : new String[] {"ab", "ab\ncd"}) {
            TextView text = new TextView(app);
            text.setGravity(Gravity.CENTER);
            text.setText(s);
            ShadowLegacyCanvas canvas = render(0, item(new View(app), 0, 0, 1, 1), item(text, 100, 0, 200, 100));
            // Uniting the first and last round rects gives the text block whether there is one
            // line or two.
            RectF block = new RectF(canvas.getDrawnRoundRect(0).rect);
            block.union(canvas.getDrawnRoundRect(canvas.getRoundRectPaintHistoryCount() - 1).rect);
            assertTrue(s, block.width() > 0 && block.height() > 0 && new RectF(100, 0, 200, 100).contains(block));
            // Centre gravity in the item spanning 100 to 200 across and 0 to 100 down puts the
            // block centre at 150, 50, within one pixel.
            assertEquals(s, 150, block.centerX(), 1);
            assertEquals(s, 50, block.centerY(), 1);
        }
    }

    @Test
    public void filterExcludesViewsWhoseContentIsNotDrawn() {
        // A local View subclass that adds nothing of its own, yet it is expected to be excluded
        // like the real widgets listed with it.
        class MapViewX extends View { MapViewX() { super(app); } }
        // FloatingActionButton checks for a Material Components theme when it is constructed.
        Context material = new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents);
        View[] excluded = {new WebView(app), new Switch(app), new ProgressBar(app), new RatingBar(app),
                new VideoView(app), new TextureView(app), new SurfaceView(app), new FakeAdView(app),
                new com.google.android.material.floatingactionbutton.FloatingActionButton(material), new MapViewX()};
        ViewMaskRenderer renderer = new ViewMaskRenderer();
        ViewFilter filter = renderer.createViewFilter();
        for (View v : excluded) assertTrue(filter.isExcluded(v));
        // Ordinary widgets, a Space among them, are not excluded.
        for (View v : new View[] {new TextView(app), new ImageView(app), new Button(app), new Space(app)})
            assertFalse(filter.isExcluded(v));
        assertFalse(renderer.isExcludedView(null));
        // Space is ignored even though it is not excluded, so the two checks answer different
        // questions.
        assertTrue(filter.isIgnored(new Space(app)));
    }
}
