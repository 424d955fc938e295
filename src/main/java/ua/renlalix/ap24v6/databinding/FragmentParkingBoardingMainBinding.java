/*
 * Binds the views of the fragment_parking_boarding_main layout to final fields. The inflate
 * overloads create the tree and pass its root to bind. bind looks up each required child in a
 * fixed order, throws naming the first one missing, and otherwise builds the binding. The root
 * RelativeLayout is exposed both through getRoot and through parkingBoardingViewPagerContainer.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.onboarding.OnBoardingDotView;
import ua.renlalix.p24core.widgets.HeightWrappingViewPager;

public final class FragmentParkingBoardingMainBinding implements ViewBinding {
  public final ButtonComponentViewImpl nextButton;

  public final OnBoardingDotView dotView;

  public final LottieAnimationView lottieView;

  /**
   * Same object as root, since bind passes the cast root view for both arguments.
   */
  public final RelativeLayout parkingBoardingViewPagerContainer;

  public final TextView skipView;

  public final HeightWrappingViewPager itemsPager;

  public final RelativeLayout root;

  public FragmentParkingBoardingMainBinding(RelativeLayout root,
      ButtonComponentViewImpl nextButton, OnBoardingDotView dotView,
      LottieAnimationView lottieView, RelativeLayout parkingBoardingViewPagerContainer,
      TextView skipView, HeightWrappingViewPager itemsPager) {
    this.root = root;
    this.nextButton = nextButton;
    this.dotView = dotView;
    this.lottieView = lottieView;
    this.parkingBoardingViewPagerContainer = parkingBoardingViewPagerContainer;
    this.skipView = skipView;
    this.itemsPager = itemsPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FragmentParkingBoardingMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentParkingBoardingMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_parking_boarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentParkingBoardingMainBinding bind(View rootView) {
    // id is reassigned before each lookup so that after a break it identifies the missing view.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = R.id.bNextOnboardingScreen;
      ButtonComponentViewImpl bNextOnboardingScreen = ViewBindings.findChildViewById(rootView, id);
      if (bNextOnboardingScreen == null) {
        break missingId;
      }

      id = R.id.dotView;
      OnBoardingDotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // Only the presence of llBottom is checked; it is not passed to the constructor, yet its
      // absence still makes bind throw.
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. It runs
      // only after the first four checks pass.
      RelativeLayout parkingBoardingViewPagerContainer = (RelativeLayout) rootView;

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vpItems;
      HeightWrappingViewPager vpItems = ViewBindings.findChildViewById(rootView, id);
      if (vpItems == null) {
        break missingId;
      }

      return new FragmentParkingBoardingMainBinding(parkingBoardingViewPagerContainer,
          bNextOnboardingScreen, dotView, lottie, parkingBoardingViewPagerContainer, tvSkip,
          vpItems);
    }
    // For example, if lottie and vpItems are both missing, the break at lottie leaves its id here,
    // so only lottie is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
