/*
 * Wraps the autocomplete_component_item_train layout. It requires an icon, two text views and a
 * divider to exist, but keeps only the LinearLayout root. inflate produces the tree, and bind
 * checks the ids in order, throwing with the name of the first missing one.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class AutocompleteComponentItemTrainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AutocompleteComponentItemTrainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteComponentItemTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteComponentItemTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_component_item_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteComponentItemTrainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing ivIcon is reported before a wrong root type,
      // while a wrong root type throws ClassCastException before tvSubTitle, tvTitle or vDivider
      // are checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Typed as plain View, so any view class carrying this id passes the check.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Only the root is kept; the four views checked above are found again by callers through
      // getRoot if needed.
      return new AutocompleteComponentItemTrainBinding(linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
