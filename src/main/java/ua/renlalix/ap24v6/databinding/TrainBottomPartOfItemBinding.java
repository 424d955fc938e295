/*
 * Holds typed references to the lower part of a train list item. That part has a dates row, a
 * stations view, and text views for category, departure and arrival date and time, and trip
 * duration. inflate produces a detached or parent-attached tree and always hands it to bind. bind
 * resolves eight ids in a fixed order, fails on the first one absent, and otherwise keeps every
 * resolved view together with the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainBottomPartOfItemBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final LinearLayout layoutDates;

  public final TrainStationsView trainStationsViewPassenger;

  public final TextView tvCategoryName;

  public final TextView tvDateArrival;

  public final TextView tvDateDeparture;

  public final TextView tvTimeArrival;

  public final TextView tvTimeDeparture;

  public final TextView tvTripDuration;

  public TrainBottomPartOfItemBinding(LinearLayoutCompat rootView, LinearLayout layoutDates,
      TrainStationsView trainStationsViewPassenger, TextView tvCategoryName, TextView tvDateArrival,
      TextView tvDateDeparture, TextView tvTimeArrival, TextView tvTimeDeparture,
      TextView tvTripDuration) {
    this.rootView = rootView;
    this.layoutDates = layoutDates;
    this.trainStationsViewPassenger = trainStationsViewPassenger;
    this.tvCategoryName = tvCategoryName;
    this.tvDateArrival = tvDateArrival;
    this.tvDateDeparture = tvDateDeparture;
    this.tvTimeArrival = tvTimeArrival;
    this.tvTimeDeparture = tvTimeDeparture;
    this.tvTripDuration = tvTripDuration;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that produces a detached root with no parent layout params.
   */
  public static TrainBottomPartOfItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrainBottomPartOfItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the caller's control. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.train_bottom_part_of_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainBottomPartOfItemBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.layoutDates;
      LinearLayout layoutDates = ViewBindings.findChildViewById(rootView, id);
      if (layoutDates == null) {
        break missingId;
      }

      id = R.id.trainStationsViewPassenger;
      // The lookup is typed to TrainStationsView, so a view of another class under this id throws
      // ClassCastException at this assignment rather than returning null.
      TrainStationsView trainStationsViewPassenger = ViewBindings.findChildViewById(rootView, id);
      if (trainStationsViewPassenger == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvDateArrival;
      TextView tvDateArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvDateArrival == null) {
        break missingId;
      }

      // Departure date is checked after arrival date, so if both are absent the exception names
      // tvDateArrival.
      id = R.id.tvDateDeparture;
      TextView tvDateDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDeparture == null) {
        break missingId;
      }

      id = R.id.tvTimeArrival;
      TextView tvTimeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArrival == null) {
        break missingId;
      }

      id = R.id.tvTimeDeparture;
      TextView tvTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDeparture == null) {
        break missingId;
      }

      id = R.id.tvTripDuration;
      TextView tvTripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDuration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new TrainBottomPartOfItemBinding((LinearLayoutCompat) rootView, layoutDates,
          trainStationsViewPassenger, tvCategoryName, tvDateArrival, tvDateDeparture,
          tvTimeArrival, tvTimeDeparture, tvTripDuration);
    }
    // The id left by the failing step becomes a readable name such as package:id/tvTripDuration in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
