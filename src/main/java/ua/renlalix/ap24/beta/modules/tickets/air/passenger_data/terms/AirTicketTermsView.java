/*
 * Shows air-ticket terms on a screen opened through the navigator. show packs the plain and HTML
 * terms into a Bundle under the two keys, and onReceiveParams reads them back. onCreateView then
 * renders the HTML terms when they are non-empty, otherwise the plain terms, in a single TextView.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.passenger_data.terms;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class AirTicketTermsView extends BaseFragment {

    public static final String TERMS_KEY = "terms_key";
    public static final String TERMS_HTML_KEY = "terms_html_key";

    /**
     * Either string may be null; onReceiveParams turns a missing or null value into an empty
     * string.
     */
    public static void show(Activity context, String terms, String termsHTML) {
        Bundle extras = new Bundle();
        extras.putString(TERMS_KEY, terms);
        extras.putString(TERMS_HTML_KEY, termsHTML);
        Navigator.navigate(context, AirTicketTermsView.class, extras);
    }

    private String terms;
    private String htmlTerms;
    private boolean isHtmlTerms;

    @Override
    public int getToolbarTitleRes() {
        return StringRes.air_tickets_terms_title;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // check if HTML terms exist
        isHtmlTerms = !htmlTerms.isEmpty();

        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(LayoutRes.air_tickets_terms_view_layout, null);

        TextView tvTerms = view.findViewById(ViewIds.tvTerms);
        // The HTML terms, or the plain terms when none exist, are parsed as HTML, so any markup
        // in them is rendered rather than shown as text.
        tvTerms.setText(Html.fromHtml(isHtmlTerms ? htmlTerms : terms));

        return view;
    }

    @Override
    protected void onReceiveParams(Bundle bundle) {
        super.onReceiveParams(bundle);
        // The empty-string defaults keep both fields non-null, which onCreateView relies on when
        // it calls isEmpty on htmlTerms.
        terms = bundle.getString(TERMS_KEY, "");
        htmlTerms = bundle.getString(TERMS_HTML_KEY, "");
    }

}
