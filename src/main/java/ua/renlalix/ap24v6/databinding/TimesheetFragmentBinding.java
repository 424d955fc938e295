/*
 * Holds typed references to a timesheet layout: two buttons, a status block, a time block, a
 * start/end radio group and several text views. inflate creates the tree and hands it to bind.
 * bind walks twelve ids in a fixed order, stops at the first one missing and throws with that id's
 * resource name. Only when all twelve are found does it build the binding, which keeps eight of
 * them as fields along with the LinearLayout root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class TimesheetFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ButtonComponentViewImpl btClose;

  public final ButtonComponentViewImpl btNext;

  public final LinearLayout llStatusOk;

  public final LinearLayout llTime;

  public final RadioGroup rgStartEnd;

  public final TextView tvInformation;

  public final TextView tvTimeText;

  public final TextView tvTimeTitle;

  public TimesheetFragmentBinding(LinearLayout rootView, ButtonComponentViewImpl btClose,
      ButtonComponentViewImpl btNext, LinearLayout llStatusOk, LinearLayout llTime,
      RadioGroup rgStartEnd, TextView tvInformation, TextView tvTimeText, TextView tvTimeTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btNext = btNext;
    this.llStatusOk = llStatusOk;
    this.llTime = llTime;
    this.rgStartEnd = rgStartEnd;
    this.tvInformation = tvInformation;
    this.tvTimeText = tvTimeText;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that produces a detached root with no parent layout params.
   */
  public static TimesheetFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimesheetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still applies a non-null parent's layout params. addView
    // then attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.timesheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimesheetFragmentBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btClose;
      ButtonComponentViewImpl btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btNext;
      ButtonComponentViewImpl btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The status icon is a required child: if it is missing, bind fails here even though btClose
      // and btNext were already found.
      id = R.id.ivStatusOk;
      AppCompatImageView ivStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOk == null) {
        break missingId;
      }

      id = R.id.llStatusOk;
      LinearLayout llStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (llStatusOk == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // Checked before rbStart, so a layout lacking both radio buttons reports rbEnd in the
      // exception.
      id = R.id.rbEnd;
      AppCompatRadioButton rbEnd = ViewBindings.findChildViewById(rootView, id);
      if (rbEnd == null) {
        break missingId;
      }

      id = R.id.rbStart;
      AppCompatRadioButton rbStart = ViewBindings.findChildViewById(rootView, id);
      if (rbStart == null) {
        break missingId;
      }

      // The group is looked up after its buttons, so a missing button is reported ahead of a
      // missing group.
      id = R.id.rgStartEnd;
      RadioGroup rgStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (rgStartEnd == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvStatusOk;
      TextView tvStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOk == null) {
        break missingId;
      }

      id = R.id.tvTimeText;
      TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of timesheet_fragment; any other root type
      // throws ClassCastException.
      return new TimesheetFragmentBinding((LinearLayout) rootView, btClose, btNext, llStatusOk,
          llTime, rgStartEnd, tvInformation, tvTimeText, tvTimeTitle);
    }
    // Reached only through a break. getResourceName yields a name such as package:id/tvTimeTitle,
    // and it throws its own exception for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
