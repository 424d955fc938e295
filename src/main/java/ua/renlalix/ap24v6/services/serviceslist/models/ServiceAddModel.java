/*
 * A list entry of type ADD that carries no service data: id, name, title, link type, children and
 * search words are all null, and subtitle, logo and colour come from the ServiceModel defaults.
 * writeToParcel writes nothing and the Parcel constructor reads nothing. A restored instance
 * therefore has checkbox state NONE and position Integer.MAX_VALUE, whatever was set before
 * parceling.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.ServiceId;

public final class ServiceAddModel
    implements ServiceModel {
    /**
     * Shared creator that Android uses to rebuild instances from a Parcel. Its marker constructor
     * is only ever given null.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private CheckboxState checkboxState = CheckboxState.NONE;
    /**
     * Holds Integer.MAX_VALUE until setPosition replaces it. It may be set to null.
     */
    private Integer position = Integer.MAX_VALUE;

    public ServiceAddModel() {
    }

    public ServiceAddModel(Parcel parcel) {
        this();
    }

    @Override
    public CheckboxState getCheckboxState() {
        return checkboxState;
    }

    @Override
    public void setCheckboxState(CheckboxState checkboxState) {
        this.checkboxState = checkboxState;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public ServicesListItemType type() {
        return ServicesListItemType.ADD;
    }

    @Override
    public Integer getTitleRes() {
        return null;
    }

    @Override
    public Integer getSubTitleRes() {
        // Passes this instance to the interface default, so the result depends on ServiceModel's
        // default implementation, not on any field here.
        return ServiceModel.DefaultImpls.getSubTitleRes(this);
    }

    @Override
    public int getServiceLogo() {
        return ServiceModel.DefaultImpls.getServiceLogo(this);
    }

    @Override
    public int getServiceColor() {
        return ServiceModel.DefaultImpls.getServiceColor(this);
    }

    @Override
    public ServiceId getId() {
        return null;
    }

    @Override
    public String linkType() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public List<ServiceModel> getChildList() {
        return null;
    }

    @Override
    public String[] getSearchWords() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final class CREATOR implements Parcelable.Creator<ServiceAddModel> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ServiceAddModel createFromParcel(Parcel parcel) {
            // Throws if the parcel is null; otherwise the constructor ignores the parcel's
            // contents.
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ServiceAddModel(parcel);
        }

        @Override
        public ServiceAddModel[] newArray(int size) {
            return new ServiceAddModel[size];
        }
    }
}
