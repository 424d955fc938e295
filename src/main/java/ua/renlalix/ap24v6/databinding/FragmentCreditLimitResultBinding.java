/*
 * Gives typed access to the views of the fragment_credit_limit_result layout. Callers obtain an
 * instance either through inflate, which builds the view tree and hands it to bind, or by calling
 * bind directly on a view that is already inflated. bind resolves seven ids in a fixed order and
 * keeps six of the views as fields next to the root. It throws at the first id that is absent, so
 * an instance only exists once every required view was found.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FragmentCreditLimitResultBinding implements ViewBinding {
    public final ButtonComponentViewImpl bPrimary;
    public final ButtonComponentViewImpl bRepeat;
    public final ButtonComponentViewImpl bSecondary;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView ivWarning;
    /**
     * This is the view passed to bind, cast rather than looked up. A root that is not a
     * RelativeLayout makes bind throw ClassCastException, even after all lookups succeed.
     */
    public final RelativeLayout rootView;
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field order: ivWarning comes before descriptionText and
     * titleText. Positional calls must follow this signature, not the field list.
     */
    public FragmentCreditLimitResultBinding(RelativeLayout rootView, ButtonComponentViewImpl bPrimary, ButtonComponentViewImpl bRepeat, ButtonComponentViewImpl bSecondary, AppCompatImageView ivWarning, AppCompatTextView descriptionText, AppCompatTextView titleText2) {
        this.rootView = rootView;
        this.bPrimary = bPrimary;
        this.bRepeat = bRepeat;
        this.bSecondary = bSecondary;
        this.ivWarning = ivWarning;
        this.descriptionText = descriptionText;
        this.titleText = titleText2;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static FragmentCreditLimitResultBinding bind(View view) {
        // i always holds the id of the lookup being attempted, so the exception at the end names
        // exactly the missing view. For example, if bPrimary and bRepeat are found but bSecondary
        // is not, i equals R.id.bSecondary when the throw runs.
        int i = R.id.bPrimary;
        // Each result is cast to the declared type at assignment, so a view of an unrelated class
        // fails with ClassCastException instead of reaching the null check.
        ButtonComponentViewImpl bPrimary2 = ViewBindings.findChildViewById(view, R.id.bPrimary);
        if (bPrimary2 != null) {
            i = R.id.bRepeat;
            ButtonComponentViewImpl bRepeat2 = ViewBindings.findChildViewById(view, R.id.bRepeat);
            if (bRepeat2 != null) {
                i = R.id.bSecondary;
                ButtonComponentViewImpl bSecondary2 = ViewBindings.findChildViewById(view, R.id.bSecondary);
                if (bSecondary2 != null) {
                    i = R.id.ivWarning;
                    AppCompatImageView ivWarning2 = ViewBindings.findChildViewById(view, R.id.ivWarning);
                    if (ivWarning2 != null) {
                        i = R.id.llButton;
                        // llButton must exist for binding to succeed, but it is only null-checked
                        // and is not kept as a field.
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llButton)) != null) {
                            i = R.id.tvDescription;
                            // The ids tvDescription and tvTitle are stored under the field names
                            // descriptionText and titleText.
                            AppCompatTextView descriptionText2 = ViewBindings.findChildViewById(view, R.id.tvDescription);
                            if (descriptionText2 != null) {
                                i = R.id.tvTitle;
                                AppCompatTextView titleText2 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                                if (titleText2 != null) {
                                    return new FragmentCreditLimitResultBinding((RelativeLayout) view, bPrimary2, bRepeat2, bSecondary2, ivWarning2, descriptionText2, titleText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one lookup returned null. getResourceName turns i into its
        // full package:type/entry name for the message, and no partially bound object is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentCreditLimitResultBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCreditLimitResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_credit_limit_result, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Satisfies ViewBinding by delegating to getRootView, which returns the same RelativeLayout
     * under its narrower type.
     */
    public View getRoot() {
        return getRootView();
    }
}
