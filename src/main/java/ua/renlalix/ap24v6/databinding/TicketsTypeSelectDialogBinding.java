/*
 * Holds typed references to a dialog layout whose LinearLayout root contains a content container
 * and an included train number and type section. inflate builds the view tree and always passes it
 * to bind. bind checks both children and wraps the included section in its own
 * TrainNumberAndTypeBinding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TicketsTypeSelectDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout llContent;

  public final TrainNumberAndTypeBinding trainNumberType;

  public TicketsTypeSelectDialogBinding(LinearLayout rootView, LinearLayout llContent,
      TrainNumberAndTypeBinding trainNumberType) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.trainNumberType = trainNumberType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsTypeSelectDialogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static TicketsTypeSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params. The view is added by hand
    // only when asked, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_type_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsTypeSelectDialogBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.trainNumberType;
      View trainNumberType = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberType == null) {
        break missingId;
      }
      // The included section is handed to its own binding type rather than exposed as a raw View.
      TrainNumberAndTypeBinding binding_trainNumberType = TrainNumberAndTypeBinding.bind(trainNumberType);

      // The cast expects the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TicketsTypeSelectDialogBinding((LinearLayout) rootView, llContent,
          binding_trainNumberType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
