/*
 * Binds the contact_permission_layout layout to typed fields for an apply button, a permission
 * text and the content layout. bind checks two child ids. contentLayout is not looked up but taken
 * as the root view itself, so it and rootLayout refer to the same object.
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

public final class ContactPermissionLayoutBinding implements ViewBinding {
  /**
   * Taken from the view with id btnApply.
   */
  public final BottomButtonView applyButton;

  public final LinearLayout contentLayout;

  public final LinearLayout rootLayout;

  /**
   * Taken from tvP2mContactPermission.
   */
  public final TextView permissionText;

  public ContactPermissionLayoutBinding(LinearLayout rootLayout, BottomButtonView applyButton,
      LinearLayout contentLayout, TextView permissionText) {
    this.rootLayout = rootLayout;
    this.applyButton = applyButton;
    this.contentLayout = contentLayout;
    this.permissionText = permissionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ContactPermissionLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactPermissionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.contact_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactPermissionLayoutBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnApply;
      BottomButtonView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The cast runs after btnApply is found, so a root that is not a LinearLayout throws
      // ClassCastException only once that check passes.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvP2mContactPermission;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts give the same reference.
      return new ContactPermissionLayoutBinding((LinearLayout) rootView, applyButton, contentLayout,
          permissionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
