/*
 * Binds the seat choosing screen layout, whose RelativeLayout root holds a button area, a main
 * content area, a navigation area, a car list, two web views, an error view, a navigation view and
 * a skeleton view. bind checks ten child ids in a fixed order and stops at the first missing one;
 * on success the constructor receives every found view plus the root twice. Both inflate overloads
 * end in bind, so each instance they return has non-null views in all its fields.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.trainseatchoose.views.DisableVerticalScrollWebView;
import ua.renlalix.ap24v6.services.trainseatchoose.views.TrainNavigationView;
import ua.renlalix.ap24v6.services.trainseatchoose.views.TrainSkeletonView;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.p24core.widgets.ErrorView;

public final class TrainPlaceChooseFragmentBinding implements ViewBinding {
    @NonNull
    public final BottomButtonView bChooseSeat;

    @NonNull
    public final RelativeLayout buttonLayout;

    @NonNull
    public final RecyclerView carsList;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final TrainNavigationView trainNavigationView;

    @NonNull
    public final RelativeLayout mainContentLayout;

    @NonNull
    public final RelativeLayout navigationLayout;

    @NonNull
    public final WebView navigationWebView;

    @NonNull
    public final RelativeLayout rootView;

    // The root view, exposed again under its own id.
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final DisableVerticalScrollWebView trainSchemeWebView;

    @NonNull
    public final TrainSkeletonView trainSkeleton;

    /**
     * Arguments are matched by position, not name: the five RelativeLayout parameters become
     * rootView, buttonLayout, rootLayout, mainContentLayout and navigationLayout in that order,
     * while the local variables in bind are numbered differently, so a change to either side has
     * to be checked against this mapping.
     */
    public TrainPlaceChooseFragmentBinding(@NonNull RelativeLayout relativeLayout, @NonNull BottomButtonView bottomButtonView, @NonNull ErrorView errorView2, @NonNull WebView webView, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RecyclerView recyclerView, @NonNull TrainNavigationView trainNavigationView, @NonNull DisableVerticalScrollWebView disableVerticalScrollWebView, @NonNull TrainSkeletonView trainSkeletonView) {
        this.rootView = relativeLayout;
        this.bChooseSeat = bottomButtonView;
        this.errorView = errorView2;
        this.navigationWebView = webView;
        this.buttonLayout = relativeLayout2;
        this.rootLayout = relativeLayout3;
        this.mainContentLayout = relativeLayout4;
        this.navigationLayout = relativeLayout5;
        this.carsList = recyclerView;
        this.trainNavigationView = trainNavigationView;
        this.trainSchemeWebView = disableVerticalScrollWebView;
        this.trainSkeleton = trainSkeletonView;
    }

    @NonNull
    public static TrainPlaceChooseFragmentBinding bind(@NonNull View view) {
        // i2 follows the id currently being checked, so a layout missing, say, rvCars leaves i2 at
        // R.id.rvCars and the exception names that view.
        int i2 = R.id.bChooseSeat;
        BottomButtonView bottomButtonView = ViewBindings.findChildViewById(view, R.id.bChooseSeat);
        if (bottomButtonView != null) {
            i2 = R.id.errorView;
            ErrorView errorView2 = ViewBindings.findChildViewById(view, R.id.errorView);
            if (errorView2 != null) {
                i2 = R.id.navigationWebView;
                WebView webView = ViewBindings.findChildViewById(view, R.id.navigationWebView);
                if (webView != null) {
                    i2 = R.id.rlButton;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlButton);
                    if (relativeLayout != null) {
                        // The root is taken by casting the view passed in rather than by a lookup;
                        // a root that is not a RelativeLayout throws ClassCastException here,
                        // after only the first four ids were checked.
                        RelativeLayout relativeLayout2 = (RelativeLayout) view;
                        i2 = R.id.rlMainContent;
                        RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, R.id.rlMainContent);
                        if (relativeLayout3 != null) {
                            i2 = R.id.rlNavigation;
                            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, R.id.rlNavigation);
                            if (relativeLayout4 != null) {
                                i2 = R.id.rvCars;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvCars);
                                if (recyclerView != null) {
                                    i2 = R.id.trainNavigationView;
                                    TrainNavigationView trainNavigationView = ViewBindings.findChildViewById(view, R.id.trainNavigationView);
                                    if (trainNavigationView != null) {
                                        i2 = R.id.trainSchemeWebView;
                                        DisableVerticalScrollWebView disableVerticalScrollWebView = ViewBindings.findChildViewById(view, R.id.trainSchemeWebView);
                                        if (disableVerticalScrollWebView != null) {
                                            i2 = R.id.trainSkeleton;
                                            TrainSkeletonView trainSkeletonView = ViewBindings.findChildViewById(view, R.id.trainSkeleton);
                                            if (trainSkeletonView != null) {
                                                // Here relativeLayout2 is the root and fills both
                                                // the first and the sixth slots, while
                                                // relativeLayout (rlButton) becomes buttonLayout,
                                                // and relativeLayout3 and relativeLayout4 become
                                                // mainContentLayout and navigationLayout.
                                                return new TrainPlaceChooseFragmentBinding(relativeLayout2, bottomButtonView, errorView2, webView, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, recyclerView, trainNavigationView, disableVerticalScrollWebView, trainSkeletonView);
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
        // Thrown as NullPointerException with the full resource name of the id in i2, so the
        // message shows which layout element is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainPlaceChooseFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no container to build layout params for, so the
        // root's own layout params from the resource are not applied.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainPlaceChooseFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the inflated RelativeLayout itself, which
        // bind needs for its cast; attaching, when z asks for it, is done afterwards and needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.train_place_choose_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
