/*
 * Binds the train_ticket_archive_ticket_refund_pdf_fragment layout, exposing its button and PDF
 * view from a LinearLayout root. inflate builds the tree detached, optionally attaches it, then
 * passes it to bind, which resolves the children in order and throws on the first one that is
 * absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.pdf.PdfView;

public final class TrainTicketArchiveTicketRefundPdfFragmentBinding implements ViewBinding {
    public final ButtonComponentViewImpl gotItButton;
    public final LinearLayout rootLayout;
    public final PdfView pdfView;

    public TrainTicketArchiveTicketRefundPdfFragmentBinding(LinearLayout linearLayout, ButtonComponentViewImpl buttonComponentViewImpl, PdfView pdfView) {
        this.rootLayout = linearLayout;
        this.gotItButton = buttonComponentViewImpl;
        this.pdfView = pdfView;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static TrainTicketArchiveTicketRefundPdfFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it directly.
     */
    public static TrainTicketArchiveTicketRefundPdfFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_ticket_archive_ticket_refund_pdf_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static TrainTicketArchiveTicketRefundPdfFragmentBinding bind(View view) {
        // The outer check has no else, so a missing button falls straight through to the throw
        // with i still holding this initial bGotIt value.
        int i = R.id.bGotIt;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bGotIt);
        if (buttonComponentViewImpl != null) {
            PdfView pdfView = ViewBindings.findChildViewById(view, R.id.pdfView);
            if (pdfView != null) {
                // The scroll container must exist for binding to succeed, yet it is not kept; the
                // ScrollView cast only types the lookup result, and a null result passes the cast.
                if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                    return new TrainTicketArchiveTicketRefundPdfFragmentBinding((LinearLayout) view, buttonComponentViewImpl, pdfView);
                }
                i = R.id.svContent;
            } else {
                i = R.id.pdfView;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
