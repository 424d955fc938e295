/*
 * Binds a FrameLayout item that contains a single MaterialButton. bind only verifies that the
 * button exists and then wraps the root; the binding holds nothing beyond that root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class TrainInfoItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public TrainInfoItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TrainInfoItemBinding inflate(LayoutInflater inflater) {
    // Detached variant with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  public static TrainInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is manual and happens only on request, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.train_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainInfoItemBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The button is the only required child; without it bind throws with the button's resource
      // name.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another type throws ClassCastException.
      return new TrainInfoItemBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
