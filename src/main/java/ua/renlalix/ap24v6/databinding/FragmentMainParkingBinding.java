/*
 * Binds the views of the fragment_main_parking layout to final fields. Both inflate overloads
 * build the view tree without attaching it, optionally add it to a parent, and pass the root to
 * bind. bind looks up each required child by id in a fixed order and throws at the first one it
 * cannot find. If all are found it hands them to the constructor, and callers then reach them
 * through the fields or through getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24v6.services.map.ui.MapProgressBar;
import ua.renlalix.ap24v6.qr.RobotoRegularTextView;
import ua.renlalix.p24core.widgets.HeightWrappingViewPager;

public final class FragmentMainParkingBinding implements ViewBinding {
  public final ButtonComponentViewImpl buySubscriptionButton;

  public final FloatingActionButton fabMyLocation;

  public final FrameLayout buyContainer;

  public final AppCompatImageView archiveImage;

  public final AppCompatImageView backImage;

  public final LinearLayout pickerCityLayout;

  public final LinearLayout viewPagerLayout;

  /**
   * Holds the same object as root, because bind passes the cast root view for both arguments.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final MapProgressBar progressBar;

  public final RobotoRegularTextView titleView;

  public final HeightWrappingViewPager subsViewPager;

  public final CoordinatorLayout root;

  /**
   * Stores references without checking them. bind passes only views it actually found.
   */
  public FragmentMainParkingBinding(CoordinatorLayout root, ButtonComponentViewImpl buySubscriptionButton,
      FloatingActionButton fabMyLocation, FrameLayout buyContainer, AppCompatImageView archiveImage,
      AppCompatImageView backImage, LinearLayout pickerCityLayout, LinearLayout viewPagerLayout,
      CoordinatorLayout coordinatorLayout, MapProgressBar progressBar, RobotoRegularTextView titleView,
      HeightWrappingViewPager subsViewPager) {
    this.root = root;
    this.buySubscriptionButton = buySubscriptionButton;
    this.fabMyLocation = fabMyLocation;
    this.buyContainer = buyContainer;
    this.archiveImage = archiveImage;
    this.backImage = backImage;
    this.pickerCityLayout = pickerCityLayout;
    this.viewPagerLayout = viewPagerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subsViewPager = subsViewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FragmentMainParkingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so no parent can supply layout params for the inflated root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentMainParkingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make the inflater return the parent
    // instead of the layout root. The parent is only used for layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(ua.renlalix.ap24.R.layout.fragment_main_parking, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainParkingBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // The appbar and ivBack ids come from dynamic.components.R and the rest from
      // ua.renlalix.ap24.R. Only the presence of appbar is checked; no field keeps it.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.bBuySubscription;
      ButtonComponentViewImpl buySubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (buySubscriptionButton == null) {
        // For example, if both bBuySubscription and fabMyLoc are absent, the break happens here
        // while id still holds bBuySubscription, so the error names that view and fabMyLoc is
        // never looked up.
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.fabMyLoc;
      FloatingActionButton fabMyLoc = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLoc == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.flBuy;
      FrameLayout flBuy = ViewBindings.findChildViewById(rootView, id);
      if (flBuy == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.ivArchive;
      AppCompatImageView ivArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivArchive == null) {
        break missingId;
      }

      // ivArrow, llBottom and llFab are required like the others, so removing any of them from the
      // layout makes bind throw even though none is stored.
      id = ua.renlalix.ap24.R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llFab;
      LinearLayout llFab = ViewBindings.findChildViewById(rootView, id);
      if (llFab == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llPickerCity;
      LinearLayout llPickerCity = ViewBindings.findChildViewById(rootView, id);
      if (llPickerCity == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llVP;
      LinearLayout llVP = ViewBindings.findChildViewById(rootView, id);
      if (llVP == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the exception below, if the layout root is not a
      // CoordinatorLayout. It runs only after the earlier checks pass.
      CoordinatorLayout parentMapCord = (CoordinatorLayout) rootView;

      id = ua.renlalix.ap24.R.id.pbLoad;
      MapProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.tvTitleToolbar;
      RobotoRegularTextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.vpSubs;
      HeightWrappingViewPager vpSubs = ViewBindings.findChildViewById(rootView, id);
      if (vpSubs == null) {
        break missingId;
      }

      // Arguments must follow the constructor order: ivBack goes to backImage and llVP to
      // viewPagerLayout.
      return new FragmentMainParkingBinding((CoordinatorLayout) rootView, buySubscriptionButton,
          fabMyLoc, flBuy, ivArchive, ivBack, llPickerCity, llVP, parentMapCord, pbLoad,
          tvTitleToolbar, vpSubs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
