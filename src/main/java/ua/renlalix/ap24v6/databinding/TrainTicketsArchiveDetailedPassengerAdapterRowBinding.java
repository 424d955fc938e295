/*
 * Binds the views of one passenger row in the detailed ticket archive to typed fields, with the
 * row's CardView as its root. Both inflate overloads inflate the row layout and pass it to bind,
 * and a row inflated elsewhere can go straight to bind. bind checks thirteen child ids in a fixed
 * order and throws, naming the first absent one, before any binding is built. Twelve references
 * end up in the binding, and two of them, rootView and root, are the same CardView when built by
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class TrainTicketsArchiveDetailedPassengerAdapterRowBinding implements ViewBinding {
  /**
   * The CardView that forms the row; getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Refers to the same CardView as rootView when built by bind, because bind passes one object for
   * both parameters.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPurchaseState;

  @NonNull
  public final LinearLayout llServices;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvSeatType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes rootView and root as separate parameters without checking them; only bind guarantees
   * they are the same non-null CardView.
   */
  public TrainTicketsArchiveDetailedPassengerAdapterRowBinding(@NonNull CardView rootView,
      @NonNull CardView root, @NonNull AppCompatImageView ivMenu, @NonNull ImageView ivQr,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llPurchaseState,
      @NonNull LinearLayout llServices, @NonNull ProgressBar pbHorizontal,
      @NonNull TextView tvFullName, @NonNull TextView tvSeat, @NonNull TextView tvSeatType,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.root = root;
    this.ivMenu = ivMenu;
    this.ivQr = ivQr;
    this.llContainer = llContainer;
    this.llPurchaseState = llPurchaseState;
    this.llServices = llServices;
    this.pbHorizontal = pbHorizontal;
    this.tvFullName = tvFullName;
    this.tvSeat = tvSeat;
    this.tvSeatType = tvSeatType;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsArchiveDetailedPassengerAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the row's XML layout params are not applied, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsArchiveDetailedPassengerAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from ua.renlalix.ap24.R, while the bare R in this file is
    // dynamic.components.R.
    View root = inflater.inflate(ua.renlalix.ap24.R.layout.train_tickets_archive_detailed_passenger_adapter_row, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind runs, so
    // a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsArchiveDetailedPassengerAdapterRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // id is set before each lookup, so after a break it names the missing view. Example: if cl and
    // ivMenu are found but ivQr is not, the exception reports ivQr's name.
    missingId: {
      // cl and tvStatus take their ids from the imported dynamic.components.R; every other id uses
      // ua.renlalix.ap24.R. Changing the import changes what these two ids resolve to.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // The cast runs only after cl is found. A root that is not a CardView therefore throws
      // ClassCastException here rather than a missing-view error.
      CardView root = (CardView) rootView;

      id = ua.renlalix.ap24.R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      // linearLayout17, linearLayout18 and cl must exist for bind to succeed, but the binding
      // keeps none of them.
      id = ua.renlalix.ap24.R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llPurchaseState;
      LinearLayout llPurchaseState = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseState == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.llServices;
      LinearLayout llServices = ViewBindings.findChildViewById(rootView, id);
      if (llServices == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.pbHorizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.tvSeat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = ua.renlalix.ap24.R.id.tvSeatType;
      TextView tvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // root is passed twice, filling both the rootView and root fields with one object.
      return new TrainTicketsArchiveDetailedPassengerAdapterRowBinding(root, root,
          ivMenu, ivQr, llContainer, llPurchaseState, llServices, pbHorizontal, tvFullName, tvSeat,
          tvSeatType, tvStatus);
    }
    // Reached only by a break from the block above; the NullPointerException carries the resource
    // name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
