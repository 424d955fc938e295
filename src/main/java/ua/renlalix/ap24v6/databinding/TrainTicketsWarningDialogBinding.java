/*
 * Binds the warning dialog layout, whose root is a NestedScrollView holding back and continue
 * buttons and a text view. inflate builds the layout and calls bind. bind checks four ids, throws
 * naming the first one absent, and keeps three of the views it finds.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class TrainTicketsWarningDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ButtonComponentViewImpl bBack;

  @NonNull
  public final ButtonComponentViewImpl bContinue;

  @NonNull
  public final TextView tvText;

  /**
   * Assigns the three views and the root without checks; bind is the step that confirms each one
   * exists.
   */
  public TrainTicketsWarningDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonComponentViewImpl bBack, @NonNull ButtonComponentViewImpl bContinue,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bContinue = bContinue;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog root is inflated detached, and the addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.train_tickets_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsWarningDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bBack;
      ButtonComponentViewImpl bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bContinue;
      ButtonComponentViewImpl bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      // linearLayout19 must be present for bind to succeed, but no field keeps it.
      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      // This id is taken from the dynamic.components R class rather than the app's, yet the search
      // still runs below this dialog's root.
      id = dynamic.components.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the dialog layout's top element to be a NestedScrollView.
      return new TrainTicketsWarningDialogBinding((NestedScrollView) rootView, bBack, bContinue,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
