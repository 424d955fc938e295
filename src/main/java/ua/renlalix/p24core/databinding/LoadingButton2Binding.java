/*
 * Binds the loading_button2 layout, a FrameLayout root that must contain a ProgressBar with ID
 * progressBar and a TextView with ID textView. bind checks both and keeps only the root, so the
 * children stay reachable through it; inflate builds the layout and passes it to bind.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class LoadingButton2Binding implements ViewBinding {
  public final FrameLayout rootView;

  public LoadingButton2Binding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return this.rootView;
  }

  public static LoadingButton2Binding bind(View rootView) {
    int i = R.id.progressBar;
    if (((ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar)) != null) {
      i = R.id.textView;
      if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView)) != null) {
        // Cast only after both children are found, so a missing child is reported before a wrong
        // root type.
        FrameLayout rl = (FrameLayout) rootView;
        return new LoadingButton2Binding(rl);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static LoadingButton2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingButton2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_button2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
