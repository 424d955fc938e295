/*
 * WebView that passes only horizontal touch movement to its own handling and reports each scroll
 * change to an optional callback. Each single-pointer event is copied with its Y replaced by the Y
 * recorded at the last ACTION_DOWN, so vertical drags do not move the content. Events with more
 * than one pointer are refused.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class DisableVerticalScrollWebView extends WebView {
    private float lastTouchY;


    private ScrollChangedCallback webViewScrollChangedCallback;

    public final ScrollChangedCallback getWebViewScrollChangedCallback() {
        return webViewScrollChangedCallback;
    }

    public final void setWebViewScrollChangedCallback(ScrollChangedCallback webViewScrollChangedCallback) {
        this.webViewScrollChangedCallback = webViewScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback is optional; with none set, only the superclass sees the scroll.
        ScrollChangedCallback callback = webViewScrollChangedCallback;
        if (callback != null){
            callback.onScrolled(l, t, oldl, oldt);
        }
    }

    public DisableVerticalScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false for two or more pointers leaves pinch and other multi-touch gestures
        // unhandled by this view.
        if (event.getPointerCount() > 1) {
            return false;
        }

        // lastTouchY is refreshed only on ACTION_DOWN, so every later MOVE and UP in the same
        // gesture reuses that value.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        }

        // Pin the Y coordinate to the touch-down position so only horizontal movement reaches the WebView
        MotionEvent cancel = MotionEvent.obtain(
                event.getDownTime(),
                event.getEventTime(),
                event.getAction(),
                event.getX(),
                lastTouchY,
                event.getMetaState()
        );

        return super.onTouchEvent(cancel);
    }


    public interface ScrollChangedCallback {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

}
