/*
 * Holds typed references to the views of the create_eds_password_fragment layout. Either inflate
 * overload inflates that layout and passes the result to bind. bind looks up each required child
 * by id in a fixed order and builds the binding only when all of them are present. The first
 * missing id ends the lookup with a NullPointerException naming that resource. Two of the checked
 * children, svContent and vDividerIncludeButton, must exist but are not kept as fields, and the
 * view given to bind is kept as the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.auth.emailpassword.PasswordReliabilityView;

public final class CreateEdsPasswordFragmentBinding implements ViewBinding {
    /**
     * Child found under the id bContinue.
     */
    public final ButtonComponentViewImpl continueButton;

    /**
     * The view given to bind, cast to LinearLayout; getRoot and getRootView both return it.
     */
    public final LinearLayout rootView;

    /**
     * Child found under the id cbSign.
     */
    public final CheckBox signCheckBox;

    /**
     * Child found under the id etPassword.
     */
    public final EditTextWithStringValueComponentView passwordEditText;

    /**
     * Child found under the id llContent, a separate view from rootView even though both are
     * LinearLayouts.
     */
    public final LinearLayout contentLayout;

    public final PasswordReliabilityView passwordReliabilityView;

    /**
     * Child found under the id tvPasswordHint.
     */
    public final TextView passwordHintView;

    /**
     * Child found under the id tvSign.
     */
    public final TextView signTextView;

    /**
     * Child found under the id tvThinkOfPassword.
     */
    public final TextView thinkOfPasswordView;

    /**
     * The parameter order differs from the field order: the root comes first, then the children in
     * the order bind finds them. bind passes them in exactly this order, so reordering either side
     * would swap same-typed views, such as the three TextViews, without any error.
     */
    public CreateEdsPasswordFragmentBinding(LinearLayout linearLayout, ButtonComponentViewImpl buttonComponentViewImpl,
            CheckBox checkBox, EditTextWithStringValueComponentView editTextWithStringValueComponentView,
            LinearLayout linearLayout2, PasswordReliabilityView passwordReliabilityView2, TextView textView,
            TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.continueButton = buttonComponentViewImpl;
        this.signCheckBox = checkBox;
        this.passwordEditText = editTextWithStringValueComponentView;
        this.contentLayout = linearLayout2;
        this.passwordReliabilityView = passwordReliabilityView2;
        this.passwordHintView = textView;
        this.signTextView = textView2;
        this.thinkOfPasswordView = textView3;
    }

    public static CreateEdsPasswordFragmentBinding bind(View view) {
        View view2 = view;
        // i holds the id of the lookup being tried, so the exception below can name the missing
        // view. For example, if cbSign is absent, i is R.id.cbSign when the nesting falls through.
        int i = R.id.bContinue;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view2, i);
        if (buttonComponentViewImpl != null) {
            i = R.id.cbSign;
            CheckBox checkBox = ViewBindings.findChildViewById(view2, i);
            if (checkBox != null) {
                i = R.id.etPassword;
                EditTextWithStringValueComponentView editTextWithStringValueComponentView = ViewBindings
                        .findChildViewById(view2, i);
                if (editTextWithStringValueComponentView != null) {
                    i = R.id.llContent;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view2, i);
                    if (linearLayout != null) {
                        i = R.id.passwordReliabilityView;
                        PasswordReliabilityView passwordReliabilityView2 = ViewBindings
                                .findChildViewById(view2, i);
                        if (passwordReliabilityView2 != null) {
                            // From here the id being tried sits in i2, and it is copied into i
                            // only when this block is left without returning.
                            int i2 = R.id.svContent;
                            // The scroll view must exist but is not stored in the binding.
                            ScrollView scrollView = ViewBindings.findChildViewById(view2, i2);
                            if (scrollView != null) {
                                i2 = R.id.tvPasswordHint;
                                TextView textView = ViewBindings.findChildViewById(view2, i2);
                                if (textView != null) {
                                    i2 = R.id.tvSign;
                                    TextView textView2 = ViewBindings.findChildViewById(view2, i2);
                                    if (textView2 != null) {
                                        i2 = R.id.tvThinkOfPassword;
                                        TextView textView3 = ViewBindings.findChildViewById(view2, i2);
                                        if (textView3 != null) {
                                            i2 = R.id.vDividerIncludeButton;
                                            // Only presence is tested and the result is not
                                            // assigned, so a view of any type under this id
                                            // passes.
                                            if (ViewBindings.findChildViewById(view2, i2) != null) {
                                                // The cast to LinearLayout is reached only after
                                                // every lookup succeeds, so a root of another type
                                                // throws ClassCastException rather than the
                                                // NullPointerException below.
                                                return new CreateEdsPasswordFragmentBinding((LinearLayout) view2,
                                                        buttonComponentViewImpl, checkBox, editTextWithStringValueComponentView,
                                                        linearLayout, passwordReliabilityView2, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when any id from svContent to vDividerIncludeButton is
                            // missing; without this copy the message would name
                            // passwordReliabilityView instead.
                            i = i2;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message says
        // which child the layout lacks.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CreateEdsPasswordFragmentBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the inflated root gets no layout parameters from a container; the
        // three-argument overload supplies one.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        // Meets the ViewBinding contract with a View return type, while getRootView exposes the
        // concrete LinearLayout.
        return getRootView();
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view by hand when attachToParent is true. A true attachToParent with a null viewGroup throws NullPointerException.
     */
    public static CreateEdsPasswordFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.create_eds_password_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so if a lookup fails the inflated view has already been added
        // to viewGroup.
        return bind(inflate);
    }

}
