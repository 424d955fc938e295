/*
 * Holds references to the views of the payment_success_fragment layout, whose root is a
 * RelativeLayout. inflate builds the layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required child by ID in a fixed order, then either passes the found
 * views to the constructor or throws naming the first missing ID. Every field is final and is set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.CardManView;

public final class PaymentSuccessFragmentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, typed RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ButtonComponentViewImpl bChangeLimit;

  @NonNull
  public final ButtonComponentViewImpl bRepeat;

  @NonNull
  public final ButtonComponentViewImpl bToMenu;

  @NonNull
  public final CardView cvDetail;

  @NonNull
  public final CardView cvHistory;

  @NonNull
  public final CardView cvMedia;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final LottieAnimationView lVStickerBgAnimation;

  @NonNull
  public final LinearLayout llShareMedia;

  /**
   * Typed as CardManView, so the view with ID placeHolder must be that class or a subclass. If it
   * has another class, the assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final CardManView placeHolder;

  /**
   * Bound as a ConstraintLayout: the field type is what the assignment in bind casts the found
   * view to, whatever the name suggests.
   */
  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final RelativeLayout rlShareMedia;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vButtonsPanel;

  @NonNull
  public final LinearLayout vScene;

  /**
   * Takes the root plus 21 children in the same order as the fields. It only stores them; bind is
   * the path that guarantees none is null.
   */
  public PaymentSuccessFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponentViewImpl bChangeLimit, @NonNull ButtonComponentViewImpl bRepeat,
      @NonNull ButtonComponentViewImpl bToMenu, @NonNull CardView cvDetail,
      @NonNull CardView cvHistory, @NonNull CardView cvMedia, @NonNull AppCompatImageView ivError,
      @NonNull ImageView ivMedia, @NonNull LottieAnimationView lVStickerBgAnimation,
      @NonNull LinearLayout llShareMedia, @NonNull CardManView placeHolder,
      @NonNull ConstraintLayout rlMain, @NonNull RelativeLayout rlShareMedia,
      @NonNull Toolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvComment,
      @NonNull TextView tvDescription, @NonNull TextView tvReceiver, @NonNull TextView tvTitle,
      @NonNull LinearLayout vButtonsPanel, @NonNull LinearLayout vScene) {
    this.rootLayout = rootView;
    this.bChangeLimit = bChangeLimit;
    this.bRepeat = bRepeat;
    this.bToMenu = bToMenu;
    this.cvDetail = cvDetail;
    this.cvHistory = cvHistory;
    this.cvMedia = cvMedia;
    this.ivError = ivError;
    this.ivMedia = ivMedia;
    this.lVStickerBgAnimation = lVStickerBgAnimation;
    this.llShareMedia = llShareMedia;
    this.placeHolder = placeHolder;
    this.rlMain = rlMain;
    this.rlShareMedia = rlShareMedia;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvComment = tvComment;
    this.tvDescription = tvDescription;
    this.tvReceiver = tvReceiver;
    this.tvTitle = tvTitle;
    this.vButtonsPanel = vButtonsPanel;
    this.vScene = vScene;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PaymentSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID being searched for.
    // Success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      // id is updated before each lookup so the thrown message names the view that was not found.
      // The order of these steps fixes which one is reported first.
      id = R.id.bChangeLimit;
      ButtonComponentViewImpl bChangeLimit = ViewBindings.findChildViewById(rootView, R.id.bChangeLimit);
      if (bChangeLimit == null) {
        break missingId;
      }

      id = R.id.bRepeat;
      ButtonComponentViewImpl bRepeat = ViewBindings.findChildViewById(rootView, R.id.bRepeat);
      if (bRepeat == null) {
        break missingId;
      }

      id = R.id.bToMenu;
      ButtonComponentViewImpl bToMenu = ViewBindings.findChildViewById(rootView, R.id.bToMenu);
      if (bToMenu == null) {
        break missingId;
      }

      id = R.id.cvDetail;
      CardView cvDetail = ViewBindings.findChildViewById(rootView, R.id.cvDetail);
      if (cvDetail == null) {
        break missingId;
      }

      id = R.id.cvHistory;
      CardView cvHistory = ViewBindings.findChildViewById(rootView, R.id.cvHistory);
      if (cvHistory == null) {
        break missingId;
      }

      id = R.id.cvMedia;
      CardView cvMedia = ViewBindings.findChildViewById(rootView, R.id.cvMedia);
      if (cvMedia == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, R.id.ivArrow2);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, R.id.ivError);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivMedia;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, R.id.ivMedia);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.ivRound;
      AppCompatImageView ivRound = ViewBindings.findChildViewById(rootView, R.id.ivRound);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.ivShareArrow;
      AppCompatImageView ivShareArrow = ViewBindings.findChildViewById(rootView, R.id.ivShareArrow);
      if (ivShareArrow == null) {
        break missingId;
      }

      id = R.id.lVStickerBgAnimation;
      LottieAnimationView lVStickerBgAnimation = ViewBindings.findChildViewById(rootView, R.id.lVStickerBgAnimation);
      if (lVStickerBgAnimation == null) {
        break missingId;
      }

      id = R.id.llErrorMess;
      LinearLayout llErrorMess = ViewBindings.findChildViewById(rootView, R.id.llErrorMess);
      if (llErrorMess == null) {
        break missingId;
      }

      id = R.id.llShareMedia;
      LinearLayout llShareMedia = ViewBindings.findChildViewById(rootView, R.id.llShareMedia);
      if (llShareMedia == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      CardManView placeHolder = ViewBindings.findChildViewById(rootView, R.id.placeHolder);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.rlDetails;
      RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, R.id.rlDetails);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rlMain;
      ConstraintLayout rlMain = ViewBindings.findChildViewById(rootView, R.id.rlMain);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlShareMedia;
      RelativeLayout rlShareMedia = ViewBindings.findChildViewById(rootView, R.id.rlShareMedia);
      if (rlShareMedia == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, R.id.sv);
      if (sv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorMess;
      TextView tvErrorMess = ViewBindings.findChildViewById(rootView, R.id.tvErrorMess);
      if (tvErrorMess == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, R.id.tvReceiver);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vButtonsPanel;
      LinearLayout vButtonsPanel = ViewBindings.findChildViewById(rootView, R.id.vButtonsPanel);
      if (vButtonsPanel == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, R.id.vDivider);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vScene;
      LinearLayout vScene = ViewBindings.findChildViewById(rootView, R.id.vScene);
      if (vScene == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new PaymentSuccessFragmentBinding((RelativeLayout) rootView, bChangeLimit, bRepeat,
          bToMenu, cvDetail, cvHistory, cvMedia, ivError, ivMedia, lVStickerBgAnimation, llShareMedia,
          placeHolder, rlMain, rlShareMedia, toolbar, tvAmount, tvComment, tvDescription, tvReceiver,
          tvTitle, vButtonsPanel, vScene);
    }
    // Converts the numeric ID into its package:type/entry name. For example, if both tvAmount and
    // tvTitle are missing, the message names tvAmount because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
