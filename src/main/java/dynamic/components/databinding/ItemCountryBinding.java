/*
 * Binds the item_country layout: a LinearLayout root holding an AppCompatImageView and three
 * AppCompatTextViews. inflate creates the view and forwards it to bind, which looks up ivFlag,
 * tvCode, tvName and tvSection in order and throws naming the first missing one. The root is
 * exposed both through getRoot and as rlMain.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class ItemCountryBinding implements ViewBinding {
  public final AppCompatImageView ivFlag;

  /**
   * The same object as rootView; bind casts the root to fill it instead of looking it up.
   */
  public final LinearLayout rlMain;

  private final LinearLayout rootView;

  public final AppCompatTextView tvCode;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvSection;

  private ItemCountryBinding(LinearLayout rootView, AppCompatImageView ivFlag, LinearLayout rlMain, AppCompatTextView tvCode, AppCompatTextView tvName, AppCompatTextView tvSection) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.rlMain = rlMain;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvSection = tvSection;
  }

  /**
   * id is set before each lookup so a null result leaves the failing ID for the message. Example:
   * if tvName is missing, ivFlag and tvCode were found, the message names tvName, and tvSection is
   * not searched.
   */
  public static ItemCountryBinding bind(View view) {
    int id = R.id.ivFlag;
    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
    if (appCompatImageView != null) {
      // A root that is not a LinearLayout throws ClassCastException here, after ivFlag is found
      // but before tvCode is searched.
      LinearLayout linearLayout = (LinearLayout)view;
      id = R.id.tvCode;
      AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(view, id);
      if (appCompatTextView1 != null) {
        id = R.id.tvName;
        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, id);
        if (appCompatTextView2 != null) {
          id = R.id.tvSection;
          AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, id);
          if (appCompatTextView3 != null)
            return new ItemCountryBinding((LinearLayout)view, appCompatImageView, linearLayout, appCompatTextView1, appCompatTextView2, appCompatTextView3); 
        } 
      } 
    } 
    // Only reached on a null lookup; id holds the missing view's ID.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated without attaching so bind receives the layout root, then added to parent if
   * requested, which needs a non-null parent.
   */
  public static ItemCountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
