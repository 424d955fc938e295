/*
 * Wraps an inflated card_pager_item layout whose root is a LinearLayout. Either inflate overload
 * creates the views and passes the root to bind, which confirms that cardContainer and
 * cardItemView exist before building the binding. Only the root is kept, so callers reach the
 * children through it.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.ui.CardItemView;

public final class CardPagerItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public CardPagerItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * i always holds the ID being checked, so a missing view is named in the exception; if
   * cardContainer is found but cardItemView is not, the message names cardItemView.
   */
  public static CardPagerItemBinding bind(View rootView) {
    int i = R.id.cardContainer;
    if (((FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cardContainer)) != null) {
      i = R.id.cardItemView;
      if (((CardItemView) ViewBindings.findChildViewById(rootView, R.id.cardItemView)) != null) {
        return new CardPagerItemBinding((LinearLayout) rootView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static CardPagerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardPagerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
