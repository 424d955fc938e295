/*
 * Gives typed access to the fragment_main_and_onboard_parking layout, which holds two child
 * containers under a FrameLayout root. bind finds each container and wraps it in its own binding:
 * FragmentMainParkingBinding for mainParking and FragmentParkingBoardingMainBinding for
 * mainParkingBoarding. Callers then reach the nested views through those two fields. inflate
 * builds the tree and hands it to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class FragmentMainAndOnboardParkingBinding implements ViewBinding {
    public final FragmentMainParkingBinding mainParking;
    public final FragmentParkingBoardingMainBinding mainParkingBoarding;
    public final FrameLayout rootView;

    public FragmentMainAndOnboardParkingBinding(FrameLayout rootView, FragmentMainParkingBinding mainParking, FragmentParkingBoardingMainBinding mainParkingBoarding) {
        this.rootView = rootView;
        this.mainParking = mainParking;
        this.mainParkingBoarding = mainParkingBoarding;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static FragmentMainAndOnboardParkingBinding bind(View view) {
        // i names the id being resolved, so the final exception points at whichever container
        // lookup returned null.
        int i = R.id.mainParking;
        View mainParkingView = ViewBindings.findChildViewById(view, R.id.mainParking);
        if (mainParkingView != null) {
            // The nested binding is built straight after the first lookup and before
            // mainParkingBoarding is searched. Anything its own bind raises therefore surfaces
            // before the second lookup runs.
            FragmentMainParkingBinding mainParking = FragmentMainParkingBinding.bind(mainParkingView);
            // i moves to mainParkingBoarding only after the nested bind returns. The outer message
            // names that id only when its own lookup returns null.
            i = R.id.mainParkingBoarding;
            View mainParkingBoardingView = ViewBindings.findChildViewById(view, R.id.mainParkingBoarding);
            if (mainParkingBoardingView != null) {
                // The second nested binding is created inline, and the root is cast to
                // FrameLayout, so a different root type throws ClassCastException.
                return new FragmentMainAndOnboardParkingBinding((FrameLayout) view, mainParking, FragmentParkingBoardingMainBinding.bind(mainParkingBoardingView));
            }
        }
        // This is reached only when one of the two container lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentMainAndOnboardParkingBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, leaving the root detached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMainAndOnboardParkingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false; with attachToParent true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_main_and_onboard_parking, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Implements ViewBinding by returning the FrameLayout root.
     */
    public View getRoot() {
        return getRootView();
    }
}
