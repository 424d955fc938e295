/*
 * Inflates or wraps the registration_not_client_greeting layout and checks that four child views
 * exist before handing back typed references to the root and two buttons. Both inflate overloads
 * end in bind, which does the lookups. The scroll view and divider are checked but not kept. The
 * layout is always inflated detached and added to the parent afterwards only when asked, so bind
 * sees the same layout root in both cases.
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

public final class RegistrationNotClientGreetingBinding implements ViewBinding {
    /**
     * Root of the inflated layout, filled by casting the view passed to bind to LinearLayout.
     */
    public final LinearLayout root;

    /**
     * The bProvideDocuments child, which bind has confirmed is not null.
     */
    public final ButtonComponentViewImpl provideDocumentsButton;

    public final ButtonComponentViewImpl skipButton;

    public RegistrationNotClientGreetingBinding(LinearLayout rootView, ButtonComponentViewImpl bProvideDocuments, ButtonComponentViewImpl bSkip) {
        this.root = rootView;
        this.provideDocumentsButton = bProvideDocuments;
        this.skipButton = bSkip;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RegistrationNotClientGreetingBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is built without parent layout params and is
        // never attached.
        return inflate(layoutInflater, null, false);
    }

    public static RegistrationNotClientGreetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // which is what bind needs. Attaching then happens by hand below, so a true attachToParent
        // requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.registration_not_client_greeting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static RegistrationNotClientGreetingBinding bind(View view) {
        // missingId is set to each id just before its lookup, so when a lookup yields null the
        // exception names exactly that id. For example, if bProvideDocuments is found but bSkip is
        // not, the message names bSkip.
        int missingId = R.id.bProvideDocuments;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bProvideDocuments);
        if (buttonComponentViewImpl != null) {
            missingId = R.id.bSkip;
            ButtonComponentViewImpl buttonComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.bSkip);
            if (buttonComponentViewImpl2 != null) {
                missingId = R.id.svContent;
                if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                    missingId = R.id.vDividerIncludeButton;
                    if (ViewBindings.findChildViewById(view, R.id.vDividerIncludeButton) != null) {
                        return new RegistrationNotClientGreetingBinding((LinearLayout) view, buttonComponentViewImpl, buttonComponentViewImpl2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
