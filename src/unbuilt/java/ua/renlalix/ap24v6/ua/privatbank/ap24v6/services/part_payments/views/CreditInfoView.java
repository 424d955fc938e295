/*
 * A card-width layout that inflates item_available_limits and shows a credit limit and a maximum
 * payment taken from a CreditInfoModel. Calling setCreditInfoModel stores the model and runs
 * bindModel. bindModel finds child views through findViewCached, draws a bordered background on
 * the content block and sets its width from CardsMarginHelper. It then writes both amounts
 * formatted with the currency code "UAH". A null model leaves the views untouched.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.CreditInfoModel;
import ua.renlalix.p24core.cards.formatting.AmountFormatter;
import ua.renlalix.p24core.cards.ui.CardsMarginHelper;

public final class CreditInfoView extends RelativeLayout {
    private CreditInfoModel creditInfoModel;
    private final CardsMarginHelper screenMetrics;
    private HashMap viewCache;

    // Finds a child view by id and caches the lookup
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View foundView = findViewById(id);
            viewCache.put(id, foundView);
            return foundView;
        }
        return view;
    }

    public final CreditInfoModel getCreditInfoModel() {
        return this.creditInfoModel;
    }

    public CreditInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // screenMetrics supplies the card width that bindModel applies to the content block.
        this.screenMetrics = new CardsMarginHelper(context, 0.0f, 0, 6, null);
        // The layout is attached as this view's children here, so the ids bindModel looks up exist
        // before any model is set.
        inflate(context, R.layout.item_available_limits, this);
    }

    // Default-arguments constructor: bits 2 and 4 in mask select a null attribute set and a zero style
    public CreditInfoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, giving a null attribute set and style 0 whatever was
        // passed.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setCreditInfoModel(CreditInfoModel creditInfoModel) {
        this.creditInfoModel = creditInfoModel;
        bindModel();
    }

    private final void bindModel() {
        CreditInfoModel creditInfoModel = this.creditInfoModel;
        if (creditInfoModel != null) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.rlContent);
            // The background takes its fill and border colours from theme attributes, so it
            // follows the current theme.
            ViewUtils.setBorderedBackground(relativeLayout, R.attr.pb_backgroundColor_attr, 8, R.attr.pb_dividerColor_attr, 1, 0, 16, null);
            RelativeLayout relativeLayout2 = (RelativeLayout) findViewCached(ViewIds.rlContent);
            ViewGroup.LayoutParams layoutParams = relativeLayout2.getLayoutParams();
            // The width is written straight onto the existing layout params of the content block.
            layoutParams.width = this.screenMetrics.getCardWidth();
            TextView textView = (TextView) findViewCached(ViewIds.tvLimitSum);
            // Both amounts use the same formatter and the fixed currency code "UAH".
            textView.setText(AmountFormatter.Companion.formatAmount(creditInfoModel.getLimit(), "UAH"));
            TextView textView2 = (TextView) findViewCached(ViewIds.tvMaxSum);
            textView2.setText(AmountFormatter.Companion.formatAmount(creditInfoModel.getMaxPay(), "UAH"));
        }
    }
}
