/*
 * Keeps a downscaled, blurred copy of the content under a root ViewGroup and paints it, scaled
 * back up, onto a BlurView's canvas. resize allocates a bitmap about one sixth of the view's size
 * and triggers a first capture. updateBlur draws the root into that bitmap, shifted to the view's
 * on-screen offset, then passes it to the BlurAlgorithm. drawInto stretches the result over the
 * view. blurEnabled and bitmapReady gate both capture and drawing, and one shared listener
 * instance is attached to the view tree observers.
 */
package ua.renlalix.ap24v6.widgets.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import androidx.coordinatorlayout.widget.e;

public final class BlurViewController implements BlurController {
    public final BlurAlgorithm blurAlgorithm;
    public boolean blurEnabled;
    public final BlurView blurView;
    /**
     * A single instance, so setPreDrawListenerEnabled removes exactly the object it added.
     */
    public final e preDrawListener;
    public final ViewGroup rootView;
    /**
     * Small capture target; after each update it is replaced by whatever blur returns.
     */
    public Bitmap blurBitmap;
    public BlurCanvas blurCanvas;
    /**
     * Set by resize once blurBitmap and blurCanvas exist, and cleared by destroy. While false,
     * updateBlur and drawInto do nothing.
     */
    public boolean bitmapReady;
    public Drawable overlayDrawable;
    public float blurRadius;
    /**
     * Buffers reused by every updateBlur call for getLocationOnScreen, so no arrays are allocated
     * per capture.
     */
    public final int[] rootLocation;
    public final int[] viewLocation;

