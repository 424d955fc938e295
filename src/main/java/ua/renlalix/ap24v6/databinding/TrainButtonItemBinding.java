/*
 * Binds a FrameLayout item that contains a single MaterialButton. bind only verifies that the
 * button exists and then wraps the root, and the binding itself holds nothing but that root.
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

public final class TrainButtonItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public TrainButtonItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TrainButtonItemBinding inflate(LayoutInflater inflater) {
    // Detached variant: no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  public static TrainButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is attached manually only on request, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.train_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainButtonItemBinding bind(View rootView) {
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

      // The cast expects the layout's top view to be a FrameLayout; another root type throws
      // ClassCastException.
      return new TrainButtonItemBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
