/*
 * Groups several ServiceTopContentListModel rows into a single list entry of type TOP. Only the
 * content list carries data. Checkbox state starts as NONE and position as Integer.MAX_VALUE. The
 * remaining ServiceModel getters return null or the interface defaults.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import android.os.Parcel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.ServiceId;

public final class ServiceTopModel
    implements ServiceModel {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * Non-null list of rows, checked in the constructor and stored as passed.
     */
    private final List<ServiceTopContentListModel> content;
    private CheckboxState checkboxState;
    private Integer position;

    public ServiceTopModel(List<ServiceTopContentListModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "content");
        this.content = list;
        this.position = Integer.MAX_VALUE;
        this.checkboxState = CheckboxState.NONE;
    }

    public final List<ServiceTopContentListModel> getContent() {
        return this.content;
    }

    public CheckboxState getCheckboxState() {
        return this.checkboxState;
    }

    public void setCheckboxState(CheckboxState checkboxState) {
        // Rejects null; a CheckboxState is required, whereas position may be null.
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
        // Reports TOP, which differs from the TOP_CONTENT kind reported by the
        // ServiceTopContentModel tiles nested inside the content rows.
        return ServicesListItemType.TOP;
    }

    public Integer getTitleRes() {
        return null;
    }

    public Integer getSubTitleRes() {
        // Like the logo and colour getters below, passes this instance to the ServiceModel
        // default.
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
        return null;
    }

    public String getName() {
        return null;
    }

    public List<ServiceModel> getChildList() {
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public String[] getSearchWords() {
        return null;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    }

    public static final class CREATOR implements android.os.Parcelable.Creator<ServiceTopModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public ServiceTopModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return null;
        }

        public ServiceTopModel[] newArray(int i) {
            // Returns an array of the requested size with every element null.
            return new ServiceTopModel[i];
        }
    }
}
