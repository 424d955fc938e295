/*
 * Binds otp_item, whose root is a single SectionEditTextView. bind checks for null and casts the
 * root, then stores that one view both as rootView and as the public section field. As a result,
 * getRoot() and section return the same object.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;
import dynamic.components.elements.otp.SectionEditTextView;

public final class OtpItemBinding implements ViewBinding {
  private final SectionEditTextView rootView;

  public final SectionEditTextView section;

  private OtpItemBinding(SectionEditTextView rootView, SectionEditTextView section) {
    this.rootView = rootView;
    this.section = section;
  }

  @Override
  public SectionEditTextView getRoot() {
    return rootView;
  }

  public static OtpItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OtpItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtpItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // section is the root itself, not a child that was looked up. Any change made through either
    // reference affects the same view.
    SectionEditTextView section = (SectionEditTextView) rootView;

    return new OtpItemBinding((SectionEditTextView) rootView, section);
  }
}
