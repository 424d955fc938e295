/*
 * Binds the service icon row used for ticket services, rooted in a LinearLayout. bind requires the
 * ivService image view to be present but stores only the root, so the icon is reached through
 * getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsPaymentTicketServicesAdapterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Keeps just the root; ivService is only checked in bind.
   */
  public TrainTicketsPaymentTicketServicesAdapterRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsPaymentTicketServicesAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsPaymentTicketServicesAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params; addView below attaches
    // it on request.
    View root = inflater.inflate(R.layout.train_tickets_payment_ticket_services_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsPaymentTicketServicesAdapterRowBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the failure path after it can still read which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout.
      return new TrainTicketsPaymentTicketServicesAdapterRowBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
