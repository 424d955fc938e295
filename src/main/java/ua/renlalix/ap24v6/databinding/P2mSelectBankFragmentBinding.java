/*
 * View binding for the p2m_select_bank_fragment layout. It exposes the next button, two bank rows
 * (a LinearLayout each) and their radio buttons. bind checks each child by id in order and throws
 * with the resource name of the first one missing. The root also serves as container.
 * tvWhichBankTopTitle must be present but is not kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class P2mSelectBankFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomButtonView bNext;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llOtherBank;

  @NonNull
  public final LinearLayout llPrivatBank;

  @NonNull
  public final RadioButton rbOtherBank;

  @NonNull
  public final RadioButton rbPrivatBank;

  /**
   * When built by bind, rootView and container are the same ConstraintLayout.
   */
  public P2mSelectBankFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomButtonView bNext, @NonNull ConstraintLayout container,
      @NonNull LinearLayout llOtherBank, @NonNull LinearLayout llPrivatBank,
      @NonNull RadioButton rbOtherBank, @NonNull RadioButton rbPrivatBank) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.container = container;
    this.llOtherBank = llOtherBank;
    this.llPrivatBank = llPrivatBank;
    this.rbOtherBank = rbOtherBank;
    this.rbPrivatBank = rbPrivatBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2mSelectBankFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bNext;
      BottomButtonView bNext = ViewBindings.findChildViewById(rootView, R.id.bNext);
      if (bNext == null) {
        break missingId;
      }

      // container is the root itself, with no lookup and no id change. A root of another type
      // fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.llOtherBank;
      LinearLayout llOtherBank = ViewBindings.findChildViewById(rootView, R.id.llOtherBank);
      if (llOtherBank == null) {
        break missingId;
      }

      id = R.id.llPrivatBank;
      LinearLayout llPrivatBank = ViewBindings.findChildViewById(rootView, R.id.llPrivatBank);
      if (llPrivatBank == null) {
        break missingId;
      }

      id = R.id.rbOtherBank;
      RadioButton rbOtherBank = ViewBindings.findChildViewById(rootView, R.id.rbOtherBank);
      if (rbOtherBank == null) {
        break missingId;
      }

      id = R.id.rbPrivatBank;
      RadioButton rbPrivatBank = ViewBindings.findChildViewById(rootView, R.id.rbPrivatBank);
      if (rbPrivatBank == null) {
        break missingId;
      }

      // This view is only checked for presence. The binding keeps no field for it.
      id = R.id.tvWhichBankTopTitle;
      TextView tvWhichBankTopTitle = ViewBindings.findChildViewById(rootView, R.id.tvWhichBankTopTitle);
      if (tvWhichBankTopTitle == null) {
        break missingId;
      }

      // The two bank rows and their radio buttons are passed as separate references. bind does not
      // link them to each other.
      return new P2mSelectBankFragmentBinding((ConstraintLayout) rootView, bNext, container,
          llOtherBank, llPrivatBank, rbOtherBank, rbPrivatBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rbPrivatBank is missing, the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static P2mSelectBankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2mSelectBankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching is done below so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.p2m_select_bank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
