/*
 * Binds activity_required_permissions, a RelativeLayout holding two included permission layouts
 * and a ViewSwitcher. bind finds the root view of each include by ID and hands it to that
 * include's own binding class, and exposes the resulting nested bindings as fields alongside the
 * switcher. Lookups run in the order location, push, switcher, and the first one not found is
 * reported by name in a NullPointerException.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ActivityRequiredPermissionsBinding implements ViewBinding {
  public final RelativeLayout root;

  /**
   * Nested binding for the included location-permission layout; its inner views are reached
   * through this object rather than through fields of this class.
   */
  public final IncludeLocationPermissionLayoutBinding locationPermissionBinding;

  public final IncludePushPermissionLayoutBinding pushPermissionBinding;

  /**
   * Same object as root, since both come from the rootView that bind receives.
   */
  public final RelativeLayout rootLayout;

  public final ViewSwitcher viewSwitcher;

  public ActivityRequiredPermissionsBinding(RelativeLayout rootView,
      IncludeLocationPermissionLayoutBinding locationPermissionBinding,
      IncludePushPermissionLayoutBinding pushPermissionBinding, RelativeLayout rootLayout,
      ViewSwitcher viewSwitcher) {
    this.root = rootView;
    this.locationPermissionBinding = locationPermissionBinding;
    this.pushPermissionBinding = pushPermissionBinding;
    this.rootLayout = rootLayout;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ActivityRequiredPermissionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRequiredPermissionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_required_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRequiredPermissionsBinding bind(View rootView) {
    int id;
    // A failed check falls out of the nested ifs with id still set to the ID that was just tried.
    // For example, if locationPermission and pushPermission are found but viewSwitcher is not, id
    // is R.id.viewSwitcher at the throw.
    missingId: {
      id = R.id.locationPermission;
      View locationPermission = ViewBindings.findChildViewById(rootView, R.id.locationPermission);
      if (locationPermission != null) {
        // The nested binding is built as soon as its view is found, before pushPermission is
        // looked up, so this bind call runs even when a later lookup fails.
        IncludeLocationPermissionLayoutBinding locationPermissionBinding = IncludeLocationPermissionLayoutBinding.bind(locationPermission);
        id = R.id.pushPermission;
        View pushPermission = ViewBindings.findChildViewById(rootView, R.id.pushPermission);
        if (pushPermission != null) {
          IncludePushPermissionLayoutBinding pushPermissionBinding = IncludePushPermissionLayoutBinding.bind(pushPermission);
          // Cast runs after both includes are bound and throws ClassCastException if the root is
          // not a RelativeLayout.
          RelativeLayout rootLayout = (RelativeLayout) rootView;
          id = R.id.viewSwitcher;
          ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, R.id.viewSwitcher);
          if (viewSwitcher != null) {
            return new ActivityRequiredPermissionsBinding((RelativeLayout) rootView, locationPermissionBinding, pushPermissionBinding, rootLayout, viewSwitcher);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
