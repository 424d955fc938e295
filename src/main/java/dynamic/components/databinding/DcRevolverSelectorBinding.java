/*
 * Binds the dc_revolver_selector layout: a LinearLayout root holding a ButtonComponentViewImpl, a
 * FrameLayout, a RelativeLayout, a SeparatorComponentViewImpl and a WheelView, all required.
 * inflate creates the view and forwards it to bind, which resolves the children in a fixed order
 * and stops at the first missing one. An instance exists only when all five were found.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.date.WheelView;
import dynamic.components.elements.separator.SeparatorComponentViewImpl;

public final class DcRevolverSelectorBinding implements ViewBinding {
  public final ButtonComponentViewImpl btDone;

  public final FrameLayout gvCalendar;

  public final RelativeLayout lYearMonth;

  /**
   * The view given to bind, cast to LinearLayout once all children are found.
   */
  private final LinearLayout rootView;

  public final SeparatorComponentViewImpl separator;

  public final WheelView wheel;

  private DcRevolverSelectorBinding(LinearLayout rootView, ButtonComponentViewImpl btDone, FrameLayout gvCalendar, RelativeLayout lYearMonth, SeparatorComponentViewImpl separator, WheelView wheel) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.gvCalendar = gvCalendar;
    this.lYearMonth = lYearMonth;
    this.separator = separator;
    this.wheel = wheel;
  }

  /**
   * The lookup order is btDone, gv_calendar, l_year_month, separator, wheel, and id is updated
   * before each step so the failure message names the first missing one. Example: if only the
   * wheel is absent, the four earlier lookups succeed and the message ends with the wheel's
   * resource name. A view under one of these IDs with a different class fails with
   * ClassCastException at its assignment.
   */
  public static DcRevolverSelectorBinding bind(View view) {
    int id = R.id.btDone;
    ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, id);
    if (buttonComponentViewImpl != null) {
      id = R.id.gv_calendar;
      FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
      if (frameLayout != null) {
        id = R.id.l_year_month;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
          id = R.id.separator;
          SeparatorComponentViewImpl separatorComponentViewImpl = ViewBindings.findChildViewById(view, id);
          if (separatorComponentViewImpl != null) {
            id = R.id.wheel;
            WheelView wheelView = ViewBindings.findChildViewById(view, id);
            // Only when the wheel is also present does construction happen; otherwise control
            // falls through to the error below.
            if (wheelView != null)
              return new DcRevolverSelectorBinding((LinearLayout)view, buttonComponentViewImpl, frameLayout, relativeLayout, separatorComponentViewImpl, wheelView); 
          } 
        } 
      } 
    } 
    // Reached only on a null lookup; id still holds the ID that failed.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static DcRevolverSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false during inflation so the returned view is the layout's root; the parent is
   * then added to manually, which needs a non-null parent.
   */
  public static DcRevolverSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dc_revolver_selector, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
