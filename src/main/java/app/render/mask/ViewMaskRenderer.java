/*
 * Paints a masked rendering of a list of views onto a canvas, one RenderingListItem at a time in
 * list order. The first item contributes only its background. Views that isExcludedView accepts
 * are outlined in black or white, chosen from the bitmap's average color under them, and marked
 * with a resolved icon. Every other view has its drawables extracted by view type, placed the way
 * the view would lay them out and painted, and a TextView's text is replaced by rounded blocks in
 * the text color, one per line. A single lazily built stroke paint is shared across calls and
 * recolored for each excluded view, and createViewFilter exposes the same exclusion test.
 */
package app.render.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import app.RenderDimens;
import app.overlay.LineBoundsMapper;
import app.overlay.ReflectFieldReader;
import app.overlay.ScaleMatrixHelper;
import app.overlay.TextLayoutHelper;
import app.overlay.model.CompoundDrawableMetrics;
import app.overlay.model.DrawableHolder;
import app.overlay.model.ExtractedDrawable;
import app.overlay.model.RenderingListItem;
import app.overlay.model.ViewFilter;
import app.overlay.resolver.DrawableResolver;

import core.util.GraphicsUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * Holds no per-call state besides the lazily created stroke paint; every rect, list and layout is
 * rebuilt on each drawOverlays call.
 */
