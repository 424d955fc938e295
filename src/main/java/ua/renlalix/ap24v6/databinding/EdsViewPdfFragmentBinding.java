/*
 * Wraps the eds_view_pdf_fragment layout, a LinearLayout with a PdfView and a got-it button. bind
 * checks four children in order: bGotIt, pdfView, svContent and vDividerIncludeButton. It stores
 * the button and the PdfView in fields along with the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.pdf.PdfView;

public final class EdsViewPdfFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * gotItButton holds the view with id bGotIt.
     */
    public final ButtonComponentViewImpl gotItButton;

    public final PdfView pdfView;

    public EdsViewPdfFragmentBinding(LinearLayout rootView, ButtonComponentViewImpl gotItButton,
                                      PdfView pdfView) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.pdfView = pdfView;
    }

    @NonNull
    public static EdsViewPdfFragmentBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup, so the first missing view's id remains in id when
        // the block is left; if svContent is absent, the message names svContent.
        int id = R.id.bGotIt;
        missingId: {
        ButtonComponentViewImpl bGotIt = ViewBindings.findChildViewById(rootView, id);
        if (bGotIt == null) {
            break missingId;
        }
        id = R.id.pdfView;

        PdfView pdfView = ViewBindings.findChildViewById(rootView, id);
        if (pdfView == null) {
            break missingId;
        }
        // svContent must be a ScrollView, and vDividerIncludeButton may be any View type.
        id = R.id.svContent;

        ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
        if (svContent == null) {
            break missingId;
        }
        id = R.id.vDividerIncludeButton;

        View vDividerIncludeButton = ViewBindings.findChildViewById(rootView, id);
        if (vDividerIncludeButton == null) {
            break missingId;
        }

        // The root must be a LinearLayout. Only bGotIt and pdfView are passed on, in constructor
        // order.
        return new EdsViewPdfFragmentBinding((LinearLayout) rootView, bGotIt, pdfView);
        }
        // This line is reached only through a break. It reports the full resource name of the
        // failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EdsViewPdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdsViewPdfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent supplies layout params without attaching. addView runs only for
        // attachToParent true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.eds_view_pdf_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
