/*
 * Binds the info_status_view_special layout: a LinearLayoutCompat root with an AppCompatImageView
 * and three AppCompatTextViews. inflate creates the view and forwards it to bind, which resolves
 * ivIcon, tvDescription, tvLink and tvTitle in that order and throws naming the first ID not
 * found. The root is exposed both by getRoot and as llInfoStatus.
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

import dynamic.components.R;

public final class InfoStatusViewSpecialBinding implements ViewBinding {
  public final AppCompatImageView ivIcon;

  /**
   * Refers to the same view as rootView, since bind fills it by casting the root rather than by a
   * lookup.
   */
  public final LinearLayoutCompat llInfoStatus;

  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tvDescription;

  public final AppCompatTextView tvLink;

  public final AppCompatTextView tvTitle;

  private InfoStatusViewSpecialBinding(LinearLayoutCompat rootView, AppCompatImageView ivIcon, LinearLayoutCompat llInfoStatus, AppCompatTextView tvDescription, AppCompatTextView tvLink, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llInfoStatus = llInfoStatus;
    this.tvDescription = tvDescription;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  /**
   * id is set before each lookup, so when one returns null the message after the nested ifs names
   * that ID. Example: if only tvLink is missing, ivIcon and tvDescription are found, id holds
   * R.id.tvLink, and tvTitle is never searched.
   */
  public static InfoStatusViewSpecialBinding bind(View view) {
    int id = R.id.ivIcon;
    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
    if (appCompatImageView != null) {
      // Cast from the root with no lookup, so a root of another type throws ClassCastException
      // before any text view is searched.
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)view;
      id = R.id.tvDescription;
      AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(view, id);
      if (appCompatTextView1 != null) {
        id = R.id.tvLink;
        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, id);
        if (appCompatTextView2 != null) {
          id = R.id.tvTitle;
          AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, id);
          if (appCompatTextView3 != null)
            return new InfoStatusViewSpecialBinding((LinearLayoutCompat)view, appCompatImageView, linearLayoutCompat, appCompatTextView1, appCompatTextView2, appCompatTextView3); 
        } 
      } 
    } 
    // Reached only when a required child is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static InfoStatusViewSpecialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false during inflation and the view is added manually afterwards, so bind always
   * gets the layout root; attaching needs a non-null parent.
   */
  public static InfoStatusViewSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.info_status_view_special, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }
}
