package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.detail.delegates.KeyValueView;
import ua.renlalix.ap24v6.detail.delegates.SumView;

/**
 * Binding for commission_view. It keeps a SumView, a panel, three rows and two dividers under a
 * FrameLayout root.
 */
public final class CommissionViewBinding implements ViewBinding {
  public final SumView billView;

  public final View checkPanel;

  public final View firstDivider;

  public final KeyValueView firstRow;

  public final FrameLayout rootLayout;

  public final View secondDivider;

  public final KeyValueView secondRow;

  public final KeyValueView thirdRow;

  /**
   * Both dividers come last among the arguments, although their fields are declared earlier.
   * Callers must follow this order.
   */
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
    // The parent gives layout params only. Attaching is separate and requires a non-null parent.
    View root = inflater.inflate(R.layout.commission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommissionViewBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Eleven ids are checked in order, and the first missing one is reported.
    missingId: {
      id = R.id.billView;
      SumView billView = (SumView) c6.a(id, rootView);
      if (billView == null) {
        break missingId;
      }

      // cardView, content, header and tvMessage must exist, but no field keeps them.
      id = R.id.cardView;
      CardView cardView = (CardView) c6.a(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkPanel;
      // Fetched as a plain View, so any view type with this id is accepted.
      View checkPanel = c6.a(id, rootView);
      if (checkPanel == null) {
        break missingId;
      }

      // This id and tvMessage's come from the dynamic.components R class, not this module's.
      id = dynamic.components.R.id.content;
      LinearLayout content = (LinearLayout) c6.a(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) c6.a(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.kvvFirstRaw;
      KeyValueView firstRow = (KeyValueView) c6.a(id, rootView);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.kvvSecondRaw;
      KeyValueView secondRow = (KeyValueView) c6.a(id, rootView);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.kvvThirdRaw;
      KeyValueView thirdRow = (KeyValueView) c6.a(id, rootView);
      if (thirdRow == null) {
        break missingId;
      }

      // The root is cast partway through the checks. A non-FrameLayout root throws
      // ClassCastException only when all eight views before it were found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = dynamic.components.R.id.tvMessage;
      TextView tvMessage = (TextView) c6.a(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewDashDividerFirst;
      View viewDashDividerFirst = c6.a(id, rootView);
      if (viewDashDividerFirst == null) {
        break missingId;
      }

      id = R.id.viewDashDividerSecond;
      View viewDashDividerSecond = c6.a(id, rootView);
      if (viewDashDividerSecond == null) {
        break missingId;
      }

      // viewDashDividerFirst and viewDashDividerSecond become firstDivider and secondDivider.
      return new CommissionViewBinding(rootLayout, billView, checkPanel, firstRow, secondRow,
          thirdRow, viewDashDividerFirst, viewDashDividerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
