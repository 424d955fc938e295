/*
 * Binds the order row of the payment list, which is rooted in a LinearLayout. inflate builds the
 * row, attaching it only when asked, and then calls bind. bind checks that five child views exist
 * and throws naming the first one that is missing. Otherwise it wraps only the root, so callers
 * reach the child views through getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainTicketsPaymentOrderAdapterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is stored; the lookups in bind just confirm that the children exist.
   */
  public TrainTicketsPaymentOrderAdapterRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsPaymentOrderAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsPaymentOrderAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned root is the row itself; the addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.train_tickets_payment_order_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsPaymentOrderAdapterRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The row's child views are checked in this order, and the first id that fails is the one
      // reported.
      id = R.id.rvOrderPassengers;
      RecyclerView rvOrderPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderPassengers == null) {
        break missingId;
      }

      id = R.id.svPassengers;
      NestedScrollView svPassengers = ViewBindings.findChildViewById(rootView, id);
      if (svPassengers == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      AppCompatTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvTrainNumber;
      TextView tvTrainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNumber == null) {
        break missingId;
      }

      id = R.id.vTrainStations;
      TrainStationsView vTrainStations = ViewBindings.findChildViewById(rootView, id);
      if (vTrainStations == null) {
        break missingId;
      }

      // The cast requires the row layout's top element to be a LinearLayout.
      return new TrainTicketsPaymentOrderAdapterRowBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
