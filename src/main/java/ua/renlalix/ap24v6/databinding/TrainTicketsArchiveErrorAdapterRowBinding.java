/*
 * Binds the error row of the ticket archive list. The row holds a ButtonComponentViewImpl, an
 * ImageView, a ProgressBar inside a RelativeLayout container, and two text views. Either inflate
 * overload ends in bind, which looks up seven ids in order and builds the binding only if all are
 * present. The first absent id is named in a NullPointerException. Six of the seven are exposed as
 * fields, while ll must exist but is not kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchiveErrorAdapterRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonComponentViewImpl bRetry;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RelativeLayout rlButtonAndProgressContainer;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Typed as AppCompatTextView, unlike tvSubtitle, so the view with id tvTitle must be an
   * AppCompatTextView or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores references without checks; bind is what ensures they are non-null.
   */
  public TrainTicketsArchiveErrorAdapterRowBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponentViewImpl bRetry, @NonNull ImageView iv,
      @NonNull ProgressBar pbLoad, @NonNull RelativeLayout rlButtonAndProgressContainer,
      @NonNull TextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bRetry = bRetry;
    this.iv = iv;
    this.pbLoad = pbLoad;
    this.rlButtonAndProgressContainer = rlButtonAndProgressContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsArchiveErrorAdapterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsArchiveErrorAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The next step attaches the view, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.train_tickets_archive_error_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTicketsArchiveErrorAdapterRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Example: with bRetry and iv present but ll missing, the break leaves id at R.id.ll, so the
    // message names ll even though ll is not a field.
    missingId: {
      id = R.id.bRetry;
      ButtonComponentViewImpl bRetry = ViewBindings.findChildViewById(rootView, id);
      if (bRetry == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.rlButtonAndProgressContainer;
      RelativeLayout rlButtonAndProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonAndProgressContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven children are found; the cast requires a LinearLayout root.
      return new TrainTicketsArchiveErrorAdapterRowBinding((LinearLayout) rootView, bRetry, iv,
          pbLoad, rlButtonAndProgressContainer, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
