/*
 * Binds the train type item, a LinearLayout row with a loader placeholder, a cost label and a type
 * label. bind confirms that all three are present and throws with the name of the first one
 * missing. It keeps only the root, so callers reach the children through getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderSimpleView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is stored; loaderCost, tvCost and tvTrainType are checked in bind but not kept.
   */
  public TrainTypeItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the item returned is the row itself; addView below
    // attaches it on request.
    View root = inflater.inflate(R.layout.train_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTypeItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.loaderCost;
      LoaderSimpleView loaderCost = ViewBindings.findChildViewById(rootView, id);
      if (loaderCost == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvTrainType;
      TextView tvTrainType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainType == null) {
        break missingId;
      }

      // The cast requires the item layout's top element to be a LinearLayout.
      return new TrainTypeItemBinding((LinearLayout) rootView);
    }
    // Example: if tvCost is absent, the second lookup breaks out with id equal to R.id.tvCost, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
