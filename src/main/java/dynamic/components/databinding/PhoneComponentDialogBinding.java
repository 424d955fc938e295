/*
 * Binds phone_component_dialog, a RelativeLayout root containing an AppBarLayout, a Toolbar, a
 * search view and a RecyclerView. Both inflate overloads hand the inflated root to bind. bind
 * resolves bar, rvCountry, searchView and toolBar in that order and throws a NullPointerException
 * naming the first id that is missing. The root itself is exposed only through getRoot.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AutoCompleteComponentSearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dynamic.components.R;

public final class PhoneComponentDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout bar;

  public final RecyclerView rvCountry;

  /**
   * bind assigns its lookup result to this type, so the view declared under searchView must be an
   * AutoCompleteComponentSearchView.
   */
  public final AutoCompleteComponentSearchView searchView;

  public final Toolbar toolBar;

  private PhoneComponentDialogBinding(RelativeLayout rootView, AppBarLayout bar,
      RecyclerView rvCountry, AutoCompleteComponentSearchView searchView, Toolbar toolBar) {
    this.rootView = rootView;
    this.bar = bar;
    this.rvCountry = rvCountry;
    this.searchView = searchView;
    this.toolBar = toolBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PhoneComponentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneComponentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent decides whether the
    // dialog root is added to it.
    View root = inflater.inflate(R.layout.phone_component_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneComponentDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // When both bar and toolBar are missing, the message names bar, because bar is checked first.
    missingId: {
      id = R.id.bar;
      AppBarLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.rvCountry;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.searchView;
      AutoCompleteComponentSearchView searchView =
          ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This line runs only after all four lookups have succeeded. The cast requires the root to
      // be a RelativeLayout.
      return new PhoneComponentDialogBinding((RelativeLayout) rootView, bar, rvCountry, searchView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
