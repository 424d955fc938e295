/*
 * Binds the check_payment_in_archive layout, exposing only its LinearLayout root. bind still
 * requires three children to exist, so an instance shows the layout has them even though none is
 * kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class CheckPaymentInArchiveBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public CheckPaymentInArchiveBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static CheckPaymentInArchiveBinding inflate(LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static CheckPaymentInArchiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.check_payment_in_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckPaymentInArchiveBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnToArchive;
      BottomButtonView btnToArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnToArchive == null) {
        break missingId;
      }

      // This id comes from dynamic.components.R, not the app's R; getResourceName still yields its
      // name if the view is missing.
      id = dynamic.components.R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRepeatMessage;
      TextView tvRepeatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatMessage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three checks pass.
      return new CheckPaymentInArchiveBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
