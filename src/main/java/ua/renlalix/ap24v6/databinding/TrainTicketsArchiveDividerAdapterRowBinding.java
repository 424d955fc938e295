/*
 * Binds the divider row layout of the ticket archive list and exposes only its root LinearLayout.
 * bind confirms that three children exist, a RobotoRegularTextView and two plain views, and throws
 * with the name of the first absent one; none of the three is kept as a field.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.qr.RobotoRegularTextView;

public final class TrainTicketsArchiveDividerAdapterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TrainTicketsArchiveDividerAdapterRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsArchiveDividerAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsArchiveDividerAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent. parent must be non-null if attachToParent is true, since the next step adds the
    // view.
    View root = inflater.inflate(R.layout.train_tickets_archive_divider_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsArchiveDividerAdapterRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The generic lookup returns the local's declared type, so a view with this id that is not a
      // RobotoRegularTextView fails with ClassCastException at this assignment.
      id = R.id.textView37;
      RobotoRegularTextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.vDividerDot5;
      View vDividerDot5 = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDot5 == null) {
        break missingId;
      }

      id = R.id.vDividerDot6;
      View vDividerDot6 = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDot6 == null) {
        break missingId;
      }

      // Built only when all three children were found, and the root must be a LinearLayout for the
      // cast to succeed.
      return new TrainTicketsArchiveDividerAdapterRowBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
