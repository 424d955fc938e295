/*
 * Shows one consumer credit as a card inflated from item_consumer_credit. setConsumerCreditBean
 * stores the bean and calls updateContent. That method sizes the card to the width from
 * CardsMarginHelper and sets the logo from the bean's group. When both balances parse, it shows
 * the repayment progress and the remaining sum, and it always writes the name and the open date.
 * Child views come from a lazily filled id-to-view cache.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewVisibilityUtils;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.cards.format.amount.CardAmountFormatter;
import ua.renlalix.p24core.cards.ui.CardsMarginHelper;

public final class ConsumerCreditView extends RelativeLayout {
    private HashMap _$_findViewCache;
    private final CardsMarginHelper widthProvider;
    private ConsumerCreditBean consumerCreditBean;

    public ConsumerCreditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Built once per view, before inflation, and asked for the card width on each update.
        widthProvider = new CardsMarginHelper(context, 0, 0, 6, null);

        inflate(context, R.layout.item_consumer_credit, this);
    }

    // Uses defaults for the arguments whose bit is set in mask
    public ConsumerCreditView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void updateContent(){
        ConsumerCreditBean bean = consumerCreditBean;
        if(bean != null){

            CardView cvContainer = (CardView) _$_findCachedViewById(ViewIds.cvContainer);
            Intrinsics.checkExpressionValueIsNotNull(cvContainer, "cvContainer");
            // The width is written into the card's existing LayoutParams object rather than a new
            // one.
            cvContainer.getLayoutParams().width = widthProvider.getCardWidth();

            ((ImageView)_$_findCachedViewById(ViewIds.ivCreditLogo)).setImageResource(bean.getConsumerCreditLogo());

            Double startSumm = bean.getStartBalance() != null ? StringsKt.toDoubleOrNull(bean.getStartBalance()) : null;
            Double restSumm = bean.getBalContract() != null ? StringsKt.toDoubleOrNull(bean.getBalContract()) : null;


            if(startSumm != null && restSumm != null) {
                ProgressBar stepProgress = (ProgressBar) _$_findCachedViewById(ViewIds.stepProgress);
                // Progress is the repaid part of the start balance, truncated to int and clamped
                // at 0. For example, start 10000 with rest 2500 gives max 10000 and progress 7500,
                // while rest 12000 gives -2000, shown as 0.
                stepProgress.setMax(startSumm.intValue());
                double val = startSumm - restSumm;
                stepProgress.setProgress(val < 0 ? 0 : (int) val);
                ViewVisibilityUtils.show(stepProgress);
                TextView tvSum = (TextView) _$_findCachedViewById(ViewIds.tvSum);
                // The remaining balance is shown with a leading minus and formatted as UAH,
                // whatever the bean's currency field holds.
                tvSum.setText("-" + CardAmountFormatter.format(restSumm, "UAH"));
                ViewVisibilityUtils.show(tvSum);
            }else {
                // Hiding the bar and emptying the sum clears values a previous bean may have set;
                // tvSum stays visible but blank.
                ProgressBar stepProgress = (ProgressBar) _$_findCachedViewById(ViewIds.stepProgress);
                ViewUtils.hide(stepProgress);
                TextView tvSum = (TextView) _$_findCachedViewById(ViewIds.tvSum);
                tvSum.setText("");
            }
            TextView tvTitle = (TextView) _$_findCachedViewById(ViewIds.tvTitle);
            tvTitle.setText(bean.getName());
            TextView tvDate = (TextView) _$_findCachedViewById(ViewIds.tvDate);
            tvDate.setText(getContext().getString(R.string.part_pay_open_date, bean.getStartDate()));
        }
    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A null findViewById result is cached but reads back as null, so that id is searched
        // again next time.
        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final ConsumerCreditBean getConsumerCreditBean() {
        return this.consumerCreditBean;
    }

    /**
     * Setting null keeps the old content on screen, because updateContent skips a null bean.
     */
    public final void setConsumerCreditBean(ConsumerCreditBean value) {
        this.consumerCreditBean = value;
        updateContent();
    }
}
