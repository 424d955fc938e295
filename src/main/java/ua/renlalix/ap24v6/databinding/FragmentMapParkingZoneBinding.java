/*
 * Wraps the fragment_map_parking_zone layout, whose root RelativeLayout is its only bound view;
 * inflate produces the tree and bind wraps it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class FragmentMapParkingZoneBinding implements ViewBinding {
  public final RelativeLayout root;

  public FragmentMapParkingZoneBinding(RelativeLayout root) {
    this.root = root;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FragmentMapParkingZoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMapParkingZoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching is done
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_parking_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMapParkingZoneBinding bind(View rootView) {
    // No children are looked up. This null test and the cast below, which fails for a
    // non-RelativeLayout root, are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapParkingZoneBinding((RelativeLayout) rootView);
  }
}
