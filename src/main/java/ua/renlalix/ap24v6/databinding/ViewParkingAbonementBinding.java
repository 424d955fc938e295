/*
 * Wraps the layout view_parking_abonement, whose root is a CardView holding two LinearLayouts, a
 * RelativeLayout and ten AppCompatTextViews, each exposed as a public final field. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up every required child in a
 * fixed order, then either builds the binding or throws a NullPointerException naming the first
 * child it could not find. Once built, the binding does not change: callers read the fields to set
 * texts or visibility, and getRoot gives the card to place in a hierarchy.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

/**
 * Holds direct references to the card and its children, so callers avoid repeated findViewById
 * calls; every field is set once in the constructor and never reassigned.
 */
public final class ViewParkingAbonementBinding implements ViewBinding {
    public final CardView rootView;
    public final LinearLayout llDays;
    public final LinearLayout llTime;
    public final RelativeLayout rlMain;
    public final AppCompatTextView tvDaySubTitle;
    public final AppCompatTextView tvDays;
    public final AppCompatTextView tvDotDay;
    public final AppCompatTextView tvDotHour;
    public final AppCompatTextView tvHours;
    public final AppCompatTextView tvHoursSubTitle;
    public final AppCompatTextView tvMinutes;
    public final AppCompatTextView tvMinutesSubTitle;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views strictly by argument position, so the order here must match the call in
     * bind; swapping two AppCompatTextView arguments would still compile but would put the wrong
     * views into fields such as tvDays and tvHours.
     */
    public ViewParkingAbonementBinding(CardView cardView, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10) {
        this.rootView = cardView;
        this.llDays = linearLayout;
        this.llTime = linearLayout2;
        this.rlMain = relativeLayout;
        this.tvDaySubTitle = appCompatTextView;
        this.tvDays = appCompatTextView2;
        this.tvDotDay = appCompatTextView3;
        this.tvDotHour = appCompatTextView4;
        this.tvHours = appCompatTextView5;
        this.tvHoursSubTitle = appCompatTextView6;
        this.tvMinutes = appCompatTextView7;
        this.tvMinutesSubTitle = appCompatTextView8;
        this.tvSubTitle = appCompatTextView9;
        this.tvTitle = appCompatTextView10;
    }

    /**
     * Returns the same CardView that bind received, which is the inflated layout root.
     */
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached; the caller must add getRoot to a hierarchy itself.
     */
    public static ViewParkingAbonementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it
     * directly.
     */
    public static ViewParkingAbonementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets viewGroup supply layout params without attaching the view; attaching
        // is done explicitly below, so it happens only on request and only once.
        View inflate = layoutInflater.inflate(R.layout.view_parking_abonement, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Accepts the root of view_parking_abonement, either just inflated or obtained elsewhere, and
     * checks that every child id is present before building the binding.
     */
    public static ViewParkingAbonementBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a CardView fails with
        // ClassCastException rather than with the missing-view error.
        CardView cardView = (CardView) view;
        // i always holds the id being looked up, so when a lookup returns null, control drops out
        // of the nested ifs with i naming that view; for example, if llDays and llTime are found
        // but rlMain is not, i equals R.id.rlMain when the exception is built.
        int i = R.id.llDays;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llDays);
        if (linearLayout != null) {
            i = R.id.llTime;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.llTime);
            if (linearLayout2 != null) {
                i = R.id.rlMain;
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlMain);
                if (relativeLayout != null) {
                    i = R.id.tvDaySubTitle;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvDaySubTitle);
                    if (appCompatTextView != null) {
                        i = R.id.tvDays;
                        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.tvDays);
                        if (appCompatTextView2 != null) {
                            i = R.id.tvDotDay;
                            AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, R.id.tvDotDay);
                            if (appCompatTextView3 != null) {
                                i = R.id.tvDotHour;
                                AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(view, R.id.tvDotHour);
                                if (appCompatTextView4 != null) {
                                    i = R.id.tvHours;
                                    AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(view, R.id.tvHours);
                                    if (appCompatTextView5 != null) {
                                        i = R.id.tvHoursSubTitle;
                                        AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(view, R.id.tvHoursSubTitle);
                                        if (appCompatTextView6 != null) {
                                            i = R.id.tvMinutes;
                                            AppCompatTextView appCompatTextView7 = ViewBindings.findChildViewById(view, R.id.tvMinutes);
                                            if (appCompatTextView7 != null) {
                                                i = R.id.tvMinutesSubTitle;
                                                AppCompatTextView appCompatTextView8 = ViewBindings.findChildViewById(view, R.id.tvMinutesSubTitle);
                                                if (appCompatTextView8 != null) {
                                                    i = R.id.tvSubTitle;
                                                    AppCompatTextView appCompatTextView9 = ViewBindings.findChildViewById(view, R.id.tvSubTitle);
                                                    if (appCompatTextView9 != null) {
                                                        i = R.id.tvTitle;
                                                        AppCompatTextView appCompatTextView10 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                        if (appCompatTextView10 != null) {
                                                            // Reached only when all thirteen child lookups
                                                            // succeed; any single null skips construction.
                                                            return new ViewParkingAbonementBinding(cardView, linearLayout, linearLayout2, relativeLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10);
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
        // getResourceName turns the failing id into its full resource name of the form
        // package:id/entry, which makes the message readable; it is thrown as NullPointerException
        // even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
