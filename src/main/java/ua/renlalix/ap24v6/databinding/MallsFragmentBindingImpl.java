/*
 * Concrete binding for the malls layout that routes button clicks to the mallsView listener.
 * Construction maps the inflated views into an 11-slot array, hands the typed ones to the base
 * class, tags the root with this binding and marks everything dirty. setMallsView sets a dirty bit
 * and requests a rebind. executeBindings then reads and clears the flags under the object lock and
 * installs or removes a reusable OnClickListenerImpl on the button.
 */
package ua.renlalix.ap24v6.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.shake_to_offer.malls.RoundedMapView;
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsClickListener;

public class MallsFragmentBindingImpl extends MallsFragmentBinding {

    /**
     * Maps view ids to binding slots 2 through 10. Slots 0 and 1 are not in this table; as the
     * constructor's casts show, they hold the root ConstraintLayout and the button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.ivMapSnapshot, 4);
        sViewsWithIds.put(dynamic.components.R.id.text, 5);
        sViewsWithIds.put(R.id.caption, 6);
        sViewsWithIds.put(R.id.bToHome, 7);
        sViewsWithIds.put(R.id.gLeft, 8);
        sViewsWithIds.put(R.id.gRight, 9);
        sViewsWithIds.put(R.id.gBottom, 10);
    }

    /**
     * Cached wrapper kept across rebinds, so a new mallsView only updates its value instead of
     * allocating another listener.
     */
    @Nullable
    public OnClickListenerImpl mOldMMallsViewOnMallsMapClickAndroi;

    // bit 0: mallsView changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public MallsFragmentBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(root));
    }

    private MallsFragmentBindingImpl(DataBindingComponent component,
                                     View root,
                                     Object[] bindings
    ) {
        // Slot 1 is the button, slot 4 the map snapshot image and slot 3 the map. The other mapped
        // slots are kept in no field.
        super(component, root,
                (ButtonComponentViewImpl) bindings[1],
                (ImageView) bindings[4],
                (RoundedMapView) bindings[3]);

        // Clears the tags on the button and the root layout once mapping is done.
        this.button.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Storing this binding under R.id.dataBinding on the root lets the library return it for
        // that view instead of binding it again.
        root.setTag(R.id.dataBinding, this);

        // Marks everything dirty, so the first executeBindings sets the button listener even if
        // mallsView is never assigned.
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by binding slot.
    private static Object[] mapBindings(View root) {
        // 11 is the two slots outside the table plus the nine ids in sViewsWithIds.
        Object[] bindings = new Object[11];
        System.arraycopy(ViewDataBinding.mapBindings(null, root, bindings.length, null, sViewsWithIds), 0, bindings, 0, bindings.length);
        return bindings;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them, dropping any pending bit 0. Bit 1
            // alone already satisfies the 0x3 check in executeBindings.
            mDirtyFlags = 2L;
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
        // 1 is the only variable id handled here. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setMallsView((MallsClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMallsView(@Nullable MallsClickListener MallsView) {
        this.mMallsView = MallsView;
        synchronized (this) {
            // Bit 0 marks mallsView as changed. The flag is set under the lock so it cannot race
            // with the read-and-clear in executeBindings().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a setMallsView call arriving mid-pass
            // sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallsClickListener mMallsView = this.mMallsView;
        OnClickListenerImpl mMallsViewOnMallsMapClickAndroi = null;

        // Example: after construction the flags are 2, and setMallsView makes them 3. This pass
        // reads 3 and clears the flags to 0. Since 3 & 0x3 is nonzero, the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no mallsView the local stays null, so the block below removes any click
            // listener from the button.
            if (mMallsView != null) {
                mMallsViewOnMallsMapClickAndroi = mOldMMallsViewOnMallsMapClickAndroi;
                if (mOldMMallsViewOnMallsMapClickAndroi == null) {
                    mMallsViewOnMallsMapClickAndroi = new OnClickListenerImpl();
                    mOldMMallsViewOnMallsMapClickAndroi = mMallsViewOnMallsMapClickAndroi;
                }
                // setValue returns the wrapper itself for a non-null listener, so the button gets
                // the cached instance pointing at the current mallsView.
                mMallsViewOnMallsMapClickAndroi = mMallsViewOnMallsMapClickAndroi.setValue(mMallsView);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(mMallsViewOnMallsMapClickAndroi);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of 0, so no field change ever calls for a rebind.
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public MallsClickListener value;

        public OnClickListenerImpl setValue(MallsClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here: executeBindings() installs this instance only after setValue received a
            // non-null listener.
            this.value.onMallsMapClick(arg0);
        }
    }
}
