/*
 * Binds the contact_item layout but exposes only its LinearLayout root. bind checks five children
 * (an avatar image, a LoaderTextView and three text views) and throws naming the first absent id,
 * so a binding exists only for a layout that has all five.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ContactItemBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public ContactItemBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ContactItemBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only via addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactItemBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // ltvSkeleton is a LoaderTextView from the loaderviewlibrary package; it must be present
      // like the others.
      id = R.id.ltvSkeleton;
      LoaderTextView ltvSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ltvSkeleton == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      // tvStatus uses an id from dynamic.components.R, while tvStatusSecondary below uses the
      // app's R.
      id = dynamic.components.R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusSecondary;
      TextView tvStatusSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSecondary == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; the cast then requires a LinearLayout root.
      return new ContactItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
