/*
 * Binds the recycler_view_layout layout, a CoordinatorLayout holding a SwipeRefreshLayout, a
 * RecyclerView and an error view with ID vError. bind checks them in that order and also runs
 * ErrorViewBinding.bind on vError, so that view's own children are validated too; only the root is
 * kept.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class RecyclerViewLayoutBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public RecyclerViewLayoutBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  public CoordinatorLayout getRoot() {
    return this.rootView;
  }

  public static RecyclerViewLayoutBinding bind(View rootView) {
    int i = R.id.pullToRefresh;
    if (((SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.pullToRefresh)) != null) {
      i = R.id.recyclerView;
      if (((RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView)) != null) {
        CoordinatorLayout cl = (CoordinatorLayout) rootView;
        View rootView2 = ViewBindings.findChildViewById(rootView, R.id.vError);
        if (rootView2 != null) {
          // The returned ErrorViewBinding is discarded; the call only makes a vError that lacks
          // its own children throw, naming that inner ID.
          ErrorViewBinding.bind(rootView2);
          return new RecyclerViewLayoutBinding(cl);
        }
        // i is set only on this failure path, so the exception names vError when the error view is
        // absent.
        i = R.id.vError;
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static RecyclerViewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
