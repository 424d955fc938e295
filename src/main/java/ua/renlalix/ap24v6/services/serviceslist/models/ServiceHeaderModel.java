/*
 * A section header entry of type HEADER, identified only by the string resource id of its text.
 * That id is the single value written to and read back from a Parcel. After a round trip, checkbox
 * state and position return to NONE and Integer.MAX_VALUE. Every service-related getter returns
 * null or the ServiceModel default.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import android.os.Parcel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.ServiceId;

public final class ServiceHeaderModel
    implements ServiceModel {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * Starts as NONE and stays non-null, because the setter rejects null.
     */
    private CheckboxState checkboxState;
    private final int headerTextRes;
    /**
     * Starts at Integer.MAX_VALUE. It is nullable, since setPosition performs no check.
     */
    private Integer position;

    public ServiceHeaderModel(int headerTextRes) {
        this.headerTextRes = headerTextRes;
        this.checkboxState = CheckboxState.NONE;
        this.position = Integer.MAX_VALUE;
    }

    public final int getHeaderTextRes() {
        return this.headerTextRes;
    }

    public CheckboxState getCheckboxState() {
        return this.checkboxState;
    }

    public void setCheckboxState(CheckboxState checkboxState) {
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
        // Reports HEADER as this entry's item kind.
        return ServicesListItemType.HEADER;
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

    /**
     * Reads exactly the one int that writeToParcel writes. The two methods must stay in step if
     * more fields are parceled.
     */
    public ServiceHeaderModel(Parcel parcel) {
        this(parcel.readInt());
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.headerTextRes);
    }

    public static final class CREATOR implements android.os.Parcelable.Creator<ServiceHeaderModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public ServiceHeaderModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Validates the parcel, then delegates to the Parcel constructor.
            return new ServiceHeaderModel(parcel);
        }

        public ServiceHeaderModel[] newArray(int i) {
            return new ServiceHeaderModel[i];
        }
    }
}
