package ua.renlalix.ap24v6.services.home.views.services;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceAddModel;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceChatModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.UserInfoModel;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;

/**
 * Four-column grid of services. Outside edit mode a trailing ServiceAddModel may follow the
 * services. In edit mode the adapter holds only services, each with a checkbox state.
 */
public final class ServicesView extends FrameLayout {
    private final ServiceAdapter adapter;
    private Function0<Unit> expandListener;
    private Function0<Unit> onEditMode;
    private boolean selectionActive;
    /**
     * This is the last list given to updateServices or setServices, without the add item. The
     * adapter's items can differ from it.
     */
    private List<? extends ServiceModel> services;
    private final ServiceSelectionStore touchCallback;
    private HashMap viewCache;

    public ServicesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.services = CollectionsKt.emptyList();
        this.expandListener = DefaultExpandAction.instance;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.adapter = new ServiceAdapter((Activity) context);
        // Switches into edit mode when the callback reports true
        this.touchCallback = new ServiceSelectionStore(this.adapter, active -> {
            if (active && !this.selectionActive) {
                enterEditMode();
            }
            return Unit.INSTANCE;
        });
        setClipChildren(false);
        setClipToPadding(false);
        ViewUtils.inflate(this, ua.renlalix.ap24.R.layout.service_view, true);
        int horizontalPadding = DimensionUtils.dpToPx(16);
        if (Build.VERSION.SDK_INT < 23) {
            horizontalPadding = 0;
        }
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerView);
        ViewUtils.updatePadding(recyclerView, horizontalPadding, DimensionUtils.dpToPx(24), horizontalPadding, 0, 8, null);
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ViewIds.recyclerView);
        recyclerView2.setClipToPadding(false);
        RecyclerView recyclerView3 = (RecyclerView) findViewCached(ViewIds.recyclerView);
        recyclerView3.setLayoutManager(new GridLayoutManager(context, 4));
        RecyclerView recyclerView4 = (RecyclerView) findViewCached(ViewIds.recyclerView);
        recyclerView4.setAdapter(this.adapter);
        this.touchCallback.setup();
        new ItemTouchHelper(this.touchCallback).attachToRecyclerView((RecyclerView) findViewCached(ViewIds.recyclerView));
    }

    public ServicesView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * transfer_to_card, pay_mob and my_payments get no checkbox (NONE) in edit mode. All other
     * services start SELECTED.
     */
    private final boolean isSelectableService(ServiceId serviceId) {
        return (serviceId == ServiceId.transfer_to_card || serviceId == ServiceId.pay_mob || serviceId == ServiceId.my_payments) ? false : true;
    }

    /**
     * With keepCurrentItems the adapter's current list is kept, including edits made in edit mode.
     * Otherwise the list restarts from services. An add item is appended in both cases.
     */
    private final void reloadItems(boolean keepCurrentItems) {
        List items;
        if (keepCurrentItems) {
            items = (List) this.adapter.getItems();
        } else {
            items = CollectionsKt.toMutableList(this.services);
        }
        List itemsWithAdd = CollectionsKt.plus((Collection) items, (Object) new ServiceAddModel());
        this.adapter.setItems(itemsWithAdd, false);
        // The count passed is the last index, not the size. For 5 services plus the add item,
        // positions 0-4 are notified.
        this.adapter.notifyItemRangeChanged(0, CollectionsKt.getLastIndex(itemsWithAdd));
    }

    /**
     * The list is copied, but the models are the same objects as in services, so checkbox states
     * also change there. selectionActive is set before onEditMode runs.
     */
    private final void enterEditMode() {
        this.adapter.setItems(CollectionsKt.toMutableList(this.services), false);
        Iterable<ServiceModel> items = (List) this.adapter.getItems();
        for (ServiceModel serviceModel : items) {
            serviceModel.setCheckboxState(isSelectableService(serviceModel.getId()) ? CheckboxState.SELECTED : CheckboxState.NONE);
        }
        this.adapter.notifyDataSetChanged();
        this.selectionActive = true;
        Function0<Unit> listener = this.onEditMode;
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * Null lookups are stored too, but a null entry is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Updates every chat item whose id matches. Payload 2 lets the adapter rebind only part of the
     * item. Nothing happens when the item list is null.
     */
    public final void updateUnreadCount(int count, ServiceId serviceId) {
        List<ServiceModel> list = (List) this.adapter.getItems();
        if (list != null) {
            int index = 0;
            for (ServiceModel serviceModel : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                } else if (serviceModel.getId() == serviceId && (serviceModel instanceof ServiceChatModel)) {
                    ((ServiceChatModel) serviceModel).setUnreadMessageCount(count);
                    this.adapter.notifyItemChanged(index, 2);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Unlike setServices, this turns the add button on and appends an add item.
     */
    public final void updateServices(List<? extends ServiceModel> list) {
        this.touchCallback.setAddButtonShown(true);
        this.services = list;
        this.adapter.replaceItems(CollectionsKt.plus((Collection) CollectionsKt.toMutableList(list), (Object) new ServiceAddModel()));
    }

    /**
     * Visits only holders currently attached as RecyclerView children. Off-screen items are not
     * touched.
     */
    public final void forEachServiceHolder(Function1<? super ServiceItem.ServiceViewHolder, Unit> function) {
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerView);
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ((RecyclerView) findViewCached(ViewIds.recyclerView)).getChildAt(i);
            if (childAt != null) {
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) findViewCached(ViewIds.recyclerView)).getChildViewHolder(childAt);
                if (!(viewHolder instanceof ServiceItem.ServiceViewHolder)) {
                    viewHolder = null;
                }
                ServiceItem.ServiceViewHolder serviceViewHolder = (ServiceItem.ServiceViewHolder) viewHolder;
                if (serviceViewHolder != null) {
                    function.invoke(serviceViewHolder);
                }
            }
        }
    }

    /**
     * Resets checkboxes on the services models before the reload. Then the visible holders redraw
     * their checkbox.
     */
    public final void exitEditMode(boolean keepCurrentItems) {
        this.selectionActive = false;
        for (ServiceModel serviceModel : this.services) {
            serviceModel.setCheckboxState(CheckboxState.UNSELECTED);
        }
        reloadItems(keepCurrentItems);
        forEachServiceHolder(CheckboxRefreshAction.instance);
    }

    public final boolean isSelectionActive() {
        return this.selectionActive;
    }

    public final void updateBankerImage() {
        List<ServiceModel> list = (List) this.adapter.getItems();
        if (list != null) {
            int index = 0;
            for (ServiceModel serviceModel : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                } else if (serviceModel.getId() == ServiceId.banker && (serviceModel instanceof ServiceChatModel)) {
                    ((ServiceChatModel) serviceModel).setImageUrl(UserInfoModel.INSTANCE.getBankerPhotoUrl());
                    this.adapter.notifyItemChanged(index, 1);
                }
                index = nextIndex;
            }
        }
    }

    public final void setServices(List<? extends ServiceModel> list) {
        this.touchCallback.setAddButtonShown(false);
        this.services = list;
        this.adapter.replaceItems(this.services);
    }

    public final Function0<Unit> getExpandListener() {
        return this.expandListener;
    }

    public final Function0<Unit> getOnEditMode() {
        return this.onEditMode;
    }

    /**
     * Follows the adapter's current items and order minus the add item, which can differ from
     * services.
     */
    public final List<ServiceModel> getServices() {
        Iterable<ServiceModel> iterable = (List) this.adapter.getItems();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (!(((ServiceModel) obj) instanceof ServiceAddModel)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public final void setAddServiceSelectedListener(Function0<Unit> onAddServiceClickListener) {
        this.adapter.setOnAddServiceClickListener(onAddServiceClickListener);
    }

    public final void setExpandListener(Function0<Unit> expandListener) {
        this.expandListener = expandListener;
    }

    public final void setOnEditMode(Function0<Unit> onEditMode) {
        this.onEditMode = onEditMode;
    }

    public final void setServiceSelectedListener(Function1<? super ServiceModel, Unit> onServiceSelectedListener) {
        // Selections are ignored while the view is in edit mode
        this.adapter.setOnServiceSelectedListener(it -> {
            if (!isSelectionActive()) {
                onServiceSelectedListener.invoke(it);
            }
            return Unit.INSTANCE;
        });
    }
}
