/*
 * Binds the views of the achievements_registration_fragment layout, whose root is a
 * CoordinatorLayout, to typed final fields. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing root view to bind. Both paths end in bind, which looks
 * up each required child by ID and builds the binding only when every lookup succeeds. A missing
 * child ends in a NullPointerException naming the absent resource, so a layout change that drops
 * or renames an ID fails when bind runs rather than later at first use of the view.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AchievementsRegistrationFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as rootLayout, because bind passes rootView
   * for both.
   */
  public final CoordinatorLayout root;

  public final ButtonComponentViewImpl collectButton;

  /**
   * Holds the same reference as root, cast a second time in bind, so both fields point to one
   * CoordinatorLayout.
   */
  public final CoordinatorLayout rootLayout;

  public final ImageView backgroundImage;

  public final AppCompatImageView closeImage;

  public final ImageView logoImage;

  public final ImageView paymentSystemLogoImage;

  public final ImageView privatLogoImage;

  public final TextView titleText;

  public final TextView messageText;

  public AchievementsRegistrationFragmentBinding(CoordinatorLayout rootView,
      ButtonComponentViewImpl collectButton, CoordinatorLayout rootLayout, ImageView backgroundImage,
      AppCompatImageView closeImage, ImageView logoImage, ImageView paymentSystemLogoImage,
      ImageView privatLogoImage, TextView titleText, TextView messageText) {
    this.root = rootView;
    this.collectButton = collectButton;
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.paymentSystemLogoImage = paymentSystemLogoImage;
    this.privatLogoImage = privatLogoImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a parent.
   */
  public static AchievementsRegistrationFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AchievementsRegistrationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, which keeps the inflated root, not the parent, as the view that gets
    // bound.
    View root = inflater.inflate(R.layout.achievements_registration_fragment, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AchievementsRegistrationFragmentBinding bind(View rootView) {
    int id;
    // Control leaves the labeled block by falling through when any nested check fails, and id
    // still holds the ID of the lookup that came back null. For example, if bCollect and
    // ivBackground are found but ivClose is not, id is R.id.ivClose when control reaches the
    // throw.
    missingId: {
      id = R.id.bCollect;
      ButtonComponentViewImpl collectButton = ViewBindings.findChildViewById(rootView, R.id.bCollect);
      if (collectButton != null) {
        // The cast runs only after bCollect is found and throws ClassCastException if the layout
        // root is not a CoordinatorLayout.
        CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
        id = R.id.ivBackground;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
        if (backgroundImage != null) {
          id = R.id.ivClose;
          AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.ivClose);
          if (closeImage != null) {
            // ivLogo here and tvMessage below come from dynamic.components.R rather than this
            // module's R, so renaming them in that module breaks these lookups.
            id = dynamic.components.R.id.ivLogo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.ivLogo);
            if (logoImage != null) {
              id = R.id.ivPaymentSystemLogo;
              ImageView paymentSystemLogoImage = ViewBindings.findChildViewById(rootView, R.id.ivPaymentSystemLogo);
              if (paymentSystemLogoImage != null) {
                id = R.id.ivPrivatLogo;
                ImageView privatLogoImage = ViewBindings.findChildViewById(rootView, R.id.ivPrivatLogo);
                if (privatLogoImage != null) {
                  // nvContent, rlButton, rlContainer and rlToolbar are checked but not stored in
                  // any field; each must still exist, or bind throws naming it.
                  id = R.id.nvContent;
                  NestedScrollView nvContent = ViewBindings.findChildViewById(rootView, R.id.nvContent);
                  if (nvContent != null) {
                    id = R.id.rlButton;
                    RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, R.id.rlButton);
                    if (rlButton != null) {
                      id = R.id.rlContainer;
                      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, R.id.rlContainer);
                      if (rlContainer != null) {
                        id = R.id.rlToolbar;
                        RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, R.id.rlToolbar);
                        if (rlToolbar != null) {
                          id = R.id.tTitle;
                          TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tTitle);
                          if (titleText != null) {
                            id = dynamic.components.R.id.tvMessage;
                            TextView messageText = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.tvMessage);
                            if (messageText != null) {
                              return new AchievementsRegistrationFragmentBinding((CoordinatorLayout) rootView, collectButton, rootLayout, backgroundImage, closeImage, logoImage, paymentSystemLogoImage, privatLogoImage, titleText, messageText);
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
    // getResourceName turns the numeric ID into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
