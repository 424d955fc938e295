/*
 * Binds the faceon_pdf_fragment layout: a RelativeLayout root holding a collapsing toolbar, a
 * PdfView and a bGotIt button. bind checks six IDs in a fixed order and throws on the first
 * missing one. appBar and flBottomButton are only checked for presence; the other four children
 * and the root become final fields. Both inflate overloads finish by calling bind on the inflated
 * root.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dynamic.components.elements.PdfView;
import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FaceonPdfFragmentBinding implements ViewBinding {
    public final ButtonComponentViewImpl bGotIt;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final PdfView pdfView;
    public final RelativeLayout rootView;
    public final Toolbar toolbar;

    public FaceonPdfFragmentBinding(RelativeLayout relativeLayout, ButtonComponentViewImpl buttonComponentViewImpl, CollapsingToolbarLayout collapsingToolbarLayout, PdfView pdfView, Toolbar toolbar) {
        this.rootView = relativeLayout;
        this.bGotIt = buttonComponentViewImpl;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }

    public static FaceonPdfFragmentBinding bind(View view) {
        // appBar is required but discarded; the AppBarLayout cast only gives the lookup a target
        // type.
        int i = R.id.appBar;
        if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar)) != null) {
            i = R.id.bGotIt;
            ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bGotIt);
            if (buttonComponentViewImpl != null) {
                i = R.id.collapsingToolbar;
                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
                if (collapsingToolbarLayout != null) {
                    i = R.id.flBottomButton;
                    // flBottomButton, like appBar, must exist but gets no field.
                    if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.flBottomButton)) != null) {
                        i = R.id.pdfView;
                        PdfView pdfView = ViewBindings.findChildViewById(view, R.id.pdfView);
                        if (pdfView != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // The cast of the root to RelativeLayout happens last, after all
                                // six lookups succeed.
                                return new FaceonPdfFragmentBinding((RelativeLayout) view, buttonComponentViewImpl, collapsingToolbarLayout, pdfView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID of the failed lookup; if only toolbar is missing, the message ends
        // with toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FaceonPdfFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FaceonPdfFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Adding the view after inflation, instead of letting inflate attach it, keeps the
        // returned view the layout root that bind needs.
        View inflate = layoutInflater.inflate(R.layout.faceon_pdf_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
