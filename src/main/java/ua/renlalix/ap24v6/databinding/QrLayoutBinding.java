/*
 * Holds references to the views of qr_layout, whose root is a CoordinatorLayout, built either
 * through inflate or by calling bind on an existing root. bind checks each required child in turn,
 * then either constructs the binding from the root and four of the found views or throws naming
 * the first missing ID.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class QrLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ButtonComponentViewImpl bRepeat;

  @NonNull
  public final CardView cvRepeat;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvText;

  /**
   * Only stores the references; bind is the path that checks each one exists first.
   */
  public QrLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonComponentViewImpl bRepeat, @NonNull CardView cvRepeat,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvText) {
    this.rootLayout = rootView;
    this.bRepeat = bRepeat;
    this.cvRepeat = cvRepeat;
    this.ivClose = ivClose;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout params. It adds the root
    // afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id naming the missing view, and a full match
    // returns from inside the block.
    missingId: {
      id = R.id.bRepeat;
      ButtonComponentViewImpl bRepeat = ViewBindings.findChildViewById(rootView, R.id.bRepeat);
      if (bRepeat == null) {
        break missingId;
      }

      id = R.id.cvRepeat;
      CardView cvRepeat = ViewBindings.findChildViewById(rootView, R.id.cvRepeat);
      if (cvRepeat == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivP24logo;
      AppCompatImageView ivP24logo = ViewBindings.findChildViewById(rootView, R.id.ivP24logo);
      if (ivP24logo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llButtonsControl;
      LinearLayout llButtonsControl = ViewBindings.findChildViewById(rootView, R.id.llButtonsControl);
      if (llButtonsControl == null) {
        break missingId;
      }

      // This ID is taken from the dynamic.components resource class, so the layout must carry that
      // ID for the lookup to find the text view.
      id = dynamic.components.R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.tvText);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of qr_layout is not a CoordinatorLayout.
      return new QrLayoutBinding((CoordinatorLayout) rootView, bRepeat, cvRepeat, ivClose, tvText);
    }
    // For example, if ivClose is the first missing view, getResourceName yields a name ending in
    // id/ivClose, which the thrown message includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
