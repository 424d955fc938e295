/*
 * Shows one consumer credit statement entry as a row inflated from item_credit_statement. Callers
 * pass a ConsumerCreditStatementBean to setCreditStatementBean, which stores it and runs
 * updateContent. That method finds child views through a lazily built id-to-view cache and writes
 * the date, the contributed or paid-off state, the colors, the description and the formatted sum.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import common.ui.theme.ThemeUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.cards.format.AmountFormatter.CardAmountFormatter;

public final class CreditStatementView extends RelativeLayout {
    /**
     * Maps a view id to the child view found for it; it is created on the first lookup, not in the
     * constructor.
     */
    private HashMap _$_findViewCache;
    private ConsumerCreditStatementBean statementBean;

    public CreditStatementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Inflation must happen before any cached lookup, because updateContent finds tvDate and
        // the other children among the inflated views.
        inflate(context, R.layout.item_credit_statement, this);
    }

    // Uses defaults for the arguments whose bit is set in mask
    public CreditStatementView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 yields this(context, null, 0); no bit is checked for context, so it
        // always comes from the argument.
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Does nothing while the bean is null, so the views keep whatever they showed before.
     */
    private final void updateContent(){
        ConsumerCreditStatementBean bean = statementBean;
        if(bean != null){
            TextView tvDate = (TextView) _$_findCachedViewById(ViewIds.tvDate);
            tvDate.setText(bean.getDate());
            // Only a flag of exactly "+" counts as a contribution, the isCredit branch, which shows
            // the contributed text in the focus color. Null or any other value shows paid off.
            boolean isContribution = "+".equals(bean.getFlag());
            boolean isCredit = isContribution;
            TextView tvState = (TextView) _$_findCachedViewById(ViewIds.tvState);
            tvState.setText(getContext().getString(isCredit ? R.string.contributed : R.string.paid_off));
            tvState.setTextColor(ThemeUtils.getColorFromAttr(getContext(), isCredit ? R.attr.pb_focusTextColor_attr : R.attr.pb_primaryColor_attr));
            TextView tvSum = (TextView) _$_findCachedViewById(ViewIds.tvSum);
            tvSum.setTextColor(ThemeUtils.getColorFromAttr(getContext(), isCredit ? R.attr.pb_focusTextColor_attr : R.attr.pb_primaryColor_attr));

            TextView tvDescription = (TextView) _$_findCachedViewById(ViewIds.tvDescription);
            tvDescription.setText(bean.getText());
            // The description shows only for non-contribution rows with non-empty text: flag "-"
            // with text "Fee" shows it, while flag "+" hides it whatever the text.
            ViewUtils.setVisible(tvDescription, isCredit ? false : !(bean.getText() == null || bean.getText().length() == 0));
            // The sum string is parsed by DimensionUtils.parseDouble and then formatted with a
            // null second argument.
            tvSum.setText(CardAmountFormatter.format(Double.valueOf(DimensionUtils.parseDouble(bean.getSumm())), null));
        }
    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A null result from findViewById is stored but reads back as null, so that id is searched
        // again on every call.
        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final ConsumerCreditStatementBean getCreditStatementBean() {
        return this.statementBean;
    }

    public final void setCreditStatementBean(ConsumerCreditStatementBean value) {
        this.statementBean = value;
        updateContent();
    }
}
