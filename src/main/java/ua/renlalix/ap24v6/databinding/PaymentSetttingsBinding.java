/*
 * Holds direct references to the views of the payment_setttings layout, so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind on a root that is already inflated. bind finds each required child by
 * ID in a fixed order, throws naming the first one that is missing, and otherwise passes the views
 * it found to the constructor. The root must be a LinearLayout, because bind casts it to that type
 * and the constructor takes it as one. Every field is final and is set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderSimpleView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.userinfo.SettingsCheckerView;
import ua.renlalix.p24core.cards.P24CardsView;

public final class PaymentSetttingsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind passes this same object as llRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ButtonComponentViewImpl btnCheckout;

  @NonNull
  public final ButtonComponentViewImpl btnSet;

  @NonNull
  public final P24CardsView cardFrom;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCards;

  @NonNull
  public final LinearLayout llEmptyHolder;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so llRoot and rootLayout always
   * refer to one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SettingsCheckerView scvCardNfc;

  @NonNull
  public final SettingsCheckerView scvEnableFacepay;

  @NonNull
  public final SettingsCheckerView scvEnableP2m;

  @NonNull
  public final SettingsCheckerView scvToFacepay;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvHowItWork;

  @NonNull
  public final LoaderSimpleView vCardLoader;

  /**
   * Only stores the references it is given; bind is the path that checks each view exists before
   * calling it.
   */
  public PaymentSetttingsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponentViewImpl btnCheckout, @NonNull ButtonComponentViewImpl btnSet,
      @NonNull P24CardsView cardFrom, @NonNull ImageView imgStar,
      @NonNull AppCompatImageView ivCard, @NonNull ImageView ivLogo, @NonNull LinearLayout llCards,
      @NonNull LinearLayout llEmptyHolder, @NonNull LinearLayout llRoot,
      @NonNull SettingsCheckerView scvCardNfc, @NonNull SettingsCheckerView scvEnableFacepay,
      @NonNull SettingsCheckerView scvEnableP2m, @NonNull SettingsCheckerView scvToFacepay,
      @NonNull ScrollView svRoot, @NonNull TextView tvHowItWork,
      @NonNull LoaderSimpleView vCardLoader) {
    this.rootLayout = rootView;
    this.btnCheckout = btnCheckout;
    this.btnSet = btnSet;
    this.cardFrom = cardFrom;
    this.imgStar = imgStar;
    this.ivCard = ivCard;
    this.ivLogo = ivLogo;
    this.llCards = llCards;
    this.llEmptyHolder = llEmptyHolder;
    this.llRoot = llRoot;
    this.scvCardNfc = scvCardNfc;
    this.scvEnableFacepay = scvEnableFacepay;
    this.scvEnableP2m = scvEnableP2m;
    this.scvToFacepay = scvToFacepay;
    this.svRoot = svRoot;
    this.tvHowItWork = tvHowItWork;
    this.vCardLoader = vCardLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PaymentSetttingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSetttingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_setttings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root whether or not it was attached, so a missing view throws
    // after addView has already run.
    return bind(root);
  }

  @NonNull
  public static PaymentSetttingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID being searched for. A
    // full match returns from inside the block, so code after it runs only on failure.
    missingId: {
      // id is set before each lookup so the error below names the exact view. The order of these
      // steps decides which ID is reported when several are missing.
      id = R.id.btnCheckout;
      ButtonComponentViewImpl btnCheckout = ViewBindings.findChildViewById(rootView, R.id.btnCheckout);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnSet;
      ButtonComponentViewImpl btnSet = ViewBindings.findChildViewById(rootView, R.id.btnSet);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cardFrom;
      P24CardsView cardFrom = ViewBindings.findChildViewById(rootView, R.id.cardFrom);
      if (cardFrom == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, R.id.cardRoot);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, R.id.imgStar);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, R.id.ivCard);
      if (ivCard == null) {
        break missingId;
      }

      // This ID comes from the dynamic.components resource class, not the app's R, so the layout
      // must use that same ID for the lookup to succeed.
      id = dynamic.components.R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      FrameLayout layoutCard = ViewBindings.findChildViewById(rootView, R.id.layoutCard);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.llCards;
      LinearLayout llCards = ViewBindings.findChildViewById(rootView, R.id.llCards);
      if (llCards == null) {
        break missingId;
      }

      id = R.id.llEmptyHolder;
      LinearLayout llEmptyHolder = ViewBindings.findChildViewById(rootView, R.id.llEmptyHolder);
      if (llEmptyHolder == null) {
        break missingId;
      }

      // The root itself serves as llRoot. The cast throws ClassCastException if the root is not a
      // LinearLayout, and id stays unchanged because no lookup happens here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.scvCardNfc;
      SettingsCheckerView scvCardNfc = ViewBindings.findChildViewById(rootView, R.id.scvCardNfc);
      if (scvCardNfc == null) {
        break missingId;
      }

      id = R.id.scvEnableFacepay;
      SettingsCheckerView scvEnableFacepay = ViewBindings.findChildViewById(rootView, R.id.scvEnableFacepay);
      if (scvEnableFacepay == null) {
        break missingId;
      }

      id = R.id.scvEnableP2m;
      SettingsCheckerView scvEnableP2m = ViewBindings.findChildViewById(rootView, R.id.scvEnableP2m);
      if (scvEnableP2m == null) {
        break missingId;
      }

      id = R.id.scvToFacepay;
      SettingsCheckerView scvToFacepay = ViewBindings.findChildViewById(rootView, R.id.scvToFacepay);
      if (scvToFacepay == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, R.id.svRoot);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvHowItWork;
      TextView tvHowItWork = ViewBindings.findChildViewById(rootView, R.id.tvHowItWork);
      if (tvHowItWork == null) {
        break missingId;
      }

      id = R.id.vCardLoader;
      LoaderSimpleView vCardLoader = ViewBindings.findChildViewById(rootView, R.id.vCardLoader);
      if (vCardLoader == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again to match the
      // constructor's LinearLayout parameter.
      return new PaymentSetttingsBinding((LinearLayout) rootView, btnCheckout, btnSet, cardFrom,
          imgStar, ivCard, ivLogo, llCards, llEmptyHolder, llRoot, scvCardNfc, scvEnableFacepay,
          scvEnableP2m, scvToFacepay, svRoot, tvHowItWork, vCardLoader);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, the name
    // ends in id/scvCardNfc when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
