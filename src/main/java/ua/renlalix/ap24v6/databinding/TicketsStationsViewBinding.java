/*
 * Wraps a layout made of an arrow image and two text views in typed references, so callers skip
 * repeated id lookups. The layout is inflated straight into a required parent, and bind then
 * searches that parent. The root this binding reports is therefore the parent itself, not a
 * separate view.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TicketsStationsViewBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivArrow;

  public final TextView tvFrom;

  public final TextView tvTo;

  public TicketsStationsViewBinding(View rootView, ImageView ivArrow, TextView tvFrom,
      TextView tvTo) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the three children in a fixed order. The first null leaves the labelled block with id
   * still holding the id that failed, so a missing tvFrom is reported even when tvTo is missing
   * too.
   */
  public static TicketsStationsViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new TicketsStationsViewBinding(rootView, ivArrow, tvFrom, tvTo);
    }
    // getResourceName turns the int id into a name of the form package:id/tvFrom, which makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TicketsStationsViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // No detached variant exists: the content is added to the parent directly, so a null parent is
    // rejected before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tickets_stations_view, parent);
    return TicketsStationsViewBinding.bind(parent);
  }
}
