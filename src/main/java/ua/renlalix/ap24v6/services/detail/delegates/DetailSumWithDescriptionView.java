/*
 * Shows one sum-with-description row of a detail screen: setDetailModel stores a
 * DetailSumWithDescriptionModel and calls render, which fills the sum, description and helper text
 * views it looks up through findCachedView. The layout is inflated into the view itself at
 * construction, so the view ids resolve only after the constructor has run.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import library.base.theme.ThemeUtils;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.detail.model.DetailSumWithDescriptionModel;
import ua.renlalix.core.utils.ViewUtils;

public final class DetailSumWithDescriptionView extends RelativeLayout {

    private HashMap viewCache;

    private DetailSumWithDescriptionModel detailModel;

    public DetailSumWithDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_detail_sum_with_description, this);
    }

    // Bits set in mask select the default value for the matching argument.
    public DetailSumWithDescriptionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (context) is never checked; for example mask 6 passes a null attribute set and
        // style 0, while mask 2 keeps the given style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void render() {
        DetailSumWithDescriptionModel model = detailModel;
        // With no model nothing is touched, so the views keep whatever a previous model put in
        // them.
        if (model != null) {
            TextView tvSum = (TextView) findCachedView(ViewIds.tvSum);
            tvSum.setText(model.getSum());
            TextView tvSum2 = (TextView) findCachedView(ViewIds.tvSum);
            CharSequence sum = model.getSum();
            // A null or empty sum hides the sum view instead of leaving a blank line.
            ViewUtils.setVisible(tvSum2, !(sum == null || sum.length() == 0));
            TextView tvDescription = (TextView) findCachedView(ViewIds.tvDescription);
            tvDescription.setText(model.getDescription());
            TextView tvDescription2 = (TextView) findCachedView(ViewIds.tvDescription);
            // The link movement method lets clickable spans in the description respond to taps;
            // plain text is unaffected.
            tvDescription2.setMovementMethod(LinkMovementMethod.getInstance());
            TextView tvHelperText = (TextView) findCachedView(ViewIds.tvHelperText);
            tvHelperText.setText(model.getHelperText());
            TextView tvHelperText2 = (TextView) findCachedView(ViewIds.tvHelperText);
            CharSequence helperText = model.getHelperText();
            ViewUtils.setVisible(tvHelperText2, !(helperText == null || helperText.length() == 0));
            ((TextView) findCachedView(ViewIds.tvSum)).setTextColor(ThemeUtils.getColorFromAttr(getContext(), model.getColorAttr()));
        }
    }

    public final DetailSumWithDescriptionModel getDetailModel() {
        return detailModel;
    }

    public final void setDetailModel(DetailSumWithDescriptionModel value) {
        detailModel = value;
        render();
    }

    /**
     * Looks each id up once and keeps the result in a map created on first use; an id that
     * findViewById cannot resolve is stored as null, so it is searched again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
