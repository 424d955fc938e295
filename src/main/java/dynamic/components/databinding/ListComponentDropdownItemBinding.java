/*
 * Wraps the list_component_dropdown_item layout, whose root is a TextView. bind checks the view
 * for null and stores it both as the root and as tvData, so those two refer to one view.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

public final class ListComponentDropdownItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tvData;

  private ListComponentDropdownItemBinding(TextView rootView, TextView tvData) {
    this.rootView = rootView;
    this.tvData = tvData;
  }

  /**
   * A null view throws NullPointerException with the message "rootView"; any other non-TextView
   * root fails the cast.
   */
  public static ListComponentDropdownItemBinding bind(View view) {
    if (view != null) {
      TextView textView = (TextView)view;
      // The same TextView fills both constructor arguments, so text set through tvData appears on
      // the root returned by getRoot.
      return new ListComponentDropdownItemBinding(textView, textView);
    } 
    throw new NullPointerException("rootView");
  }

  public static ListComponentDropdownItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListComponentDropdownItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.list_component_dropdown_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
