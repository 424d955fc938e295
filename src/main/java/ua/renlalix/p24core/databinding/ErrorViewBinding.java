/*
 * Binds the error_view layout, whose RelativeLayout root must contain a repeat button, a
 * placeholder ImageView, a ProgressBar and two TextViews. bind checks them in that order and
 * returns a binding that keeps only the root; RecyclerViewLayoutBinding also calls bind to check
 * its vError child.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class ErrorViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public ErrorViewBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }

  public static ErrorViewBinding bind(View rootView) {
    int i = R.id.bRepeat;
    if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(rootView, R.id.bRepeat)) != null) {
      i = R.id.ivPlaceholder;
      if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPlaceholder)) != null) {
        i = R.id.pbLoad;
        if (((ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbLoad)) != null) {
          // The root is cast here, before the two TextView checks, so a root of another type
          // throws ClassCastException even if a TextView is also absent.
          RelativeLayout rl = (RelativeLayout) rootView;
          i = R.id.tvHeader;
          if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeader)) != null) {
            i = R.id.tvNoRowsMessage;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoRowsMessage)) != null) {
              return new ErrorViewBinding(rl);
            }
          }
        }
      }
    }
    // i names the first view whose lookup returned null, for example tvHeader when the button,
    // image and progress bar were all found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
