/*
 * Binds the car_view layout and keeps only its RelativeLayout root. bind still requires ivDelete
 * and tvName to exist under that root, and inflate sends every new tree through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CarViewBinding implements ViewBinding {
  public final RelativeLayout root;

  public CarViewBinding(RelativeLayout root) {
    this.root = root;
  }

  /**
   * Both lookups only confirm that the views exist and their results are not stored. ivDelete is
   * checked first, so if both views are missing the error names ivDelete. The root cast throws
   * ClassCastException if the layout root is not a RelativeLayout.
   */
  public static CarViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.ivDelete);
      if (ivDelete != null) {
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
        if (tvName != null) {
          return new CarViewBinding((RelativeLayout) rootView);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only after inflation and before bind runs, so if bind throws, the
   * incomplete view is already in the parent.
   */
  public static CarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
