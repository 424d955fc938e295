/*
 * Binds additional_info_autocomplete_item, whose ConstraintLayout root must contain an
 * acAdditionalInfo child. bind confirms that this child exists but keeps only the root, so code
 * that needs the autocomplete view has to find it through root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AdditionalInfoAutocompleteItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public AdditionalInfoAutocompleteItemBinding(ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AdditionalInfoAutocompleteItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdditionalInfoAutocompleteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_info_autocomplete_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdditionalInfoAutocompleteItemBinding bind(View rootView) {
    // The found view serves only the null test and is not kept after bind returns.
    AutoCompleteComponentViewImpl internalId = ViewBindings.findChildViewById(rootView, R.id.acAdditionalInfo);
    if (internalId == null) {
      // With a single required child the ID is a fixed constant, so no variable is needed to track
      // which lookup failed.
      String missingId = rootView.getResources().getResourceName(R.id.acAdditionalInfo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new AdditionalInfoAutocompleteItemBinding((ConstraintLayout) rootView);
  }
}
