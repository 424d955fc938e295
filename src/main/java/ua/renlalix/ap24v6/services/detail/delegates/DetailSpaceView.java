/*
 * Adds a vertical gap to a detail list, with the height taken from the model's dimension resource.
 * setDetailModel stores the model and binds it at once: bindModel rewrites the Space's layout
 * height in pixels and requests a new layout. A null model keeps the current height.
 * findCachedViewById memoizes child lookups per id.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.detail.model.DetailSpaceModel;

public final class DetailSpaceView extends RelativeLayout {
    private HashMap viewCache;

    public DetailSpaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_spacing, this);
    }

    private final void bindModel() {
        DetailSpaceModel detailSpaceModel = this.detailModel;
        if (detailSpaceModel != null) {
            Space space = (Space) findCachedViewById(ViewIds.vSpace);
            // Edits the Space's existing layout params in place rather than replacing them.
            ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
            Context context = getContext();
            // getSpaceVertical is used as a dimension resource id; getDimensionPixelSize converts
            // it to whole pixels and throws for an unknown id. Changing params in place does not
            // trigger a layout pass, so the requestLayout call that follows is what makes the new
            // height take effect.
            layoutParams.height = context.getResources().getDimensionPixelSize(detailSpaceModel.getSpaceVertical());
            ((Space) findCachedViewById(ViewIds.vSpace)).requestLayout();
        }
    }

    /**
     * Memoizes findViewById per id. A null result is stored but treated as a miss, so absent ids
     * are searched again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final DetailSpaceModel getDetailModel() {
        return this.detailModel;
    }

    public final void setDetailModel(DetailSpaceModel detailSpaceModel) {
        this.detailModel = detailSpaceModel;
        bindModel();
    }

    /**
     * Holds the last model passed to setDetailModel; it is null until that first call.
     */
    private DetailSpaceModel detailModel;

    // Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
    public DetailSpaceView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
