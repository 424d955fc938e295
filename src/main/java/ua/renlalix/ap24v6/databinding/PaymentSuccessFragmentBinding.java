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
import com.google.android.gms.internal.mlkit_common.c6;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.CardManView;

/**
 * Holds the views of payment_success_fragment. Fields are final and set once in the constructor,
 * and getRoot returns the RelativeLayout at the top of the layout.
 */
public final class PaymentSuccessFragmentBinding implements ViewBinding {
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

  @NonNull
  public final CardManView placeHolder;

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
   * Every argument is stored as given. bind is the only caller that checks for null, so direct
   * callers must pass non-null views themselves.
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
    // With no parent, the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only shapes the root's layout
    // params, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.payment_success_fragment, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // Checks run in this fixed order, and id is updated before each one. The error therefore names
    // the first missing view in this sequence, not necessarily the first one in the XML.
    missingId: {
      id = R.id.bChangeLimit;
      ButtonComponentViewImpl bChangeLimit = c6.a(R.id.bChangeLimit, rootView);
      if (bChangeLimit == null) {
        break missingId;
      }

      id = R.id.bRepeat;
      ButtonComponentViewImpl bRepeat = c6.a(R.id.bRepeat, rootView);
      if (bRepeat == null) {
        break missingId;
      }

      id = R.id.bToMenu;
      ButtonComponentViewImpl bToMenu = c6.a(R.id.bToMenu, rootView);
      if (bToMenu == null) {
        break missingId;
      }

      id = R.id.cvDetail;
      CardView cvDetail = c6.a(R.id.cvDetail, rootView);
      if (cvDetail == null) {
        break missingId;
      }

      id = R.id.cvHistory;
      CardView cvHistory = c6.a(R.id.cvHistory, rootView);
      if (cvHistory == null) {
        break missingId;
      }

      id = R.id.cvMedia;
      CardView cvMedia = c6.a(R.id.cvMedia, rootView);
      if (cvMedia == null) {
        break missingId;
      }

      // ivArrow, ivArrow2, ivRound, ivShareArrow, llErrorMess, rlDetails, sv, tvErrorMess and
      // vDivider are all required by these checks, even though the binding keeps no field for
      // them. Removing any of them from the layout makes bind throw.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = c6.a(R.id.ivArrow, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      AppCompatImageView ivArrow2 = c6.a(R.id.ivArrow2, rootView);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = c6.a(R.id.ivError, rootView);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivMedia;
      ImageView ivMedia = c6.a(R.id.ivMedia, rootView);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.ivRound;
      AppCompatImageView ivRound = c6.a(R.id.ivRound, rootView);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.ivShareArrow;
      AppCompatImageView ivShareArrow = c6.a(R.id.ivShareArrow, rootView);
      if (ivShareArrow == null) {
        break missingId;
      }

      id = R.id.lVStickerBgAnimation;
      LottieAnimationView lVStickerBgAnimation = c6.a(R.id.lVStickerBgAnimation, rootView);
      if (lVStickerBgAnimation == null) {
        break missingId;
      }

      id = R.id.llErrorMess;
      LinearLayout llErrorMess = c6.a(R.id.llErrorMess, rootView);
      if (llErrorMess == null) {
        break missingId;
      }

      id = R.id.llShareMedia;
      LinearLayout llShareMedia = c6.a(R.id.llShareMedia, rootView);
      if (llShareMedia == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      CardManView placeHolder = c6.a(R.id.placeHolder, rootView);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.rlDetails;
      RelativeLayout rlDetails = c6.a(R.id.rlDetails, rootView);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rlMain;
      ConstraintLayout rlMain = c6.a(R.id.rlMain, rootView);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlShareMedia;
      RelativeLayout rlShareMedia = c6.a(R.id.rlShareMedia, rootView);
      if (rlShareMedia == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = c6.a(R.id.sv, rootView);
      if (sv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = c6.a(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = c6.a(R.id.tvAmount, rootView);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = c6.a(R.id.tvComment, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = c6.a(R.id.tvDescription, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorMess;
      TextView tvErrorMess = c6.a(R.id.tvErrorMess, rootView);
      if (tvErrorMess == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = c6.a(R.id.tvReceiver, rootView);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = c6.a(R.id.tvTitle, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vButtonsPanel;
      LinearLayout vButtonsPanel = c6.a(R.id.vButtonsPanel, rootView);
      if (vButtonsPanel == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = c6.a(R.id.vDivider, rootView);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vScene;
      LinearLayout vScene = c6.a(R.id.vScene, rootView);
      if (vScene == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      return new PaymentSuccessFragmentBinding((RelativeLayout) rootView, bChangeLimit, bRepeat,
          bToMenu, cvDetail, cvHistory, cvMedia, ivError, ivMedia, lVStickerBgAnimation, llShareMedia,
          placeHolder, rlMain, rlShareMedia, toolbar, tvAmount, tvComment, tvDescription, tvReceiver,
          tvTitle, vButtonsPanel, vScene);
    }
    // Reached only through a break. If the ID does not resolve, getResourceName throws
    // Resources.NotFoundException in place of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the full resource name, in the
    // form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
