/*
 * Binds the change_password_fragment layout, exposing the next button, the error view, both
 * password inputs with their TextInputLayout wrappers, a reliability view, an inner RelativeLayout
 * and an info text. The inflate overloads hand the inflated root to bind, which checks thirteen
 * child ids in order and throws on the first absent one, so a returned binding has every field
 * set. getRoot returns the outer FrameLayout, while rootContainer is a separate RelativeLayout
 * found inside it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.auth.emailpassword.PasswordReliabilityView;
import ua.renlalix.p24core.widgets.ErrorView;

public final class ChangePasswordFragmentBinding implements ViewBinding {
  public final ButtonComponentViewImpl nextButton;

  public final ErrorView errorView;

  /**
   * Taken from etPasswordNew; repeatPasswordInput comes from etPasswordRepeat.
   */
  public final AppCompatEditText newPasswordInput;

  public final AppCompatEditText repeatPasswordInput;

  public final PasswordReliabilityView reliabilityView;

  /**
   * Holds the RelativeLayout with id root, a descendant of the root view rather than the root
   * itself.
   */
  public final RelativeLayout rootContainer;

  /**
   * The inflated root view; getRoot returns this one.
   */
  public final FrameLayout rootLayout;

  /**
   * Taken from tilInputPassword; repeatPasswordInputLayout comes from tilInputPassword2.
   */
  public final TextInputLayout passwordInputLayout;

  public final TextInputLayout repeatPasswordInputLayout;

  public final TextView infoText;

  public ChangePasswordFragmentBinding(FrameLayout rootLayout,
      ButtonComponentViewImpl nextButton, ErrorView errorView, AppCompatEditText newPasswordInput,
      AppCompatEditText repeatPasswordInput, PasswordReliabilityView reliabilityView,
      RelativeLayout rootContainer, TextInputLayout passwordInputLayout,
      TextInputLayout repeatPasswordInputLayout, TextView infoText) {
    this.rootLayout = rootLayout;
    this.nextButton = nextButton;
    this.errorView = errorView;
    this.newPasswordInput = newPasswordInput;
    this.repeatPasswordInput = repeatPasswordInput;
    this.reliabilityView = reliabilityView;
    this.rootContainer = rootContainer;
    this.passwordInputLayout = passwordInputLayout;
    this.repeatPasswordInputLayout = repeatPasswordInputLayout;
    this.infoText = infoText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePasswordFragmentBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bNext;
      ButtonComponentViewImpl nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.etPasswordNew;
      AppCompatEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.etPasswordRepeat;
      AppCompatEditText repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInput == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the four views above are found. Despite its name, this local
      // becomes the rootLayout field.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // llBottom, llBottom2, svContent and vDividerIncludeButton get no fields, but each must
      // exist or the bind throws with its id.
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottom2;
      LinearLayout llBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottom2 == null) {
        break missingId;
      }

      id = R.id.passwordReliabilityView;
      PasswordReliabilityView reliabilityView = ViewBindings.findChildViewById(rootView, id);
      if (reliabilityView == null) {
        break missingId;
      }

      // If this lookup fails, the message names root, the id of the inner RelativeLayout, not the
      // inflated root view.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tilInputPassword;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.tilInputPassword2;
      TextInputLayout repeatPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This is the last check: a binding is built only when it passes as well, and any earlier
      // gap would already have been reported instead.
      id = R.id.vDividerIncludeButton;
      View vDividerIncludeButton = ViewBindings.findChildViewById(rootView, id);
      if (vDividerIncludeButton == null) {
        break missingId;
      }

      // rootContainer here is the FrameLayout root and root is the RelativeLayout; the constructor
      // stores them as rootLayout and rootContainer respectively.
      return new ChangePasswordFragmentBinding(rootContainer, nextButton, errorView,
          newPasswordInput, repeatPasswordInput, reliabilityView, root, passwordInputLayout,
          repeatPasswordInputLayout, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
