/*
 * Binds the views of the admine_fragment layout to typed final fields, so callers reach each
 * control without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up every required id in a fixed order, stops at the first one that is absent,
 * and throws with that id's resource name. On success bind builds one instance whose fields all
 * point into the same tree, and whose root must be a ScrollView. The instance holds no other state
 * and exposes the tree through getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ua.renlalix.ap24.R;

/**
 * Instances come from the constructor, which bind also calls. Every field is final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
public final class AdmineFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind passes the same ScrollView here and to
   * scrollView, so both fields refer to one object.
   */
  public final ScrollView rootView;

  public final MaterialButton bAppReview;

  public final MaterialButton bApplyDebugString;

  public final MaterialButton bAuthFromClient;

  public final MaterialButton bDeepLink;

  public final MaterialButton bFlutterStandalone;

  public final MaterialButton bSnackBarTest;

  public final MaterialButton bsaveUrl;

  public final AppCompatCheckBox cbAnalytics;

  public final AppCompatCheckBox cbIgnoreVersion;

  public final AppCompatCheckBox cbLog;

  public final AppCompatCheckBox cbOnSsl;

  public final EditText etDebugString;

  public final EditText etPortForAutotests;

  public final RadioButton rbBeta;

  public final RadioButton rbRc;

  public final RadioButton rbReal;

  public final RadioButton rbRealTest;

  public final RadioButton rbTest;

  /**
   * Found by its own id. bind does not check which buttons sit inside this group, only that each
   * rb id exists somewhere under the root.
   */
  public final RadioGroup rgP24;

  public final SwitchMaterial smSmartId;

  /**
   * Not found by id. bind casts the root view itself, so this is the same object as rootView.
   */
  public final ScrollView scrollView;

  public final SwitchMaterial swAccessibilityTools;

  public final SwitchMaterial swForceAndroidXBiometricApi;

  public final SwitchMaterial swPbDevicePreview;

  public final SwitchMaterial swSkipP24BusinessChecking;

  public final SwitchMaterial swUseExpiredCertificate;

  public final TextView tvVersionCode;

  /**
   * Stores each view as given, with no checks. Nothing here confirms that the views are non-null
   * or come from one tree; bind is the path that checks both before calling this.
   */
  public AdmineFragmentBinding(@NonNull ScrollView rootView, @NonNull MaterialButton bAppReview,
      @NonNull MaterialButton bApplyDebugString, @NonNull MaterialButton bAuthFromClient,
      @NonNull MaterialButton bDeepLink, @NonNull MaterialButton bFlutterStandalone,
      @NonNull MaterialButton bSnackBarTest, @NonNull MaterialButton bsaveUrl,
      @NonNull AppCompatCheckBox cbAnalytics, @NonNull AppCompatCheckBox cbIgnoreVersion,
      @NonNull AppCompatCheckBox cbLog, @NonNull AppCompatCheckBox cbOnSsl,
      @NonNull EditText etDebugString, @NonNull EditText etPortForAutotests,
      @NonNull RadioButton rbBeta, @NonNull RadioButton rbRc, @NonNull RadioButton rbReal,
      @NonNull RadioButton rbRealTest, @NonNull RadioButton rbTest, @NonNull RadioGroup rgP24,
      @NonNull SwitchMaterial smSmartId, @NonNull ScrollView scrollView,
      @NonNull SwitchMaterial swAccessibilityTools,
      @NonNull SwitchMaterial swForceAndroidXBiometricApi,
      @NonNull SwitchMaterial swPbDevicePreview,
      @NonNull SwitchMaterial swSkipP24BusinessChecking,
      @NonNull SwitchMaterial swUseExpiredCertificate, @NonNull TextView tvVersionCode) {
    // Plain assignments in parameter order. Many parameters share a type, such as the seven
    // MaterialButtons or five SwitchMaterials. Swapping two of them in bind's call would still
    // compile and would silently bind the wrong views.
    this.rootView = rootView;
    this.bAppReview = bAppReview;
    this.bApplyDebugString = bApplyDebugString;
    this.bAuthFromClient = bAuthFromClient;
    this.bDeepLink = bDeepLink;
    this.bFlutterStandalone = bFlutterStandalone;
    this.bSnackBarTest = bSnackBarTest;
    this.bsaveUrl = bsaveUrl;
    this.cbAnalytics = cbAnalytics;
    this.cbIgnoreVersion = cbIgnoreVersion;
    this.cbLog = cbLog;
    this.cbOnSsl = cbOnSsl;
    this.etDebugString = etDebugString;
    this.etPortForAutotests = etPortForAutotests;
    this.rbBeta = rbBeta;
    this.rbRc = rbRc;
    this.rbReal = rbReal;
    this.rbRealTest = rbRealTest;
    this.rbTest = rbTest;
    this.rgP24 = rgP24;
    this.smSmartId = smSmartId;
    this.scrollView = scrollView;
    this.swAccessibilityTools = swAccessibilityTools;
    this.swForceAndroidXBiometricApi = swForceAndroidXBiometricApi;
    this.swPbDevicePreview = swPbDevicePreview;
    this.swSkipP24BusinessChecking = swSkipP24BusinessChecking;
    this.swUseExpiredCertificate = swUseExpiredCertificate;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView given at construction. For an instance built by bind, this is the
    // very view passed to bind.
    return rootView;
  }

  @NonNull
  public static AdmineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // params, and the call returns the layout's own root rather than the parent. The explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.admine_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The no-parent overload passes
      // false, so it never reaches this branch.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the exception is thrown when
    // the tree is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static AdmineFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being checked. After a break it still names the view that failed, and the error
    // message below reads it.
    int id;
    // Labelled block: every failed lookup breaks out to the throw after the block. Only a pass in
    // which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.bAppReview;
      // Lookup order decides which view the error names. For example, with both bAppReview and
      // bDeepLink absent, the break happens here and the message names bAppReview.
      MaterialButton bAppReview = ViewBindings.findChildViewById(rootView, id);
      if (bAppReview == null) {
        break missingId;
      }

      id = R.id.bApplyDebugString;
      MaterialButton bApplyDebugString = ViewBindings.findChildViewById(rootView, id);
      if (bApplyDebugString == null) {
        break missingId;
      }

      id = R.id.bAuthFromClient;
      MaterialButton bAuthFromClient = ViewBindings.findChildViewById(rootView, id);
      if (bAuthFromClient == null) {
        break missingId;
      }

      id = R.id.bDeepLink;
      MaterialButton bDeepLink = ViewBindings.findChildViewById(rootView, id);
      if (bDeepLink == null) {
        break missingId;
      }

      id = R.id.bFlutterStandalone;
      MaterialButton bFlutterStandalone = ViewBindings.findChildViewById(rootView, id);
      if (bFlutterStandalone == null) {
        break missingId;
      }

      id = R.id.bSnackBarTest;
      MaterialButton bSnackBarTest = ViewBindings.findChildViewById(rootView, id);
      if (bSnackBarTest == null) {
        break missingId;
      }

      id = R.id.bsaveUrl;
      MaterialButton bsaveUrl = ViewBindings.findChildViewById(rootView, id);
      if (bsaveUrl == null) {
        break missingId;
      }

      id = R.id.cbAnalytics;
      AppCompatCheckBox cbAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (cbAnalytics == null) {
        break missingId;
      }

      id = R.id.cbIgnoreVersion;
      AppCompatCheckBox cbIgnoreVersion = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnoreVersion == null) {
        break missingId;
      }

      id = R.id.cbLog;
      AppCompatCheckBox cbLog = ViewBindings.findChildViewById(rootView, id);
      if (cbLog == null) {
        break missingId;
      }

      id = R.id.cbOnSsl;
      AppCompatCheckBox cbOnSsl = ViewBindings.findChildViewById(rootView, id);
      if (cbOnSsl == null) {
        break missingId;
      }

      id = R.id.etDebugString;
      EditText etDebugString = ViewBindings.findChildViewById(rootView, id);
      if (etDebugString == null) {
        break missingId;
      }

      id = R.id.etPortForAutotests;
      EditText etPortForAutotests = ViewBindings.findChildViewById(rootView, id);
      if (etPortForAutotests == null) {
        break missingId;
      }

      // No field keeps this container, yet the layout must still contain it or bind throws.
      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rbBeta;
      RadioButton rbBeta = ViewBindings.findChildViewById(rootView, id);
      if (rbBeta == null) {
        break missingId;
      }

      id = R.id.rbRc;
      RadioButton rbRc = ViewBindings.findChildViewById(rootView, id);
      if (rbRc == null) {
        break missingId;
      }

      id = R.id.rbReal;
      RadioButton rbReal = ViewBindings.findChildViewById(rootView, id);
      if (rbReal == null) {
        break missingId;
      }

      id = R.id.rbRealTest;
      RadioButton rbRealTest = ViewBindings.findChildViewById(rootView, id);
      if (rbRealTest == null) {
        break missingId;
      }

      id = R.id.rbTest;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rgP24;
      RadioGroup rgP24 = ViewBindings.findChildViewById(rootView, id);
      if (rgP24 == null) {
        break missingId;
      }

      id = R.id.smSmartId;
      SwitchMaterial smSmartId = ViewBindings.findChildViewById(rootView, id);
      if (smSmartId == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes both rootView and scrollView. If any earlier view
      // is missing, that error comes first. A root of another type makes this cast throw
      // ClassCastException before the switches below are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.swAccessibilityTools;
      SwitchMaterial swAccessibilityTools = ViewBindings.findChildViewById(rootView, id);
      if (swAccessibilityTools == null) {
        break missingId;
      }

      id = R.id.swForceAndroidXBiometricApi;
      SwitchMaterial swForceAndroidXBiometricApi = ViewBindings.findChildViewById(rootView, id);
      if (swForceAndroidXBiometricApi == null) {
        break missingId;
      }

      id = R.id.swPbDevicePreview;
      SwitchMaterial swPbDevicePreview = ViewBindings.findChildViewById(rootView, id);
      if (swPbDevicePreview == null) {
        break missingId;
      }

      id = R.id.swSkipP24BusinessChecking;
      SwitchMaterial swSkipP24BusinessChecking = ViewBindings.findChildViewById(rootView, id);
      if (swSkipP24BusinessChecking == null) {
        break missingId;
      }

      id = R.id.swUseExpiredCertificate;
      SwitchMaterial swUseExpiredCertificate = ViewBindings.findChildViewById(rootView, id);
      if (swUseExpiredCertificate == null) {
        break missingId;
      }

      // Required like the others even though no field stores it; a layout without textView2 makes
      // bind throw.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. scrollView fills both the rootView and
      // scrollView slots.
      return new AdmineFragmentBinding(scrollView, bAppReview, bApplyDebugString,
          bAuthFromClient, bDeepLink, bFlutterStandalone, bSnackBarTest, bsaveUrl, cbAnalytics,
          cbIgnoreVersion, cbLog, cbOnSsl, etDebugString, etPortForAutotests, rbBeta, rbRc, rbReal,
          rbRealTest, rbTest, rgP24, smSmartId, scrollView, swAccessibilityTools,
          swForceAndroidXBiometricApi, swPbDevicePreview, swSkipP24BusinessChecking,
          swUseExpiredCertificate, tvVersionCode);
    }
    // getResourceName turns the failing id into its full name, in the form package:id/entry. For
    // example, a missing tvVersionCode ends the message with id/tvVersionCode instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so its type does not distinguish it from other null errors;
    // only the message says which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
