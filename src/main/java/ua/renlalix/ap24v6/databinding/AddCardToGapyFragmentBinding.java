/*
 * Binding for add_card_to_gapy_fragment that exposes only its FrameLayout root; the inflate
 * overloads defer to bind, which rejects null and casts.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class AddCardToGapyFragmentBinding implements ViewBinding {
  public final FrameLayout root;

  public AddCardToGapyFragmentBinding(FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static AddCardToGapyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddCardToGapyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_card_to_gapy_fragment, parent, false);
    // Attaching calls addView on parent directly, so parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddCardToGapyFragmentBinding bind(View rootView) {
    // A null view is rejected with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout root = (FrameLayout) rootView;
    return new AddCardToGapyFragmentBinding(root);
  }
}
