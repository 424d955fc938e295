/*
 * Binds the manual_input_item layout, whose root is itself a ManualInputCardItemView, so bind only
 * casts the root and looks up no children.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.ui.ManualInputCardItemView;

public final class ManualInputItemBinding implements ViewBinding {
  public final ManualInputCardItemView rootView;

  public ManualInputItemBinding(ManualInputCardItemView rootView) {
    this.rootView = rootView;
  }

  public ManualInputCardItemView getRoot() {
    return this.rootView;
  }

  public static ManualInputItemBinding bind(View rootView) {
    // A null root throws NullPointerException with the message rootView; a root of another class
    // throws ClassCastException at the cast.
    if (rootView != null) {
      return new ManualInputItemBinding((ManualInputCardItemView) rootView);
    }
    throw new NullPointerException("rootView");
  }

  public static ManualInputItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManualInputItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the ManualInputCardItemView itself, not the parent.
    View root = inflater.inflate(R.layout.manual_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
