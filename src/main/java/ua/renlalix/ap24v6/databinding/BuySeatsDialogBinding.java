/*
 * Wraps the buy_seats_dialog layout as a ViewBinding. inflate builds the view tree and passes it
 * to bind, which checks that the rvSeats RecyclerView is present and keeps it beside the
 * FrameLayout root that getRoot returns.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class BuySeatsDialogBinding implements ViewBinding {
  public final FrameLayout root;

  public final RecyclerView recyclerView;

  public BuySeatsDialogBinding(FrameLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  /**
   * Throws a NullPointerException naming rvSeats when that view is absent. rootView must itself be
   * a FrameLayout, or the cast throws ClassCastException.
   */
  public static BuySeatsDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvSeats;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rvSeats);
      if (recyclerView != null) {
        return new BuySeatsDialogBinding((FrameLayout) rootView, recyclerView);
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BuySeatsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and calls addView afterwards, so parent only supplies
   * layout params unless attaching. Attaching with a null parent throws on addView.
   */
  public static BuySeatsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_seats_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
