/*
 * Binds additional_info_fragment, a NestedScrollView root holding a next-step button and a
 * RecyclerView list. Both inflate overloads end in bind, which checks bNextStep and then
 * rvAdditionalInfo and builds the binding only when both are present. The first one not found is
 * named in a NullPointerException, so a renamed ID fails when bind runs.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AdditionalInfoFragmentBinding implements ViewBinding {
  public final NestedScrollView root;

  public final ButtonComponentViewImpl nextStepButton;

  /**
   * The RecyclerView is exposed as found; this class sets no adapter or layout manager on it.
   */
  public final RecyclerView additionalInfoList;

  public AdditionalInfoFragmentBinding(NestedScrollView rootView,
      ButtonComponentViewImpl nextStepButton, RecyclerView additionalInfoList) {
    this.root = rootView;
    this.nextStepButton = nextStepButton;
    this.additionalInfoList = additionalInfoList;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static AdditionalInfoFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdditionalInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_info_fragment, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdditionalInfoFragmentBinding bind(View rootView) {
    int id;
    // A failed check drops out of the block with id still holding the ID just tried. For example,
    // if bNextStep is present but rvAdditionalInfo is not, id is R.id.rvAdditionalInfo when the
    // exception is built.
    missingId: {
      id = R.id.bNextStep;
      ButtonComponentViewImpl nextStepButton = ViewBindings.findChildViewById(rootView, R.id.bNextStep);
      if (nextStepButton != null) {
        id = R.id.rvAdditionalInfo;
        RecyclerView additionalInfoList = ViewBindings.findChildViewById(rootView, R.id.rvAdditionalInfo);
        if (additionalInfoList != null) {
          // Reached only when both views exist; the cast throws ClassCastException if the root is
          // not a NestedScrollView.
          return new AdditionalInfoFragmentBinding((NestedScrollView) rootView, nextStepButton, additionalInfoList);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
