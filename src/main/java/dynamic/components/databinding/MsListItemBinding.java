/*
 * Binds the ms__list_item row, a LinearLayout root holding a title and a subtitle TextView. Either
 * inflate overload inflates the layout and passes it to bind. bind looks up tv_subtitle and then
 * tv_title, and throws a NullPointerException naming whichever of them is missing first.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class MsListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private MsListItemBinding(LinearLayout rootView, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MsListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent decides whether the row
    // is added to it.
    View root = inflater.inflate(R.layout.ms__list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MsListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The subtitle is checked before the title, so when both are absent the message names
    // tv_subtitle.
    missingId: {
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, and only after both
      // children have been found.
      return new MsListItemBinding((LinearLayout) rootView, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