public final class ViewMaskRenderer extends BaseRenderer {
    /**
     * Kotlin property reference for strokePaint, filled once by the static initializer; it has one
     * entry because the class has one delegated property.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * The Paint is built by StrokePaintFactory on the first getValue call, and the same instance
     * is returned afterwards; because drawOverlays overwrites its color for each excluded view,
     * any drawing with it must set the color first.
     */
    public final Lazy strokePaint$delegate = LazyKt.lazy(StrokePaintFactory.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl strokePaintProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewMaskRenderer.class), "strokePaint", "getStrokePaint()Landroid/graphics/Paint;");
        Reflection.property1(strokePaintProperty);
        properties[0] = strokePaintProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Zero-argument factory passed to LazyKt.lazy; every renderer shares INSTANCE, but each
     * renderer's Lazy calls invoke once and so builds its own Paint.
     */
    public static final class StrokePaintFactory extends Lambda<Paint> implements Function0<Paint> {
        public static final StrokePaintFactory INSTANCE = new StrokePaintFactory();

        /**
         * Runs once per Lazy, on the first access to the stroke paint.
         */
        @Override
        public Paint invoke() {
            Paint strokePaint = new Paint();
            // Stroke style draws only the border of a rectangle, so drawRect outlines an excluded
            // view instead of filling it.
            strokePaint.setStyle(Paint.Style.STROKE);
            // White is only the starting color; drawOverlays replaces it before each outline.
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(RenderDimens.STROKE_WIDTH);
            return strokePaint;
        }

        public StrokePaintFactory() {
            // Arity 0 matches Function0, whose invoke takes no arguments.
            super(0);
        }
    }

    /**
     * Walks renderItemsList once; index tracks the position so only position 0 takes the
     * background branch, and each later item is tested with isExcludedView before its drawables
     * and text are drawn. Drawing follows list order, so later items paint over earlier ones.
     */
    @Override
    public void drawOverlays(Bitmap bitmap, Canvas canvas, int renderSessionId, List<RenderingListItem> renderItemsList) {
        Iterator<RenderingListItem> iterator = renderItemsList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            RenderingListItem renderItem = iterator.next();
            if (index == 0) {
                // Only the background of the first item is drawn
                Drawable background = renderItem.view.getBackground();
                if (background != null) {
                    // The background's bounds are in the view's own coordinates, so the canvas is
                    // moved to the top-left of the visible rect before drawing and restored
                    // afterwards, so the shift does not reach later items. Example: a visible rect
                    // at (40, 120) draws a background bounded at (0, 0) starting at canvas point
                    // (40, 120).
                    canvas.save();
                    Rect viewRect = renderItem.visibleViewRect;
                    canvas.translate(viewRect.left, viewRect.top);
                    background.draw(canvas);
                    canvas.restore();
                }
            } else if (isExcludedView(renderItem.view)) {
                // Excluded views are outlined in a color contrasting their background and marked with an icon
                Rect viewRect = renderItem.visibleViewRect;
                // The sampled color may be null, in which case white is assumed, which gives a
                // black outline. Example: an average of 0xFF808080 has a relative luminance of
                // about 0.22, not above 0.5, so the outline is white.
                Integer luminance = GraphicsUtils.averageColor(bitmap, viewRect, 3, 5);
                int contrastColor;
                if (ColorUtils.calculateLuminance(luminance != null ? luminance.intValue() : Color.WHITE) > 0.5) {
                    contrastColor = Color.BLACK;
                } else {
                    contrastColor = Color.WHITE;
                }
                // Shared paint; its color is set here for every excluded view before the rect is
                // drawn.
                Paint strokePaint = (Paint) this.strokePaint$delegate.getValue();
                strokePaint.setColor(contrastColor);
                canvas.drawRect(viewRect, strokePaint);
                Rect result = new Rect();
                // Gravity value 17 is Gravity.CENTER, so a square icon CENTER_OFFSET wide is
                // centered in the view rect. Example: rect (0, 0, 100, 60) with a size of 24 gives
                // (38, 18, 62, 42).
                int iconSize = (int) RenderDimens.CENTER_OFFSET;
                Gravity.apply(17, iconSize, (int) RenderDimens.CENTER_OFFSET, viewRect, result);
                // When no drawable is resolved, only the outline is drawn.
                Drawable drawable = DrawableResolver.resolve(renderItem.view);
                if (drawable != null) {
                    drawable.setBounds(result);
                    // The icon is tinted with the outline color, so both contrast with the same
                    // sampled background.
                    GraphicsUtils.setTintColor(drawable, contrastColor);
                    drawable.draw(canvas);
                }
            } else {
                // Chooses which drawables stand for this view. The class-name test runs first, and
                // the order of the instanceof checks decides the branch for a view that matches
                // several types. Any exception in this block leaves the list empty, so no
                // drawables are painted, but the view's text is still drawn below.
                View view = renderItem.view;
                Iterable extractedDrawables;
                try {
                    String simpleName = view.getClass().getSimpleName();
                    if (StringsKt.contains(simpleName, "OverflowMenuButton", false)) {
                        // The overflow button's drawable is read by reflection from its field
                        // named mDrawable; a null value yields no drawables.
                        Drawable drawable = (Drawable) ReflectFieldReader.read("mDrawable", view);
                        if (drawable != null) {
                            extractedDrawables = CollectionsKt.listOf(new ExtractedDrawable(drawable, false, 2));
                        } else {
                            extractedDrawables = CollectionsKt.emptyList();
                        }
                    } else if (view instanceof ImageView) {
                        // The background is added before the image, so the image is painted on top
                        // of it. Only the image entry is flagged true, which later routes it
                        // through scale-type placement.
                        ArrayList collection = new ArrayList<>();
                        Drawable background = ((ImageView) view).getBackground();
                        if (background != null) {
                            collection.add(new ExtractedDrawable(background, false, 2));
                        }
                        Drawable drawable = ((ImageView) view).getDrawable();
                        if (drawable != null) {
                            collection.add(new ExtractedDrawable(drawable, true));
                        }
                        extractedDrawables = CollectionsKt.toList(collection);
                    } else if (view instanceof ActionMenuItemView) {
                        Drawable drawable = (Drawable) ReflectFieldReader.read("mIcon", view);
                        if (drawable != null) {
                            extractedDrawables = CollectionsKt.listOf(new ExtractedDrawable(drawable, false, 2));
                        } else {
                            extractedDrawables = CollectionsKt.emptyList();
                        }
                    } else if (view instanceof CheckedTextView) {
                        // getCompoundDrawables returns left, top, right and bottom in that order;
                        // the loop keeps only the first non-null one, so a view with icons on two
                        // sides contributes just the earlier side.
                        Drawable[] drawableArr = ((CheckedTextView) view).getCompoundDrawables();
                        int length = drawableArr.length;
                        int drawableIndex = 0;
                        Drawable compoundDrawable;
                        while (true) {
                            if (drawableIndex >= length) {
                                compoundDrawable = null;
                                break;
                            }
                            compoundDrawable = drawableArr[drawableIndex];
                            if (compoundDrawable != null) {
                                break;
                            }
                            drawableIndex++;
                        }
                        if (compoundDrawable != null) {
                            extractedDrawables = CollectionsKt.listOf(new ExtractedDrawable(compoundDrawable, false, 2));
                        } else {
                            extractedDrawables = CollectionsKt.emptyList();
                        }
                    } else if (view instanceof AppCompatTextView) {
                        // Same first-non-null search as in the CheckedTextView branch.
                        Drawable[] drawableArr2 = ((AppCompatTextView) view).getCompoundDrawables();
                        int length2 = drawableArr2.length;
                        int drawableIndex = 0;
                        Drawable compoundDrawable;
                        while (true) {
                            if (drawableIndex >= length2) {
                                compoundDrawable = null;
                                break;
                            }
                            compoundDrawable = drawableArr2[drawableIndex];
                            if (compoundDrawable != null) {
                                break;
                            }
                            drawableIndex++;
                        }
                        if (compoundDrawable != null) {
                            extractedDrawables = CollectionsKt.listOf(new ExtractedDrawable(compoundDrawable, false, 2));
                        } else {
                            extractedDrawables = CollectionsKt.emptyList();
                        }
                    } else {
                        // Any other view is represented by its background alone, or by nothing
                        // when it has none.
                        Drawable background = view.getBackground();
                        if (background != null) {
                            extractedDrawables = CollectionsKt.listOf(new ExtractedDrawable(background, false, 2));
                        } else {
                            extractedDrawables = CollectionsKt.emptyList();
                        }
                    }
                } catch (Exception e) {
                    extractedDrawables = CollectionsKt.emptyList();
                }
                // collectionSizeOrDefault uses the source size as the capacity when the source is
                // a Collection, and 10 otherwise.
                ArrayList<Iterable> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extractedDrawables, 10));
                for (ExtractedDrawable extractedDrawable : (Iterable<ExtractedDrawable>) extractedDrawables) {
                    // simplifyDrawables returns an Iterable of holders for one extracted drawable;
                    // the extraction flag is copied onto every holder, so all parts of an
                    // ImageView's image get the same placement.
                    Iterable drawables = GraphicsUtils.simplifyDrawables(extractedDrawable.drawable, view instanceof Button);
                    Iterator drawableIterator = drawables.iterator();
                    while (drawableIterator.hasNext()) {
                        ((DrawableHolder) drawableIterator.next()).mirrored = extractedDrawable.isImageViewDrawable;
                    }
                    destination.add(drawables);
                }
                // Flattens the per-drawable holder lists into one list in extraction order;
                // Collections are added in bulk and other iterables element by element.
                ArrayList holders = new ArrayList<>();
                for (Iterable drawables : destination) {
                    if (drawables instanceof Collection) {
                        holders.addAll((Collection) drawables);
                        continue;
                    }
                    for (Object element : drawables) {
                        holders.add(element);
                    }
                }
                ArrayList drawableBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holders, 10));
                // Pairs every holder with the rect it will be drawn into, keeping holder order.
                for (DrawableHolder drawableHolder : (ArrayList<DrawableHolder>) holders) {
                    Rect destinationRect;
                    // Only the flagged image of an ImageView goes through this branch; its
                    // background holders use the gravity-based branch below.
                    if (renderItem.view instanceof ImageView && drawableHolder.mirrored) {
                        // Places the drawable the way ImageView does for its scale type
                        int intrinsicWidth = drawableHolder.drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawableHolder.drawable.getIntrinsicHeight();
                        Rect rect = renderItem.fullViewRect;
                        Rect visibleRect = renderItem.visibleViewRect;
                        ImageView imageView = (ImageView) renderItem.view;
                        ImageView.ScaleType scaleType = imageView.getScaleType();
                        Matrix imageMatrix = imageView.getImageMatrix();
                        // The content box is the full view size minus padding. Example: a 120x100
                        // view with 10 padding on every side has a 100x80 content box.
                        int contentWidth = rect.width() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        int contentHeight = rect.height() - imageView.getPaddingTop() - imageView.getPaddingBottom();
                        // fits is true when every known intrinsic dimension equals the content
                        // dimension; a negative intrinsic size counts as matching on that axis.
                        // Example: a 100x80 drawable fits a 100x80 box, and a 100x60 one does not.
                        boolean fits = !(intrinsicWidth >= 0 && contentWidth != intrinsicWidth
                                || intrinsicHeight >= 0 && contentHeight != intrinsicHeight);
                        Rect bounds;
                        // Without a positive intrinsic width and height, or with FIT_XY, the
                        // drawable fills the whole content box.
                        if (intrinsicWidth > 0 && intrinsicHeight > 0 && ImageView.ScaleType.FIT_XY != scaleType) {
                            bounds = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
                            RectF srcRF = new RectF();
                            RectF dstRF = new RectF();
                            // For MATRIX, the view's own image matrix is applied as is; an
                            // identity matrix is dropped, so the intrinsic rect is used unchanged.
                            if (ImageView.ScaleType.MATRIX == scaleType) {
                                if (imageMatrix.isIdentity()) {
                                    imageMatrix = null;
                                }
                            } else if (!fits) {
                                // CENTER keeps the intrinsic size and centers it, rounding the
                                // shift to whole pixels. Example: a 40x40 drawable in a 100x80 box
                                // moves by (30, 20).
                                if (ImageView.ScaleType.CENTER == scaleType) {
                                    imageMatrix.setTranslate(MathKt.roundToInt((contentWidth - intrinsicWidth) * 0.5F),
                                            MathKt.roundToInt((contentHeight - intrinsicHeight) * 0.5F));
                                } else {
                                    float translateX = 0.0F;
                                    if (ImageView.ScaleType.CENTER_CROP == scaleType) {
                                        float scale;
                                        float translateY;
                                        // Compares aspect ratios by cross-multiplying. A
                                        // relatively wider drawable is scaled to the box height
                                        // and overflows left and right equally; otherwise it is
                                        // scaled to the width and overflows top and bottom.
                                        // Example: 200x100 in 100x100 gives a scale of 1 and a
                                        // translateX of -50, so the bounds are (-50, 0, 150, 100)
                                        // before clipping.
                                        if (intrinsicWidth * contentHeight > contentWidth * intrinsicHeight) {
                                            scale = (float) contentHeight / intrinsicHeight;
                                            translateX = (contentWidth - intrinsicWidth * scale) * 0.5F;
                                            translateY = 0.0F;
                                        } else {
                                            scale = (float) contentWidth / intrinsicWidth;
                                            translateY = (contentHeight - intrinsicHeight * scale) * 0.5F;
                                        }
                                        imageMatrix.setScale(scale, scale);
                                        imageMatrix.postTranslate(MathKt.roundToInt(translateX), MathKt.roundToInt(translateY));
                                    } else if (ImageView.ScaleType.CENTER_INSIDE == scaleType) {
                                        float scale;
                                        // CENTER_INSIDE never enlarges. The scale stays 1 when the
                                        // drawable already fits; otherwise the smaller ratio
                                        // shrinks it to fit, and then it is centered. Example:
                                        // 300x150 in 100x100 scales by 1/3 to 100x50, with a shift
                                        // of (0, 25).
                                        if (intrinsicWidth <= contentWidth && intrinsicHeight <= contentHeight) {
                                            scale = 1.0F;
                                        } else {
                                            scale = Math.min((float) contentWidth / intrinsicWidth,
                                                    (float) contentHeight / intrinsicHeight);
                                        }
                                        float dx = MathKt.roundToInt((contentWidth - intrinsicWidth * scale) * 0.5F);
                                        float dy = MathKt.roundToInt((contentHeight - intrinsicHeight * scale) * 0.5F);
                                        imageMatrix.setScale(scale, scale);
                                        imageMatrix.postTranslate(dx, dy);
                                    } else {
                                        // Only FIT_START, FIT_CENTER and FIT_END reach here, since
                                        // the other scale types are handled above. The switch
                                        // yields a one-based position that is lowered by one,
                                        // giving indexes 1, 2 and 3 into
                                        // ScaleMatrixHelper.SCALE_TO_FIT.
                                        srcRF.set(0.0F, 0.0F, intrinsicWidth, intrinsicHeight);
                                        dstRF.set(0.0F, 0.0F, contentWidth, contentHeight);
                                        Matrix.ScaleToFit[] scaleToFit = ScaleMatrixHelper.SCALE_TO_FIT;
                                        int scaleToFitIndex;
                                        switch (scaleType) {
                                            case MATRIX:
                                                scaleToFitIndex = 0;
                                                break;
                                            case FIT_XY:
                                                scaleToFitIndex = 1;
                                                break;
                                            case FIT_START:
                                                scaleToFitIndex = 2;
                                                break;
                                            case FIT_CENTER:
                                                scaleToFitIndex = 3;
                                                break;
                                            case FIT_END:
                                                scaleToFitIndex = 4;
                                                break;
                                            case CENTER:
                                                scaleToFitIndex = 5;
                                                break;
                                            case CENTER_CROP:
                                                scaleToFitIndex = 6;
                                                break;
                                            case CENTER_INSIDE:
                                                scaleToFitIndex = 7;
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                        scaleToFitIndex--;
                                        imageMatrix.setRectToRect(srcRF, dstRF, scaleToFit[scaleToFitIndex]);
                                    }
                                }
                            } else {
                                // When the drawable already matches the box, no transform is
                                // applied and the intrinsic rect is used directly.
                                imageMatrix = null;
                            }
                            // mapRect replaces the rect with the bounding box of its transformed
                            // corners, which is then rounded back into integer bounds.
                            RectF mapRect = GraphicsUtils.toRectF(bounds);
                            if (imageMatrix != null) {
                                imageMatrix.mapRect(mapRect);
                            }
                            mapRect.round(bounds);
                        } else {
                            bounds = new Rect(0, 0, contentWidth, contentHeight);
                        }
                        // Moves the box-relative bounds past the padding, then to the view's
                        // position, and clips them to the visible part. Example: bounds (-50, 0,
                        // 150, 100), padding 4 and a full rect at (10, 20) give (-36, 24, 164,
                        // 124) before clipping.
                        bounds.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
                        bounds.offset(rect.left, rect.top);
                        destinationRect = GraphicsUtils.intersection(bounds, visibleRect);
                    } else {
                        // For a TextView with a compound drawable, the holder is placed within the
                        // strip on that drawable's side. This applies to every unflagged holder of
                        // such a view, its background included.
                        View itemView = renderItem.view;
                        Rect viewRect = renderItem.fullViewRect;
                        CompoundDrawableMetrics compoundDrawableMetrics;
                        metrics: {
                            if (itemView instanceof TextView) {
                                Rect compoundBounds = new Rect(viewRect);
                                TextView textView = (TextView) itemView;
                                GraphicsUtils.inset(compoundBounds, textView.getPaddingLeft(), textView.getPaddingTop(),
                                        textView.getPaddingRight(), textView.getPaddingBottom());
                                Drawable[] drawableArr3 = textView.getCompoundDrawables();
                                int length = drawableArr3.length;
                                // Side of the first compound drawable: left, top, right, bottom or -1
                                int side = 0;
                                while (true) {
                                    if (side >= length) {
                                        side = -1;
                                        break;
                                    }
                                    if (drawableArr3[side] != null) {
                                        break;
                                    }
                                    side++;
                                }
                                switch (side) {
                                    case 0:
                                        // The strip runs from the padded edge to the
                                        // compound-padding edge, which spans the drawable and its
                                        // drawable padding. Example: view left 0, paddingLeft 8
                                        // and compound padding 40 give a strip from x 8 to x 40.
                                        compoundBounds.right = viewRect.left + textView.getCompoundPaddingLeft();
                                        break;
                                    case 1:
                                        compoundBounds.bottom = viewRect.top + textView.getCompoundPaddingTop();
                                        break;
                                    case 2:
                                        compoundBounds.left = viewRect.right - textView.getCompoundPaddingRight();
                                        break;
                                    case 3:
                                        compoundBounds.top = viewRect.bottom - textView.getCompoundPaddingBottom();
                                        break;
                                    default:
                                        // When there is no compound drawable, the labeled break
                                        // skips building metrics.
                                        compoundDrawableMetrics = null;
                                        break metrics;
                                }
                                // The text view's gravity is reused to position the drawable
                                // inside the strip.
                                compoundDrawableMetrics = new CompoundDrawableMetrics(textView.getGravity(), compoundBounds);
                            } else {
                                compoundDrawableMetrics = null;
                            }
                        }
                        Integer tintColor = drawableHolder.tintColor;
                        // With neither compound metrics nor a tintColor value, the destination is
                        // the whole visible rect.
                        if (compoundDrawableMetrics == null && tintColor == null) {
                            destinationRect = renderItem.visibleViewRect;
                        } else {
                            Rect containerRect;
                            // The compound strip is the container when present; otherwise the full
                            // view rect is used.
                            if (compoundDrawableMetrics == null || (containerRect = compoundDrawableMetrics.compoundRect) == null) {
                                containerRect = renderItem.fullViewRect;
                            }
                            Rect visibleViewRect = renderItem.visibleViewRect;
                            // The size comes from the drawable's current bounds, not from its
                            // intrinsic size.
                            int width = drawableHolder.drawable.getBounds().width();
                            int height = drawableHolder.drawable.getBounds().height();
                            int gravity;
                            if (compoundDrawableMetrics != null) {
                                gravity = compoundDrawableMetrics.gravity;
                            } else {
                                // Without compound metrics, the holder's tintColor value is passed
                                // as the gravity.
                                gravity = tintColor;
                            }
                            Rect placedRect = new Rect();
                            // Places a width-by-height rect in the container and clips it to the
                            // visible rect; when they do not overlap, the destination is null.
                            // Example: a 24x24 drawable with LEFT and CENTER_VERTICAL in the strip
                            // (8, 8, 40, 92) lands at (8, 38, 32, 62).
                            Gravity.apply(gravity, width, height, containerRect, placedRect);
                            destinationRect = !placedRect.intersect(visibleViewRect) ? null : placedRect;
                        }
                    }
                    drawableBounds.add(new Pair(drawableHolder.drawable, destinationRect));
                }
                // Drawables are painted in list order, so later holders cover earlier ones.
                DrawablePainter painter = new DrawablePainter(canvas);
                for (Pair pair : (ArrayList<Pair>) drawableBounds) {
                    painter.draw((Drawable) pair.getFirst(), (Rect) pair.getSecond());
                }
                if (renderItem.view instanceof TextView) {
                    CharSequence viewText = ((TextView) renderItem.view).getText();
                    // Empty text draws no blocks.
                    if (viewText.length() > 0) {
                        // Text is drawn as rounded blocks in the text color, one per laid out line
                        TextLayoutHelper textLayoutHelper = TextLayoutHelper.INSTANCE;
                        TextView textView = (TextView) renderItem.view;
                        // The text area is the visible rect inset by the compound padding, which
                        // leaves out both the padding and the compound drawables.
                        Rect visibleTextBounds = new Rect(renderItem.visibleViewRect);
                        GraphicsUtils.inset(visibleTextBounds, textView.getCompoundPaddingLeft(), textView.getCompoundPaddingTop(),
                                textView.getCompoundPaddingRight(), textView.getCompoundPaddingBottom());
                        // The transformed text is laid out when available, so replacements such as
                        // password dots or all-caps break lines as they appear on screen;
                        // otherwise the raw text is used.
                        TransformationMethod transformationMethod = textView.getTransformationMethod();
                        CharSequence transformation;
                        String text;
                        if (transformationMethod == null
                                || (transformation = transformationMethod.getTransformation(textView.getText(), textView)) == null
                                || (text = transformation.toString()) == null) {
                            text = textView.getText().toString();
                        }
                        TextPaint paint = textView.getPaint();
                        // Lines wrap at the visible text width, not at the full view width.
                        int layoutWidth = visibleTextBounds.width();
                        float lineSpacingExtra = textView.getLineSpacingExtra();
                        float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
                        int maxLines = textView.getMaxLines();
                        TextUtils.TruncateAt ellipsize = textView.getEllipsize();
                        Layout.Alignment textAlign = textLayoutHelper.getAlignment(textView.getGravity());
                        StaticLayout layout;
                        // Both paths lay out with the view's paint, alignment, line spacing and
                        // ellipsizing, without font padding; the older constructor uses the layout
                        // width as the ellipsized width.
                        if (Build.VERSION.SDK_INT >= 23) {
                            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth)
                                    .setAlignment(textAlign).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                                    .setIncludePad(false).setMaxLines(maxLines).setEllipsize(ellipsize).build();
                        } else {
                            layout = new StaticLayout(text, 0, text.length(), paint, layoutWidth, textAlign,
                                    lineSpacingMultiplier, lineSpacingExtra, false, ellipsize, layoutWidth);
                        }
                        // LineBoundsMapper turns each line index from 0 to lineCount - 1 into a
                        // Rect, and the results are collected in line order.
                        IntRange lineRange = RangesKt.until(0, layout.getLineCount());
                        Sequence lineBoundsSequence = SequencesKt.map(CollectionsKt.asSequence(lineRange), new LineBoundsMapper(layout));
                        ArrayList lineBoundsList = new ArrayList<>();
                        Iterator it = lineBoundsSequence.iterator();
                        while (it.hasNext()) {
                            lineBoundsList.add(it.next());
                        }
                        List lineBounds = CollectionsKt.optimizeReadOnlyList(lineBoundsList);
                        // A layout with no lines draws nothing.
                        if (!lineBounds.isEmpty()) {
                            ArrayList<RectF> textRects;
                            // A single line is placed by the view's gravity in the text area and
                            // clipped to it. Example: a 60x20 line with CENTER in (0, 0, 200, 40)
                            // becomes (70, 10, 130, 30).
                            if (lineBounds.size() == 1) {
                                int gravity = textView.getGravity();
                                ArrayList<Rect> gravityRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineBounds, 10));
                                for (Rect lineRect : (List<Rect>) lineBounds) {
                                    Rect gravityRect = new Rect();
                                    Gravity.apply(gravity, lineRect.width(), lineRect.height(), visibleTextBounds, gravityRect);
                                    gravityRects.add(gravityRect);
                                }
                                ArrayList<Rect> clippedRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gravityRects, 10));
                                for (Rect gravityRect : gravityRects) {
                                    gravityRect.intersect(visibleTextBounds);
                                    clippedRects.add(gravityRect);
                                }
                                textRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clippedRects, 10));
                                for (Rect clippedRect : clippedRects) {
                                    textRects.add(GraphicsUtils.toRectF(clippedRect));
                                }
                            } else {
                                // Several lines move as one block. The block from the first line's
                                // left and top to the last line's right and bottom is placed by
                                // gravity, and every line gets the same offset, so their relative
                                // positions stay. Example: a 180x40 block at (0, 0), centered in
                                // (0, 0, 200, 100), gives an offset of (10, 30).
                                int gravity = textView.getGravity();
                                int left = ((Rect) CollectionsKt.first(lineBounds)).left;
                                int top = ((Rect) CollectionsKt.first(lineBounds)).top;
                                int right = ((Rect) CollectionsKt.last(lineBounds)).right;
                                int bottom = ((Rect) CollectionsKt.last(lineBounds)).bottom;
                                Rect textBounds = new Rect(left, top, right, bottom);
                                Rect gravityRect = new Rect();
                                Gravity.apply(gravity, textBounds.width(), textBounds.height(), visibleTextBounds, gravityRect);
                                int offsetX = gravityRect.left - textBounds.left;
                                int offsetY = gravityRect.top - textBounds.top;
                                ArrayList<Rect> offsetRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineBounds, 10));
                                for (Rect lineRect : (List<Rect>) lineBounds) {
                                    // Shifts each line rect in place, so the same Rect objects
                                    // flow into the clipped list.
                                    lineRect.offset(offsetX, offsetY);
                                    offsetRects.add(lineRect);
                                }
                                ArrayList<Rect> clippedRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(offsetRects, 10));
                                for (Rect lineRect : offsetRects) {
                                    lineRect.intersect(visibleTextBounds);
                                    clippedRects.add(lineRect);
                                }
                                textRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clippedRects, 10));
                                for (Rect lineRect : clippedRects) {
                                    textRects.add(GraphicsUtils.toRectF(lineRect));
                                }
                            }
                            // Each line becomes a rounded block drawn with the fill paint shared
                            // through TextLayoutHelper, recolored here to the view's current text
                            // color.
                            for (RectF textRect : textRects) {
                                float cornerRadius = RenderDimens.CORNER_RADIUS;
                                Paint fillPaint = (Paint) TextLayoutHelper.fillPaint$delegate.getValue();
                                fillPaint.setColor(textView.getCurrentTextColor());
                                canvas.drawRoundRect(textRect, cornerRadius, RenderDimens.CORNER_RADIUS, fillPaint);
                            }
                        }
                    }
                }
            }
            // Counts every item, excluded ones included, so only the first item ever takes the
            // background branch.
            index++;
        }
    }

    /**
     * Returns a new filter on each call; it holds a reference to this renderer for the exclusion
     * test.
     */
    @Override
    public ViewFilter createViewFilter() {
        // The filter and drawOverlays use the same isExcludedView test, so a view is classified
        // the same way in both.
        return new ViewFilter() {
            @Override
            public boolean isExcluded(View view) {
                return ViewMaskRenderer.this.isExcludedView(view);
            }

            @Override
            public boolean isIgnored(View view) {
                // Only Space views, and their subclasses, are reported as ignored.
                return view instanceof Space;
            }
        };
    }

    /**
     * Returns true for any instance of the listed widget types or of FloatingActionButton, and for
     * views whose simple class name contains "AdView" or "MapView", matched case-sensitively.
     * Example: a class named BannerAdView matches, and TextView does not. The early return is
     * taken only when no test matched; otherwise control falls through to setting true.
     */
    public final boolean isExcludedView(View view) {
        boolean z = false;
        try {
            // instanceof also matches subclasses, so the ProgressBar test covers types that extend
            // it, such as SeekBar.
            if (!(view instanceof WebView) && !(view instanceof Switch) && !(view instanceof DatePicker)
                    && !(view instanceof TimePicker) && !(view instanceof ProgressBar) && !(view instanceof VideoView)
                    && !(view instanceof TextureView) && !(view instanceof SurfaceView)
                    && !(view instanceof CalendarView) && !(view instanceof RatingBar)) {
                String simpleName = view.getClass().getSimpleName();
                if (!StringsKt.contains(simpleName, "AdView", false)) {
                    // Reads the same simple name again for the second pattern.
                    String simpleName1 = view.getClass().getSimpleName();
                    if (!StringsKt.contains(simpleName1, "MapView", false) && !(view instanceof FloatingActionButton)) {
                        return z;
                    }
                }
            }
            // Reached when any type or name test matched.
            z = true;
        } catch (Throwable th) {
            // A view that cannot be inspected is treated as not excluded
        }
        return z;
    }
}
