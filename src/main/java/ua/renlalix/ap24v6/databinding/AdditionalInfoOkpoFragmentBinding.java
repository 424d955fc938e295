/*
 * Binds the additional_info_okpo_fragment layout, rooted in a ConstraintLayout, to fields for the
 * bExtendedSearch button, the errorView and layoutError pair, the llEmptyState block, the
 * progressBarOkpo indicator, the rvCompanies list and the vGradient view. Both inflate overloads
 * produce a view tree and feed it to bind, which walks a fixed list of nine IDs and constructs the
 * binding only when every one resolves. All references are final and set once in the constructor.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class AdditionalInfoOkpoFragmentBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ButtonComponentViewImpl bExtendedSearch;

    public final ErrorView errorView;

    public final FrameLayout layoutError;

    public final LinearLayout llEmptyState;

    public final LinearProgressIndicator progressBarOkpo;

    public final RecyclerView rvCompanies;

    public final View vGradient;

    /**
     * Every parameter has a different declared type, but the last one is a plain View and accepts
     * any view, so a misplaced argument there still compiles.
     */
    public AdditionalInfoOkpoFragmentBinding(ConstraintLayout constraintLayout, ButtonComponentViewImpl buttonComponentViewImpl, ErrorView errorView, FrameLayout frameLayout, LinearLayout linearLayout, LinearProgressIndicator linearProgressIndicator, RecyclerView recyclerView, View view) {
        this.rootLayout = constraintLayout;
        this.bExtendedSearch = buttonComponentViewImpl;
        this.errorView = errorView;
        this.layoutError = frameLayout;
        this.llEmptyState = linearLayout;
        this.progressBarOkpo = linearProgressIndicator;
        this.rvCompanies = recyclerView;
        this.vGradient = view;
    }

    public static AdditionalInfoOkpoFragmentBinding bind(View view) {
        // missingId tracks the ID being looked up; with bExtendedSearch present and clButtons
        // absent, the throw below reports clButtons.
        int missingId = R.id.bExtendedSearch;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bExtendedSearch);
        if (buttonComponentViewImpl != null) {
            missingId = R.id.clButtons;
            // clButtons and, further down, vConstraint are required by bind but not stored.
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clButtons)) != null) {
                missingId = R.id.errorView;
                ErrorView errorView = ViewBindings.findChildViewById(view, R.id.errorView);
                if (errorView != null) {
                    missingId = R.id.layoutError;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.layoutError);
                    if (frameLayout != null) {
                        missingId = R.id.llEmptyState;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llEmptyState);
                        if (linearLayout != null) {
                            missingId = R.id.progressBarOkpo;
                            // A view with this ID of any class other than LinearProgressIndicator
                            // would fail the implicit cast with ClassCastException.
                            LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(view, R.id.progressBarOkpo);
                            if (linearProgressIndicator != null) {
                                missingId = R.id.rvCompanies;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvCompanies);
                                if (recyclerView != null) {
                                    missingId = R.id.vConstraint;
                                    // There is no cast here, so vConstraint may be any View
                                    // subclass.
                                    if (ViewBindings.findChildViewById(view, R.id.vConstraint) != null) {
                                        missingId = R.id.vGradient;
                                        View gradientView = ViewBindings.findChildViewById(view, R.id.vGradient);
                                        if (gradientView != null) {
                                            // The root passed to bind must itself be a
                                            // ConstraintLayout, or this cast throws
                                            // ClassCastException.
                                            return new AdditionalInfoOkpoFragmentBinding((ConstraintLayout) view, buttonComponentViewImpl, errorView, frameLayout, linearLayout, linearProgressIndicator, recyclerView, gradientView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The NullPointerException carries the ID's full resource name, so a missing view can be
        // traced to its layout entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static AdditionalInfoOkpoFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Shortcut with no parent and no attach, so the returned root is not yet in any hierarchy.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public static AdditionalInfoOkpoFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.additional_info_okpo_fragment, viewGroup, false);
        // This runs before bind checks the children, so a bind failure leaves the new view already
        // added to viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
