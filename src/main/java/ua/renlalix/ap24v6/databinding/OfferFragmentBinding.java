/*
 * Declares the data-binding class for the offer screen layout, with final references to its app
 * bar, collapsing toolbar, card, floating button, scroll view and toolbar, plus a mutable
 * offerView variable. Every bind and inflate overload delegates to ViewDataBinding's static
 * helpers with the offer_fragment layout ID and casts the result to this type. Because the class
 * is abstract, those helpers must return a concrete subclass that implements setOfferView. The
 * overloads taking an Object reject a non-null value in bind but forward it unchanged in inflate.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferBindings;

public abstract class OfferFragmentBinding extends ViewDataBinding {
    /**
     * Not final, unlike the view fields. It is set through the abstract setter and read back by
     * getOfferView.
     */
    public OfferBindings offerView;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CardView cardView;
    public final FloatingActionButton floatingButton;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * The views arrive already found, and the root view and binding component go to the superclass
     * along with the constant 4. This constructor only records the six views.
     */
    public OfferFragmentBinding(final DataBindingComponent bindingComponent, final View v, final AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar, final CardView cardView, final FloatingActionButton floatingButton, final NestedScrollView scrollView, final Toolbar toolbar) {
        super(bindingComponent, v, 4);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.cardView = cardView;
        this.floatingButton = floatingButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public static OfferFragmentBinding bind(final View view) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component, which the two-argument bind requires.
        return bind(view, null);
    }

    public static OfferFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, b, null);
    }

    public OfferBindings getOfferView() {
        return offerView;
    }

    @Deprecated
    public static OfferFragmentBinding bind(final View view, final Object o) {
        if (o != null) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent. See  https://issuetracker.google.com/issues/116541301 for details of why this parameter is not defined as DataBindingComponent");
        }
        return (OfferFragmentBinding)ViewDataBinding.bind(null, view, R.layout.offer_fragment);
    }

    @Deprecated
    public static OfferFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // Unlike bind, this overload does not reject a non-null o; it hands o straight to
        // inflateInternal.
        return (OfferFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.offer_fragment, viewGroup, b, o);
    }

    public static OfferFragmentBinding inflate(final LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to the two-argument overload with a null component and no parent, so the view
        // is never attached here.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static OfferFragmentBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        return (OfferFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.offer_fragment, null, false, o);
    }

    /**
     * Abstract, so the concrete binding returned by the helpers supplies the behaviour of storing
     * the offer model.
     */
    public abstract void setOfferView(OfferBindings p0);
}
