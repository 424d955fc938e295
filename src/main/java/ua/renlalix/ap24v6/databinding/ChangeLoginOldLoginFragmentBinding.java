/*
 * Binds the change_login_old_login_fragment layout to typed fields for its check button, error
 * views and a text view. Callers reach bind through either inflate overload or call it on an
 * existing view; bind confirms that all four children exist before the constructor runs.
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

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class ChangeLoginOldLoginFragmentBinding implements ViewBinding {
  /**
   * Taken from the view with id bCheckNumber, not the bCheckNewNumber id used by the new-login
   * binding.
   */
  public final ButtonComponentViewImpl checkButton;

  public final ErrorView errorView;

  public final FrameLayout errorLayout;

  public final ConstraintLayout rootLayout;

  /**
   * Taken from the view with id tvYourNumberIs.
   */
  public final TextView yourNumberText;

  public ChangeLoginOldLoginFragmentBinding(ConstraintLayout rootLayout,
      ButtonComponentViewImpl checkButton, ErrorView errorView, FrameLayout errorLayout,
      TextView yourNumberText) {
    this.rootLayout = rootLayout;
    this.checkButton = checkButton;
    this.errorView = errorView;
    this.errorLayout = errorLayout;
    this.yourNumberText = yourNumberText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ChangeLoginOldLoginFragmentBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  public static ChangeLoginOldLoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached; attachment happens only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.change_login_old_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeLoginOldLoginFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups follow a fixed order, so only the first missing view is reported. With layoutError
    // absent, the button and error view have already passed and id holds R.id.layoutError when the
    // block exits.
    missingId: {
      id = R.id.bCheckNumber;
      ButtonComponentViewImpl checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layoutError;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tvYourNumberIs;
      TextView yourNumberText = ViewBindings.findChildViewById(rootView, id);
      if (yourNumberText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast runs only once every child is found.
      return new ChangeLoginOldLoginFragmentBinding((ConstraintLayout) rootView, checkButton,
          errorView, errorLayout, yourNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
