/*
 * Row view for one basket item, showing an image, title, subtitle, quantity counter, line sum with
 * currency and a delete icon. setBasketItemMode stores the item and redraws all of these from it.
 * The counter listener installed in the constructor writes each new count back into that same
 * item, redraws the sum and then calls listenerChangeCount so an outer screen can react. The item
 * is shared by reference and changed in place. Children are found through a per-instance id cache.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import dynamic.components.elements.counter.CounterComponentContract;
import dynamic.components.elements.counter.CounterComponentListener;
import dynamic.components.elements.counter.CounterComponentView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketItem;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.Counter;
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView;
import ua.renlalix.ap24.beta.utils.SumFormatter;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class SaleCenterBasketView extends BaseSaleCenterView {
    /**
     * Item currently shown. When it is null, every binding falls back to null text, count 0.0 and
     * sum 0.0, and the counter settings are left untouched.
     */
    private SaleCenterBasketItem basketItemMode;
    /**
     * Optional callback, run after each counter change once the item and sum have been updated.
     */
    private Function0<Unit> listenerChangeCount;
    private HashMap viewCache;

    public SaleCenterBasketView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_basket_view, this);
        ((CounterComponentView) _$_findCachedViewById(ViewIds.counterView)).setOnCounterChangeListener(new CounterComponentListener() {
            @Override
            public void errorMax(double max) {
                // Limit errors go to the interface's default implementations, so this view adds no
                // handling of its own.
                CounterComponentListener.DefaultImpls.errorMax(this, max);
            }

            @Override
            public void errorMin(double min) {
                CounterComponentListener.DefaultImpls.errorMin(this, min);
            }

            @Override
            public void onCountChangeListener(double count) {
                // The new count is stored first so that getSum below is read after the change.
                // With no item, the count is dropped and the sum shows 0.0.
                SaleCenterBasketItem item = SaleCenterBasketView.this.getBasketItemMode();
                if (item != null) {
                    item.setCount(count);
                }
                TextSumView sumView = (TextSumView) SaleCenterBasketView.this._$_findCachedViewById(ViewIds.tvSum);
                SumFormatter sumFormatter = SumFormatter.instance;
                SaleCenterBasketItem updatedItem = SaleCenterBasketView.this.getBasketItemMode();
                sumView.setSum(sumFormatter.format(updatedItem != null ? updatedItem.getSum() : 0.0d, "0.0"));
                // Called last, so the listener sees the updated item and sum.
                Function0<Unit> listener = SaleCenterBasketView.this.getListenerChangeCount();
                if (listener != null) {
                    listener.invoke();
                }
            }
        });
    }

    // Default-argument constructor: bits of the mask select parameters that fall back to their defaults.
    public SaleCenterBasketView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 yields this(context, null, 0), while mask 0 keeps both passed
        // values.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Copies every displayed field except sum and currency from basketItemMode into the child
     * views; updateSum handles those two.
     */
    private final void updateViews() {
        AppCompatImageView imageView = (AppCompatImageView) _$_findCachedViewById(ViewIds.ivImage);
        SaleCenterBasketItem imageItem = this.basketItemMode;
        // The RelativeLayout holding the image is passed to the base class's bindImage together
        // with the image view.
        bindImage(imageView, imageItem != null ? imageItem.getImage() : null, new View[]{(RelativeLayout) _$_findCachedViewById(ViewIds.rlImage)});
        RobotoRegularTextView titleView = (RobotoRegularTextView) _$_findCachedViewById(ViewIds.tvTitle);
        SaleCenterBasketItem titleItem = this.basketItemMode;
        titleView.setText(titleItem != null ? titleItem.getTitle() : null);
        SaleCenterBasketItem counterItem = this.basketItemMode;
        // Unit, max, min, decimal mode, step and visibility are applied only when both the item
        // and its Counter exist. Otherwise the counter keeps whatever configuration it had before.
        if (counterItem != null) {
            Counter counter = counterItem.getCounter();
            if (counter != null) {
                ((CounterComponentView) _$_findCachedViewById(ViewIds.counterView)).setUnit(counter.getUnit());
                CounterComponentView maxCounterView = (CounterComponentView) _$_findCachedViewById(ViewIds.counterView);
                ((CounterComponentContract.Presenter) maxCounterView.getPresenter()).setMaxValue(counter.getMax());
                CounterComponentView minCounterView = (CounterComponentView) _$_findCachedViewById(ViewIds.counterView);
                ((CounterComponentContract.Presenter) minCounterView.getPresenter()).setMinValue(counter.getMin());
                CounterComponentView decimalCounterView = (CounterComponentView) _$_findCachedViewById(ViewIds.counterView);
                ((CounterComponentContract.Presenter) decimalCounterView.getPresenter()).isDecimal(counter.isDecimal());
                CounterComponentView stepCounterView = (CounterComponentView) _$_findCachedViewById(ViewIds.counterView);
                ((CounterComponentContract.Presenter) stepCounterView.getPresenter()).setStep(counter.getStep());
                CounterComponentView visibilityCounterView = (CounterComponentView) _$_findCachedViewById(ViewIds.counterView);
                // The value returned here is passed straight to setVisibility as a View visibility
                // constant.
                visibilityCounterView.setVisibility(counter.getCounterVisibilityState(true));
            }
        }
        // Set after the limits and step are configured; a missing item shows 0.0.
        CounterComponentView valueCounterView = (CounterComponentView) _$_findCachedViewById(ViewIds.counterView);
        SaleCenterBasketItem countItem = this.basketItemMode;
        valueCounterView.setValue(countItem != null ? countItem.getCount() : 0.0d);
        RobotoRegularTextView subTitleView = (RobotoRegularTextView) _$_findCachedViewById(ViewIds.tvSubTitle);
        SaleCenterBasketItem subTitleItem = this.basketItemMode;
        bindText(subTitleView, subTitleItem != null ? subTitleItem.getSubTitle() : null);
        AppCompatImageView deleteView = (AppCompatImageView) _$_findCachedViewById(ViewIds.ivDelete);
        SaleCenterBasketItem deleteItem = this.basketItemMode;
        Boolean canBeDeleted = deleteItem != null ? deleteItem.getCanBeDeleted() : null;
        // The flag is true only when canBeDeleted is exactly Boolean.FALSE. TRUE, null or a
        // missing item all pass false.
        ViewUtils.setGone(deleteView, Intrinsics.areEqual(canBeDeleted, Boolean.FALSE));
    }

    /**
     * Sets the currency before the formatted sum, reading both from basketItemMode. A null item
     * gives a null currency and a sum of 0.0.
     */
    private final void updateSum() {
        TextSumView textSumView = (TextSumView) _$_findCachedViewById(ViewIds.tvSum);
        SaleCenterBasketItem currencyItem = this.basketItemMode;
        textSumView.setCcy(currencyItem != null ? currencyItem.getCurrency() : null);
        TextSumView sumView = (TextSumView) _$_findCachedViewById(ViewIds.tvSum);
        SumFormatter sumFormatter = SumFormatter.instance;
        SaleCenterBasketItem sumItem = this.basketItemMode;
        sumView.setSum(sumFormatter.format(sumItem != null ? sumItem.getSum() : 0.0d, "0.0"));
    }

    /**
     * On a hit this returns the stored view. On a miss it calls findViewById and stores the
     * result, even when that result is null.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public final SaleCenterBasketItem getBasketItemMode() {
        return this.basketItemMode;
    }

    public final Function0<Unit> getListenerChangeCount() {
        return this.listenerChangeCount;
    }

    /**
     * Both refresh steps run on every call, so passing null resets the bindings to their null or
     * 0.0 fallbacks.
     */
    public final void setBasketItemMode(SaleCenterBasketItem basketItemMode) {
        this.basketItemMode = basketItemMode;
        updateViews();
        updateSum();
    }

    public final void setListenerChangeCount(Function0<Unit> listener) {
        this.listenerChangeCount = listener;
    }

    /**
     * The listener is attached directly to the delete icon and is not stored, so later
     * setBasketItemMode calls leave it in place.
     */
    public final void setOnDeleteClickListener(View.OnClickListener onClickListener) {
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivDelete)).setOnClickListener(onClickListener);
    }
}
