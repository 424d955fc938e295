/*
 * Binds the base_scanner_layout tree, keeping the two floating buttons and the toolbar as fields
 * alongside the ConstraintLayout root. inflate creates the tree, and bind checks ten ids from this
 * module's resources plus one from dynamic.components, throwing with the name of the first one
 * absent. Views such as fabMyQr, the four corner images and the two RelativeLayouts must be
 * present but get no field, so callers reach them through the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24.R;

public final class BaseScannerLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton fabFlash;

  public final FloatingActionButton fabSwitchCamera;

  public final Toolbar toolbar;

  /**
   * fabFlash and fabSwitchCamera share a type, so swapping them in a call still compiles; bind
   * passes them in this order.
   */
  public BaseScannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabFlash, @NonNull FloatingActionButton fabSwitchCamera,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabFlash = fabFlash;
    this.fabSwitchCamera = fabSwitchCamera;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which bind expects to be
    // a ConstraintLayout.
    View root = inflater.inflate(R.layout.base_scanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseScannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabFlash;
      FloatingActionButton fabFlash = ViewBindings.findChildViewById(rootView, id);
      if (fabFlash == null) {
        break missingId;
      }

      // Required although no field keeps it; a layout without fabMyQr makes bind throw.
      id = R.id.fabMyQr;
      FloatingActionButton fabMyQr = ViewBindings.findChildViewById(rootView, id);
      if (fabMyQr == null) {
        break missingId;
      }

      id = R.id.fabSwitchCamera;
      FloatingActionButton fabSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivBorderBottomLeft;
      AppCompatImageView ivBorderBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderBottomLeft == null) {
        break missingId;
      }

      id = R.id.ivBorderBottomRight;
      AppCompatImageView ivBorderBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderBottomRight == null) {
        break missingId;
      }

      id = R.id.ivBorderTopLeft;
      AppCompatImageView ivBorderTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderTopLeft == null) {
        break missingId;
      }

      id = R.id.ivBorderTopRight;
      AppCompatImageView ivBorderTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderTopRight == null) {
        break missingId;
      }

      // The cast comes after the seven lookups above, so any of those that is missing is reported
      // first. A root that is not a ConstraintLayout throws ClassCastException before rl and the
      // remaining views are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlBorders;
      RelativeLayout rlBorders = ViewBindings.findChildViewById(rootView, id);
      if (rlBorders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the dynamic.components resource class rather than this module's R. The
      // layout's text view must carry that id, or bind throws with its name.
      id = dynamic.components.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Of the eleven views checked, only these three are stored, together with the root.
      return new BaseScannerLayoutBinding(constraintLayout, fabFlash, fabSwitchCamera,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
