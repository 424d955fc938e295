/*
 * Connects an OfferBindings object to the offer screen's views: the favorites drawable and
 * favorites-disabled flag go to the floating button, the title goes to the toolbar, and the
 * exclusivity flag sets the card's visibility. Each LiveData change sets one bit in dirtyFlags
 * through onFieldChange. executeBindings then takes a snapshot of the flags and clears them under
 * the lock, re-reads only the values whose masks match, and pushes those values to the views. Bit
 * 0x10, set by a new OfferView, and bit 0x20, set by invalidateAll, are in every mask, so either
 * one forces a full rebind. Both click listeners are cached and reused, and only their target is
 * swapped.
 */
package ua.renlalix.ap24v6.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings;

public class OfferFragmentBindingImpl extends OfferFragmentBinding  {

    /**
     * Maps the ids of views that have no bound values to fixed slots 4 to 7 of the array that
     * mapViews fills. Slots 0 to 3 are the root, toolbar, floating button and card, as the
     * constructor's casts show.
     */
    public static final SparseIntArray viewIdIndexes;
    /**
     * Created on first use in executeBindings and kept, so a new OfferView only changes the
     * listener's target instead of allocating a new listener.
     */
    public OnClickListenerImpl offerViewFavoritesClickListener;
    public OnClickListenerImpl1 offerViewBackClickListener;
    /**
     * Bits: 0x1 favorites, 0x2 isFavoritesDisabled, 0x4 title, 0x8 isExclusivity, 0x10 new
     * OfferView, 0x20 full invalidation. The start value of -1 has every bit set until the
     * constructor's invalidateAll replaces it with 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexes = new SparseIntArray();
        // This id comes from the dynamic.components R class, not the app's R.
        viewIdIndexes.put(dynamic.components.R.id.appbar, 4);
        viewIdIndexes.put(R.id.collapsingToolbar, 5);
        viewIdIndexes.put(R.id.ivTitle, 6);
        viewIdIndexes.put(R.id.svData, 7);
    }


    public OfferFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapViews is static so that it can run before the superclass constructor, which needs the
        // views already cast.
        this(bindingComponent, root, mapViews(root));
    }

    private OfferFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices must match viewIdIndexes and the layout: 4 appbar, 5 collapsing toolbar, 3
        // card, 2 floating button, 7 scroll view, 1 toolbar.
        super(bindingComponent, root
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                );


        // The card gets a fixed string tag, while the other bound views have their tags cleared.
        this.cardView.setTag("cvExclusive");
        this.floatingButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be retrieved from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Sets 0x20 and schedules the first bind, so every view is filled even before an OfferView
        // is set.
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by their binding position.
    private static Object[] mapViews(View root) {
        Object[] bindings = new Object[8];
        // Copies the first eight entries of the mapped views into an array of exactly the size the
        // constructor indexes.
        System.arraycopy(ViewDataBinding.mapBindings(null, root, bindings.length, null, viewIdIndexes), 0, bindings, 0, bindings.length);
        return bindings;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is in every mask tested in executeBindings(), so any earlier
                // individual bits would add nothing.
                dirtyFlags = 0x20L;
        }
        // Called outside the lock, so the rebind request never runs while this binding is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0x1 to 0x20 ever reach the field. The 0x40 and 0x80 bits are set only on
            // executeBindings' local copy.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is offerView, the same id passed to notifyPropertyChanged. Any other id
        // returns false to tell the caller that the variable was not handled here.
        if (3 == variableId) {
            setOfferView((OfferBindings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfferView(@Nullable OfferBindings OfferView) {
        this.offerView = OfferView;
        synchronized(this) {
            // 0x10 is in every mask in executeBindings(), so a new OfferView re-reads all four LiveData values
            // and rebuilds both listeners.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 favorites, 1 isFavoritesDisabled, 2 title, 3 isExclusivity. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeOfferViewFavorites((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeOfferViewIsFavoritesDisabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeOfferViewTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeOfferViewIsExclusivity((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfferViewFavorites(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> OfferViewFavorites, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value as a whole, marks bit 0x1. Other field
        // ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferViewIsFavoritesDisabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> OfferViewIsFavoritesDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferViewTitle(androidx.lifecycle.MutableLiveData<java.lang.String> OfferViewTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferViewIsExclusivity(androidx.lifecycle.MutableLiveData<java.lang.Boolean> OfferViewIsExclusivity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // This local shadows the field. The snapshot-and-clear under the lock means a change
        // arriving during this bind sets fresh bits in the field and triggers another pass,
        // instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable OfferViewFavoritesGetValue = null;
        boolean OfferViewIsFavoritesDisabledGetValueJavaLangBooleanFalse = false;
        OnClickListenerImpl1 offerViewBackClickListenerAndroidViewViewOnClickListenerNull = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> OfferViewFavorites = null;
        java.lang.Boolean OfferViewIsFavoritesDisabledGetValue = null;
        OnClickListenerImpl offerViewFavoritesClickListenerAndroidViewViewOnClickListenerNull = null;
        ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings OfferView = this.offerView;
        java.lang.String OfferViewTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> OfferViewIsExclusivity = null;
        java.lang.Boolean OfferViewIsExclusivityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> OfferViewTitle = null;
        int OfferViewIsExclusivityViewVISIBLEViewINVISIBLE = 0;
        boolean OfferViewIsExclusivityGetValueJavaLangBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> OfferViewIsFavoritesDisabled = null;

        // 0x3f covers the six input bits, so nothing is read unless at least one of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the favorites bit plus 0x10 and 0x20. Example: a title change alone gives
            // 0x4, and 0x4 & 0x31 = 0, so this block is skipped, while 0x4 & 0x34 = 0x4 runs the
            // title block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (OfferView != null) {
                        // read OfferView.favorites
                        OfferViewFavorites = OfferView.getFavorites();
                    }
                // This runs even when the LiveData is null, so slot 0 always follows whatever the
                // current OfferView holds, including none.
                updateLiveDataRegistration(0, OfferViewFavorites);


                if (OfferViewFavorites != null) {
                    // read OfferView.favorites.getValue()
                    OfferViewFavoritesGetValue = OfferViewFavorites.getValue();
                }
            }
            // 0x32 is the isFavoritesDisabled bit plus 0x10 and 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (OfferView != null) {
                        // read OfferView.isFavoritesDisabled()
                        OfferViewIsFavoritesDisabled = OfferView.isFavoritesDisabled();
                    }
                updateLiveDataRegistration(1, OfferViewIsFavoritesDisabled);


                if (OfferViewIsFavoritesDisabled != null) {
                    // read OfferView.isFavoritesDisabled().getValue()
                    OfferViewIsFavoritesDisabledGetValue = OfferViewIsFavoritesDisabled.getValue();
                }

                    // read !OfferView.isFavoritesDisabled().getValue(), a missing value counting as false
                    OfferViewIsFavoritesDisabledGetValueJavaLangBooleanFalse = !(OfferViewIsFavoritesDisabledGetValue == null ? false : OfferViewIsFavoritesDisabledGetValue.booleanValue());
            }
            // The listeners depend only on the OfferView, not on any LiveData, so only a new
            // OfferView (0x10) or a full invalidation (0x20) rebuilds them.
            if ((dirtyFlags & 0x30L) != 0) {

                    // When OfferView is null, both listener locals stay null, and the views later
                    // get null listeners, which removes any earlier ones.
                    if (OfferView != null) {
                        // read (OfferView)::onFavoritesClick
                        OnClickListenerImpl favoritesClickListener = this.offerViewFavoritesClickListener;
                        if (favoritesClickListener == null) {
                            favoritesClickListener = new OnClickListenerImpl();
                            this.offerViewFavoritesClickListener = favoritesClickListener;
                        }
                        // setValue returns the listener itself here, because OfferView is
                        // non-null.
                        offerViewFavoritesClickListenerAndroidViewViewOnClickListenerNull = favoritesClickListener.setValue(OfferView);
                        // read (OfferView)::onBackClick
                        OnClickListenerImpl1 backClickListener = this.offerViewBackClickListener;
                        if (backClickListener == null) {
                            backClickListener = new OnClickListenerImpl1();
                            this.offerViewBackClickListener = backClickListener;
                        }
                        offerViewBackClickListenerAndroidViewViewOnClickListenerNull = backClickListener.setValue(OfferView);
                    }
            }
            // 0x34 is the title bit plus 0x10 and 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (OfferView != null) {
                        // read OfferView.title
                        OfferViewTitle = OfferView.getTitle();
                    }
                updateLiveDataRegistration(2, OfferViewTitle);


                if (OfferViewTitle != null) {
                    // read OfferView.title.getValue()
                    OfferViewTitleGetValue = OfferViewTitle.getValue();
                }
            }
            // 0x38 is the isExclusivity bit plus 0x10 and 0x20.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (OfferView != null) {
                        // read OfferView.isExclusivity
                        OfferViewIsExclusivity = OfferView.isExclusivity();
                    }
                updateLiveDataRegistration(3, OfferViewIsExclusivity);


                if (OfferViewIsExclusivity != null) {
                    // read OfferView.isExclusivity.getValue()
                    OfferViewIsExclusivityGetValue = OfferViewIsExclusivity.getValue();
                }


                // A null LiveData or a null value counts as false, so the card ends up INVISIBLE.
                OfferViewIsExclusivityGetValueJavaLangBoolean = OfferViewIsExclusivityGetValue != null && OfferViewIsExclusivityGetValue.booleanValue();
                // Records in the local flags which branch was taken: 0x80 for true, 0x40 for
                // false. These bits never reach the field.
                if((dirtyFlags & 0x38L) != 0) {
                    if(OfferViewIsExclusivityGetValueJavaLangBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (OfferViewIsExclusivityGetValueJavaLangBoolean) ? (View.VISIBLE) : (View.INVISIBLE)
                    OfferViewIsExclusivityViewVISIBLEViewINVISIBLE = ((OfferViewIsExclusivityGetValueJavaLangBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each view update is guarded by the same mask as its read, so a view is only given a
        // value that was computed in this pass. Values from skipped reads keep their defaults and
        // are never applied.
        if ((dirtyFlags & 0x38L) != 0) {

            // INVISIBLE keeps the card's layout space, unlike GONE.
            this.cardView.setVisibility(OfferViewIsExclusivityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The button is enabled when isFavoritesDisabled is false or missing. Example: a null
            // value gives !false = true, so the button is enabled.
            this.floatingButton.setEnabled(OfferViewIsFavoritesDisabledGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // These listeners are null when OfferView is null, which clears both handlers.
            this.floatingButton.setOnClickListener(offerViewFavoritesClickListenerAndroidViewViewOnClickListenerNull);
            this.toolbar.setNavigationOnClickListener(offerViewBackClickListenerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The FloatingActionButton is an ImageView, so the drawable adapter applies. A null
            // value or a null LiveData passes a null drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.floatingButton, OfferViewFavoritesGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title is null when OfferView, its title LiveData or the value is null.
            this.toolbar.setTitle(OfferViewTitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards a click on the floating button to the current OfferView's onFavoritesClick.
         */
        public ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings value;
        public OnClickListenerImpl setValue(ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings value) {
            this.value = value;
            // Returning null for a null target lets executeBindings hand null to the view and
            // remove the listener, instead of attaching one that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings() attaches this listener only after setValue with a non-null OfferView.
            this.value.onFavoritesClick(arg0);
        }
    }
    /**
     * Forwards a toolbar navigation click to the current OfferView's onBackClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings value;
        public OnClickListenerImpl1 setValue(ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings attaches this listener only after
            // setValue with a non-null OfferView.
            this.value.onBackClick(arg0);
        }
    }

}
