/*
 * Binds the action_template_dialog layout, rooted at a LinearLayout, to typed fields for its
 * checkbox, floating button, images, row layouts, favorite switch and two text views. Both inflate
 * overloads end in bind, which walks nineteen child IDs in a fixed order and constructs the
 * binding only when all of them are present. Five of those IDs, namely ivEdit, ivRemovePhoto,
 * rlAva, rlContainer and rlTemplate, are required but not kept in fields. The first ID in the walk
 * that is not found is reported through a NullPointerException carrying its resource name.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.renlalix.ap24.R;

public final class ActionTemplateDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout, so the layout's root
   * element must be one.
   */
  public final LinearLayout root;

  public final AppCompatCheckBox addToHomeCheckBox;

  public final FloatingActionButton typeButton;

  public final ImageView avatarImage;

  public final ImageView cardTypeImage;

  public final ImageView favoriteImage;

  public final AppCompatImageView placeholderImage;

  /**
   * The RelativeLayout fields are row containers found by ID; this class only holds references and
   * attaches no listeners to them.
   */
  public final RelativeLayout addToHomeLayout;

  public final RelativeLayout editLayout;

  public final RelativeLayout favoriteLayout;

  public final RelativeLayout placeholderLayout;

  public final RelativeLayout removeLayout;

  public final SwitchCompat favoriteSwitch;

  public final TextView nameText;

  public final TextView subtitleText;

  /**
   * Stores each reference as given without checks; bind is the path that ensures none of them is
   * null before this runs.
   */
  public ActionTemplateDialogBinding(LinearLayout rootView, AppCompatCheckBox addToHomeCheckBox,
      FloatingActionButton typeButton, ImageView avatarImage, ImageView cardTypeImage,
      ImageView favoriteImage, AppCompatImageView placeholderImage, RelativeLayout addToHomeLayout,
      RelativeLayout editLayout, RelativeLayout favoriteLayout, RelativeLayout placeholderLayout,
      RelativeLayout removeLayout, SwitchCompat favoriteSwitch, TextView nameText,
      TextView subtitleText) {
    this.root = rootView;
    this.addToHomeCheckBox = addToHomeCheckBox;
    this.typeButton = typeButton;
    this.avatarImage = avatarImage;
    this.cardTypeImage = cardTypeImage;
    this.favoriteImage = favoriteImage;
    this.placeholderImage = placeholderImage;
    this.addToHomeLayout = addToHomeLayout;
    this.editLayout = editLayout;
    this.favoriteLayout = favoriteLayout;
    this.placeholderLayout = placeholderLayout;
    this.removeLayout = removeLayout;
    this.favoriteSwitch = favoriteSwitch;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent.
   */
  public static ActionTemplateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionTemplateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that the
    // inflated root is what bind receives.
    View root = inflater.inflate(R.layout.action_template_dialog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionTemplateDialogBinding bind(View rootView) {
    int id;
    // Each failed check falls out of the nested ifs with id still set to the ID just tried. For
    // example, if checkboxAddToHome and fbType exist but ivAva does not, id equals R.id.ivAva at
    // the throw, and the message names ivAva even when later views are also missing.
    missingId: {
      id = R.id.checkboxAddToHome;
      AppCompatCheckBox addToHomeCheckBox = ViewBindings.findChildViewById(rootView, R.id.checkboxAddToHome);
      if (addToHomeCheckBox != null) {
        id = R.id.fbType;
        FloatingActionButton typeButton = ViewBindings.findChildViewById(rootView, R.id.fbType);
        if (typeButton != null) {
          id = R.id.ivAva;
          ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.ivAva);
          if (avatarImage != null) {
            id = R.id.ivCardType;
            ImageView cardTypeImage = ViewBindings.findChildViewById(rootView, R.id.ivCardType);
            if (cardTypeImage != null) {
              // ivEdit has no field but is still required; removing it from the layout makes every
              // bind call throw.
              id = R.id.ivEdit;
              ImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.ivEdit);
              if (ivEdit != null) {
                id = R.id.ivFavorite;
                ImageView favoriteImage = ViewBindings.findChildViewById(rootView, R.id.ivFavorite);
                if (favoriteImage != null) {
                  id = R.id.ivPlaceholder;
                  AppCompatImageView placeholderImage = ViewBindings.findChildViewById(rootView, R.id.ivPlaceholder);
                  if (placeholderImage != null) {
                    // ivRemovePhoto is required in the same way as ivEdit, with no field holding
                    // it.
                    id = R.id.ivRemovePhoto;
                    ImageView ivRemovePhoto = ViewBindings.findChildViewById(rootView, R.id.ivRemovePhoto);
                    if (ivRemovePhoto != null) {
                      id = R.id.rlAddToHome;
                      RelativeLayout addToHomeLayout = ViewBindings.findChildViewById(rootView, R.id.rlAddToHome);
                      if (addToHomeLayout != null) {
                        // rlAva and the rlContainer that follows are required presence checks with
                        // no matching fields.
                        id = R.id.rlAva;
                        RelativeLayout rlAva = ViewBindings.findChildViewById(rootView, R.id.rlAva);
                        if (rlAva != null) {
                          id = R.id.rlContainer;
                          RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, R.id.rlContainer);
                          if (rlContainer != null) {
                            id = R.id.rlEdit;
                            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, R.id.rlEdit);
                            if (editLayout != null) {
                              id = R.id.rlFavorite;
                              RelativeLayout favoriteLayout = ViewBindings.findChildViewById(rootView, R.id.rlFavorite);
                              if (favoriteLayout != null) {
                                id = R.id.rlPlaceholder;
                                RelativeLayout placeholderLayout = ViewBindings.findChildViewById(rootView, R.id.rlPlaceholder);
                                if (placeholderLayout != null) {
                                  id = R.id.rlRemove;
                                  RelativeLayout removeLayout = ViewBindings.findChildViewById(rootView, R.id.rlRemove);
                                  if (removeLayout != null) {
                                    // rlTemplate is the last ID that is required but not exposed
                                    // through a field.
                                    id = R.id.rlTemplate;
                                    RelativeLayout rlTemplate = ViewBindings.findChildViewById(rootView, R.id.rlTemplate);
                                    if (rlTemplate != null) {
                                      id = R.id.switchFavorite;
                                      SwitchCompat favoriteSwitch = ViewBindings.findChildViewById(rootView, R.id.switchFavorite);
                                      if (favoriteSwitch != null) {
                                        id = R.id.tvName;
                                        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tvName);
                                        if (nameText != null) {
                                          id = R.id.tvSubtitle;
                                          TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
                                          if (subtitleText != null) {
                                            // Reached only when all nineteen lookups returned
                                            // non-null; the cast to LinearLayout can still throw
                                            // ClassCastException.
                                            return new ActionTemplateDialogBinding((LinearLayout) rootView, addToHomeCheckBox, typeButton, avatarImage, cardTypeImage, favoriteImage, placeholderImage, addToHomeLayout, editLayout, favoriteLayout, placeholderLayout, removeLayout, favoriteSwitch, nameText, subtitleText);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The ID left in id is resolved to its package:id/name form, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
