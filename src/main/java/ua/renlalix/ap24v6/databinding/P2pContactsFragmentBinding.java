/*
 * View binding for the p2p_contacts_fragment layout. It exposes the progress bar and the contacts
 * list on a FrameLayout root. bind checks emptyHolder, progressBar and rvContacts in order, and
 * throws with the resource name of the first one missing. emptyHolder is also passed to
 * EmptyDataPlaceholderBinding.bind, but that result is not kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class P2pContactsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContacts;

  /**
   * The empty-data placeholder has no field. Only the progress bar and the list are kept.
   */
  public P2pContactsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvContacts) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pContactsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception can name the view that was not found.
    int id;
    missingId: {
      id = R.id.emptyHolder;
      View emptyHolder = ViewBindings.findChildViewById(rootView, R.id.emptyHolder);
      if (emptyHolder == null) {
        break missingId;
      }
      // Called for its effect on emptyHolder. The returned binding is discarded, so callers cannot
      // reach the placeholder's views through this class.
      EmptyDataPlaceholderBinding.bind(emptyHolder);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, R.id.rvContacts);
      if (rvContacts == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new P2pContactsFragmentBinding((FrameLayout) rootView, progressBar, rvContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static P2pContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent is used only when attachToParent is true, and it must then
    // be non-null.
    View root = inflater.inflate(R.layout.p2p_contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
