/*
 * Gives typed access to the views of the fragment_deep_link_generate layout: buttons, an
 * auto-complete field, a checkbox, a text field, a cards view, a radio group and a list. inflate
 * creates the view tree and passes it to bind. bind performs twelve lookups in a fixed order and
 * keeps nine of the results as fields beside the root. The first missing view aborts binding with
 * an exception that names it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.P24CardsView;

public final class FragmentDeepLinkGenerateBinding implements ViewBinding {
    public final MaterialButton bAdd;
    public final MaterialButton bSave;
    public final MaterialButton bTestDeepLink;
    public final AutoCompleteComponentViewImpl acServiceId;
    public final CheckBox cbCardId;
    /**
     * This field is filled from R.id.p24CardsDeeplink, not from an id matching the field name.
     */
    public final P24CardsView cardsView;
    public final EditText etDeeplink2;
    public final RecyclerView rvKeyValue;
    public final RadioGroup rg;
    public final RelativeLayout rootView;

    /**
     * The parameters follow the order in which bind resolves the views, not the order of the field
     * declarations. Callers passing them positionally must follow this signature.
     */
    public FragmentDeepLinkGenerateBinding(RelativeLayout rootView, AutoCompleteComponentViewImpl acServiceId2, MaterialButton bAdd2, MaterialButton bSave2, MaterialButton bTestDeepLink2, CheckBox cbCardId2, EditText etDeeplink2, P24CardsView cardsView2, RadioGroup rg2, RecyclerView rvKeyValue2) {
        this.rootView = rootView;
        this.acServiceId = acServiceId2;
        this.bAdd = bAdd2;
        this.bSave = bSave2;
        this.bTestDeepLink = bTestDeepLink2;
        this.cbCardId = cbCardId2;
        this.etDeeplink2 = etDeeplink2;
        this.cardsView = cardsView2;
        this.rg = rg2;
        this.rvKeyValue = rvKeyValue2;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static FragmentDeepLinkGenerateBinding bind(View view) {
        // i is updated before every lookup so that the final exception names the first missing id.
        // For example, if the first six views exist but llBottom does not, i is R.id.llBottom when
        // the throw runs.
        int i = R.id.acServiceId;
        // A lookup result of an unrelated class throws ClassCastException at the typed assignment
        // rather than failing the null check.
        AutoCompleteComponentViewImpl acServiceId2 = ViewBindings.findChildViewById(view, R.id.acServiceId);
        if (acServiceId2 != null) {
            i = R.id.bAdd;
            MaterialButton bAdd2 = ViewBindings.findChildViewById(view, R.id.bAdd);
            if (bAdd2 != null) {
                i = R.id.bSave;
                MaterialButton bSave2 = ViewBindings.findChildViewById(view, R.id.bSave);
                if (bSave2 != null) {
                    i = R.id.bTestDeepLink;
                    MaterialButton bTestDeepLink2 = ViewBindings.findChildViewById(view, R.id.bTestDeepLink);
                    if (bTestDeepLink2 != null) {
                        i = R.id.cbCardId;
                        CheckBox cbCardId2 = ViewBindings.findChildViewById(view, R.id.cbCardId);
                        if (cbCardId2 != null) {
                            i = R.id.etDeeplink2;
                            EditText etDeeplink2 = ViewBindings.findChildViewById(view, R.id.etDeeplink2);
                            if (etDeeplink2 != null) {
                                i = R.id.llBottom;
                                // llBottom is required for binding to succeed, but only its
                                // presence is checked and it is not stored.
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottom)) != null) {
                                    i = R.id.p24CardsDeeplink;
                                    P24CardsView cardsView2 = ViewBindings.findChildViewById(view, R.id.p24CardsDeeplink);
                                    if (cardsView2 != null) {
                                        i = R.id.rb1;
                                        // rb1 and rb2 must both exist, yet only the RadioGroup rg
                                        // is kept as a field.
                                        if (((RadioButton) ViewBindings.findChildViewById(view, R.id.rb1)) != null) {
                                            i = R.id.rb2;
                                            if (((RadioButton) ViewBindings.findChildViewById(view, R.id.rb2)) != null) {
                                                i = R.id.rg;
                                                RadioGroup rg2 = ViewBindings.findChildViewById(view, R.id.rg);
                                                if (rg2 != null) {
                                                    i = R.id.rvKeyValue;
                                                    RecyclerView rvKeyValue2 = ViewBindings.findChildViewById(view, R.id.rvKeyValue);
                                                    if (rvKeyValue2 != null) {
                                                        // This runs only when all twelve lookups succeeded.
                                                        // The root is cast to RelativeLayout here, so a root
                                                        // of another type throws ClassCastException.
                                                        return new FragmentDeepLinkGenerateBinding((RelativeLayout) view, acServiceId2, bAdd2, bSave2, bTestDeepLink2, cbCardId2, etDeeplink2, cardsView2, rg2, rvKeyValue2);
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
        // The message is built from the resource name of i, which is the id whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentDeepLinkGenerateBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDeepLinkGenerateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false. When attachToParent is true, viewGroup must be non-null, or addView
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_deep_link_generate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Implements ViewBinding by returning the RelativeLayout root through getRootView.
     */
    public View getRoot() {
        return getRootView();
    }
}
