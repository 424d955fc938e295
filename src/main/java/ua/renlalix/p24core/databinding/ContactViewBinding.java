package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;
import com.google.android.material.textfield.TextInputLayout;

import ua.renlalix.ap24.R;

/**
 * Binding for the contact_view layout. Seven children are required, and any one of them being
 * absent makes bind throw. Only the FrameLayout root is kept.
 */
public final class ContactViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ContactViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return this.rootView;
  }

  public static ContactViewBinding bind(View rootView) {
    int i = R.id.btnClose;
    if (((AppCompatImageView) c6.a(R.id.btnClose, rootView)) != null) {
      i = R.id.btnContacts;
      if (((AppCompatImageView) c6.a(R.id.btnContacts, rootView)) != null) {
        i = R.id.edtName;
        if (((EditText) c6.a(R.id.edtName, rootView)) != null) {
          i = R.id.llIcons;
          if (((LinearLayout) c6.a(R.id.llIcons, rootView)) != null) {
            // This id is a RelativeLayout inside the FrameLayout root, not the root itself.
            i = R.id.root;
            if (((RelativeLayout) c6.a(R.id.root, rootView)) != null) {
              i = R.id.tilCardNumber;
              if (((TextInputLayout) c6.a(R.id.tilCardNumber, rootView)) != null) {
                i = R.id.vAvatar;
                if (((AppCompatImageView) c6.a(R.id.vAvatar, rootView)) != null) {
                  // The cast happens only after every check has passed, so a wrong root type
                  // surfaces after the missing-view checks.
                  return new ContactViewBinding((FrameLayout) rootView);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static ContactViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent.
   */
  public static ContactViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
