/*
 * View binding for the p2p_cancelled_fragment layout. It exposes the home button and three text
 * views: tvGoal, tvRecipient and tvSum. bind checks seven children by id in order. ivCancel,
 * tvCancelled and tvSumTitle must exist but are dropped after the check. The first missing id ends
 * the lookup and becomes a NullPointerException naming that id's resource.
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

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class P2pCancelledFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponentViewImpl bToHome;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvSum;

  /**
   * Receives only the four views that are kept. The three other required children have no field.
   */
  public P2pCancelledFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponentViewImpl bToHome, @NonNull TextView tvGoal,
      @NonNull TextView tvRecipient, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.bToHome = bToHome;
    this.tvGoal = tvGoal;
    this.tvRecipient = tvRecipient;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pCancelledFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.bToHome;
      ButtonComponentViewImpl bToHome = ViewBindings.findChildViewById(rootView, R.id.bToHome);
      if (bToHome == null) {
        break missingId;
      }

      // Checked for presence only, like tvCancelled and tvSumTitle below.
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, R.id.ivCancel);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelled;
      TextView tvCancelled = ViewBindings.findChildViewById(rootView, R.id.tvCancelled);
      if (tvCancelled == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, R.id.tvGoal);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvRecipient;
      TextView tvRecipient = ViewBindings.findChildViewById(rootView, R.id.tvRecipient);
      if (tvRecipient == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, R.id.tvSum);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumTitle;
      TextView tvSumTitle = ViewBindings.findChildViewById(rootView, R.id.tvSumTitle);
      if (tvSumTitle == null) {
        break missingId;
      }

      // Every check has passed. The root must be a ConstraintLayout for this cast.
      return new P2pCancelledFragmentBinding((ConstraintLayout) rootView, bToHome, tvGoal,
          tvRecipient, tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tvSum absent, the message carries the resource name of R.id.tvSum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static P2pCancelledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pCancelledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned root is the inflated layout whether or
    // not a parent is given.
    View root = inflater.inflate(R.layout.p2p_cancelled_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
