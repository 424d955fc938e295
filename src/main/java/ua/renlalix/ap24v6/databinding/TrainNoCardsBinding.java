/*
 * Binds a CardView layout that has no child ids to resolve, so construction comes down to a null
 * check and a cast.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class TrainNoCardsBinding implements ViewBinding {
  public final CardView rootView;

  public TrainNoCardsBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static TrainNoCardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrainNoCardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout params; the view joins it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.train_no_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrainNoCardsBinding bind(View rootView) {
    // A null root throws with the message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a CardView throws ClassCastException here.
    return new TrainNoCardsBinding((CardView) rootView);
  }
}