    public BlurViewController(BlurView blurView, ViewGroup rootView, BlurAlgorithm blurAlgorithm) {
        this.blurRadius = 16.0f;
        this.rootLocation = new int[2];
        this.viewLocation = new int[2];
        e eVar = new e(this, 2);
        this.preDrawListener = eVar;
        this.blurEnabled = true;
        this.rootView = rootView;
        this.blurView = blurView;
        this.blurAlgorithm = blurAlgorithm;
        // RenderNodeBlur later passes this context to new d0 in its software render path; below
        // API 31 or for other algorithms it is left unset.
        if (Build.VERSION.SDK_INT >= 31 && blurAlgorithm instanceof RenderNodeBlur) {
            ((RenderNodeBlur) blurAlgorithm).context = blurView.getContext();
        }
        // If the view is not yet measured, both sizes are zero, so resize only disables drawing;
        // updateSize repeats it once measured values exist.
        resize(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    public final void resize(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs before the zero-size check, so the listener is registered even when no bitmap
        // is made.
        setPreDrawListenerEnabled(true);
        BlurAlgorithm blurAlgorithm = this.blurAlgorithm;
        float f = 6;
        int iCeil = (int) Math.ceil(heightMeasureSpec / f);
        BlurView blurView = this.blurView;
        // Either dimension rounding to zero (for example a width of 0) leaves no bitmap; the view
        // is told not to draw and bitmapReady keeps its previous value.
        if (iCeil == 0 || ((int) Math.ceil(widthMeasureSpec / f)) == 0) {
            blurView.setWillNotDraw(true);
            return;
        }
        blurView.setWillNotDraw(false);
        double dCeil = Math.ceil(widthMeasureSpec / f);
        int iCeil2 = (int) dCeil;
        // Round the scaled width up to a multiple of 64
        int remainder = iCeil2 % 64;
        if (remainder != 0) {
            iCeil2 = iCeil2 - remainder + 64;
        }
        // The height keeps the view's aspect ratio at the rounded width. For 1080x1920:
        // ceil(1080/6)=180, rounded to 192; the factor is 1080/192=5.625, and
        // ceil(1920/5.625)=342, giving 192x342.
        int iCeil3 = (int) Math.ceil(heightMeasureSpec / ((float) widthMeasureSpec / iCeil2));
        // prepare is called before each new bitmap is created; every call allocates a fresh bitmap
        // and canvas.
        blurAlgorithm.prepare();
        this.blurBitmap = Bitmap.createBitmap(iCeil2, iCeil3, Bitmap.Config.ARGB_8888);
        this.blurCanvas = new BlurCanvas(this.blurBitmap);
        this.bitmapReady = true;
        updateBlur();
    }

    public final void updateBlur() {
        if (this.blurEnabled && this.bitmapReady) {
            Drawable drawable = this.overlayDrawable;
            // With no overlay, the bitmap is cleared to transparent; otherwise the overlay is
            // painted first as the base under the captured content.
            if (drawable == null) {
                Bitmap bitmap = this.blurBitmap;
                bitmap.eraseColor(0);
            } else {
                BlurCanvas blurCanvas = this.blurCanvas;
                drawable.draw(blurCanvas);
            }
            BlurCanvas blurCanvas2 = this.blurCanvas;
            // save and restore keep the translate and scale below from piling up across repeated
            // captures on the same canvas.
            blurCanvas2.save();
            ViewGroup viewGroup = this.rootView;
            int[] iArr = this.rootLocation;
            viewGroup.getLocationOnScreen(iArr);
            BlurView blurView = this.blurView;
            int[] iArr2 = this.viewLocation;
            blurView.getLocationOnScreen(iArr2);
            // The view's offset inside the root, in screen pixels. A view at (0,300) in a root at
            // (0,0) gives i=0 and i2=300.
            int i = iArr2[0] - iArr[0];
            int i2 = iArr2[1] - iArr[1];
            BlurCanvas blurCanvas3 = this.blurCanvas;
            Bitmap bitmap2 = this.blurBitmap;
            // These are view-to-bitmap ratios. A 1080x1920 view on a 192x342 bitmap gives
            // width=5.625 and height≈5.614.
            float height = (float) blurView.getHeight() / bitmap2.getHeight();
            Bitmap bitmap3 = this.blurBitmap;
            float width = (float) blurView.getWidth() / bitmap3.getWidth();
            // Together these map a root point p to (p−offset)/ratio, so the view's area fills the
            // bitmap. With the numbers above, y shifts by −300/5.614≈−53.4 bitmap pixels.
            blurCanvas3.translate(-i / width, -i2 / height);
            blurCanvas3.scale(1.0f / width, 1.0f / height);
            viewGroup.draw(blurCanvas3);
            BlurCanvas blurCanvas4 = this.blurCanvas;
            blurCanvas4.restore();
            BlurAlgorithm blurAlgorithm = this.blurAlgorithm;
            Bitmap bitmap4 = this.blurBitmap;
            // Storing the return value lets an algorithm hand back a different bitmap;
            // RenderNodeBlur returns the same one.
            this.blurBitmap = blurAlgorithm.blur(bitmap4, this.blurRadius);
        }
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurController
    public final BlurController setPreDrawListenerEnabled(boolean enabled) {
        ViewTreeObserver viewTreeObserver = this.rootView.getViewTreeObserver();
        e eVar = this.preDrawListener;
        // Removing from both observers first keeps repeated enable calls from registering the
        // listener twice.
        viewTreeObserver.removeOnPreDrawListener(eVar);
        this.blurView.getViewTreeObserver().removeOnPreDrawListener(eVar);
        if (enabled) {
            this.rootView.getViewTreeObserver().addOnPreDrawListener(eVar);
            WindowId windowId = this.rootView.getWindowId();
            BlurView blurView = this.blurView;
            // The listener is added to the view's own observer only when the view sits in a
            // different window from the root.
            if (windowId != blurView.getWindowId()) {
                blurView.getViewTreeObserver().addOnPreDrawListener(eVar);
            }
        }
        return this;
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurController
    public final void destroy() {
        // Clearing bitmapReady stops later updateBlur and drawInto calls from touching the
        // released algorithm; blurEnabled is left as it was.
        setPreDrawListenerEnabled(false);
        BlurAlgorithm blurAlgorithm = this.blurAlgorithm;
        blurAlgorithm.destroy();
        this.bitmapReady = false;
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurController
    public final void updateSize() {
        BlurView blurView = this.blurView;
        // This re-runs resize with current measured values and allocates a new bitmap each time.
        resize(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurController
    public final boolean drawInto(Canvas canvas) {
        if (this.blurEnabled && this.bitmapReady) {
            // updateBlur hands a BlurCanvas to rootView.draw. Refusing it keeps the blurred output
            // from being painted back into its own capture. This is the only case that returns
            // false.
            if (canvas instanceof BlurCanvas) {
                return false;
            }
            BlurView blurView = this.blurView;
            Bitmap bitmap = this.blurBitmap;
            float height = (float) blurView.getHeight() / bitmap.getHeight();
            Bitmap bitmap2 = this.blurBitmap;
            float width = (float) blurView.getWidth() / bitmap2.getWidth();
            canvas.save();
            // Scaling by the view-to-bitmap ratio stretches the small bitmap over the whole view;
            // restore then undoes the scale for later drawing.
            canvas.scale(width, height);
            BlurAlgorithm blurAlgorithm = this.blurAlgorithm;
            Bitmap bitmap3 = this.blurBitmap;
            blurAlgorithm.render(canvas, bitmap3);
            canvas.restore();
        }
        // This returns true even when nothing was drawn because blur is disabled or not ready.
        return true;
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurController
    public final BlurController setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        // The listener follows the enabled flag, and invalidate requests a redraw so the change
        // shows.
        setPreDrawListenerEnabled(enabled);
        this.blurView.invalidate();
        return this;
    }
}
