/*
 * Concrete binding for the malls map layout that keeps the offers list in step with the provider's
 * offers LiveData. Construction maps the layout into a 15-slot array, passes the typed views to
 * the base class, tags the root and marks everything dirty. Either setView or a LiveData change
 * sets a dirty bit and requests a rebind. executeBindings clears the flags under the lock,
 * re-registers slot 0 on the current provider's LiveData, and passes offersList and the current
 * list to j4.a.
 */
package ua.renlalix.ap24v6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.j4;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapOffersProvider;

public class MallsMapFragmentBindingImpl extends MallsMapFragmentBinding {

    /**
     * Maps ids to slots 2 through 14. As the constructor's casts show, slot 0 is the root
     * coordinator and slot 1 the offers list.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.offersBottomSheet, 5);
        sViewsWithIds.put(R.id.imageView15, 6);
        sViewsWithIds.put(R.id.cvLogo, 7);
        sViewsWithIds.put(dynamic.components.R.id.ivLogo, 8);
        sViewsWithIds.put(R.id.caption, 9);
        sViewsWithIds.put(R.id.cardRoot, 10);
        sViewsWithIds.put(R.id.ivIcon, 11);
        sViewsWithIds.put(R.id.tvCardTitle, 12);
        sViewsWithIds.put(R.id.tvCardDescription, 13);
        sViewsWithIds.put(R.id.ivCloseIcon, 14);
    }

    // bit 0: view.offers changed, bit 1: view changed, bit 2: rebind everything
    public long mDirtyFlags = -1L;

    public MallsMapFragmentBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(root));
    }

    private MallsMapFragmentBindingImpl(DataBindingComponent component,
                                        View root,
                                        Object[] bindings
    ) {
        // Slots 2, 6, 7, 9, 11, 12 and 13 are mapped but kept in no field. cardRoot comes from
        // slot 10 and logoImage from slot 8.
        super(component, root,
                (MaterialCardView) bindings[10],
                (CoordinatorLayout) bindings[0],
                (ImageView) bindings[14],
                (ImageView) bindings[8],
                (MapView) bindings[3],
                (ConstraintLayout) bindings[5],
                (ProgressBar) bindings[4],
                (RecyclerView) bindings[1]);

        // Clears the tags on the coordinator and the offers list, the two views not located
        // through sViewsWithIds, once mapping is done.
        this.coordinator.setTag(null);

        this.offersList.setTag(null);

        // Storing this binding under R.id.dataBinding on the root lets the library hand back this
        // instance for that view.
        root.setTag(R.id.dataBinding, this);

        // Sets bit 2, so the first pass registers the LiveData and binds the list even before
        // setView is called.
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by binding slot.
    private static Object[] mapBindings(View root) {
        // 15 is the root and offers list slots plus the thirteen ids in sViewsWithIds.
        Object[] bindings = new Object[15];
        System.arraycopy(ViewDataBinding.mapBindings(null, root, bindings.length, null, sViewsWithIds), 0, bindings, 0, bindings.length);
        return bindings;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2 alone. The rebind mask 0x7 in executeBindings() includes it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the variable id for view. Any other id returns false without touching state.
        if (5 == variableId) {
            setView((MallsMapOffersProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable MallsMapOffersProvider View) {
        this.mView = View;
        synchronized (this) {
            // Bit 1 marks the provider itself as replaced, so the next pass calls getOffers() on
            // the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Locked read-and-clear: a LiveData change arriving mid-pass sets bit 0 again and
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List viewOffers1 = null;
        MallsMapOffersProvider mView = this.mView;
        MutableLiveData viewOffers = null;

        // Example: after construction plus setView the flags are 4 | 2 = 6, later setView calls
        // give 2, and a LiveData update alone gives 1. Each is nonzero against 0x7, so every pass
        // rebinds the list.
        if ((dirtyFlags & 0x7L) != 0) {
            if (mView != null) {
                viewOffers = mView.getOffers();
            }
            // Called even when viewOffers is null. Slot 0 matches the localFieldId handled in onFieldChange().
            updateLiveDataRegistration(0, viewOffers);

            if (viewOffers != null) {
                // The current value is read directly. With no provider or no LiveData the list
                // stays null.
                viewOffers1 = (List) viewOffers.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // offersList and the current offers list, possibly null, go to j4.a on every pass that
            // reaches here.
            j4.a(this.offersList, viewOffers1);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the offers LiveData registered in executeBindings. No other slot
                // exists because the base was given a field count of 1.
                return onChangeViewOffers((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewOffers(MutableLiveData ViewOffers, int fieldId) {
        // A LiveData change is reported with fieldId 0. Returning true lets the library schedule a
        // rebind, while other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0 alone passes the 0x7 check, so the next pass rereads the LiveData's
                // current value.
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
}
