/*
 * A map view that reports when a drag has come to rest and keeps touch interaction within zoom
 * levels 16 to 18. Touch events set the released and moved flags. Each scroll computation then
 * compares the current center with the one saved on the previous pass. When the finger is up, the
 * center has stopped changing and a move happened since the last report, every registered listener
 * gets the center in degrees once.
 */
package ua.renlalix.ap24.plugins.map.supplies;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CustomMapView extends MapView{

    private boolean released;
    private GeoPoint lastCenter;
    private boolean moved;
    /**
     * Raw list of ScrollCompleteListener objects; each is cast when notified.
     */
    List scrollListeners = new ArrayList();

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    public CustomMapView(Context context, String apiKey) {
        super(context, apiKey);
        initDefaults();
    }

    private void initDefaults() {
        lastCenter = new GeoPoint(0, 0);
        released = false;
        // Starts true, but no report can fire until the first ACTION_UP sets released.
        moved = true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The center must match the previous pass, so a fling keeps updating lastCenter until the
        // map stops; clearing moved makes the report happen once per drag.
        if (released && (lastCenter.equals(this.getMapCenter())) && moved) {
            moved = false;
            for (Object scrollListener : scrollListeners) {
                ((ScrollCompleteListener)scrollListener).onScrollComplete(lastCenter.getLatitudeE6() / 1E6,
                        lastCenter.getLongitudeE6() / 1E6);
            }
        } else {
            lastCenter = this.getMapCenter();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean toReturn;
        if ((this.getZoomLevel() >= 16) && (this.getZoomLevel() <= 18)) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN ) released = false;
            else if ( ev.getAction() == MotionEvent.ACTION_UP ) released = true;
            else if ( ev.getAction() == MotionEvent.ACTION_MOVE ) moved = true;
            super.invalidate();
            toReturn =  super.onTouchEvent(ev);
        } else {
            // Outside the range, the zoom snaps to the nearest edge (12 becomes 16, 19 becomes 18)
            // and the event is consumed without panning.
            int z = (this.getZoomLevel() < 18)? 16: 18;
            this.getController().setZoom(z);
            this.getController().setCenter(this.getMapCenter());
            toReturn = true;
        }
        return toReturn;
    }

    public void setOnScrollCompleteListener(ScrollCompleteListener listener) {
        scrollListeners.add(listener);
    }
}
