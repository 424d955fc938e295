/*
 * Binds a modal layout whose LinearLayout root has no child ids to resolve. bind therefore only
 * checks for null and casts.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class TrainCardsWarningModalFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public TrainCardsWarningModalFragmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TrainCardsWarningModalFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrainCardsWarningModalFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params here, and the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.train_cards_warning_modal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainCardsWarningModalFragmentBinding bind(View rootView) {
    // With no children to look up, the only failures are a null root, reported with the name
    // rootView, and a non-LinearLayout root at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrainCardsWarningModalFragmentBinding((LinearLayout) rootView);
  }
}
