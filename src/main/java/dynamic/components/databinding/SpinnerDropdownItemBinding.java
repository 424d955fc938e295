/*
 * Wraps spinner_dropdown_item, whose root is a single TextView with no child views to bind, so
 * getRoot is the only accessor. It has the same shape as MoneySpinnerDropdownItemBinding but
 * inflates a different layout resource.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  private final TextView rootView;

  private SpinnerDropdownItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SpinnerDropdownItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpinnerDropdownItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpinnerDropdownItemBinding bind(View rootView) {
    // Null is rejected explicitly. Any other root that is not a TextView fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerDropdownItemBinding((TextView) rootView);
  }
}
