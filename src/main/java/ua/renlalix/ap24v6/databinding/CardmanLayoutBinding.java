/*
 * Binds cardman_layout, keeping its FrameLayout root and the LottieAnimationView found under
 * R.id.cardmanLottie. inflate builds the tree and hands it to bind, which throws if the animation
 * view is absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CardmanLayoutBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * The field name differs from the layout ID: bind fills it from R.id.cardmanLottie.
   */
  public final LottieAnimationView lottieView;

  public CardmanLayoutBinding(FrameLayout root, LottieAnimationView lottieView) {
    this.root = root;
    this.lottieView = lottieView;
  }

  /**
   * The found view is cast to LottieAnimationView on assignment, and rootView to FrameLayout. A
   * different view class in the layout throws ClassCastException instead of the missing-view
   * NullPointerException.
   */
  public static CardmanLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardmanLottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, R.id.cardmanLottie);
      if (lottieView != null) {
        return new CardmanLayoutBinding((FrameLayout) rootView, lottieView);
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardmanLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView is called only when attachToParent is true, and
   * then parent must not be null.
   */
  public static CardmanLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardman_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
