/*
 * Binds the views of the dc_date_picker_month_row layout: a ConstraintLayout root with seven
 * FrameLayouts and seven nested date-cell bindings, one pair per weekday. Both inflate overloads
 * end in bind, and callers that already hold an inflated root can call bind directly. bind
 * resolves each child by ID in a fixed order and throws as soon as one is absent. When it returns,
 * every looked-up field holds a non-null view or binding.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class DcDatePickerMonthRowBinding implements ViewBinding {
  /**
   * Looked up by R.id.fl_fri; like the other six fl fields it is assigned only after a non-null
   * lookup result.
   */
  public final FrameLayout flFri;

  public final FrameLayout flMon;

  public final FrameLayout flSat;

  public final FrameLayout flSun;

  public final FrameLayout flThu;

  public final FrameLayout flTue;

  public final FrameLayout flWed;

  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back.
   */
  private final ConstraintLayout rootView;

  /**
   * Built by running DcDatePickerDateBinding.bind on the child with R.id.tv_Fri, so that nested
   * binding does its own lookups inside that child.
   */
  public final DcDatePickerDateBinding tvFri;

  public final DcDatePickerDateBinding tvMon;

  public final DcDatePickerDateBinding tvSat;

  public final DcDatePickerDateBinding tvSun;

  public final DcDatePickerDateBinding tvThu;

  public final DcDatePickerDateBinding tvTue;

  /**
   * Bound from R.id.tv_Wen; the field name follows that ID as it stands.
   */
  public final DcDatePickerDateBinding tvWen;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all fourteen
   * lookups have succeeded.
   */
  private DcDatePickerMonthRowBinding(ConstraintLayout rootView, FrameLayout flFri, FrameLayout flMon, FrameLayout flSat, FrameLayout flSun, FrameLayout flThu, FrameLayout flTue, FrameLayout flWed, DcDatePickerDateBinding tvFri, DcDatePickerDateBinding tvMon, DcDatePickerDateBinding tvSat, DcDatePickerDateBinding tvSun, DcDatePickerDateBinding tvThu, DcDatePickerDateBinding tvTue, DcDatePickerDateBinding tvWen) {
    this.rootView = rootView;
    this.flFri = flFri;
    this.flMon = flMon;
    this.flSat = flSat;
    this.flSun = flSun;
    this.flThu = flThu;
    this.flTue = flTue;
    this.flWed = flWed;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWen = tvWen;
  }

  /**
   * Before each lookup the current ID is written into id, so when a lookup returns null the code
   * after the nested ifs reports exactly that ID. The order is the fl_ IDs for Fri, Mon, Sat, Sun,
   * Thu, Tue, Wed, then the tv_ IDs in the same order. Example: if fl_sat is missing, id still
   * holds R.id.fl_sat and the message ends with that resource name; fl_sun and the later IDs are
   * never searched.
   */
  public static DcDatePickerMonthRowBinding bind(View view) {
    int id = R.id.fl_fri;
    FrameLayout frameLayout1 = ViewBindings.findChildViewById(view, id);
    if (frameLayout1 != null) {
      id = R.id.fl_mon;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, id);
      if (frameLayout2 != null) {
        id = R.id.fl_sat;
        FrameLayout frameLayout3 = ViewBindings.findChildViewById(view, id);
        if (frameLayout3 != null) {
          id = R.id.fl_sun;
          FrameLayout frameLayout4 = ViewBindings.findChildViewById(view, id);
          if (frameLayout4 != null) {
            id = R.id.fl_thu;
            FrameLayout frameLayout5 = ViewBindings.findChildViewById(view, id);
            if (frameLayout5 != null) {
              id = R.id.fl_tue;
              FrameLayout frameLayout6 = ViewBindings.findChildViewById(view, id);
              if (frameLayout6 != null) {
                id = R.id.fl_wed;
                FrameLayout frameLayout7 = ViewBindings.findChildViewById(view, id);
                if (frameLayout7 != null) {
                  id = R.id.tv_Fri;
                  // Found as a plain View because it is handed to DcDatePickerDateBinding.bind,
                  // which may throw on its own if this child lacks views it needs.
                  View view1 = ViewBindings.findChildViewById(view, id);
                  if (view1 != null) {
                    DcDatePickerDateBinding dcDatePickerDateBinding1 = DcDatePickerDateBinding.bind(view1);
                    id = R.id.tv_Mon;
                    View view2 = ViewBindings.findChildViewById(view, id);
                    if (view2 != null) {
                      DcDatePickerDateBinding dcDatePickerDateBinding2 = DcDatePickerDateBinding.bind(view2);
                      id = R.id.tv_Sat;
                      View view3 = ViewBindings.findChildViewById(view, id);
                      if (view3 != null) {
                        DcDatePickerDateBinding dcDatePickerDateBinding3 = DcDatePickerDateBinding.bind(view3);
                        id = R.id.tv_Sun;
                        View view4 = ViewBindings.findChildViewById(view, id);
                        if (view4 != null) {
                          DcDatePickerDateBinding dcDatePickerDateBinding4 = DcDatePickerDateBinding.bind(view4);
                          id = R.id.tv_Thu;
                          View view5 = ViewBindings.findChildViewById(view, id);
                          if (view5 != null) {
                            DcDatePickerDateBinding dcDatePickerDateBinding5 = DcDatePickerDateBinding.bind(view5);
                            id = R.id.tv_Tue;
                            View view6 = ViewBindings.findChildViewById(view, id);
                            if (view6 != null) {
                              DcDatePickerDateBinding dcDatePickerDateBinding6 = DcDatePickerDateBinding.bind(view6);
                              id = R.id.tv_Wen;
                              View view7 = ViewBindings.findChildViewById(view, id);
                              if (view7 != null) {
                                DcDatePickerDateBinding dcDatePickerDateBinding7 = DcDatePickerDateBinding.bind(view7);
                                // The root is cast only here, after all children were found; a
                                // root that is not a ConstraintLayout throws ClassCastException.
                                return new DcDatePickerMonthRowBinding((ConstraintLayout)view, frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7, dcDatePickerDateBinding1, dcDatePickerDateBinding2, dcDatePickerDateBinding3, dcDatePickerDateBinding4, dcDatePickerDateBinding5, dcDatePickerDateBinding6, dcDatePickerDateBinding7);
                              }
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when a lookup returned null; getResourceName turns the numeric ID into its full
    // resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Passes a null parent and no attach, so the returned root has no parent.
   */
  public static DcDatePickerMonthRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only to supply layout parameters, and attach is kept false so inflate
   * returns the new root and not the parent; adding it manually afterwards means bind always gets
   * the layout's own root. attachToParent true needs a non-null parent.
   */
  public static DcDatePickerMonthRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dc_date_picker_month_row, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
