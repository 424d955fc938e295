/*
 * Binds phone_component_view, a LinearLayout root holding a MaskedEditText, three image views, a
 * LinearLayout, a code label, an error TextView and a divider. Both inflate overloads pass the
 * inflated root to bind. bind looks up all eight children in field order and throws a
 * NullPointerException naming the first id it cannot find. Nothing is constructed unless every
 * lookup succeeds, so a returned binding never has a null field.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.maskedEditText.MaskedEditText;

public final class PhoneComponentViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * bind assigns its lookup result to this type, so the view declared under etPhone must be a
   * MaskedEditText.
   */
  public final MaskedEditText etPhone;

  /**
   * This field is an AppCompatImageView, while the ivArrow in the modal bindings is an
   * AppCompatImageButton. The R.id.ivArrow id is shared, but the view class differs per layout.
   */
  public final AppCompatImageView ivArrow;

  public final AppCompatImageView ivBook;

  public final AppCompatImageView ivFlag;

  public final LinearLayout llCountry;

  public final AppCompatTextView tvCode;

  public final TextView tvError;

  /**
   * This is a plain View, so only View methods are available without a cast.
   */
  public final View viewDivider;

  private PhoneComponentViewBinding(LinearLayout rootView, MaskedEditText etPhone,
      AppCompatImageView ivArrow, AppCompatImageView ivBook, AppCompatImageView ivFlag,
      LinearLayout llCountry, AppCompatTextView tvCode, TextView tvError, View viewDivider) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivArrow = ivArrow;
    this.ivBook = ivBook;
    this.ivFlag = ivFlag;
    this.llCountry = llCountry;
    this.tvCode = tvCode;
    this.tvError = tvError;
    this.viewDivider = viewDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhoneComponentViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneComponentViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent decides whether the view
    // is added to it.
    View root = inflater.inflate(R.layout.phone_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneComponentViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if tvCode and viewDivider are both missing, the
    // block is left at tvCode and the message names tvCode.
    missingId: {
      id = R.id.etPhone;
      MaskedEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBook;
      AppCompatImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This line runs only when all eight lookups have succeeded. A root that is not a
      // LinearLayout fails with ClassCastException here.
      return new PhoneComponentViewBinding((LinearLayout) rootView, etPhone, ivArrow, ivBook,
          ivFlag, llCountry, tvCode, tvError, viewDivider);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
