/*
 * Implements the offers-list binding by observing two LiveData values on the view model and
 * pushing them into the views. Replacing the view model, or a change in either LiveData, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits,
 * re-reads only the sources whose bits are set, sets the three panels' visibility from the screen
 * state, and passes the offer list to j4.a. Bits: 0x1 screen state changed, 0x2 offers changed,
 * 0x8 view model replaced, 0x10 full invalidation.
 */
package ua.renlalix.ap24v6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.j4;

import java.util.List;

import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItem;
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersState;
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersViewModel;

public class ShakeToOfferListOffersBindingImpl extends ShakeToOfferListOffersBinding {

    /**
     * Maps view ids without expressions to slots 5 to 14; slots 0 to 4 hold the root and the four
     * field views and are not listed here.
     */
    public static final SparseIntArray viewIdIndexMap;

    /**
     * Pending-change bits, read and written only under the instance lock; any non-zero value means
     * a rebind is pending.
     */
    public long dirtyFlags;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.vSearch, 5);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.ivEmpty, 6);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.tvEmpty, 7);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.tvChugaister2, 8);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.linearLayout20, 9);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.divider5, 10);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.tvChugaister, 11);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.ivEmptySearch, 12);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.tvEmptySearch, 13);
        viewIdIndexMap.put(ua.renlalix.ap24.R.id.tvChugaister3, 14);
    }

    public ShakeToOfferListOffersBindingImpl(DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapViews(root));
    }

    private ShakeToOfferListOffersBindingImpl(DataBindingComponent bindingComponent,
            @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot order is 0 root layout, 1 emptyLayout, 2 contentScroll, 3 offersList and 4
        // searchEmptyLayout; the casts throw if the layout changes a view's type.
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (RecyclerView) bindings[3], (ScrollView) bindings[2]);
        // The -1 is replaced at once by invalidateAll below, which sets the flags to exactly 0x10.
        this.dirtyFlags = -1;
        this.emptyLayout.setTag(null);
        this.searchEmptyLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.offersList.setTag(null);
        this.contentScroll.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view later.
        root.setTag(ua.renlalix.ap24.R.id.dataBinding, this);
        invalidateAll();
    }

    // Collects the layout's views by index; views without a field are only type-checked
    private static Object[] mapViews(View root) {
        Object[] bindings = new Object[15];
        System.arraycopy(ViewDataBinding.mapBindings(null, root, bindings.length, null, viewIdIndexMap), 0, bindings, 0, bindings.length);
        View divider5 = (View) bindings[10];
        ImageView ivEmpty = (ImageView) bindings[6];
        ImageView ivEmptySearch = (ImageView) bindings[12];
        ConstraintLayout linearLayout20 = (ConstraintLayout) bindings[9];
        TextView tvChugaister = (TextView) bindings[11];
        TextView tvChugaister2 = (TextView) bindings[8];
        TextView tvChugaister3 = (TextView) bindings[14];
        TextView tvEmpty = (TextView) bindings[7];
        TextView tvEmptySearch = (TextView) bindings[13];
        SearchView vSearch = (SearchView) bindings[5];
        return bindings;
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives while this method
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<RecyclerItem> viewModelOffersDataValue = null;
        ListOffersViewModel viewModel = mViewModel;
        int emptyVisibility = 0;
        int emptySearchVisibility = 0;
        int fullVisibility = 0;

        // 0x1b is the union of 0x1, 0x2, 0x8 and 0x10, so this outer test passes whenever either
        // inner block will run.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 covers a screen-state change, a new view model and full invalidation; an
            // offers-only change (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<ListOffersState> viewModelScreenStateData = null;
                if (viewModel != null) {
                    // read viewModel.screenStateData
                    viewModelScreenStateData = viewModel.getScreenStateData();
                }
                // Registering in slot 0 moves the observer to the current LiveData, or drops it
                // when the view model is null, so later emissions reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelScreenStateData);

                ListOffersState viewModelScreenStateDataValue = null;
                if (viewModelScreenStateData != null) {
                    // read viewModel.screenStateData.getValue()
                    viewModelScreenStateDataValue = viewModelScreenStateData.getValue();
                }

                // A null view model, LiveData or value matches none of the three states, which
                // leaves all three panels GONE.
                boolean isEmpty = viewModelScreenStateDataValue == ListOffersState.Empty;
                boolean isFull = viewModelScreenStateDataValue == ListOffersState.Full;
                boolean isEmptySearch = viewModelScreenStateDataValue == ListOffersState.EmptySearch;

                if (isEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
                if (isFull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                if (isEmptySearch) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }

                // Example: state Full gives emptyLayout GONE, searchEmptyLayout GONE and
                // contentScroll VISIBLE; exactly one panel shows for each of the three states.
                emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
                fullVisibility = isFull ? View.VISIBLE : View.GONE;
                emptySearchVisibility = isEmptySearch ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                MutableLiveData<List<RecyclerItem>> viewModelOffersData = null;
                if (viewModel != null) {
                    // read viewModel.offersData
                    viewModelOffersData = viewModel.getOffersData();
                }
                updateLiveDataRegistration(1, viewModelOffersData);

                if (viewModelOffersData != null) {
                    // read viewModel.offersData.getValue()
                    viewModelOffersDataValue = viewModelOffersData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyLayout.setVisibility(emptyVisibility);
            this.searchEmptyLayout.setVisibility(emptySearchVisibility);
            this.contentScroll.setVisibility(fullVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Receives null when the view model, its LiveData or the current value is null.
            j4.a(this.offersList, viewModelOffersDataValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 alone selects both blocks in executeBindings, so
            // earlier bits would add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenStateData((MutableLiveData<ListOffersState>) object, fieldId);
            case 1 :
                return onChangeViewModelOffersData((MutableLiveData<List<RecyclerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenStateData(MutableLiveData<ListOffersState> ViewModelScreenStateData, int fieldId) {
        // fieldId 0 marks a change of the whole value; returning true asks the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOffersData(MutableLiveData<List<RecyclerItem>> ViewModelOffersData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setScreenState(@Nullable ListOffersState ScreenState) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mScreenState = ScreenState;
    }
    @Override
    public void setViewModel(@Nullable ListOffersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes the next pass re-read both LiveData sources from the new view model and
            // re-register their observers.
            dirtyFlags |= 0x8L;
        }
        // 6 is the same id setVariable uses for the view model, so observers of that property are
        // notified.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that the variable is not part of this
        // layout.
        if (4 == variableId) {
            setScreenState((ListOffersState) variable);
        }
        else if (6 == variableId) {
            setViewModel((ListOffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
