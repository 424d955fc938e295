/*
 * View binding for the offer_fragment_content layout. bind checks, in a fixed order, that twelve
 * child views exist by id, then wraps the root cast to ConstraintLayout. It keeps no reference to
 * those children, so callers get only the root. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and pass it to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.barcode.BarcodeComponent;

import ua.renlalix.ap24.R;

public final class OfferFragmentContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds only the root. Every child lookup is done in bind and then dropped.
   */
  public OfferFragmentContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferFragmentContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    // Example: if tvAddress is missing, id is R.id.tvAddress and the message carries that id's
    // resource name.
    missingId: {
      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, R.id.ivLocation);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.separatorOne;
      View separatorOne = ViewBindings.findChildViewById(rootView, R.id.separatorOne);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, R.id.separatorTwo);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressCaption;
      TextView tvAddressCaption = ViewBindings.findChildViewById(rootView, R.id.tvAddressCaption);
      if (tvAddressCaption == null) {
        break missingId;
      }

      id = R.id.tvChugaister;
      TextView tvChugaister = ViewBindings.findChildViewById(rootView, R.id.tvChugaister);
      if (tvChugaister == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tvDiscount);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountCaption;
      TextView tvDiscountCaption = ViewBindings.findChildViewById(rootView, R.id.tvDiscountCaption);
      if (tvDiscountCaption == null) {
        break missingId;
      }

      id = R.id.tvHowWorks;
      TextView tvHowWorks = ViewBindings.findChildViewById(rootView, R.id.tvHowWorks);
      if (tvHowWorks == null) {
        break missingId;
      }

      id = R.id.tvHowWorksCaption;
      TextView tvHowWorksCaption = ViewBindings.findChildViewById(rootView, R.id.tvHowWorksCaption);
      if (tvHowWorksCaption == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, R.id.tvPromoCode);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.vBarcode;
      BarcodeComponent vBarcode = ViewBindings.findChildViewById(rootView, R.id.vBarcode);
      if (vBarcode == null) {
        break missingId;
      }

      // Every check has passed. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new OfferFragmentContentBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OfferFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent supplies only layout params. It is added
    // separately below, and only when requested.
    View root = inflater.inflate(R.layout.offer_fragment_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
