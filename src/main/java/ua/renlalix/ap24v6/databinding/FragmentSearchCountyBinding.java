/*
 * Binds the views of the fragment_search_county layout to final fields. inflate builds the tree
 * and calls bind, which looks up four required children in order and throws naming the first
 * missing one; otherwise three of them and the root are stored.
 */
package ua.renlalix.ap24v6.databinding;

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

import ua.renlalix.ap24.R;

public final class FragmentSearchCountyBinding implements ViewBinding {
  public final RecyclerView countryList;

  public final Toolbar searchToolbar;

  public final AutoCompleteComponentSearchView searchView;

  public final RelativeLayout root;

  public FragmentSearchCountyBinding(RelativeLayout root, RecyclerView countryList,
      Toolbar searchToolbar, AutoCompleteComponentSearchView searchView) {
    this.root = root;
    this.countryList = countryList;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FragmentSearchCountyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchCountyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. An attach request with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_county, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchCountyBinding bind(View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // Only the presence of bar is checked; it is not stored, yet a layout without it makes bind
      // throw.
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

      id = R.id.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      AutoCompleteComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. rvCountry becomes
      // the countryList field.
      return new FragmentSearchCountyBinding((RelativeLayout) rootView, rvCountry, searchToolbar,
          searchView);
    }
    // For example, with bar present and rvCountry missing, the break at rvCountry leaves its id
    // here, so the message names rvCountry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
