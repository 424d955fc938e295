/*
 * Binds the change_login_result_fragment layout to typed fields for a home button, a status image
 * and a description text. Both inflate overloads end in bind, which requires four children to
 * exist and otherwise throws, naming the first one missing.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class ChangeLoginResultFragmentBinding implements ViewBinding {
  /**
   * Taken from the view with id bGoHome.
   */
  public final ButtonComponentViewImpl goHomeButton;

  public final TextView descriptionText;

  public final ImageView statusImage;

  public final ConstraintLayout rootLayout;

  /**
   * Parameter order differs from field declaration order: the image comes before the description
   * here.
   */
  public ChangeLoginResultFragmentBinding(ConstraintLayout rootLayout,
      ButtonComponentViewImpl goHomeButton, ImageView statusImage, TextView descriptionText) {
    this.rootLayout = rootLayout;
    this.goHomeButton = goHomeButton;
    this.statusImage = statusImage;
    this.descriptionText = descriptionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ChangeLoginResultFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeLoginResultFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout params during inflation, and it must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.change_login_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeLoginResultFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bGoHome;
      ButtonComponentViewImpl goHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (goHomeButton == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // linearLayout13 gets no field, but the bind still requires it. If it is missing, bGoHome
      // and ivStatus have already been found and id holds R.id.linearLayout13 for the message.
      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all four checks succeed.
      return new ChangeLoginResultFragmentBinding((ConstraintLayout) rootView, goHomeButton,
          statusImage, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
