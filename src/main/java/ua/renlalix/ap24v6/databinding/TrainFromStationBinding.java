/*
 * Holds typed references to the departure-station row of a train item, laid out in a
 * ConstraintLayout. The row has a point icon, departure date and time, station name, trip time and
 * a divider. bind resolves seven ids in order, including the vContentFirst container, and throws
 * on the first one missing. Otherwise the binding keeps six of them together with the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainFromStationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivPoint;

  public final TextView tvDateDeparture;

  public final TextView tvPassengerStationFrom;

  public final TextView tvTimeDeparture;

  public final TextView tvTripTime;

  /**
   * Typed as a plain View, so any widget under vDivider satisfies bind.
   */
  public final View vDivider;

  public TrainFromStationBinding(ConstraintLayout rootView, AppCompatImageView ivPoint,
      TextView tvDateDeparture, TextView tvPassengerStationFrom, TextView tvTimeDeparture,
      TextView tvTripTime, View vDivider) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.tvDateDeparture = tvDateDeparture;
    this.tvPassengerStationFrom = tvPassengerStationFrom;
    this.tvTimeDeparture = tvTimeDeparture;
    this.tvTripTime = tvTripTime;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrainFromStationBinding inflate(LayoutInflater inflater) {
    // Detached variant: the root gets no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  public static TrainFromStationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so a non-null parent gives layout params without attaching. addView
    // runs only when attachToParent is true, which then requires a parent.
    View root = inflater.inflate(R.layout.train_from_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainFromStationBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivPoint;
      // The first check; a layout missing every child reports ivPoint.
      AppCompatImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tvDateDeparture;
      TextView tvDateDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDeparture == null) {
        break missingId;
      }

      id = R.id.tvPassengerStationFrom;
      TextView tvPassengerStationFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerStationFrom == null) {
        break missingId;
      }

      id = R.id.tvTimeDeparture;
      TextView tvTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDeparture == null) {
        break missingId;
      }

      id = R.id.tvTripTime;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      id = R.id.vContentFirst;
      // vContentFirst must be present and must be a LinearLayout for bind to succeed.
      LinearLayout vContentFirst = ViewBindings.findChildViewById(rootView, id);
      if (vContentFirst == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Checked last, so a layout missing both vContentFirst and vDivider reports vContentFirst.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new TrainFromStationBinding((ConstraintLayout) rootView, ivPoint, tvDateDeparture,
          tvPassengerStationFrom, tvTimeDeparture, tvTripTime, vDivider);
    }
    // The id from the failing step becomes a name such as package:id/vDivider in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
