/*
 * Declares the data-binding contract for the malls map layout. It exposes typed references to the
 * card, coordinator, close and logo images, map, offers sheet, progress bar and offers list, plus
 * a nullable view variable that supplies offers. The static factories route into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.malls_map_fragment and
 * cast the result. setView is implemented by the subclass, which observes the provider's offers
 * LiveData.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapOffersProvider;

public abstract class MallsMapFragmentBinding extends ViewDataBinding {

    public final MaterialCardView cardRoot;

    public final CoordinatorLayout coordinator;

    public final ImageView closeIcon;

    public final ImageView logoImage;

    public final MapView map;

    /**
     * The offers bottom sheet; the subclass fills it from the offersBottomSheet id.
     */
    public final ConstraintLayout offersSheet;

    public final ProgressBar progressBar;

    public final RecyclerView offersList;

    /**
     * Supplies the offers LiveData read during each binding pass. Null leaves the offers list
     * bound to null.
     */
    @Nullable
    public MallsMapOffersProvider mView;

    public MallsMapFragmentBinding(DataBindingComponent component, View root, MaterialCardView cardRoot,
                                   CoordinatorLayout coordinator, ImageView closeIcon,
                                   ImageView logoImage, MapView map, ConstraintLayout offersSheet,
                                   ProgressBar progressBar, RecyclerView offersList) {
        // The 1 reserves one observed-field slot, which the subclass uses as slot 0 for the offers
        // LiveData.
        super(component, root, 1);
        this.cardRoot = cardRoot;
        this.coordinator = coordinator;
        this.closeIcon = closeIcon;
        this.logoImage = logoImage;
        this.map = map;
        this.offersSheet = offersSheet;
        this.progressBar = progressBar;
        this.offersList = offersList;
    }

    @Nullable
    public MallsMapOffersProvider getView() {
        return mView;
    }

    /**
     * Implementations store the provider in mView, mark it dirty and request a rebind.
     */
    public abstract void setView(@Nullable MallsMapOffersProvider view);

    @NonNull
    public static MallsMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static MallsMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static MallsMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.malls_map_fragment mapping to a MallsMapFragmentBinding.
        return (MallsMapFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.malls_map_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MallsMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MallsMapFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.malls_map_fragment, null, false, component);
    }

    @NonNull
    public static MallsMapFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static MallsMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Any non-null component is rejected here, even a DataBindingComponent, so only a null
        // component reaches ViewDataBinding.bind.
        if (component != null) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent. See  https://issuetracker.google.com/issues/116541301 for details of why this parameter is not defined as DataBindingComponent");
        }
        // Wraps a view already inflated from R.layout.malls_map_fragment, passing null as the
        // component to match the check above.
        return (MallsMapFragmentBinding) ViewDataBinding.bind(null, view, R.layout.malls_map_fragment);
    }
}
