/*
 * Declares the data-binding contract for the offers list screen: four views exposed as fields,
 * plus a screen-state variable and a view-model variable whose setters a subclass supplies. The
 * static bind and inflate methods resolve the layout through ViewDataBinding, which creates the
 * concrete binding. The non-deprecated overloads always pass a null binding component on to the
 * deprecated ones.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersState;
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersViewModel;

public abstract class ShakeToOfferListOffersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout searchEmptyLayout;

  @NonNull
  public final RecyclerView offersList;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * Backing fields for the two variables; the getters return them directly, and the subclass
   * setters decide what setting them triggers.
   */
  public ListOffersState mScreenState;

  public ListOffersViewModel mViewModel;

  public ShakeToOfferListOffersBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout emptyLayout, ConstraintLayout searchEmptyLayout, RecyclerView offersList,
      ScrollView contentScroll) {
    // The 2 tells the base class how many observable local fields to track; the implementation
    // registers its two LiveData sources in slots 0 and 1.
    super(_bindingComponent, _root, 2);
    this.emptyLayout = emptyLayout;
    this.searchEmptyLayout = searchEmptyLayout;
    this.offersList = offersList;
    this.contentScroll = contentScroll;
  }

  /**
   * Binds the views of an already inflated layout. Only a null binding component is accepted.
   */
  @Deprecated
  public static ShakeToOfferListOffersBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // Any non-null component is rejected, even a DataBindingComponent, so only null reaches
    // ViewDataBinding.bind.
    if (bindingComponent != null) {
      throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent. See  https://issuetracker.google.com/issues/116541301 for details of why this parameter is not defined as DataBindingComponent");
    }
    return (ShakeToOfferListOffersBinding)ViewDataBinding.bind(null, root, ua.renlalix.ap24.R.layout.shake_to_offer_list_offers);
  }

  @Deprecated
  public static ShakeToOfferListOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; the cast assumes the binding
    // registered for this layout extends this class.
    return (ShakeToOfferListOffersBinding)ViewDataBinding.inflateInternal(inflater, ua.renlalix.ap24.R.layout.shake_to_offer_list_offers, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ShakeToOfferListOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the view is created detached.
    return (ShakeToOfferListOffersBinding)ViewDataBinding.inflateInternal(inflater, ua.renlalix.ap24.R.layout.shake_to_offer_list_offers, null, false, bindingComponent);
  }

  public static ShakeToOfferListOffersBinding bind(@NonNull View root) {
    // The default component is fetched and its result discarded; null is what gets passed on.
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  public static ShakeToOfferListOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ShakeToOfferListOffersBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public ListOffersState getScreenState() {
    return mScreenState;
  }

  public abstract void setScreenState(@Nullable ListOffersState screenState);

  public ListOffersViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ListOffersViewModel viewModel);
}
