/*
 * Binds the fragment_credit_limit_pdf layout: inflate builds the view tree, and bind requires four
 * ids (bNext, ll, pdfView, tvConfirm) in that order before constructing the binding. The binding
 * exposes the RelativeLayout root and the PdfView, and it throws naming the first id it cannot
 * find.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.pdf.PdfView;

public final class FragmentCreditLimitPdfBinding implements ViewBinding {
    public final PdfView pdfView;
    public final RelativeLayout rootView;

    /**
     * Receives four views but stores only the root and pdfView; bind passes bNext and tvConfirm as
     * well.
     */
    public FragmentCreditLimitPdfBinding(RelativeLayout rootView2, ButtonComponentViewImpl bNext, PdfView pdfView2, TextView tvConfirm) {
        this.rootView = rootView2;
        this.pdfView = pdfView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCreditLimitPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCreditLimitPdfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root; a non-null parent
        // still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_credit_limit_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup must succeed before the next one; ll is required for success but is passed
     * nowhere.
     */
    public static FragmentCreditLimitPdfBinding bind(View rootView2) {
        int id = R.id.bNext;
        ButtonComponentViewImpl bNext = ViewBindings.findChildViewById(rootView2, R.id.bNext);
        if (bNext != null) {
            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView2, R.id.ll);
            if (ll != null) {
                id = R.id.pdfView;
                PdfView pdfView = ViewBindings.findChildViewById(rootView2, R.id.pdfView);
                if (pdfView != null) {
                    id = R.id.tvConfirm;
                    TextView tvConfirm = ViewBindings.findChildViewById(rootView2, R.id.tvConfirm);
                    if (tvConfirm != null) {
                        // The cast requires the layout root to be a RelativeLayout.
                        return new FragmentCreditLimitPdfBinding((RelativeLayout) rootView2, bNext, pdfView, tvConfirm);
                    }
                }
            }
        }
        // Example: if tvConfirm is absent, id is R.id.tvConfirm and its resource name ends the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
