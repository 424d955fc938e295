/*
 * Checks that the auth_under_client_fragment layout holds five required views and wraps its
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up each id in turn
 * and throws at the first absent one, naming it. The found views are not kept, so the binding
 * exposes only the root through getRoot, and callers look up inner views themselves.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.phone.PhoneComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.core.widgets.TextInputEditTextMeizuFix;

public final class AuthUnderClientFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AuthUnderClientFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthUnderClientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthUnderClientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the return value. addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_under_client_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthUnderClientFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etLdap;
      TextInputEditTextMeizuFix etLdap = ViewBindings.findChildViewById(rootView, id);
      if (etLdap == null) {
        break missingId;
      }

      id = R.id.etOtpEca;
      TextInputEditTextMeizuFix etOtpEca = ViewBindings.findChildViewById(rootView, id);
      if (etOtpEca == null) {
        break missingId;
      }

      id = R.id.etPasswordEca;
      TextInputEditTextMeizuFix etPasswordEca = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordEca == null) {
        break missingId;
      }

      id = R.id.phoneComponent;
      PhoneComponentView phoneComponent = ViewBindings.findChildViewById(rootView, id);
      if (phoneComponent == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The cast runs only after all five checks pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new AuthUnderClientFragmentBinding((LinearLayout) rootView);
    }
    // id still holds the failing view and becomes its resource name in the message. For example,
    // when only svContent is absent, the message names svContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
