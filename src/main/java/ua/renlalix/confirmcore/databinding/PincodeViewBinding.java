package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class PincodeViewBinding implements ViewBinding {
    public final ImageButton clearButton;
    public final ImageButton deleteOneButton;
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
    public final ImageView pinIndicator1;
    public final ImageView pinIndicator2;
    public final ImageView pinIndicator3;
    public final ImageView pinIndicator4;
    public final LinearLayout pinIndicators;
    public final LinearLayout rootView;

    /**
     * Arguments run: root, digit buttons 0 to 9, delete-one, clear, indicators 1 to 4, then the
     * indicator row. Many share a type, so swapping two still compiles and silently wires the
     * wrong view to a field.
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

    public static PincodeViewBinding bind(View view) {
        // i is set to each ID just before its lookup. When the chain stops at a null, the
        // exception below names that first missing ID, and later IDs are never checked. Keep each
        // assignment paired with its lookup when adding or reordering views.
        int i = R.id.bPin0;
        MaterialButton materialButton = (MaterialButton) c6.a(R.id.bPin0, view);
        if (materialButton != null) {
            i = R.id.bPin1;
            MaterialButton materialButton2 = (MaterialButton) c6.a(R.id.bPin1, view);
            if (materialButton2 != null) {
                i = R.id.bPin2;
                MaterialButton materialButton3 = (MaterialButton) c6.a(R.id.bPin2, view);
                if (materialButton3 != null) {
                    i = R.id.bPin3;
                    MaterialButton materialButton4 = (MaterialButton) c6.a(R.id.bPin3, view);
                    if (materialButton4 != null) {
                        i = R.id.bPin4;
                        MaterialButton materialButton5 = (MaterialButton) c6.a(R.id.bPin4, view);
                        if (materialButton5 != null) {
                            i = R.id.bPin5;
                            MaterialButton materialButton6 = (MaterialButton) c6.a(R.id.bPin5, view);
                            if (materialButton6 != null) {
                                i = R.id.bPin6;
                                MaterialButton materialButton7 = (MaterialButton) c6.a(R.id.bPin6, view);
                                if (materialButton7 != null) {
                                    i = R.id.bPin7;
                                    MaterialButton materialButton8 = (MaterialButton) c6.a(R.id.bPin7, view);
                                    if (materialButton8 != null) {
                                        i = R.id.bPin8;
                                        MaterialButton materialButton9 = (MaterialButton) c6.a(R.id.bPin8, view);
                                        if (materialButton9 != null) {
                                            i = R.id.bPin9;
                                            MaterialButton materialButton10 = (MaterialButton) c6.a(R.id.bPin9, view);
                                            if (materialButton10 != null) {
                                                // This container is only tested for null and never
                                                // stored in a field. Still, removing it from the
                                                // layout makes bind throw.
                                                i = R.id.cardsComponentViewContainer;
                                                if (((FrameLayout) c6.a(R.id.cardsComponentViewContainer, view)) != null) {
                                                    i = R.id.ibDeleteOne;
                                                    ImageButton imageButton = (ImageButton) c6.a(R.id.ibDeleteOne, view);
                                                    if (imageButton != null) {
                                                        // This ID comes from dynamic.components.R, not
                                                        // ua.renlalix.ap24.R, so the clear button in the
                                                        // layout must use that library's ID.
                                                        i = dynamic.components.R.id.ivClear;
                                                        ImageButton imageButton2 = (ImageButton) c6.a(dynamic.components.R.id.ivClear, view);
                                                        if (imageButton2 != null) {
                                                            i = R.id.ivPinIndicator1;
                                                            ImageView imageView = (ImageView) c6.a(R.id.ivPinIndicator1, view);
                                                            if (imageView != null) {
                                                                i = R.id.ivPinIndicator2;
                                                                ImageView imageView2 = (ImageView) c6.a(R.id.ivPinIndicator2, view);
                                                                if (imageView2 != null) {
                                                                    i = R.id.ivPinIndicator3;
                                                                    ImageView imageView3 = (ImageView) c6.a(R.id.ivPinIndicator3, view);
                                                                    if (imageView3 != null) {
                                                                        i = R.id.ivPinIndicator4;
                                                                        ImageView imageView4 = (ImageView) c6.a(R.id.ivPinIndicator4, view);
                                                                        if (imageView4 != null) {
                                                                            i = R.id.llPinIndicators;
                                                                            LinearLayout linearLayout = (LinearLayout) c6.a(R.id.llPinIndicators, view);
                                                                            if (linearLayout != null) {
                                                                                // Reached only when all eighteen lookups are
                                                                                // non-null. The root must be a LinearLayout, or this
                                                                                // cast throws ClassCastException.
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
        // Any null lookup lands here. getResourceName turns i into a readable name, e.g. one
        // ending in ivPinIndicator3 when only the third indicator is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PincodeViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PincodeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so the parent only supplies layout params; the view is attached below
        // only when z is true.
        View inflate = layoutInflater.inflate(R.layout.pincode_view, viewGroup, false);
        // Passing true with a null viewGroup throws NullPointerException here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
