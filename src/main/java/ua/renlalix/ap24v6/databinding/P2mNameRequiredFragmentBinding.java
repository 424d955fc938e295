/*
 * View binding for the p2m_name_required_fragment layout. It exposes the next button, the two name
 * fields and their input layouts. bind finds each required child by id, stopping at the first one
 * missing and reporting it by resource name. tvTopMessage must exist but is not kept. The root
 * itself also serves as rootContainer.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class P2mNameRequiredFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomButtonView bNext;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etSurname;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilSurname;

  /**
   * When built by bind, rootView and rootContainer are the same object.
   */
  public P2mNameRequiredFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonView bNext, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etSurname, @NonNull LinearLayout rootContainer,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilSurname) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.etName = etName;
    this.etSurname = etSurname;
    this.rootContainer = rootContainer;
    this.tilName = tilName;
    this.tilSurname = tilSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2mNameRequiredFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block can name the first view not
    // found.
    int id;
    missingId: {
      id = R.id.bNext;
      BottomButtonView bNext = ViewBindings.findChildViewById(rootView, R.id.bNext);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, R.id.etName);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSurname;
      AppCompatEditText etSurname = ViewBindings.findChildViewById(rootView, R.id.etSurname);
      if (etSurname == null) {
        break missingId;
      }

      // This is not a lookup: rootContainer is the root itself. id is not updated, and a wrong
      // root type fails with ClassCastException rather than the missing-view exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, R.id.tilName);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilSurname;
      TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, R.id.tilSurname);
      if (tilSurname == null) {
        break missingId;
      }

      // Required for bind to succeed, but not stored in the binding.
      id = R.id.tvTopMessage;
      TextView tvTopMessage = ViewBindings.findChildViewById(rootView, R.id.tvTopMessage);
      if (tvTopMessage == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields point to the same layout.
      return new P2mNameRequiredFragmentBinding((LinearLayout) rootView, bNext, etName, etSurname,
          rootContainer, tilName, tilSurname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if etSurname is absent, id is R.id.etSurname when the exception is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static P2mNameRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2mNameRequiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and adding to the parent happens below only when attachToParent is
    // true. A null parent with true would fail.
    View root = inflater.inflate(R.layout.p2m_name_required_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
