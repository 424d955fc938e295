/*
 * Describes one top-content tile: a title resource, an optional subtitle, icon and colour resource
 * ids, a gradient flag, the ServiceId it refers to and an optional list of child models. The title
 * also serves as getTitleRes and the service id as getId. Name, link type, getChildList and search
 * words stay null, so children are reachable only through getServiceChildList. writeToParcel and
 * the Parcel constructor handle seven fields in the same fixed order. Checkbox state (NONE) and
 * position (Integer.MAX_VALUE) are not parceled.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import android.os.Parcel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.ServiceId;

public final class ServiceTopContentModel
    implements ServiceModel {
    public static final CREATOR CREATOR = new CREATOR(null);
    private CheckboxState checkboxState;
    private final int colorResId;
    private final int iconResId;
    private final boolean isShowGradient;
    /**
     * Required: the constructor throws on null, and parceling writes its enum name.
     */
    private final ServiceId serviceId;
    /**
     * May be null. It is stored as given, through an unchecked cast from List<? extends
     * ServiceModel>, without copying.
     */
    private final List<ServiceModel> serviceChildList;
    private Integer position;
    /**
     * Nullable resource id. It is parceled with writeValue so that null survives a round trip.
     */
    private final Integer subtitle;
    private final int title;

    public ServiceTopContentModel(int title, Integer subtitle, int iconResId, ServiceId serviceId, int colorResId, boolean isShowGradient, List<? extends ServiceModel> serviceChildList) {
        Intrinsics.checkParameterIsNotNull(serviceId, "serviceId");
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.serviceId = serviceId;
        this.colorResId = colorResId;
        this.isShowGradient = isShowGradient;
        this.serviceChildList = (List<ServiceModel>) serviceChildList;
        this.position = Integer.MAX_VALUE;
        this.checkboxState = CheckboxState.NONE;
    }

    /* synthetic */ public ServiceTopContentModel(int title, Integer subtitle, int iconResId, ServiceId serviceId, int colorResId, boolean isShowGradient, List serviceChildList, int mask, DefaultConstructorMarker marker) {
        // Bits 0x10, 0x20 and 0x40 select the defaults -1 for colour, false for gradient and null
        // for children. For example, mask 0x30 keeps the passed children but forces colorResId to
        // -1 and isShowGradient to false. No lower bits are checked, so title, subtitle, icon and
        // service id are always taken as passed.
        this(title, subtitle, iconResId, serviceId, (mask & 0x10) != 0 ? -1 : colorResId, (mask & 0x20) != 0 ? false : isShowGradient, (mask & 0x40) != 0 ? null : serviceChildList);
    }

    public final int getTitle() {
        return this.title;
    }

    public final Integer getSubtitle() {
        return this.subtitle;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final ServiceId getServiceId() {
        return this.serviceId;
    }

    public final int getColorResId() {
        return this.colorResId;
    }

    public final boolean isShowGradient() {
        return this.isShowGradient;
    }

    public final List<ServiceModel> getServiceChildList() {
        return this.serviceChildList;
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
        return ServicesListItemType.TOP_CONTENT;
    }

    public Integer getTitleRes() {
        // Boxes the int title to fit the nullable interface getter, so this never returns null
        // here.
        return Integer.valueOf(this.title);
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
        return this.serviceId;
    }

    public String linkType() {
        return null;
    }

    public String getName() {
        return null;
    }

    /**
     * Returns null even when serviceChildList holds entries.
     */
    public List<ServiceModel> getChildList() {
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public String[] getSearchWords() {
        return null;
    }

    public ServiceTopContentModel(Parcel parcel) {
        // Reads in the exact order that writeToParcel writes: title, subtitle, icon, service id
        // name, colour, gradient byte, child list. Any gradient byte other than 0 reads as true.
        // ServiceId.valueOf throws if the stored name matches no constant.
        this(parcel.readInt(), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), parcel.readInt(), ServiceId.valueOf(parcel.readString()), parcel.readInt(), parcel.readByte() != ((byte) 0), parcel.readArrayList(ServiceModel.class.getClassLoader()));
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.title);
        parcel.writeValue(this.subtitle);
        parcel.writeInt(this.iconResId);
        parcel.writeString(this.serviceId.name());
        parcel.writeInt(this.colorResId);
        // Stores the boolean as one byte: 1 for true, 0 for false.
        parcel.writeByte(this.isShowGradient ? (byte) 1 : 0);
        // A null list is recorded as null, and readArrayList gives null back.
        parcel.writeList(this.serviceChildList);
    }

    public static final class CREATOR implements android.os.Parcelable.Creator<ServiceTopContentModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public ServiceTopContentModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ServiceTopContentModel(parcel);
        }

        public ServiceTopContentModel[] newArray(int i) {
            return new ServiceTopContentModel[i];
        }
    }
}
