/*
 * Wraps an inflated modal_fragment layout in one object whose public final fields hold its
 * required child views, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root must be a RelativeLayout. It is kept privately as
 * rootView, returned by getRoot, and also exposed as rlContainer, so those two refer to the same
 * view. All fields are final, so a binding never changes once bind returns it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;

public final class ModalFragmentBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout. bind also assigns it to rlContainer.
   */
  private final RelativeLayout rootView;

  /**
   * bind assigns its lookup result to this type, so the view declared under bOk must be a
   * ButtonComponentViewImpl.
   */
  public final ButtonComponentViewImpl bOk;

  public final View backgroundView;

  public final CoordinatorLayout clContainer;

  public final FrameLayout cvCvv;

  public final FrameLayout flButton;

  public final FrameLayout flFooter;

  public final FrameLayout flMainContent;

  public final AppCompatImageButton ivArrow;

  public final LinearLayout llContainer;

  public final RelativeLayout rlBackClickArea;

  public final RelativeLayout rlBottomSheet;

  public final RelativeLayout rlCloseArea;

  public final RelativeLayout rlContainer;

  public final Toolbar toolbar;

  public final AppCompatTextView tvArrowTitle;

  public final AppCompatTextView tvTitle;

  private ModalFragmentBinding(RelativeLayout rootView, ButtonComponentViewImpl bOk,
      View backgroundView, CoordinatorLayout clContainer, FrameLayout cvCvv, FrameLayout flButton,
      FrameLayout flFooter, FrameLayout flMainContent, AppCompatImageButton ivArrow,
      LinearLayout llContainer, RelativeLayout rlBackClickArea, RelativeLayout rlBottomSheet,
      RelativeLayout rlCloseArea, RelativeLayout rlContainer, Toolbar toolbar,
      AppCompatTextView tvArrowTitle, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bOk = bOk;
    this.backgroundView = backgroundView;
    this.clContainer = clContainer;
    this.cvCvv = cvCvv;
    this.flButton = flButton;
    this.flFooter = flFooter;
    this.flMainContent = flMainContent;
    this.ivArrow = ivArrow;
    this.llContainer = llContainer;
    this.rlBackClickArea = rlBackClickArea;
    this.rlBottomSheet = rlBottomSheet;
    this.rlCloseArea = rlCloseArea;
    this.rlContainer = rlContainer;
    this.toolbar = toolbar;
    this.tvArrowTitle = tvArrowTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ModalFragmentBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while
    // attachToParent alone decides whether the view is added. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.modal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModalFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the lookups decides which id is reported. For example, if bOk exists but
    // backgroundView and toolbar do not, the block is left with id equal to R.id.backgroundView,
    // and toolbar is never checked.
    missingId: {
      id = R.id.bOk;
      ButtonComponentViewImpl bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.clContainer;
      CoordinatorLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cvCvv;
      FrameLayout cvCvv = ViewBindings.findChildViewById(rootView, id);
      if (cvCvv == null) {
        break missingId;
      }

      id = R.id.flButton;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.flFooter;
      FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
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
      RelativeLayout rlBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSheet == null) {
        break missingId;
      }

      id = R.id.rlCloseArea;
      RelativeLayout rlCloseArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseArea == null) {
        break missingId;
      }

      // rlContainer is not looked up, because it is the root itself. A root of any other type
      // throws ClassCastException here, after twelve lookups have passed.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvArrowTitle;
      AppCompatTextView tvArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all fifteen lookups have succeeded, so a returned binding has no
      // null field.
      return new ModalFragmentBinding((RelativeLayout) rootView, bOk, backgroundView, clContainer,
          cvCvv, flButton, flFooter, flMainContent, ivArrow, llContainer, rlBackClickArea,
          rlBottomSheet, rlCloseArea, rlContainer, toolbar, tvArrowTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies the missing view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
