/*
 * Blurs with a RenderNode: blur records the bitmap into the node and attaches a RenderEffect blur
 * of the given radius, returning the bitmap unchanged. render draws the node directly on
 * hardware-accelerated canvases. On software canvases, render falls back to a lazily created d0
 * built from context, using the radius saved by the last blur call. destroy releases the node's
 * display list and the d0 if one was created.
 */
package ua.renlalix.ap24v6.widgets.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import androidx.activity.B;

import aws.sdk.kotlin.services.polly.model.d0;

public final class RenderNodeBlur implements BlurAlgorithm {
    public Context context;
    /**
     * bitmapHeight and bitmapWidth are the last size sent to B.h. Their initial 0x0 makes the
     * first blur call always send a size.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    public d0 blurScript;
    public final RenderNode renderNode = io.flutter.plugin.platform.a.b();
    /**
     * This is the radius used by render's software path; it stays 1.0 until blur is first called.
     */
    public float blurRadius = 1.0f;

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurAlgorithm
    public final void prepare() {
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurAlgorithm
    public final void render(Canvas canvas, Bitmap bitmap) {
        // drawRenderNode needs a hardware-accelerated canvas, so other canvases take the fallback
        // below.
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(this.renderNode);
            return;
        }
        // The fallback object is created only on first software render, from the context set by
        // BlurViewController.
        if (this.blurScript == null) {
            this.blurScript = new d0(this.context);
        }
        d0 d0Var = this.blurScript;
        d0Var.c(bitmap, this.blurRadius);
        d0 d0Var2 = this.blurScript;
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, d0Var2.c);
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurAlgorithm
    public final Bitmap blur(Bitmap bitmap, float radius) {
        this.blurRadius = radius;
        // B.h runs only on the first call and when the bitmap's size changes. A same-size bitmap
        // reuses the node's previous setup.
        if (bitmap.getHeight() != this.bitmapHeight || bitmap.getWidth() != this.bitmapWidth) {
            this.bitmapHeight = bitmap.getHeight();
            this.bitmapWidth = bitmap.getWidth();
            B.h(this.renderNode, this.bitmapWidth, this.bitmapHeight);
        }
        // The blur is not computed here. The recorded bitmap is filtered by the RenderEffect when
        // the node is drawn, which is why the input bitmap is returned as-is.
        this.renderNode.beginRecording().drawBitmap(bitmap, 0.0f, 0.0f, null);
        this.renderNode.endRecording();
        this.renderNode.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
        return bitmap;
    }

    @Override // ua.renlalix.ap24v6.widgets.blurview.BlurAlgorithm
    public final void destroy() {
        this.renderNode.discardDisplayList();
        d0 d0Var = this.blurScript;
        // blurScript is null if render never took the software path.
        if (d0Var != null) {
            d0Var.destroy();
        }
    }
}
