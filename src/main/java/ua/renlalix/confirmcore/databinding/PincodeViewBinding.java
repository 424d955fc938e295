/*
 * Binds the pincode_view layout, whose root is a LinearLayout, to typed references: ten
 * MaterialButtons bPin0 to bPin9, the ibDeleteOne and ivClear image buttons, four indicator images
 * and the LinearLayout that holds them. bind walks the root's children in a fixed order and stops
 * at the first required view that is absent, throwing with that view's resource name. The
 * constructor is called only when every lookup succeeds, so a live instance has all its fields
 * non-null. Both inflate overloads end in bind, so they share that check.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class PincodeViewBinding implements ViewBinding {
    /**
     * clearButton holds the ivClear view and deleteOneButton holds the ibDeleteOne view; bind
     * finds both by ID.
     */
    public final ImageButton clearButton;
    public final ImageButton deleteOneButton;
    /**
     * pinButton0 through pinButton9 hold the views with IDs bPin0 through bPin9, one per field in
     * that order.
     */
    public final MaterialButton pinButton0;
    public final MaterialButton pinButton1;
    public final MaterialButton pinButton2;
    public final MaterialButton pinButton3;
    public final MaterialButton pinButton4;
    public final MaterialButton pinButton5;
    public final MaterialButton pinButton6;
    public final MaterialButton pinButton7;
    public final MaterialButton pinButton8;
    public final MaterialButton pinButton9;
    /**
     * pinIndicator1 through pinIndicator4 are the ivPinIndicator1 to ivPinIndicator4 images, and
     * pinIndicators is the llPinIndicators layout. The four fields match the four indicator
     * lookups in bind.
     */
    public final ImageView pinIndicator1;
    public final ImageView pinIndicator2;
    public final ImageView pinIndicator3;
    public final ImageView pinIndicator4;
    public final LinearLayout pinIndicators;
    public final LinearLayout rootView;

    /**
     * Arguments arrive in the order bind finds them, not in field order: the root, the ten buttons
     * from 0 to 9, delete-one, clear, the four indicators, then their container. Swapping two
     * arguments of the same type would still compile but would assign views to the wrong fields.
     */
    public PincodeViewBinding(LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, ImageButton imageButton, ImageButton imageButton2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.pinButton0 = materialButton;
        this.pinButton1 = materialButton2;
        this.pinButton2 = materialButton3;
        this.pinButton3 = materialButton4;
        this.pinButton4 = materialButton5;
        this.pinButton5 = materialButton6;
        this.pinButton6 = materialButton7;
        this.pinButton7 = materialButton8;
        this.pinButton8 = materialButton9;
        this.pinButton9 = materialButton10;
        this.deleteOneButton = imageButton;
        this.clearButton = imageButton2;
        this.pinIndicator1 = imageView;
        this.pinIndicator2 = imageView2;
        this.pinIndicator3 = imageView3;
        this.pinIndicator4 = imageView4;
        this.pinIndicators = linearLayout2;
    }

    /**
     * The lookups run through nested checks in a fixed order. The first missing view decides the
     * error even if several are absent, and no later view is looked up after a failure.
     */
    public static PincodeViewBinding bind(View view) {
        // i always holds the ID of the current lookup, so when a lookup returns null the throw
        // below names that view. For example, if bPin0 to bPin9 are all present but
        // cardsComponentViewContainer is missing, i was last set to the container's ID and the
        // message names it.
        int i = R.id.bPin0;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.bPin0);
        if (materialButton != null) {
            i = R.id.bPin1;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, R.id.bPin1);
            if (materialButton2 != null) {
                i = R.id.bPin2;
                MaterialButton materialButton3 = ViewBindings.findChildViewById(view, R.id.bPin2);
                if (materialButton3 != null) {
                    i = R.id.bPin3;
                    MaterialButton materialButton4 = ViewBindings.findChildViewById(view, R.id.bPin3);
                    if (materialButton4 != null) {
                        i = R.id.bPin4;
                        MaterialButton materialButton5 = ViewBindings.findChildViewById(view, R.id.bPin4);
                        if (materialButton5 != null) {
                            i = R.id.bPin5;
                            MaterialButton materialButton6 = ViewBindings.findChildViewById(view, R.id.bPin5);
                            if (materialButton6 != null) {
                                i = R.id.bPin6;
                                MaterialButton materialButton7 = ViewBindings.findChildViewById(view, R.id.bPin6);
                                if (materialButton7 != null) {
                                    i = R.id.bPin7;
                                    MaterialButton materialButton8 = ViewBindings.findChildViewById(view, R.id.bPin7);
                                    if (materialButton8 != null) {
                                        i = R.id.bPin8;
                                        MaterialButton materialButton9 = ViewBindings.findChildViewById(view, R.id.bPin8);
                                        if (materialButton9 != null) {
                                            i = R.id.bPin9;
                                            MaterialButton materialButton10 = ViewBindings.findChildViewById(view, R.id.bPin9);
                                            if (materialButton10 != null) {
                                                i = R.id.cardsComponentViewContainer;
                                                // The container must exist but is not passed to the
                                                // constructor, so no field refers to it.
                                                if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.cardsComponentViewContainer)) != null) {
                                                    i = R.id.ibDeleteOne;
                                                    ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.ibDeleteOne);
                                                    if (imageButton != null) {
                                                        // This ID comes from dynamic.components.R, not
                                                        // ua.renlalix.ap24.R, so the clear button in the
                                                        // layout must use that library's ID.
                                                        i = dynamic.components.R.id.ivClear;
                                                        ImageButton imageButton2 = ViewBindings.findChildViewById(view, dynamic.components.R.id.ivClear);
                                                        if (imageButton2 != null) {
                                                            i = R.id.ivPinIndicator1;
                                                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivPinIndicator1);
                                                            if (imageView != null) {
                                                                i = R.id.ivPinIndicator2;
                                                                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivPinIndicator2);
                                                                if (imageView2 != null) {
                                                                    i = R.id.ivPinIndicator3;
                                                                    ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.ivPinIndicator3);
                                                                    if (imageView3 != null) {
                                                                        i = R.id.ivPinIndicator4;
                                                                        ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.ivPinIndicator4);
                                                                        if (imageView4 != null) {
                                                                            i = R.id.llPinIndicators;
                                                                            // llPinIndicators is the last lookup, so a missing
                                                                            // indicator container is reported only after all
                                                                            // buttons and indicator images were found.
                                                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llPinIndicators);
                                                                            if (linearLayout != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. The root cast fails if the layout's root
                                                                                // is not a LinearLayout.
                                                                                return new PincodeViewBinding((LinearLayout) view, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, materialButton7, materialButton8, materialButton9, materialButton10, imageButton, imageButton2, imageView, imageView2, imageView3, imageView4, linearLayout);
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
                    }
                }
            }
        }
        // Every failing branch falls through to here. getResourceName turns the int ID held in i
        // into a readable package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PincodeViewBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and false mean the root gets no parent layout params and stays detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Whatever root the pincode_view layout declares, bind requires it to be a LinearLayout.
     */
    public static PincodeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; the view is attached below
        // only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.pincode_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
