/*
 * Binds the commission_view layout to typed fields for a sum view, a check panel, three key-value
 * rows and two dash dividers. Both inflate overloads end in bind, which looks up eleven ids in
 * order and throws on the first absent one. Otherwise it builds a binding whose getRoot is the
 * FrameLayout root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.detail.delegates.KeyValueView;
import ua.renlalix.ap24v6.detail.delegates.SumView;

public final class CommissionViewBinding implements ViewBinding {
  public final SumView billView;

  /**
   * Typed only as View, so callers get no subclass-specific methods without casting.
   */
  public final View checkPanel;

  /**
   * Taken from viewDashDividerFirst; secondDivider comes from viewDashDividerSecond.
   */
  public final View firstDivider;

  /**
   * Taken from kvvFirstRaw; secondRow and thirdRow come from kvvSecondRaw and kvvThirdRaw.
   */
  public final KeyValueView firstRow;

  public final FrameLayout rootLayout;

  public final View secondDivider;

  public final KeyValueView secondRow;

  public final KeyValueView thirdRow;

  public CommissionViewBinding(FrameLayout rootLayout, SumView billView, View checkPanel,
      KeyValueView firstRow, KeyValueView secondRow, KeyValueView thirdRow, View firstDivider,
      View secondDivider) {
    this.rootLayout = rootLayout;
    this.billView = billView;
    this.checkPanel = checkPanel;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static CommissionViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommissionViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached; addView on parent follows only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.commission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommissionViewBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.billView;
      SumView billView = ViewBindings.findChildViewById(rootView, id);
      if (billView == null) {
        break missingId;
      }

      // cardView, content, header and tvMessage get no fields but are still required; a missing
      // one ends the bind with its id.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkPanel;
      View checkPanel = ViewBindings.findChildViewById(rootView, id);
      if (checkPanel == null) {
        break missingId;
      }

      // content and tvMessage use ids from dynamic.components.R, so a failure message shows the
      // resource name registered for that id.
      id = dynamic.components.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.kvvFirstRaw;
      KeyValueView firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.kvvSecondRaw;
      KeyValueView secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.kvvThirdRaw;
      KeyValueView thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // The FrameLayout cast falls between lookups: a root of another type throws
      // ClassCastException after the eight views above are found but before tvMessage is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = dynamic.components.R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewDashDividerFirst;
      View viewDashDividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewDashDividerFirst == null) {
        break missingId;
      }

      id = R.id.viewDashDividerSecond;
      View viewDashDividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewDashDividerSecond == null) {
        break missingId;
      }

      // The dividers are passed last, after the three rows, matching the constructor's parameter
      // order.
      return new CommissionViewBinding(rootLayout, billView, checkPanel, firstRow, secondRow,
          thirdRow, viewDashDividerFirst, viewDashDividerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
