/*
 * Binds the change_login_new_login_fragment layout to typed fields for its check button, phone
 * input and error views. The inflate overloads inflate the layout and pass its root to bind, which
 * checks each required child before constructing, so any instance it returns holds no null field.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class ChangeLoginNewLoginFragmentBinding implements ViewBinding {
  /**
   * Taken from the view with id bCheckNewNumber.
   */
  public final ButtonComponentViewImpl checkButton;

  public final ErrorView errorView;

  public final FrameLayout errorLayout;

  public final PhoneComponentView phoneView;

  public final ConstraintLayout rootLayout;

  public ChangeLoginNewLoginFragmentBinding(ConstraintLayout rootLayout,
      ButtonComponentViewImpl checkButton, ErrorView errorView, PhoneComponentView phoneView,
      FrameLayout errorLayout) {
    this.rootLayout = rootLayout;
    this.checkButton = checkButton;
    this.errorView = errorView;
    this.phoneView = phoneView;
    this.errorLayout = errorLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ChangeLoginNewLoginFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeLoginNewLoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. The
    // separate addView call means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.change_login_new_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeLoginNewLoginFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks run in a fixed order and stop at the first missing view. If etNewLogin is absent, id
    // still holds R.id.etNewLogin and the message ends with its resource name, such as
    // package:id/etNewLogin.
    missingId: {
      id = R.id.bCheckNewNumber;
      ButtonComponentViewImpl checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // etDescription has no field here, yet its absence still fails the bind.
      id = R.id.etDescription;
      TextView etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etNewLogin;
      PhoneComponentView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.layoutError;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another type raises a
      // ClassCastException instead of the missing-view message.
      return new ChangeLoginNewLoginFragmentBinding((ConstraintLayout) rootView, checkButton,
          errorView, phoneView, errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
