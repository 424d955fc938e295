/*
 * Declares the data-binding contract for the malls layout: the button, map snapshot image and map
 * it exposes, plus a nullable mallsView click-listener variable. The static inflate and bind
 * methods all route into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.malls_fragment. Those calls build the layout's binding instance, and the result is cast
 * to this type. setMallsView is left abstract; a subclass stores the listener and schedules a
 * rebind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.shake_to_offer.malls.RoundedMapView;
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsClickListener;

public abstract class MallsFragmentBinding extends ViewDataBinding {

    public final ButtonComponentViewImpl button;

    public final ImageView mapSnapshot;

    public final RoundedMapView map;

    /**
     * Read by the subclass's executeBindings. Null leaves the button without a click listener.
     */
    @Nullable
    public MallsClickListener mMallsView;

    public MallsFragmentBinding(DataBindingComponent component, View root, ButtonComponentViewImpl button, ImageView mapSnapshot, RoundedMapView map) {
        // The 0 is the count of observed local fields, so this binding registers no change
        // listeners on observable data.
        super(component, root, 0);
        this.button = button;
        this.mapSnapshot = mapSnapshot;
        this.map = map;
    }

    @Nullable
    public MallsClickListener getMallsView() {
        return mMallsView;
    }

    /**
     * Implementations store the listener in mMallsView and request a rebind so the button's
     * listener is refreshed.
     */
    public abstract void setMallsView(@Nullable MallsClickListener mallsView);

    @NonNull
    public static MallsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static MallsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static MallsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.malls_fragment and returns the binding attached to it.
        // The cast assumes that layout maps to a MallsFragmentBinding.
        return (MallsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.malls_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MallsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MallsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.malls_fragment, null, false, component);
    }

    /**
     * Delegates with a null component.
     */
    @NonNull
    public static MallsFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static MallsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // A non-null component that is not a DataBindingComponent is rejected with
        // IllegalArgumentException.
        if (component != null && !(component instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent. See  https://issuetracker.google.com/issues/116541301 for details of why this parameter is not defined as DataBindingComponent");
        }
        // Wraps an already inflated view, which must come from R.layout.malls_fragment for the
        // cast to hold.
        return (MallsFragmentBinding) ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.malls_fragment);
    }
}
