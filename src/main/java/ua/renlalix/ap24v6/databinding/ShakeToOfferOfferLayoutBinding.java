/*
 * Declares the data-binding contract for one offer card: a card, an image and two text views
 * exposed as fields, plus an offer variable whose setter a subclass supplies. The static inflate
 * and bind methods hand the layout to ViewDataBinding, which picks the concrete class. The
 * non-deprecated overloads pass a null binding component on to the deprecated ones.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferBindData;

public abstract class ShakeToOfferOfferLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView offerCard;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final TextView offerSubtitle;

  /**
   * Backing field read by getOffer; only the subclass setter decides what else setting it
   * triggers.
   */
  public OfferBindData mOffer;

  public ShakeToOfferOfferLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      CardView offerCard, ImageView offerImage, TextView offerTitle,
      TextView offerSubtitle) {
    // No observable local slots are reserved, unlike the two used by the list binding.
    super(_bindingComponent, _root, 0);
    this.offerCard = offerCard;
    this.offerImage = offerImage;
    this.offerTitle = offerTitle;
    this.offerSubtitle = offerSubtitle;
  }

  /**
   * Binds the views of an already inflated layout. Only a null binding component is accepted.
   */
  @Deprecated
  public static ShakeToOfferOfferLayoutBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // A non-null component is rejected whatever its type.
    if (bindingComponent != null) {
      throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent. See  https://issuetracker.google.com/issues/116541301 for details of why this parameter is not defined as DataBindingComponent");
    }
    return (ShakeToOfferOfferLayoutBinding)ViewDataBinding.bind(null, root, ua.renlalix.ap24.R.layout.shake_to_offer_offer_layout);
  }

  @Deprecated
  public static ShakeToOfferOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding registered for this layout extends this class.
    return (ShakeToOfferOfferLayoutBinding)ViewDataBinding.inflateInternal(inflater, ua.renlalix.ap24.R.layout.shake_to_offer_offer_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ShakeToOfferOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the view is created detached and without parent layout params.
    return (ShakeToOfferOfferLayoutBinding)ViewDataBinding.inflateInternal(inflater, ua.renlalix.ap24.R.layout.shake_to_offer_offer_layout, null, false, bindingComponent);
  }

  public static ShakeToOfferOfferLayoutBinding bind(@NonNull View root) {
    // The default component is fetched and ignored; the call always continues with null.
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  public static ShakeToOfferOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ShakeToOfferOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Routes through the two-argument deprecated overload, which also inflates without a parent.
    return inflate(inflater, null);
  }

  public OfferBindData getOffer() {
    return mOffer;
  }

  public abstract void setOffer(@Nullable OfferBindData offer);
}
