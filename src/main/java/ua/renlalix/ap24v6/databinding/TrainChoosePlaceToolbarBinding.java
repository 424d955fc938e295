/*
 * Binds a toolbar layout rooted at an AppBarLayout. bind requires six children in order: an
 * anchor, an arrow image, a car type container, the Toolbar and two text views. It throws with the
 * first missing id. The finished binding holds only the root, so callers reach children through
 * getRoot().
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import ua.renlalix.ap24.R;

public final class TrainChoosePlaceToolbarBinding implements ViewBinding {
  public final AppBarLayout rootView;

  public TrainChoosePlaceToolbarBinding(AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static TrainChoosePlaceToolbarBinding inflate(LayoutInflater inflater) {
    // Detached variant with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  public static TrainChoosePlaceToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.train_choose_place_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainChoosePlaceToolbarBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.anchorView;
      // anchorView is looked up as a plain View, so any view type under that id passes this check.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rlCarType;
      RelativeLayout rlCarType = ViewBindings.findChildViewById(rootView, id);
      if (rlCarType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup is typed to the AppCompat Toolbar, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // tvTitle is checked last, so it is reported only when every earlier id was found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AppBarLayout; another type throws
      // ClassCastException.
      return new TrainChoosePlaceToolbarBinding((AppBarLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
