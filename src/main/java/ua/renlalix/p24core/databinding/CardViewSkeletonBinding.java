/*
 * Binds the card_view_skeleton layout, a LinearLayout holding a CardView and four LoaderSimpleView
 * views. inflate builds the views and hands the root to bind, which checks each required child in
 * order and keeps only the root.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderSimpleView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CardViewSkeletonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public CardViewSkeletonBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * The checks run cardView, lsvBalance, lsvCardName, lsvCardNumber, lsvLogo; the first lookup
   * that returns null stops the chain, and its ID, left in i, goes into the exception message.
   */
  public static CardViewSkeletonBinding bind(View rootView) {
    int i = R.id.cardView;
    if (((CardView) ViewBindings.findChildViewById(rootView, R.id.cardView)) != null) {
      i = R.id.lsvBalance;
      if (((LoaderSimpleView) ViewBindings.findChildViewById(rootView, R.id.lsvBalance)) != null) {
        i = R.id.lsvCardName;
        if (((LoaderSimpleView) ViewBindings.findChildViewById(rootView, R.id.lsvCardName)) != null) {
          i = R.id.lsvCardNumber;
          if (((LoaderSimpleView) ViewBindings.findChildViewById(rootView, R.id.lsvCardNumber)) != null) {
            i = R.id.lsvLogo;
            if (((LoaderSimpleView) ViewBindings.findChildViewById(rootView, R.id.lsvLogo)) != null) {
              return new CardViewSkeletonBinding((LinearLayout) rootView);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  public static CardViewSkeletonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardViewSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.card_view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
