/*
 * Binds the contact_view layout under a FrameLayout root. bind walks seven required children:
 * three AppCompatImageViews, an EditText, a LinearLayout, a RelativeLayout and a TextInputLayout.
 * Only when all are present does it return a binding, which holds the root alone; inflate creates
 * the layout and feeds it to bind.
 */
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

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import ua.renlalix.ap24.R;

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
    // Each nested check first stores its ID in i, so when a lookup returns null the exception
    // names exactly that view, for example edtName if both buttons exist but the EditText does
    // not.
    if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnClose)) != null) {
      i = R.id.btnContacts;
      if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btnContacts)) != null) {
        i = R.id.edtName;
        if (((EditText) ViewBindings.findChildViewById(rootView, R.id.edtName)) != null) {
          i = R.id.llIcons;
          if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llIcons)) != null) {
            i = R.id.root;
            // R.id.root is a RelativeLayout child, not the FrameLayout passed in as rootView.
            if (((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.root)) != null) {
              i = R.id.tilCardNumber;
              if (((TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilCardNumber)) != null) {
                i = R.id.vAvatar;
                if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.vAvatar)) != null) {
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

  public static ContactViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
