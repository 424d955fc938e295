/*
 * Binds cards_longtap_context_menu_item_view and keeps only its RelativeLayout root. bind walks a
 * fixed list of child IDs and fails on the first one missing, so the binding proves the item's
 * parts exist without holding references to them. inflate always sends new trees through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;

import ua.renlalix.ap24.R;

public final class CardsLongtapContextMenuItemViewBinding implements ViewBinding {
  public final RelativeLayout root;

  public CardsLongtapContextMenuItemViewBinding(RelativeLayout root) {
    this.root = root;
  }

  /**
   * None of the found views are stored: after the last check succeeds only the root is passed on.
   * Lookup order decides which ID the error names.
   */
  public static CardsLongtapContextMenuItemViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chipNew;
      // Typed as a Material Chip, so the layout must use a Chip or subclass under chipNew, or the
      // assignment throws ClassCastException.
      Chip chipNew = ViewBindings.findChildViewById(rootView, R.id.chipNew);
      if (chipNew != null) {
        id = R.id.ivImage;
        ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
        if (ivImage != null) {
          id = R.id.rlContent;
          // The view with this ID is expected to be a LinearLayout; another class here fails with
          // ClassCastException at assignment.
          LinearLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rlContent);
          if (rlContent != null) {
            // Cast partway through the chain, so a root that is not a RelativeLayout throws before
            // tvSubtitle, tvTitle or vDivider are checked.
            RelativeLayout root = (RelativeLayout) rootView;
            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
            if (tvSubtitle != null) {
              id = R.id.tvTitle;
              TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
              if (tvTitle != null) {
                id = R.id.vDivider;
                // Typed as plain View, so any view class under vDivider passes; only its absence
                // fails.
                View vDivider = ViewBindings.findChildViewById(rootView, R.id.vDivider);
                if (vDivider != null) {
                  return new CardsLongtapContextMenuItemViewBinding(root);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardsLongtapContextMenuItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards when asked, which needs a
   * non-null parent.
   */
  public static CardsLongtapContextMenuItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cards_longtap_context_menu_item_view, parent, false);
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
