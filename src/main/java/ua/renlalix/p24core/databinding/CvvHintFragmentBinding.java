/*
 * Binds the cvv_hint_fragment layout, a RelativeLayout whose one required child is the Space with
 * ID axis; inflate creates the views and bind checks that child before wrapping the root.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CvvHintFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public CvvHintFragmentBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }

  public static CvvHintFragmentBinding bind(View rootView) {
    // With a single required view no ID tracker is needed, and the exception names axis directly.
    // A root that is not a RelativeLayout fails the cast with ClassCastException.
    if (((Space) ViewBindings.findChildViewById(rootView, R.id.axis)) != null) {
      return new CvvHintFragmentBinding((RelativeLayout) rootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.axis)));
  }

  public static CvvHintFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CvvHintFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cvv_hint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
