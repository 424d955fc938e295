/*
 * Binds the views of the train_tickets_archive_detailed_fragment layout to typed fields so callers
 * can reach them without repeated lookups. Both inflate overloads inflate the layout and end in
 * bind, and a root inflated elsewhere can go straight to bind. bind searches the root's
 * descendants for seventeen ids in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws with the resource name of the first absent id. Only eight of those
 * children are kept as fields, together with the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.gpaybutton.GooglePayButton;

import ua.renlalix.ap24.R;

/**
 * All fields are final, so a binding stays tied to the view tree it was built from; a newly
 * inflated layout needs a new instance.
 */
public final class TrainTicketsArchiveDetailedFragmentBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; getRoot returns this same object, and bind casts the
   * view it receives to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llTicketCode1List;

  @NonNull
  public final LinearLayout llTicketCode2List;

  @NonNull
  public final LinearLayout llTicketCodeContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTicketCode1Title;

  @NonNull
  public final TextView tvTicketCode2Title;

  /**
   * Stores each reference as given without checking it; bind is the path that ensures none of them
   * is null.
   */
  public TrainTicketsArchiveDetailedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlert, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llTicketCode1List, @NonNull LinearLayout llTicketCode2List,
      @NonNull LinearLayout llTicketCodeContainer, @NonNull RecyclerView rv,
      @NonNull TextView tvTicketCode1Title, @NonNull TextView tvTicketCode2Title) {
    this.rootView = rootView;
    this.llAlert = llAlert;
    this.llButton = llButton;
    this.llTicketCode1List = llTicketCode1List;
    this.llTicketCode2List = llTicketCode2List;
    this.llTicketCodeContainer = llTicketCodeContainer;
    this.rv = rv;
    this.tvTicketCode1Title = tvTicketCode1Title;
    this.tvTicketCode2Title = tvTicketCode2Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTicketsArchiveDetailedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached, and the layout params
    // declared on its XML element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTicketsArchiveDetailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by the next step instead, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.train_tickets_archive_detailed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static TrainTicketsArchiveDetailedFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, id still names
    // the view that was not found. Example: if bDownload and bGpay are found but bRoute is not, id
    // holds R.id.bRoute and the message ends with a name of the form package:id/bRoute.
    missingId: {
      // bDownload, bGpay, bRoute, ivAlert, llTicketCode1, llTicketCode2, sv, tvAlertText and
      // tvAlertTitle must exist for bind to succeed, yet the binding keeps no field for them.
      id = R.id.bDownload;
      ButtonComponentViewImpl bDownload = ViewBindings.findChildViewById(rootView, id);
      if (bDownload == null) {
        break missingId;
      }

      id = R.id.bGpay;
      GooglePayButton bGpay = ViewBindings.findChildViewById(rootView, id);
      if (bGpay == null) {
        break missingId;
      }

      id = R.id.bRoute;
      ButtonComponentViewImpl bRoute = ViewBindings.findChildViewById(rootView, id);
      if (bRoute == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.llAlert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llTicketCode1;
      LinearLayout llTicketCode1 = ViewBindings.findChildViewById(rootView, id);
      if (llTicketCode1 == null) {
        break missingId;
      }

      id = R.id.llTicketCode1List;
      LinearLayout llTicketCode1List = ViewBindings.findChildViewById(rootView, id);
      if (llTicketCode1List == null) {
        break missingId;
      }

      id = R.id.llTicketCode2;
      LinearLayout llTicketCode2 = ViewBindings.findChildViewById(rootView, id);
      if (llTicketCode2 == null) {
        break missingId;
      }

      id = R.id.llTicketCode2List;
      LinearLayout llTicketCode2List = ViewBindings.findChildViewById(rootView, id);
      if (llTicketCode2List == null) {
        break missingId;
      }

      id = R.id.llTicketCodeContainer;
      LinearLayout llTicketCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTicketCodeContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvAlertText;
      TextView tvAlertText = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertText == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tvTicketCode1Title;
      TextView tvTicketCode1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCode1Title == null) {
        break missingId;
      }

      id = R.id.tvTicketCode2Title;
      TextView tvTicketCode2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCode2Title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast requires the layout's
      // root to be a LinearLayout; any other root type throws ClassCastException here.
      return new TrainTicketsArchiveDetailedFragmentBinding((LinearLayout) rootView, llAlert,
          llButton, llTicketCode1List, llTicketCode2List, llTicketCodeContainer, rv,
          tvTicketCode1Title, tvTicketCode2Title);
    }
    // Reached only through a break, with id set to the absent view; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
