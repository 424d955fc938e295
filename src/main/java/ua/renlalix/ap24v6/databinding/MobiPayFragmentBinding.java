/*
 * Binds the mobile payment screen layout, rooted at a RelativeLayout, to typed references for
 * thirteen of its views. The inflate overloads build the layout and hand its root to bind. bind
 * checks sixteen child IDs in a fixed order and builds the binding only if each one is found,
 * throwing with the first missing ID otherwise. The collapsing toolbar, commission info row, frame
 * container and phone component are among those checks, so removing any of them from the layout
 * makes bind throw. Once built, all fields are final and getRoot returns the root passed to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.money.MoneyComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.p24core.cards.P24CardsView;

public final class MobiPayFragmentBinding implements ViewBinding {
    /**
     * The outermost view, which is the very object bind received cast to RelativeLayout; getRoot
     * returns it.
     */
    public final RelativeLayout rootLayout;
    public final AppBarLayout appBar;
    public final BottomButtonView nextButton;
    public final P24CardsView cardsView;
    public final CoordinatorLayout containerLayout;
    /**
     * The edit field and its TextInputLayout wrapper below are looked up under separate IDs, so
     * each must exist on its own for bind to succeed.
     */
    public final AppCompatEditText fioReceiverEdit;
    public final MoneyComponentViewImpl moneyView;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    /**
     * A separate RelativeLayout found under the child ID root. It is distinct from rootLayout,
     * which is the view bind was handed.
     */
    public final RelativeLayout rootContainer;
    public final TextInputLayout fioReceiverLayout;
    public final Toolbar toolbar;
    /**
     * Typed as plain View, so any view class placed under vClickLocker satisfies the lookup.
     */
    public final View clickLockerView;

    /**
     * Stores the references without checking them. Instances built by bind have every field
     * non-null, because bind returns only after all its lookups succeed.
     */
    public MobiPayFragmentBinding(final RelativeLayout rootLayout, final AppBarLayout appBar, final BottomButtonView nextButton, final P24CardsView cardsView, final CoordinatorLayout containerLayout, final AppCompatEditText fioReceiverEdit, final MoneyComponentViewImpl moneyView, final NestedScrollView scrollView, final ProgressBar progressBar, final RelativeLayout rootContainer, final TextInputLayout fioReceiverLayout, final Toolbar toolbar, final View clickLockerView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.nextButton = nextButton;
        this.cardsView = cardsView;
        this.containerLayout = containerLayout;
        this.fioReceiverEdit = fioReceiverEdit;
        this.moneyView = moneyView;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.rootContainer = rootContainer;
        this.fioReceiverLayout = fioReceiverLayout;
        this.toolbar = toolbar;
        this.clickLockerView = clickLockerView;
    }

    /**
     * Lookups run top to bottom, and id is updated before each one so the throw below reports the
     * step that failed. For example, a layout lacking only tilFioRecevier passes the first
     * thirteen checks and throws with that ID's name.
     */
    public static MobiPayFragmentBinding bind(final View v) {
        int id = R.id.appBar;
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(v, id);
        if (appBarLayout != null) {
            id = R.id.bNext;
            final BottomButtonView bottomButtonView = ViewBindings.findChildViewById(v, id);
            if (bottomButtonView != null) {
                id = R.id.cardsComponentView;
                final P24CardsView p24CardsView = ViewBindings.findChildViewById(v, id);
                if (p24CardsView != null) {
                    id = R.id.clContainer;
                    final CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(v, id);
                    if (coordinatorLayout != null) {
                        id = R.id.collapsingToolbar;
                        // Checked only so that bind fails when the collapsing toolbar is absent;
                        // it is not passed to the constructor.
                        final CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(v, id);
                        if (collapsingToolbarLayout != null) {
                            id = R.id.edtFioRecevier;
                            final AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(v, id);
                            if (appCompatEditText != null) {
                                id = R.id.llCommissionInfo;
                                final LinearLayout linearLayout = ViewBindings.findChildViewById(v, id);
                                if (linearLayout != null) {
                                    id = R.id.mobipayFrameContainer;
                                    final FrameLayout frameLayout = ViewBindings.findChildViewById(v, id);
                                    if (frameLayout != null) {
                                        id = R.id.moneyView;
                                        final MoneyComponentViewImpl moneyComponentViewImpl = ViewBindings.findChildViewById(v, id);
                                        if (moneyComponentViewImpl != null) {
                                            id = R.id.nestedScrollView;
                                            final NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(v, id);
                                            if (nestedScrollView2 != null) {
                                                id = R.id.phoneComponent;
                                                // The phone component is checked like the others, so
                                                // a layout without it cannot be bound.
                                                final PhoneComponentView phoneComponentView = ViewBindings.findChildViewById(v, id);
                                                if (phoneComponentView != null) {
                                                    id = R.id.progress;
                                                    final ProgressBar progressBar = ViewBindings.findChildViewById(v, id);
                                                    if (progressBar != null) {
                                                        id = R.id.root;
                                                        final RelativeLayout relativeLayout = ViewBindings.findChildViewById(v, id);
                                                        if (relativeLayout != null) {

                                                            id = R.id.tilFioRecevier;
                                                            final TextInputLayout textInputLayout = ViewBindings.findChildViewById(v, id);

                                                            if (textInputLayout != null) {
                                                                id = R.id.toolbar;
                                                                final Toolbar toolbar2 = ViewBindings.findChildViewById(v, id);

                                                                if (toolbar2 != null) {
                                                                    id = R.id.vClickLocker;
                                                                    final View view = ViewBindings.findChildViewById(v, id);
                                                                    if (view != null) {
                                                                        // Only the thirteen kept references go into the
                                                                        // constructor, in its parameter order. The root is
                                                                        // cast here, so a root that is not a RelativeLayout
                                                                        // fails with ClassCastException only after all
                                                                        // sixteen lookups succeed.
                                                                        return new MobiPayFragmentBinding((RelativeLayout)v, appBarLayout, bottomButtonView, p24CardsView, coordinatorLayout, appCompatEditText, moneyComponentViewImpl, nestedScrollView2, progressBar, relativeLayout, textInputLayout, toolbar2, view);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with id naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static MobiPayFragmentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed with attachment off. The view is then added to the parent only when b
     * is true, and bound either way.
     */
    public static MobiPayFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.mobi_pay_fragment, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the view bind received, not the child found under the root ID.
        return this.rootLayout;
    }
}
