/*
 * Binds the train search results screen, whose root is a FrameLayout holding progress, error and
 * empty-state layouts along with the ticket list. inflate produces the root and calls bind. bind
 * checks thirteen ids in order and throws for the first one that is absent. When all are present
 * it keeps ten of the found views. The included date navigation block is checked through its own
 * binding, whose result is not stored.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class TrainTicketsSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view whose id is cbChekAll; the field name and the id are spelled differently,
   * so a search of the layout must use the id spelling.
   */
  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ConstraintLayout layoutEmptyState;

  @NonNull
  public final FrameLayout layoutError;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final LinearLayout llCheckAll;

  @NonNull
  public final LottieAnimationView lottieProgressView;

  @NonNull
  public final RecyclerView rvTrainTickets;

  @NonNull
  public final TextView tvEmptyStateDescription;

  @NonNull
  public final TextView tvProgress;

  /**
   * Stores the references unchecked; bind is the step that makes sure each one exists.
   */
  public TrainTicketsSearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbCheckAll, @NonNull ErrorView errorView,
      @NonNull ConstraintLayout layoutEmptyState, @NonNull FrameLayout layoutError,
      @NonNull FrameLayout layoutProgress, @NonNull LinearLayout llCheckAll,
      @NonNull LottieAnimationView lottieProgressView, @NonNull RecyclerView rvTrainTickets,
      @NonNull TextView tvEmptyStateDescription, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.cbCheckAll = cbCheckAll;
    this.errorView = errorView;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutError = layoutError;
    this.layoutProgress = layoutProgress;
    this.llCheckAll = llCheckAll;
    this.lottieProgressView = lottieProgressView;
    this.rvTrainTickets = rvTrainTickets;
    this.tvEmptyStateDescription = tvEmptyStateDescription;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the inflated root is what reaches bind; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.train_tickets_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsSearchFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This lookup uses R.id.cbChekAll, and its result becomes the cbCheckAll field.
      id = R.id.cbChekAll;
      CheckBox cbChekAll = ViewBindings.findChildViewById(rootView, id);
      if (cbChekAll == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // ivEmptyState, like nestedScroolView further down, must be present, yet no field keeps it.
      id = R.id.ivEmptyState;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      ConstraintLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layoutError;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.llCheckAll;
      LinearLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      id = R.id.lottieProgressView;
      LottieAnimationView lottieProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgressView == null) {
        break missingId;
      }

      id = R.id.nestedScroolView;
      NestedScrollView nestedScroolView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroolView == null) {
        break missingId;
      }

      // The id is assigned inside the call so that a null result still leaves id naming
      // nextAndPrevDates.
      View nextAndPrevDates = ViewBindings.findChildViewById(rootView, id = R.id.nextAndPrevDates);
      if (nextAndPrevDates == null) {
        break missingId;
      }
      // The nested binding's return value is dropped; the effect kept here is that an exception
      // from its bind aborts this one.
      TrainSearchOtherDatesItemBinding.bind(nextAndPrevDates);

      id = R.id.rvTrainTickets;
      RecyclerView rvTrainTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainTickets == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateDescription;
      TextView tvEmptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateDescription == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the screen layout's top element to be a FrameLayout; any other type
      // throws ClassCastException.
      return new TrainTicketsSearchFragmentBinding((FrameLayout) rootView, cbChekAll, errorView,
          layoutEmptyState, layoutError, layoutProgress, llCheckAll, lottieProgressView,
          rvTrainTickets, tvEmptyStateDescription, tvProgress);
    }
    // Example: with no tvProgress in the layout, the last lookup breaks out, id is
    // R.id.tvProgress, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
