/*
 * Binds the info_status_view_general layout: a LinearLayoutCompat root containing a
 * MaterialButton, an AppCompatImageView and two AppCompatTextViews. inflate creates the view and
 * hands it to bind, which resolves btButton, ivIcon, tvDescription and tvTitle in that order and
 * throws naming the first ID not found. The root is exposed twice, through getRoot and through
 * llInfoStatus.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import dynamic.components.R;

public final class InfoStatusViewGeneralBinding implements ViewBinding {
  public final MaterialButton btButton;

  public final AppCompatImageView ivIcon;

  /**
   * The same object as rootView, taken from the root itself and not looked up, so changes made
   * through either reference affect one view.
   */
  public final LinearLayoutCompat llInfoStatus;

  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvTitle;

  private InfoStatusViewGeneralBinding(LinearLayoutCompat rootView, MaterialButton btButton, AppCompatImageView ivIcon, LinearLayoutCompat llInfoStatus, AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btButton = btButton;
    this.ivIcon = ivIcon;
    this.llInfoStatus = llInfoStatus;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Each required child's ID is stored in id before its lookup, so a null result leaves the
   * failing ID there for the message. Example: with the button and icon present but tvDescription
   * absent, the message names tvDescription and tvTitle is never searched.
   */
  public static InfoStatusViewGeneralBinding bind(View view) {
    int id = R.id.btButton;
    MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
    if (materialButton != null) {
      id = R.id.ivIcon;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
      if (appCompatImageView != null) {
        // Taken from view itself with no ID check; a root that is not a LinearLayoutCompat throws
        // ClassCastException here, before tvDescription is searched.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)view;
        id = R.id.tvDescription;
        AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(view, id);
        if (appCompatTextView1 != null) {
          id = R.id.tvTitle;
          AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, id);
          if (appCompatTextView2 != null)
            return new InfoStatusViewGeneralBinding((LinearLayoutCompat)view, materialButton, appCompatImageView, linearLayoutCompat, appCompatTextView1, appCompatTextView2); 
        } 
      } 
    } 
    // Only reached after a null lookup; id names the missing view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static InfoStatusViewGeneralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added afterwards if asked, so bind always sees the layout
   * root; attachToParent true needs a non-null parent.
   */
  public static InfoStatusViewGeneralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.info_status_view_general, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }
}
