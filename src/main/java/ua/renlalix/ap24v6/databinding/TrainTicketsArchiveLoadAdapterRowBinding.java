/*
 * Binds the load row of the ticket archive list and exposes only its root LinearLayout. bind
 * requires three children in order, a ButtonComponentViewImpl, a ProgressBar and a RelativeLayout
 * container, and throws naming the first absent id. Callers that need those children must look
 * them up again from getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchiveLoadAdapterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TrainTicketsArchiveLoadAdapterRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsArchiveLoadAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied. The three-argument form
    // with a parent and false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsArchiveLoadAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only the layout params. It must be non-null when attachToParent is true,
    // because the add happens in the next step.
    View root = inflater.inflate(R.layout.train_tickets_archive_load_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsArchiveLoadAdapterRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Example: if bLoad is found but pbLoad is not, the break leaves id at R.id.pbLoad and the
      // exception names pbLoad.
      id = R.id.bLoad;
      ButtonComponentViewImpl bLoad = ViewBindings.findChildViewById(rootView, id);
      if (bLoad == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.rlButtonAndProgressContainer;
      RelativeLayout rlButtonAndProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonAndProgressContainer == null) {
        break missingId;
      }

      // Only the root is kept, cast to LinearLayout; the three children found above are not
      // stored.
      return new TrainTicketsArchiveLoadAdapterRowBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
