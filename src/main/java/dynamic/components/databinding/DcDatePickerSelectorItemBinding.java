/*
 * Wraps the dc_date_picker_selector_item layout, whose root is a single TextView with no child
 * lookups. inflate builds the view, optionally adds it to the parent, then passes it to bind,
 * which only checks for null and casts.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

public final class DcDatePickerSelectorItemBinding implements ViewBinding {
  private final TextView rootView;

  private DcDatePickerSelectorItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  /**
   * A null view throws NullPointerException with the message "rootView"; a root that is not a
   * TextView fails the cast with ClassCastException.
   */
  public static DcDatePickerSelectorItemBinding bind(View view) {
    if (view != null)
      return new DcDatePickerSelectorItemBinding((TextView)view); 
    throw new NullPointerException("rootView");
  }

  public static DcDatePickerSelectorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done manually after inflation so that bind receives the new TextView rather than
   * the parent.
   */
  public static DcDatePickerSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dc_date_picker_selector_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public TextView getRoot() {
    return this.rootView;
  }
}
