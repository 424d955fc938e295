/*
 * Draws the view's drawable as a circular image with an optional ring border, replacing the normal
 * ImageView drawing. initView reads the attributes once, setting the fill color, whether a border
 * is drawn, and the border's width and color. On every draw, onDraw turns the current drawable
 * into a bitmap with toBitmap. updateShader then crops it to a square and scales it to the shorter
 * canvas side. The result is painted through a clamped BitmapShader into a circle on top of a
 * filled circle of the fill color.
 */
package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import lib.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.StyleableIds;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class RoundImageView extends AppCompatImageView {
    private Paint imagePaint;
    private Paint fillPaint;
    private Paint borderPaint;
    private Paint outlinePaint;
    private BitmapShader shader;
    private Bitmap bitmap;
    private int borderWidth;
    /**
     * Side in pixels of the square the circle is drawn in; onDraw sets it to the smaller canvas
     * side before updateShader scales to it.
     */
    private int imageSize;
    /**
     * Set only from attributes, default true; when false the border width and color attributes are
     * not read, and the image circle fills the whole square.
     */
    private boolean hasBorder;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.RoundImageView,
                defStyle, 0);
        // A missing color attribute gives 0, a fully transparent color, so no fill shows behind
        // the image.
        fillPaint.setColor(a.getColor(StyleableIds.RoundImageView_bg_colorImV, 0));
        hasBorder = a.getBoolean(StyleableIds.RoundImageView_borderImV, true);
        if (hasBorder) {
            // The default border width is one density-independent pixel rounded to whole pixels;
            // for example, density 2.75 gives (int) 3.25 = 3 px.
            int defBorderWidth = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
            setBorderWidth(a.getDimensionPixelOffset(StyleableIds.RoundImageView_border_widthImV, defBorderWidth));
            setBorderColor(a.getColor(StyleableIds.RoundImageView_border_colorImV, ResourceCompat.resolveColor(context, AttrIds.round_image_view_circle_color)));
        }
        a.recycle();

        setBackgroundResource(ResourceCompat.resolveResourceId(context,AttrIds.circle_imageview_background));
    }

    /**
     * Returns null for a missing or invisible drawable, which makes onDraw draw nothing. A
     * BitmapDrawable's own bitmap is returned as is. Any other drawable is rendered at its
     * intrinsic size into a new ARGB_8888 bitmap, with each side at least 1 px, because drawables
     * without an intrinsic size report -1.
     */
    public Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (!drawable.isVisible()) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    // Crops the bitmap to a square and builds a shader scaled to the view size.
    public void updateShader() {
        if (bitmap != null) {
            try {
                // A taller bitmap keeps its top square, width by width. A wider one keeps a
                // horizontally centered square; for example, 300x200 starts at x = 150 - 100 = 50
                // and takes 200x200. The crop replaces the bitmap field.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    bitmap = Bitmap.createBitmap(bitmap, 0,
                            0,
                            bitmap.getWidth(), bitmap.getWidth());
                } else if (bitmap.getHeight() < bitmap.getWidth()) {
                    bitmap = Bitmap.createBitmap(bitmap,
                            bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                            0,
                            bitmap.getHeight(),
                            bitmap.getHeight());
                }
                int bitmapHeight = bitmap.getHeight();
                int bitmapWidth = bitmap.getWidth();
                // After cropping the bitmap is square, so one scale serves both sides: imageSize
                // 100 over height 200 gives 0.5 and a 100x100 bitmap. Filtering is requested only
                // when scaling up.
                double scale = (double) imageSize / (double) bitmapHeight;
                boolean filter = scale > 1d;
                int bitmapResizeWidth = (int) Math.round(scale * bitmapWidth);
                int bitmapResizeHeight = (int) Math.round(scale * bitmapHeight);
                shader = new BitmapShader(Bitmap.createScaledBitmap(
                        bitmap,
                        bitmapResizeWidth,
                        bitmapResizeHeight, filter),
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                );
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the shader keeps its previous value, which is null before
                // the first success.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only the circles below are drawn. The bitmap and shader
        // are rebuilt on every draw from whatever drawable is current.
        try {
            bitmap = toBitmap(getDrawable());
            if (bitmap == null) return;
            if (bitmap.getHeight() == 0 || bitmap.getWidth() == 0) return;
            // The shader's bitmap starts at the canvas origin with side imageSize, so it covers
            // the square the circles sit in.
            imageSize = canvas.getWidth();
            if (canvas.getHeight() < imageSize) {
                imageSize = canvas.getHeight();
            }
            updateShader();
            imagePaint.setShader(shader);
            // Integer division, so imageSize 101 gives a radius of 50.
            float radius = imageSize / 2;
            float startW = 0f;
            if (hasBorder) {
                startW = borderWidth;
                // With borderWidth 3 and imageSize 100, the radius is 47 and the center 50. The
                // ring's stroke is centered on 47 + 1.5 - 4 = 44.5 and spans 43 to 46, so it ends
                // where the 43 px image circle begins.
                radius = (imageSize - startW * 2f) / 2f;
                imagePaint.setColorFilter(null);
                borderPaint.setStrokeWidth(startW);
                canvas.drawCircle(radius + startW, radius + startW, radius + startW / 2 - 4, borderPaint);
            } else {
                imagePaint.setColorFilter(null);
            }
            // The fill circle is drawn first, so transparent parts of the image show the fill
            // color.
            canvas.drawCircle(radius + startW, radius + startW, (imageSize - startW * 2) / 2f - 4, fillPaint);
            canvas.drawCircle(radius + startW, radius + startW, (imageSize - startW * 2) / 2f - 4, imagePaint);
        } catch (ArrayIndexOutOfBoundsException e) {
            DebugLog.logException(e);

        }
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null)
            borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * The width is used in drawing only while hasBorder is true.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        requestLayout();
        invalidate();
    }

    /**
     * Alias of setBorderColor; the circle here is the border ring.
     */
    public void setCircleColor(int circleColor) {
        setBorderColor(circleColor);
    }

    public void setCircleWidth(int circleWidth) {
        setBorderWidth(circleWidth);
    }
}
