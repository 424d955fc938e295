/*
 * Binds the bottom_button layout: a FrameLayout root holding a button component and a divider,
 * both kept as fields. inflate creates the tree, and bind finds each child by id, throwing with
 * the missing id's name. bind then builds the binding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class BottomButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ButtonComponentViewImpl button;

  /**
   * Typed as plain View, so any view class carrying the divider id passes bind.
   */
  public final View divider;

  public BottomButtonBinding(@NonNull FrameLayout rootView, @NonNull ButtonComponentViewImpl button,
      @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching needs attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ButtonComponentViewImpl button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast only after both children are found. A root other than a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new BottomButtonBinding(frameLayout, button, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
