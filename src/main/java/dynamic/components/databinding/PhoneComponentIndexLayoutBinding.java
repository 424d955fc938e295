/*
 * Binds phone_component_index_layout, a LinearLayout row carrying one AppCompatTextView,
 * tvSectionTitle. inflate forwards to bind. bind looks up that one child and throws a
 * NullPointerException with its resource name when it is absent.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class PhoneComponentIndexLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvSectionTitle;

  private PhoneComponentIndexLayoutBinding(LinearLayout rootView, AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhoneComponentIndexLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneComponentIndexLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent decides whether the row
    // is added to it.
    View root = inflater.inflate(R.layout.phone_component_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneComponentIndexLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single required child, the only id this block can report is R.id.tvSectionTitle.
    missingId: {
      id = R.id.tvSectionTitle;
      AppCompatTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when tvSectionTitle
      // was found.
      return new PhoneComponentIndexLayoutBinding((LinearLayout) rootView, tvSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
