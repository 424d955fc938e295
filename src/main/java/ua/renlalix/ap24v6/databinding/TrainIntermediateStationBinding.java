/*
 * Binds an intermediate-station row rooted at a ConstraintLayout. bind requires a dot image, a
 * station text view and a divider, in that order, and throws naming the first one absent. The
 * binding keeps only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainIntermediateStationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public TrainIntermediateStationBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrainIntermediateStationBinding inflate(LayoutInflater inflater) {
    // Detached variant: the root gets no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  public static TrainIntermediateStationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to the parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.train_intermediate_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainIntermediateStationBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivDot;
      // Checked first, so a layout missing all three children reports ivDot.
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tvStation;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is looked up as a plain View, so any view type under that id passes.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new TrainIntermediateStationBinding((ConstraintLayout) rootView);
    }
    // The failing id is turned into a resource name such as package:id/tvStation for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
