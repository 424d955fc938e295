/*
 * Wraps the birthday_card_fragment layout and keeps only its ScrollView root. inflate creates the
 * tree, and bind confirms in order that the animation view, the inner layout and both title texts
 * exist, throwing with the name of the first missing id. None of these views is stored, so callers
 * find them under getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class BirthdayCardFragmentBinding implements ViewBinding {
  public final ScrollView rootView;

  public BirthdayCardFragmentBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ScrollView root, which bind later casts;
    // the parent, if any, only lends layout params.
    View root = inflater.inflate(R.layout.birthday_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lavAnimation;
      // First check: if the animation view is absent, the message names lavAnimation even when the
      // later views are missing too.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.llcBirthdayLayout;
      LinearLayoutCompat llcBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llcBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.tvBDayTitle;
      TextView tvBDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBDayTitle == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the layout must spell this one exactly as
      // tvbdaySubTitle.
      id = R.id.tvbdaySubTitle;
      TextView tvbdaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvbdaySubTitle == null) {
        break missingId;
      }

      // The cast runs only after all four checks pass. A root that is not a ScrollView throws
      // ClassCastException here.
      return new BirthdayCardFragmentBinding((ScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
