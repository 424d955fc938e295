/*
 * Binds the views of the fragment_parking_confirm layout to final fields. inflate creates the view
 * tree and passes its root to bind. bind checks for eleven child views in a fixed order and throws
 * naming the first absent one. Only six of the found views and the root reach the constructor; the
 * rest must exist but are not exposed.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.detail.delegates.CommissionView;
import ua.renlalix.core.toolbar.FloatingActionButtonOverlap;
import ua.renlalix.core.widgets.RoundImageView;

public final class FragmentParkingConfirmBinding implements ViewBinding {
  public final ButtonComponentViewImpl payButton;

  public final CommissionView commissionView;

  public final AppCompatImageView cardImage;

  public final RecyclerView keyValueList;

  public final TextView cardNumberView;

  public final TextView valueView;

  public final RelativeLayout root;

  /**
   * Stores the references as given. bind supplies only views it found.
   */
  public FragmentParkingConfirmBinding(RelativeLayout root, ButtonComponentViewImpl payButton,
      CommissionView commissionView, AppCompatImageView cardImage,
      RecyclerView keyValueList, TextView cardNumberView, TextView valueView) {
    this.root = root;
    this.payButton = payButton;
    this.commissionView = commissionView;
    this.cardImage = cardImage;
    this.keyValueList = keyValueList;
    this.cardNumberView = cardNumberView;
    this.valueView = valueView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FragmentParkingConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentParkingConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. When attaching is
    // requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_parking_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentParkingConfirmBinding bind(View rootView) {
    // id always holds the id of the lookup in progress, which is what the failure message reports.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = R.id.bPay;
      ButtonComponentViewImpl bPay = ViewBindings.findChildViewById(rootView, id);
      if (bPay == null) {
        break missingId;
      }

      id = R.id.commisionView;
      CommissionView commisionView = ViewBindings.findChildViewById(rootView, id);
      if (commisionView == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // The ivLogo, rivGradient and rlLogo ids come from dynamic.components.R, not
      // ua.renlalix.ap24.R. ivLogo is looked up as a FloatingActionButtonOverlap.
      id = dynamic.components.R.id.ivLogo;
      FloatingActionButtonOverlap ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // rivGradient, rlCardDescription, rlLogo, tvKey and ivLogo above are only checked for
      // presence, so removing any of them from the layout makes bind throw.
      id = dynamic.components.R.id.rivGradient;
      RoundImageView rivGradient = ViewBindings.findChildViewById(rootView, id);
      if (rivGradient == null) {
        break missingId;
      }

      id = R.id.rlCardDescription;
      RelativeLayout rlCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlCardDescription == null) {
        break missingId;
      }

      id = dynamic.components.R.id.rlLogo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.rvKeyValue;
      RecyclerView rvKeyValue = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyValue == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvKey;
      AppCompatTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout. The
      // arguments follow the constructor order, with rvKeyValue going to keyValueList.
      return new FragmentParkingConfirmBinding((RelativeLayout) rootView, bPay, commisionView,
          ivCard, rvKeyValue, tvCardNumber, tvValue);
    }
    // For example, if ivCard and tvValue are both absent, the check for ivCard breaks first, so
    // the message names ivCard and the later views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
