/*
 * Wraps a Template as a selectable list entry of type TEMPLATE whose link type is the template's
 * own type. Selection state lives in checkboxState, which defaults to UNSELECTED through the
 * one-argument constructor or through the mask constructor with bit 2 set. Parceling writes the
 * template and then the checkbox state's enum name, and the Parcel constructor reads them back in
 * that order. Position is not parceled and restarts at Integer.MAX_VALUE.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.services.templates.models.Template;

public final class ServiceTemplateModel
    implements ServiceModel {
    public static final CREATOR CREATOR = new CREATOR(null);
    private CheckboxState checkboxState;
    private Integer position;
    /**
     * Required and fixed for the object's lifetime; the primary constructor rejects null.
     */
    private final Template template;

    public ServiceTemplateModel(Template template, CheckboxState checkboxState) {
        Intrinsics.checkParameterIsNotNull(template, "template");
        Intrinsics.checkParameterIsNotNull(checkboxState, "checkboxState");
        this.template = template;
        this.checkboxState = checkboxState;
        this.position = Integer.MAX_VALUE;
    }

    public ServiceTemplateModel(Template template) {
        this(template, CheckboxState.UNSELECTED);
    }

    /* synthetic */ public ServiceTemplateModel(Template template, CheckboxState checkboxState, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 of the mask is checked, and it selects UNSELECTED. The template is always
        // taken as passed.
        this(template, (mask & 2) != 0 ? CheckboxState.UNSELECTED : checkboxState);
    }

    public final Template getTemplate() {
        return this.template;
    }

    public CheckboxState getCheckboxState() {
        return this.checkboxState;
    }

    public void setCheckboxState(CheckboxState checkboxState) {
        // Rejects null, so checkboxState can never be null after construction or a set.
        Intrinsics.checkParameterIsNotNull(checkboxState, "<set-?>");
        this.checkboxState = checkboxState;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public ServicesListItemType type() {
        return ServicesListItemType.TEMPLATE;
    }

    public Integer getTitleRes() {
        return null;
    }

    public Integer getSubTitleRes() {
        return ServiceModel.DefaultImpls.getSubTitleRes(this);
    }

    public int getServiceLogo() {
        return ServiceModel.DefaultImpls.getServiceLogo(this);
    }

    public int getServiceColor() {
        return ServiceModel.DefaultImpls.getServiceColor(this);
    }

    public ServiceId getId() {
        return null;
    }

    public String linkType() {
        // Forwards to Template.getType. The other service getters here return null or the
        // interface defaults.
        return this.template.getType();
    }

    public String getName() {
        return null;
    }

    public List<ServiceModel> getChildList() {
        return null;
    }

    public String[] getSearchWords() {
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public ServiceTemplateModel(Parcel parcel) {
        // Reads the template and then the state name, in write order. CheckboxState.valueOf throws
        // if the string is null or names no constant. A null template fails the primary
        // constructor's check.
        this((Template) parcel.readParcelable(Template.class.getClassLoader()), CheckboxState.valueOf(parcel.readString()));
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            // The cast throws ClassCastException if the template is not Parcelable. The reader
            // uses Template's class loader to match.
            parcel.writeParcelable((Parcelable) this.template, i);
        }
        if (parcel != null) {
            // Writes name() so the reader can map it back with valueOf.
            parcel.writeString(getCheckboxState().name());
        }
    }

    public static final class CREATOR implements android.os.Parcelable.Creator<ServiceTemplateModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public ServiceTemplateModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ServiceTemplateModel(parcel);
        }

        public ServiceTemplateModel[] newArray(int i) {
            return new ServiceTemplateModel[i];
        }
    }
}
