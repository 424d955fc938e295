/*
 * Holds typed references to the views of the train ticket payment screen, whose root is a
 * LinearLayout. A caller gets an instance either from inflate, which builds the layout and then
 * delegates to bind, or from bind on a root that is already inflated. bind resolves each required
 * id below the root, stops at the first one that is absent and throws with its resource name. Only
 * when every id is found does it pass the kept references to the constructor. Several ids are
 * checked for presence without being stored, and the vEmptyCard view is wrapped in its own nested
 * binding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.DottedDivider;
import ua.renlalix.p24core.cards.P24CardsView;

/**
 * Every public field is final and set once in the constructor, so a binding describes one inflated
 * view tree and must be rebuilt if that tree is replaced.
 */
public final class TrainTicketsPaymentFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts to this type, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonComponentViewImpl bPay;

  @NonNull
  public final P24CardsView cardFrom;

  @NonNull
  public final CheckBox cbGuarantyBack;

  @NonNull
  public final CardView cvGuaranty;

  @NonNull
  public final EditTextWithStringValueComponentView etEmail;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvAvailableFromValue;

  @NonNull
  public final TextView tvAvailableToValue;

  @NonNull
  public final TextView tvGuaranty;

  @NonNull
  public final TextView tvGuarantyAmt;

  /**
   * Nested binding for the included empty-card block rather than a plain view; that block's
   * children are reached through this object.
   */
  @NonNull
  public final TrainNoCardsBinding vEmptyCard;

  @NonNull
  public final DottedDivider vGuarantyDivider;

  /**
   * Stores the references as given, with no checks of its own; bind is the path that ensures none
   * of them is null.
   */
  public TrainTicketsPaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponentViewImpl bPay, @NonNull P24CardsView cardFrom,
      @NonNull CheckBox cbGuarantyBack, @NonNull CardView cvGuaranty,
      @NonNull EditTextWithStringValueComponentView etEmail, @NonNull RecyclerView rvOrders,
      @NonNull TextView tvAmt, @NonNull TextView tvAvailableFromValue,
      @NonNull TextView tvAvailableToValue, @NonNull TextView tvGuaranty,
      @NonNull TextView tvGuarantyAmt, @NonNull TrainNoCardsBinding vEmptyCard,
      @NonNull DottedDivider vGuarantyDivider) {
    this.rootView = rootView;
    this.bPay = bPay;
    this.cardFrom = cardFrom;
    this.cbGuarantyBack = cbGuarantyBack;
    this.cvGuaranty = cvGuaranty;
    this.etEmail = etEmail;
    this.rvOrders = rvOrders;
    this.tvAmt = tvAmt;
    this.tvAvailableFromValue = tvAvailableFromValue;
    this.tvAvailableToValue = tvAvailableToValue;
    this.tvGuaranty = tvGuaranty;
    this.tvGuarantyAmt = tvGuarantyAmt;
    this.vEmptyCard = vEmptyCard;
    this.vGuarantyDivider = vGuarantyDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static TrainTicketsPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and
    // attaching is done by the explicit addView below, so the value handed to bind is the inflated
    // root itself.
    View root = inflater.inflate(R.layout.train_tickets_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsPaymentFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every lookup assigns id before it searches, so a break leaves id holding the view that was
    // missing; the code after the block reads it.
    missingId: {
      // bPartPayment must exist in the layout even though no field keeps it; its absence still
      // makes bind throw. clTo, the two guidelines, llButton, svOrders and the title labels follow
      // the same rule.
      id = R.id.bPartPayment;
      ButtonComponentViewImpl bPartPayment = ViewBindings.findChildViewById(rootView, id);
      if (bPartPayment == null) {
        break missingId;
      }

      id = R.id.bPay;
      ButtonComponentViewImpl bPay = ViewBindings.findChildViewById(rootView, id);
      if (bPay == null) {
        break missingId;
      }

      id = R.id.cardFrom;
      P24CardsView cardFrom = ViewBindings.findChildViewById(rootView, id);
      if (cardFrom == null) {
        break missingId;
      }

      id = R.id.cbGuarantyBack;
      CheckBox cbGuarantyBack = ViewBindings.findChildViewById(rootView, id);
      if (cbGuarantyBack == null) {
        break missingId;
      }

      id = R.id.clTo;
      ConstraintLayout clTo = ViewBindings.findChildViewById(rootView, id);
      if (clTo == null) {
        break missingId;
      }

      id = R.id.cvGuaranty;
      CardView cvGuaranty = ViewBindings.findChildViewById(rootView, id);
      if (cvGuaranty == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextWithStringValueComponentView etEmail =
          ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.svOrders;
      NestedScrollView svOrders = ViewBindings.findChildViewById(rootView, id);
      if (svOrders == null) {
        break missingId;
      }

      id = R.id.tvAmt;
      TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvAmtTitle;
      TextView tvAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailableFrom;
      TextView tvAvailableFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFrom == null) {
        break missingId;
      }

      id = R.id.tvAvailableFromValue;
      TextView tvAvailableFromValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFromValue == null) {
        break missingId;
      }

      id = R.id.tvAvailableTo;
      TextView tvAvailableTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTo == null) {
        break missingId;
      }

      id = R.id.tvAvailableToValue;
      TextView tvAvailableToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableToValue == null) {
        break missingId;
      }

      id = R.id.tvGuaranty;
      TextView tvGuaranty = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranty == null) {
        break missingId;
      }

      id = R.id.tvGuarantyAmt;
      TextView tvGuarantyAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvGuarantyAmt == null) {
        break missingId;
      }

      id = R.id.tvGuarantyAmtTitle;
      TextView tvGuarantyAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuarantyAmtTitle == null) {
        break missingId;
      }

      // The id assignment sits inside the call so that id is already correct if this lookup
      // returns null.
      View vEmptyCard = ViewBindings.findChildViewById(rootView, id = R.id.vEmptyCard);
      if (vEmptyCard == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind; anything that call throws
      // propagates out of this method unchanged.
      TrainNoCardsBinding binding_vEmptyCard = TrainNoCardsBinding.bind(vEmptyCard);

      id = R.id.vGuarantyDivider;
      DottedDivider vGuarantyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGuarantyDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new TrainTicketsPaymentFragmentBinding((LinearLayout) rootView, bPay, cardFrom,
          cbGuarantyBack, cvGuaranty, etEmail, rvOrders, tvAmt, tvAvailableFromValue,
          tvAvailableToValue, tvGuaranty, tvGuarantyAmt, binding_vEmptyCard, vGuarantyDivider);
    }
    // Example: if tvGuarantyAmt is absent, id still holds R.id.tvGuarantyAmt, getResourceName
    // returns it in package:id/tvGuarantyAmt form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
