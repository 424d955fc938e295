/*
 * Binds a ticket row on the payment screen: a LinearLayout with the passenger name, seat, seat
 * type, price and two service containers. inflate creates the row and passes it to bind. bind
 * finds each of the six child views and throws with the resource name of the first one absent.
 * Otherwise it builds the binding from all six references. Because every view it checks is also
 * stored, a successful bind leaves every field non-null.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsPaymentTicketAdapterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llServices;

  /**
   * Looked up by the id llSevicesContainer spelled exactly this way, separate from llServices;
   * both LinearLayouts are required.
   */
  @NonNull
  public final LinearLayout llSevicesContainer;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvSeatType;

  @NonNull
  public final TextView tvTicketPrice;

  /**
   * Assigns the references without any checks; only bind verifies them.
   */
  public TrainTicketsPaymentTicketAdapterRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llServices, @NonNull LinearLayout llSevicesContainer,
      @NonNull TextView tvFullName, @NonNull TextView tvSeat, @NonNull TextView tvSeatType,
      @NonNull TextView tvTicketPrice) {
    this.rootView = rootView;
    this.llServices = llServices;
    this.llSevicesContainer = llSevicesContainer;
    this.tvFullName = tvFullName;
    this.tvSeat = tvSeat;
    this.tvSeatType = tvSeatType;
    this.tvTicketPrice = tvTicketPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsPaymentTicketAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsPaymentTicketAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; attaching happens through the
    // addView below and only if attachToParent is true.
    View root = inflater.inflate(R.layout.train_tickets_payment_ticket_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsPaymentTicketAdapterRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The lookups run in field order, so a row that lacks several views reports the earliest of
      // them.
      id = R.id.llServices;
      LinearLayout llServices = ViewBindings.findChildViewById(rootView, id);
      if (llServices == null) {
        break missingId;
      }

      id = R.id.llSevicesContainer;
      LinearLayout llSevicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSevicesContainer == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tvSeatType;
      TextView tvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatType == null) {
        break missingId;
      }

      id = R.id.tvTicketPrice;
      TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new TrainTicketsPaymentTicketAdapterRowBinding((LinearLayout) rootView, llServices,
          llSevicesContainer, tvFullName, tvSeat, tvSeatType, tvTicketPrice);
    }
    // Example: a row layout without tvSeatType breaks out at the fifth lookup, so id is
    // R.id.tvSeatType and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
