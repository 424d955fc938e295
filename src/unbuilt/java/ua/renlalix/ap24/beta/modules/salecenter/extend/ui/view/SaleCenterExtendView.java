/*
 * Android card view that shows one SaleCenterExtendModel. It inflates its layout into itself and
 * sets up a RecyclerView of extra items with nested scrolling turned off. On setSaleCenterExtend
 * it stores the model and pushes each field into the matching child view through the bind helpers
 * of BaseSaleCenterView. Child views are found by id through a lazy per-instance cache. Touches on
 * the extras list are turned into clicks on the card itself.
 */
package ua.renlalix.ap24.beta.modules.salecenter.extend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import kotlin.x.d.g_2;
import kotlin.x.d.k_2;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.extend.model.SaleCenterExtendModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView;
import ua.renlalix.ap24.beta.ui.base.adapters.extra.ExtraItemsAdapter;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class SaleCenterExtendView extends BaseSaleCenterView {
    /**
     * Created once in the constructor and reused for every model; setExtras replaces its items on
     * each bind.
     */
    private final ExtraItemsAdapter extraAdapter;
    /**
     * Created on first lookup; maps each view id to the View found for it, for the lifetime of
     * this instance.
     */
    private HashMap viewCache;
    private SaleCenterExtendModel model;

    /**
     * Returns the cached view when there is one. On a miss it calls findViewById and stores the
     * answer, even a null one. Because a null entry counts as a miss again, an id absent from the
     * layout is searched for on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final SaleCenterExtendModel getSaleCenterExtend() {
        return this.model;
    }

    public final void setSaleCenterExtend(SaleCenterExtendModel saleCenterExtendModel) {
        this.model = saleCenterExtendModel;
        // Binding happens at once, so setting null clears the card: every field below is then read
        // as null.
        bindModel();
    }

    private final void setExtras(List<SaleCenterExtraItemModel> list) {
        this.extraAdapter.setItems(list);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvExtras);
        k_2.a(recyclerView, "rvExtras");
        // Hidden when the list is null or empty and shown otherwise; for example, two extras give
        // a visible list of two rows.
        ViewUtils.setGone(recyclerView, list != null ? list.isEmpty() : true);
    }

    public SaleCenterExtendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        k_2.b(context, "context");
        this.extraAdapter = new ExtraItemsAdapter();
        // Inflation must come first, because the lookups below search the children it attaches to
        // this view.
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_extend_view, this);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvExtras);
        k_2.a(recyclerView, "rvExtras");
        ViewUtils.initRecyclerView(recyclerView, 0, false, false, false, false, this.extraAdapter, 15, null);
        recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvExtras);
        k_2.a(recyclerView, "rvExtras");
        // With nested scrolling off, the list takes no part in nested scrolling with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Touches on the extras list act as a click on the whole card.
        ((RecyclerView) findCachedViewById(ViewIds.rvExtras)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                k_2.a(motionEvent, "event");
                // Action 1 is MotionEvent.ACTION_UP, so the click fires once per finished gesture,
                // when the finger lifts.
                if (motionEvent.getAction() == 1) {
                    SaleCenterExtendView.this.callOnClick();
                }
                // Returning true consumes every touch, including down and move events, so the rows
                // of the list never receive touches themselves.
                return true;
            }
        });
    }

    public SaleCenterExtendView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, g_2 marker) {
        // Bits in mask choose defaults: bit 2 replaces attributeSet with null and bit 4 replaces
        // defStyleAttr with 0. For example, mask 6 calls this(context, null, 0). The marker
        // argument is not used.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bindModel() {
        // Every field is read through a null check on model, so a null model passes null to each
        // bind helper. Fields are bound in this order: image, label, title, subtitle, description,
        // price block, extras, badge.
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(ViewIds.ivImage);
        k_2.a(appCompatImageView, "ivImage");
        BaseSaleCenterModel baseSaleCenterModel = this.model;
        String image = baseSaleCenterModel != null ? baseSaleCenterModel.getImage() : null;
        View[] viewArr = new View[1];
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedViewById(ViewIds.rlImage);
        k_2.a(relativeLayout2, "rlImage");
        viewArr[0] = relativeLayout2;
        // The container rlImage goes into bindImage's trailing view array together with the image
        // view.
        bindImage(appCompatImageView, image, viewArr);
        RobotoRegularTextView robotoRegularTextView = (RobotoRegularTextView) findCachedViewById(ViewIds.tvLabel);
        k_2.a(robotoRegularTextView, "tvLabel");
        SaleCenterExtendModel saleCenterExtendModel = this.model;
        bindText(robotoRegularTextView, saleCenterExtendModel != null ? saleCenterExtendModel.getLable() : null);
        robotoRegularTextView = (RobotoRegularTextView) findCachedViewById(ViewIds.tvTitle);
        k_2.a(robotoRegularTextView, "tvTitle");
        baseSaleCenterModel = this.model;
        bindText(robotoRegularTextView, baseSaleCenterModel != null ? baseSaleCenterModel.getTitle() : null);
        robotoRegularTextView = (RobotoRegularTextView) findCachedViewById(ViewIds.tvSubTitle);
        k_2.a(robotoRegularTextView, "tvSubTitle");
        baseSaleCenterModel = this.model;
        bindText(robotoRegularTextView, baseSaleCenterModel != null ? baseSaleCenterModel.getSubTitle() : null);
        robotoRegularTextView = (RobotoRegularTextView) findCachedViewById(ViewIds.tvDescription);
        k_2.a(robotoRegularTextView, "tvDescription");
        SaleCenterExtendModel saleCenterExtendModel2 = this.model;
        bindText(robotoRegularTextView, saleCenterExtendModel2 != null ? saleCenterExtendModel2.getDescription() : null);
        saleCenterExtendModel2 = this.model;
        String oldPrice = saleCenterExtendModel2 != null ? saleCenterExtendModel2.getOldPrice() : null;
        SaleCenterExtendModel saleCenterExtendModel3 = this.model;
        String price = saleCenterExtendModel3 != null ? saleCenterExtendModel3.getPrice() : null;
        RobotoMediumTextView robotoMediumTextView = (RobotoMediumTextView) findCachedViewById(ViewIds.tvOldPrice);
        k_2.a(robotoMediumTextView, "tvOldPrice");
        RobotoMediumTextView robotoMediumTextView2 = (RobotoMediumTextView) findCachedViewById(ViewIds.tvPrice);
        k_2.a(robotoMediumTextView2, "tvPrice");
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.llPrice);
        k_2.a(linearLayout, "llPrice");
        saleCenterExtendModel3 = this.model;
        // Old price, price and currency are bound together with the price row. The currency comes
        // from getCurrency, so a null field arrives here as "UAH", while a null model gives null.
        bindPrice(oldPrice, price, robotoMediumTextView, robotoMediumTextView2, linearLayout, saleCenterExtendModel3 != null ? saleCenterExtendModel3.getCurrency() : null);
        saleCenterExtendModel3 = this.model;
        // Extras go through setExtras, which also decides whether the list is shown.
        setExtras(saleCenterExtendModel3 != null ? saleCenterExtendModel3.getExtra() : null);
        linearLayout = (LinearLayout) findCachedViewById(ViewIds.llBadge);
        k_2.a(linearLayout, "llBadge");
        RobotoMediumTextView badgeTextView = (RobotoMediumTextView) findCachedViewById(ViewIds.tvBadge);
        k_2.a(badgeTextView, "tvBadge");
        SaleCenterExtendModel saleCenterExtendModel4 = this.model;
        // The badge has no setter, so it stays null unless the model was populated reflectively; a
        // null model also passes null.
        bindBadge(linearLayout, badgeTextView, saleCenterExtendModel4 != null ? saleCenterExtendModel4.getBadge() : null);
    }
}
