/*
 * Binds the home_card_layout layout, a FrameLayout root, and exposes its child views as fields.
 * bind looks up eighteen IDs in a fixed order, keeps fifteen of them and passes them with the root
 * to the constructor; cardNameBox, cardViewChildContainer and llAmount are only checked for
 * presence. Six views are stored twice, under their layout ID and under a second name, and both
 * fields of each pair hold the same reference. inflate creates the views and hands the root to
 * bind.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.ui.LoadingButton;
import ua.renlalix.p24core.cards.ui.LockButton;

public final class HomeCardLayoutBinding implements ViewBinding {
  /**
   * The layout's own outermost view, returned by getRoot; distinct from the root field below.
   */
  public final FrameLayout rootView;

  public final LoadingButton bCardNumber;

  public final CardView cardView;

  /**
   * cardView and groupCard are both CardViews, told apart only by their IDs.
   */
  public final CardView groupCard;

  public final AppCompatImageView imgCard;

  /** Same view as imgCard, under the name the view code uses. */

  public final AppCompatImageView imageCard;

  public final AppCompatImageView imgCardGroup;

  /** Same view as imgCardGroup, under the name the view code uses. */

  public final AppCompatImageView imageCardGroup;

  public final LockButton imgUnlock;

  public final ImageView ivGpay;

  public final ImageView ivHasRestriction;

  /**
   * Found by an ID from dynamic.components.R rather than this module's R, unlike every other view
   * here.
   */
  public final ImageView ivLogo;

  /** Same view as ivLogo, under the name the view code uses. */

  public final ImageView logoImage;

  public final FrameLayout llGroupCard;

  /** Same view as llGroupCard, under the name the view code uses. */

  public final FrameLayout groupContainer;

  /**
   * Child FrameLayout with ID root; a different view from rootView, which is the layout's
   * outermost FrameLayout.
   */
  public final FrameLayout root;

  public final TextView tvAmount;

  public final TextView tvCardName;

  /** Same view as tvCardName, under the name the view code uses. */

  public final TextView cardNameText;

  public final TextView tvExpireDate;

  /** Same view as tvExpireDate, under the name the view code uses. */

  public final TextView expireDateText;

  public final TextView tvGroupSize;

  /** Same view as tvGroupSize, under the name the view code uses. */

  public final TextView groupSizeText;

  /**
   * Stores each argument and copies six of them into the second-name fields, so each pair always
   * refers to one view. It checks nothing for null; only bind guarantees every argument was found.
   */
  public HomeCardLayoutBinding(FrameLayout rootView, LoadingButton bCardNumber, CardView cardView,
      CardView groupCard, AppCompatImageView imgCard, AppCompatImageView imgCardGroup,
      LockButton imgUnlock, ImageView ivGpay, ImageView ivHasRestriction, ImageView ivLogo,
      FrameLayout llGroupCard, FrameLayout root, TextView tvAmount, TextView tvCardName,
      TextView tvExpireDate, TextView tvGroupSize) {
    this.rootView = rootView;
    this.bCardNumber = bCardNumber;
    this.cardView = cardView;
    this.groupCard = groupCard;
    this.imgCard = imgCard;
    this.imageCard = imgCard;
    this.imgCardGroup = imgCardGroup;
    this.imageCardGroup = imgCardGroup;
    this.imgUnlock = imgUnlock;
    this.ivGpay = ivGpay;
    this.ivHasRestriction = ivHasRestriction;
    this.ivLogo = ivLogo;
    this.logoImage = ivLogo;
    this.llGroupCard = llGroupCard;
    this.groupContainer = llGroupCard;
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvCardName = tvCardName;
    this.cardNameText = tvCardName;
    this.tvExpireDate = tvExpireDate;
    this.expireDateText = tvExpireDate;
    this.tvGroupSize = tvGroupSize;
    this.groupSizeText = tvGroupSize;
  }

  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * Each nested step sets i to the ID it is about to look up; on the first null lookup the chain
   * ends and the throw below reports i. findChildViewById returns the generic type of the variable
   * it is assigned to, so a view of the wrong class would fail with ClassCastException rather than
   * this NullPointerException.
   */
  public static HomeCardLayoutBinding bind(View rootView) {
    int i = R.id.bCardNumber;
    LoadingButton bCardNumber = ViewBindings.findChildViewById(rootView, R.id.bCardNumber);
    if (bCardNumber != null) {
      i = R.id.cardNameBox;
      // cardNameBox must exist but is not kept; its result is only compared with null.
      if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cardNameBox)) != null) {
        i = R.id.cardView;
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
        if (cardView != null) {
          i = R.id.cardViewChildContainer;
          if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cardViewChildContainer)) != null) {
            i = R.id.groupCard;
            CardView groupCard = ViewBindings.findChildViewById(rootView, R.id.groupCard);
            if (groupCard != null) {
              i = R.id.imgCard;
              AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, R.id.imgCard);
              if (imgCard != null) {
                i = R.id.imgCardGroup;
                AppCompatImageView imgCardGroup = ViewBindings.findChildViewById(rootView, R.id.imgCardGroup);
                if (imgCardGroup != null) {
                  i = R.id.imgUnlock;
                  LockButton imgUnlock = ViewBindings.findChildViewById(rootView, R.id.imgUnlock);
                  if (imgUnlock != null) {
                    i = R.id.ivGpay;
                    ImageView ivGpay = ViewBindings.findChildViewById(rootView, R.id.ivGpay);
                    if (ivGpay != null) {
                      i = R.id.ivHasRestriction;
                      ImageView ivHasRestriction = ViewBindings.findChildViewById(rootView, R.id.ivHasRestriction);
                      if (ivHasRestriction != null) {
                        // This ID comes from dynamic.components.R, so the error message for a
                        // missing logo names that package's resource.
                        i = dynamic.components.R.id.ivLogo;
                        ImageView ivLogo = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.ivLogo);
                        if (ivLogo != null) {
                          i = R.id.llAmount;
                          // llAmount is required but not stored, like cardNameBox and
                          // cardViewChildContainer.
                          if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAmount)) != null) {
                            i = R.id.llGroupCard;
                            FrameLayout llGroupCard = ViewBindings.findChildViewById(rootView, R.id.llGroupCard);
                            if (llGroupCard != null) {
                              i = R.id.root;
                              FrameLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
                              if (root != null) {
                                i = R.id.tvAmount;
                                TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
                                if (tvAmount != null) {
                                  i = R.id.tvCardName;
                                  TextView tvCardName = ViewBindings.findChildViewById(rootView, R.id.tvCardName);
                                  if (tvCardName != null) {
                                    i = R.id.tvExpireDate;
                                    TextView tvExpireDate = ViewBindings.findChildViewById(rootView, R.id.tvExpireDate);
                                    if (tvExpireDate != null) {
                                      i = R.id.tvGroupSize;
                                      TextView tvGroupSize = ViewBindings.findChildViewById(rootView, R.id.tvGroupSize);
                                      if (tvGroupSize != null) {
                                        // All eighteen lookups succeeded; the root is cast to
                                        // FrameLayout here, so a root of another type throws
                                        // ClassCastException only at this point.
                                        return new HomeCardLayoutBinding((FrameLayout) rootView, bCardNumber, cardView, groupCard, imgCard, imgCardGroup, imgUnlock, ivGpay, ivHasRestriction, ivLogo, llGroupCard, root, tvAmount, tvCardName, tvExpireDate, tvGroupSize);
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
    // Reached on the first null lookup; getResourceName turns the ID in i into its full resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  /**
   * Single-argument form: inflates with no parent, so the views are not attached anywhere.
   */
  public static HomeCardLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated layout itself, not the parent, comes back and is what
    // bind inspects.
    View root = inflater.inflate(R.layout.home_card_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
