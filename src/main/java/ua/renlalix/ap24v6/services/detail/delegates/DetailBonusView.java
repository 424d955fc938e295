/*
 * Renders a notification card from a DetailNotificationModel: the title goes into tvSum, plus an
 * icon, the card's background color and a message with tappable links. setDetailModel stores the
 * model and binds it at once, so the view shows the last model set. A null model leaves the
 * earlier content in place. Child lookups go through findCachedViewById, which memoizes
 * findViewById per id.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.detail.model.DetailNotificationModel;

public final class DetailBonusView extends RelativeLayout {
    /**
     * A lazily created map from id to view. Integer ids are boxed when used as keys.
     */
    private HashMap viewCache;

    public DetailBonusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Only this three-argument constructor inflates; the default-arguments constructor
        // delegates here.
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_detail_notification, this);
    }

    private final void bindModel() {
        // The field is read into a local once, so all binding uses the same instance.
        DetailNotificationModel detailNotificationModel = this.detailModel;
        if (detailNotificationModel != null) {
            TextView sumView = (TextView) findCachedViewById(ViewIds.tvSum);
            sumView.setText(detailNotificationModel.getTitle());
            ((ImageView) findCachedViewById(ViewIds.ivImage)).setImageResource(detailNotificationModel.getIcon());
            ((CardView) findCachedViewById(ViewIds.cardView)).setCardBackgroundColor(detailNotificationModel.getBackgroundColor());
            TextView textView = (TextView) findCachedViewById(ViewIds.tvDescription);
            textView.setText(detailNotificationModel.getMessage());
            TextView descriptionView = (TextView) findCachedViewById(ViewIds.tvDescription);
            // LinkMovementMethod lets link spans in the message respond to taps. Without it the
            // links render but do nothing.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A null lookup result is stored but counts as a miss on the next call, so absent ids are
     * searched again.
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

    public final DetailNotificationModel getDetailModel() {
        return this.detailModel;
    }

    public final void setDetailModel(DetailNotificationModel detailNotificationModel) {
        this.detailModel = detailNotificationModel;
        bindModel();
    }

    /**
     * Holds the last model passed to setDetailModel; it is null until that first call.
     */
    private DetailNotificationModel detailModel;

    // Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
    public DetailBonusView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
