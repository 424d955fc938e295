/*
 * Binds the modal_fragment_test layout with the same lookup pattern as ModalFragmentBinding, but
 * with a CoordinatorLayout root and fewer children. inflate delegates to bind, which resolves
 * eight children by id in field order and throws a NullPointerException naming the first one that
 * is absent. The root is stored as rootView and again as rlContainer, so both fields name the same
 * CoordinatorLayout.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class ModalFragmentTestBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final View backgroundView;

  public final FrameLayout flMainContent;

  public final AppCompatImageButton ivArrow;

  public final LinearLayout llContainer;

  public final RelativeLayout rlBackClickArea;

  /**
   * This field is a LinearLayoutCompat here, whereas ModalFragmentBinding's field of the same name
   * is a RelativeLayout. Code shared between the two bindings cannot treat it as one type.
   */
  public final LinearLayoutCompat rlBottomSheet;

  public final CoordinatorLayout rlContainer;

  public final Toolbar toolbar;

  public final AppCompatTextView tvTitle;

  private ModalFragmentTestBinding(CoordinatorLayout rootView, View backgroundView,
      FrameLayout flMainContent, AppCompatImageButton ivArrow, LinearLayout llContainer,
      RelativeLayout rlBackClickArea, LinearLayoutCompat rlBottomSheet,
      CoordinatorLayout rlContainer, Toolbar toolbar, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.flMainContent = flMainContent;
    this.ivArrow = ivArrow;
    this.llContainer = llContainer;
    this.rlBackClickArea = rlBackClickArea;
    this.rlBottomSheet = rlBottomSheet;
    this.rlContainer = rlContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ModalFragmentTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModalFragmentTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.modal_fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModalFragmentTestBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If backgroundView and toolbar are both missing, the first break fires at backgroundView, so
    // only that id appears in the message.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.flMainContent;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageButton ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlBackClickArea;
      RelativeLayout rlBackClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rlBackClickArea == null) {
        break missingId;
      }

      id = R.id.rlBottomSheet;
      LinearLayoutCompat rlBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSheet == null) {
        break missingId;
      }

      // This view is taken from the root without a lookup. A root that is not a CoordinatorLayout
      // throws ClassCastException here, after the first six lookups have passed.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all eight lookups have succeeded.
      return new ModalFragmentTestBinding((CoordinatorLayout) rootView, backgroundView,
          flMainContent, ivArrow, llContainer, rlBackClickArea, rlBottomSheet, rlContainer, toolbar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
