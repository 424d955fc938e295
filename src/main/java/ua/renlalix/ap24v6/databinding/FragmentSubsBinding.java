/*
 * Binds the views of the fragment_subs layout to final fields. inflate creates the tree and passes
 * its root to bind. bind checks for eighteen child views in a fixed order, throws naming the first
 * one absent, and otherwise passes ten of them plus the root to the constructor. The remaining
 * eight must exist for binding to succeed but get no field.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.P24CardsView;

public final class FragmentSubsBinding implements ViewBinding {
  public final ButtonComponentViewImpl nextButton;

  public final ButtonComponentViewImpl purchaseButton;

  public final ButtonComponentViewImpl repeatButton;

  public final P24CardsView cardsView;

  public final ConstraintLayout dataLayout;

  /**
   * Holds the TextInputLayout wrapper, not the TextInputEditText inside it, which bind checks for
   * but does not store; the same holds for cityLayout and zoneLayout.
   */
  public final TextInputLayout carNumberLayout;

  public final TextInputLayout cityLayout;

  public final TextInputLayout zoneLayout;

  public final AppCompatTextView periodView;

  public final AppCompatTextView totalView;

  public final ConstraintLayout root;

  /**
   * Stores the arguments without checks. bind passes only views it found.
   */
  public FragmentSubsBinding(ConstraintLayout root, ButtonComponentViewImpl nextButton,
      ButtonComponentViewImpl purchaseButton, ButtonComponentViewImpl repeatButton,
      P24CardsView cardsView, ConstraintLayout dataLayout, TextInputLayout carNumberLayout,
      TextInputLayout cityLayout, TextInputLayout zoneLayout, AppCompatTextView periodView,
      AppCompatTextView totalView) {
    this.root = root;
    this.nextButton = nextButton;
    this.purchaseButton = purchaseButton;
    this.repeatButton = repeatButton;
    this.cardsView = cardsView;
    this.dataLayout = dataLayout;
    this.carNumberLayout = carNumberLayout;
    this.cityLayout = cityLayout;
    this.zoneLayout = zoneLayout;
    this.periodView = periodView;
    this.totalView = totalView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentSubsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSubsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root. A requested attach with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubsBinding bind(View rootView) {
    // id is reassigned before each lookup so the failure path reports whichever view was being
    // looked up.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // appCompatTextView, appCompatTextView3, clError, ivPlaceholder, tvDescription and tvHeader
      // are checked for presence only, so removing any of them from the layout makes bind throw.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.bNext;
      ButtonComponentViewImpl bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.bPurchase;
      ButtonComponentViewImpl bPurchase = ViewBindings.findChildViewById(rootView, id);
      if (bPurchase == null) {
        break missingId;
      }

      id = R.id.bRepeat;
      ButtonComponentViewImpl bRepeat = ViewBindings.findChildViewById(rootView, id);
      if (bRepeat == null) {
        break missingId;
      }

      id = R.id.cardsView;
      P24CardsView cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.clError;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // The three TextInputEditText lookups only confirm that the fields exist; the bound fields
      // hold their TextInputLayout wrappers found below.
      id = R.id.tiCarNumber;
      TextInputEditText tiCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tiCarNumber == null) {
        break missingId;
      }

      id = R.id.tiCity;
      TextInputEditText tiCity = ViewBindings.findChildViewById(rootView, id);
      if (tiCity == null) {
        break missingId;
      }

      id = R.id.tiZone;
      TextInputEditText tiZone = ViewBindings.findChildViewById(rootView, id);
      if (tiZone == null) {
        break missingId;
      }

      id = R.id.tilCarNumber;
      TextInputLayout tilCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCarNumber == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilZone;
      TextInputLayout tilZone = ViewBindings.findChildViewById(rootView, id);
      if (tilZone == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The argument
      // order must match the constructor, e.g. clData goes to dataLayout and tvTotal to totalView.
      return new FragmentSubsBinding((ConstraintLayout) rootView, bNext, bPurchase, bRepeat, cardsView,
          clData, tilCarNumber, tilCity, tilZone, tvPeriod, tvTotal);
    }
    // For example, if both bNext and tvTotal are missing, the break at bNext comes first, so the
    // message names bNext and tvTotal is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved resource name is appended to the message, so the exception shows which view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
