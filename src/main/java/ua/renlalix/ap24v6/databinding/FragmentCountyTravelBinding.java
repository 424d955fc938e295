/*
 * Connects the fragment_county_travel layout to typed, final fields. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id,
 * and only when all of them are found does it pass them to the constructor. Callers then use the
 * fields to reach the auto-complete, the two date components, the document view, the three text
 * inputs, the image, the linear layout and the text view, and use getRoot to get the view to
 * display. If the layout lacks any required id, bind throws instead of returning a partly filled
 * binding.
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

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView;
import ua.renlalix.ap24v6.services.cardsetting.requisites.ui.LinearLayoutDivider;

/**
 * Each field is final and set once in the constructor; when the binding comes from bind, every
 * field is non-null and is a descendant of rootView.
 */
public final class FragmentCountyTravelBinding implements ViewBinding {
    public final AutoCompleteComponentViewImpl acCount;
    public final ButtonComponentViewImpl bSave;
    public final AppCompatImageView ivFlag;
    public final LinearLayout llCountry;
    public final RelativeLayout rootView;
    public final DateComponentViewImpl dcEndPassport;
    public final DateComponentViewImpl dcYearPassport;
    public final CreditLimitDocumentView documentViewPhotoPassport;
    public final EditTextWithStringValueComponentView etDelivery;
    public final EditTextWithStringValueComponentView etPassportNumber;
    public final EditTextWithStringValueComponentView etPassportSerial;
    public final AppCompatTextView tvNameCountry;

    /**
     * Stores the views without checking them; bind calls this only after every lookup has
     * succeeded. The parameter order differs from the order the fields are declared in, so
     * positional arguments must follow this parameter list.
     */
    public FragmentCountyTravelBinding(RelativeLayout rootView2, AutoCompleteComponentViewImpl acCount2, ButtonComponentViewImpl bSave2, DateComponentViewImpl dcEndPassport2, DateComponentViewImpl dcYearPassport2, CreditLimitDocumentView documentViewPhotoPassport2, EditTextWithStringValueComponentView etDelivery2, EditTextWithStringValueComponentView etPassportNumber2, EditTextWithStringValueComponentView etPassportSerial2, AppCompatImageView ivFlag2, LinearLayout llCountry2, AppCompatTextView tvNameCountry2) {
        this.rootView = rootView2;
        this.acCount = acCount2;
        this.bSave = bSave2;
        this.dcEndPassport = dcEndPassport2;
        this.dcYearPassport = dcYearPassport2;
        this.documentViewPhotoPassport = documentViewPhotoPassport2;
        this.etDelivery = etDelivery2;
        this.etPassportNumber = etPassportNumber2;
        this.etPassportSerial = etPassportSerial2;
        this.ivFlag = ivFlag2;
        this.llCountry = llCountry2;
        this.tvNameCountry = tvNameCountry2;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, matching the cast bind applies to the
     * layout root.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the inflater has no ViewGroup to build LayoutParams from, so layout_*
     * attributes on the layout's root element are not applied, and the result is left detached.
     */
    public static FragmentCountyTravelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCountyTravelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which is what bind needs; a non-null parent still supplies matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_county_travel, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation; with attachToParent true and a null parent,
            // this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for twelve ids in a fixed order, each inside the previous non-null test, and
     * returns only from the innermost level; the first id that is missing stops the search.
     */
    public static FragmentCountyTravelBinding bind(View rootView2) {
        // id always holds the resource id of the lookup in progress, so the exception at the end
        // names exactly the view that was not found.
        int id = R.id.acCount;
        // findChildViewById infers its return type from the assignment, so a view that has this id
        // but is of another class fails with ClassCastException here rather than yielding null.
        AutoCompleteComponentViewImpl acCount2 = ViewBindings.findChildViewById(rootView2, R.id.acCount);
        if (acCount2 != null) {
            id = R.id.bSave;
            ButtonComponentViewImpl bSave2 = ViewBindings.findChildViewById(rootView2, R.id.bSave);
            if (bSave2 != null) {
                id = R.id.dcEndPassport;
                DateComponentViewImpl dcEndPassport2 = ViewBindings.findChildViewById(rootView2, R.id.dcEndPassport);
                if (dcEndPassport2 != null) {
                    id = R.id.dcYearPassport;
                    DateComponentViewImpl dcYearPassport2 = ViewBindings.findChildViewById(rootView2, R.id.dcYearPassport);
                    if (dcYearPassport2 != null) {
                        id = R.id.documentViewPhotoPassport;
                        CreditLimitDocumentView documentViewPhotoPassport2 = ViewBindings.findChildViewById(rootView2, R.id.documentViewPhotoPassport);
                        if (documentViewPhotoPassport2 != null) {
                            id = R.id.etDelivery;
                            EditTextWithStringValueComponentView etDelivery2 = ViewBindings.findChildViewById(rootView2, R.id.etDelivery);
                            if (etDelivery2 != null) {
                                id = R.id.etPassportNumber;
                                EditTextWithStringValueComponentView etPassportNumber2 = ViewBindings.findChildViewById(rootView2, R.id.etPassportNumber);
                                if (etPassportNumber2 != null) {
                                    id = R.id.etPassportSerial;
                                    EditTextWithStringValueComponentView etPassportSerial2 = ViewBindings.findChildViewById(rootView2, R.id.etPassportSerial);
                                    if (etPassportSerial2 != null) {
                                        id = R.id.ivFlag;
                                        AppCompatImageView ivFlag2 = ViewBindings.findChildViewById(rootView2, R.id.ivFlag);
                                        if (ivFlag2 != null) {
                                            id = R.id.llAcv;
                                            // llAcv must exist for bind to succeed, even though
                                            // neither a field nor a constructor argument keeps it.
                                            LinearLayoutDivider llAcv = ViewBindings.findChildViewById(rootView2, R.id.llAcv);
                                            if (llAcv != null) {
                                                id = R.id.llCountry;
                                                LinearLayout llCountry2 = ViewBindings.findChildViewById(rootView2, R.id.llCountry);
                                                if (llCountry2 != null) {
                                                    id = R.id.tvNameCountry;
                                                    AppCompatTextView tvNameCountry2 = ViewBindings.findChildViewById(rootView2, R.id.tvNameCountry);
                                                    if (tvNameCountry2 != null) {
                                                        // The cast requires the layout root to be a
                                                        // RelativeLayout; a view of any other class passed
                                                        // to bind throws ClassCastException at this point.
                                                        return new FragmentCountyTravelBinding((RelativeLayout) rootView2, acCount2, bSave2, dcEndPassport2, dcYearPassport2, documentViewPhotoPassport2, etDelivery2, etPassportNumber2, etPassportSerial2, ivFlag2, llCountry2, tvNameCountry2);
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
        // Reached when any lookup returned null. Example: if the layout has no ivFlag, the first
        // eight lookups succeed, id was last set to R.id.ivFlag, and the message ends with that
        // id's full resource name as given by getResources().getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
