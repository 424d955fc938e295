/*
 * Binds the additional_info_okpo_extended_result_fragment layout, rooted in a ConstraintLayout, to
 * typed fields: bRepeat and bSkip buttons, the rvCompanies list, an llEmptyState block, five
 * TextViews for company name, okpo, region, district and city, and the vGradient view. inflate
 * builds the tree and passes it to bind, which checks thirteen child IDs in a fixed order and
 * throws on the first one not found. Three of those children, llBottomButtons, nestedScrollView
 * and tvTitleEmptyState, must be present but get no field.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AdditionalInfoOkpoExtendedResultFragmentBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ButtonComponentViewImpl bRepeat;

    public final ButtonComponentViewImpl bSkip;

    public final LinearLayout llEmptyState;

    public final RecyclerView rvCompanies;

    public final TextView tvCity;

    public final TextView tvCompanyName;

    public final TextView tvDistrict;

    public final TextView tvOkpo;

    public final TextView tvRegion;

    /**
     * vGradient is typed as plain View, so any view class with that ID is accepted.
     */
    public final View vGradient;

    /**
     * The five TextView parameters are positional and follow the alphabetical order of their IDs
     * (city, company name, district, okpo, region); since they share a type, a reordered call
     * still compiles but fills the wrong fields.
     */
    public AdditionalInfoOkpoExtendedResultFragmentBinding(ConstraintLayout constraintLayout, ButtonComponentViewImpl buttonComponentViewImpl, ButtonComponentViewImpl buttonComponentViewImpl2, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.rootLayout = constraintLayout;
        this.bRepeat = buttonComponentViewImpl;
        this.bSkip = buttonComponentViewImpl2;
        this.llEmptyState = linearLayout;
        this.rvCompanies = recyclerView;
        this.tvCity = textView;
        this.tvCompanyName = textView2;
        this.tvDistrict = textView3;
        this.tvOkpo = textView4;
        this.tvRegion = textView5;
        this.vGradient = view;
    }

    public static AdditionalInfoOkpoExtendedResultFragmentBinding bind(View view) {
        // Each step sets missingId before its lookup; if bRepeat and bSkip are found but
        // llBottomButtons is not, the fall-through throw reports llBottomButtons.
        int missingId = R.id.bRepeat;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bRepeat);
        if (buttonComponentViewImpl != null) {
            missingId = R.id.bSkip;
            ButtonComponentViewImpl buttonComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.bSkip);
            if (buttonComponentViewImpl2 != null) {
                missingId = R.id.llBottomButtons;
                // Only presence is checked here; the LinearLayout reference is discarded.
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottomButtons)) != null) {
                    missingId = R.id.llEmptyState;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llEmptyState);
                    if (linearLayout != null) {
                        missingId = R.id.nestedScrollView;
                        // nestedScrollView is looked up under the root, which is the
                        // ConstraintLayout cast next, not the NestedScrollView itself.
                        if (((NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollView)) != null) {
                            // The cast runs only after five checks have passed, so a root of the
                            // wrong type surfaces as ClassCastException only when those children
                            // exist.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            missingId = R.id.rvCompanies;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvCompanies);
                            if (recyclerView != null) {
                                missingId = R.id.tvCity;
                                TextView textView = ViewBindings.findChildViewById(view, R.id.tvCity);
                                if (textView != null) {
                                    missingId = R.id.tvCompanyName;
                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvCompanyName);
                                    if (textView2 != null) {
                                        missingId = R.id.tvDistrict;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvDistrict);
                                        if (textView3 != null) {
                                            missingId = R.id.tvOkpo;
                                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvOkpo);
                                            if (textView4 != null) {
                                                missingId = R.id.tvRegion;
                                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvRegion);
                                                if (textView5 != null) {
                                                    missingId = R.id.tvTitleEmptyState;
                                                    // The empty-state title is required by bind but has
                                                    // no field, so code that changes its text must find
                                                    // it again by ID.
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitleEmptyState)) != null) {
                                                        missingId = R.id.vGradient;
                                                        View gradientView = ViewBindings.findChildViewById(view, R.id.vGradient);
                                                        if (gradientView != null) {
                                                            return new AdditionalInfoOkpoExtendedResultFragmentBinding(constraintLayout, buttonComponentViewImpl, buttonComponentViewImpl2, linearLayout, recyclerView, textView, textView2, textView3, textView4, textView5, gradientView);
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
        // Every failed check ends here, and the message carries the resource name of whichever ID
        // missingId last held.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static AdditionalInfoOkpoExtendedResultFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflating with no parent and no attach, which leaves the caller to add the
        // returned root.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public static AdditionalInfoOkpoExtendedResultFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still uses viewGroup for layout parameters; the
        // explicit addView below attaches the view when asked and needs viewGroup non-null.
        View inflate = layoutInflater.inflate(R.layout.additional_info_okpo_extended_result_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
