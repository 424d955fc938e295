/*
 * Wraps the activity_currency_widget_setting layout in a binding that holds only its
 * RelativeLayout root, with no child views exposed. Both inflate overloads end in bind, which
 * rejects a null view and then casts it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class ActivityCurrencyWidgetSettingBinding implements ViewBinding {
  public final RelativeLayout root;

  public ActivityCurrencyWidgetSettingBinding(RelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityCurrencyWidgetSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCurrencyWidgetSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_currency_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCurrencyWidgetSettingBinding bind(View rootView) {
    // A null root fails here with the message rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ActivityCurrencyWidgetSettingBinding((RelativeLayout) rootView);
  }
}
