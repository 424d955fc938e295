/*
 * Holds one chat entry of the services list as a Parcelable ServiceModel: a fixed service id,
 * title and placeholder resource, plus a mutable image URL, unread count, checkbox state and list
 * position. Interface members it has no data for return null or defer to
 * ServiceModel.DefaultImpls, and type() tags every instance as CHAT. writeToParcel and the Parcel
 * constructor must agree on field order, and CREATOR connects that constructor to Android's
 * Parcelable machinery.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState;
import ua.renlalix.ap24v6.services.serviceslist.models.ServicesListItemType;

public final class ServiceChatModel implements ServiceModel {
    /**
     * Android looks up the Parcelable factory through a public static field named CREATOR, so the
     * field's name and modifiers must stay as they are.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    private final ServiceId serviceId;
    private final int title;

    private String imageUrl;
    private int unreadMessageCount;
    private final int imagePlaceholder;

    private CheckboxState checkboxState;
    private final int colorResId;
    private final boolean isShowGradient;
    /**
     * Starts at Integer.MAX_VALUE and changes only through setPosition. writeToParcel does not
     * write it, so a model rebuilt from a parcel starts at Integer.MAX_VALUE again.
     */
    private Integer position;

    public ServiceChatModel(ServiceId serviceId, int title, String imageUrl, int unreadMessageCount, int imagePlaceholder, CheckboxState checkboxState, int colorResId, boolean isShowGradient) {
        this.serviceId = serviceId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.unreadMessageCount = unreadMessageCount;
        this.imagePlaceholder = imagePlaceholder;
        this.checkboxState = checkboxState;
        this.colorResId = colorResId;
        this.isShowGradient = isShowGradient;
        this.position = Integer.MAX_VALUE;
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with its default
    public ServiceChatModel(ServiceId serviceId, int title, String imageUrl, int unreadMessageCount, int imagePlaceholder, CheckboxState checkboxState, int colorResId, boolean isShowGradient, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8, 32, 64 and 128 select the defaults null, 0, UNSELECTED, -1 and false.
        // serviceId, title and imagePlaceholder have no default bit. For example, mask 12 (4 | 8)
        // gives a null imageUrl and an unread count of 0, and every other value comes from the
        // arguments.
        this(serviceId, title, (mask & 4) != 0 ? null : imageUrl, (mask & 8) != 0 ? 0 : unreadMessageCount, imagePlaceholder,
                (mask & 32) != 0 ? CheckboxState.UNSELECTED : checkboxState, (mask & 64) != 0 ? -1 : colorResId,
                (mask & 128) != 0 ? false : isShowGradient);
    }

    @Override
    public ServiceId getId() {
        return this.serviceId;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getServiceLogo() {
        return ServiceModel.DefaultImpls.getServiceLogo(this);
    }

    @Override
    public String linkType() {
        return null;
    }

    @Override
    public Integer getTitleRes() {
        // The title is an int resource held in title and read through getTitle, so this interface
        // accessor always yields null.
        return null;
    }

    @Override
    public String[] getSearchWords() {
        return null;
    }

    @Override
    public Integer getSubTitleRes() {
        return ServiceModel.DefaultImpls.getSubTitleRes(this);
    }

    @Override
    public int getServiceColor() {
        return ServiceModel.DefaultImpls.getServiceColor(this);
    }

    @Override
    public java.util.List<ServiceModel> getChildList() {
        return null;
    }

    @Override
    public CheckboxState getCheckboxState() {
        return this.checkboxState;
    }

    @Override
    public void setCheckboxState(CheckboxState checkboxState) {
        this.checkboxState = checkboxState;
    }

    @Override
    public ServicesListItemType type() {
        return ServicesListItemType.CHAT;
    }

    public final ServiceId getServiceId() {
        return this.serviceId;
    }

    public final int getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final int getUnreadMessageCount() {
        return this.unreadMessageCount;
    }

    public final void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public final int getImagePlaceholder() {
        return this.imagePlaceholder;
    }

    public final int getColorResId() {
        return this.colorResId;
    }

    public final boolean isShowGradient() {
        return this.isShowGradient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes eight values in a fixed order: the service id and checkbox state as enum names,
        // the int fields as ints, and isShowGradient as a single byte, 1 or 0. If a field is added
        // or moved, the Parcel constructor's argument order must change to match.
        if (parcel != null) {
            parcel.writeString(this.serviceId.name());
        }

        if (parcel != null) {
            parcel.writeInt(this.title);
        }

        if (parcel != null) {
            parcel.writeString(this.imageUrl);
        }

        if (parcel != null) {
            parcel.writeInt(this.unreadMessageCount);
        }

        if (parcel != null) {
            parcel.writeInt(this.imagePlaceholder);
        }

        if (parcel != null) {
            parcel.writeString(this.getCheckboxState().name());
        }

        if (parcel != null) {
            parcel.writeInt(this.colorResId);
        }

        if (parcel != null) {
            parcel.writeByte(this.isShowGradient ? (byte) 1 : (byte) 0);
        }

    }

    @Override
    public Integer getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
    }

    // Arguments are evaluated left to right, so the fields are read in the order writeToParcel wrote them
    public ServiceChatModel(Parcel parcel) {
        this(readServiceId(parcel), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), readCheckboxState(parcel), parcel.readInt(), parcel.readByte() != 0);
    }

    private static ServiceId readServiceId(Parcel parcel) {
        String name = parcel.readString();
        // valueOf needs the exact name of a ServiceId constant, which writeToParcel supplies
        // through name(). Any other string makes it throw IllegalArgumentException.
        return ServiceId.valueOf(name);
    }

    private static CheckboxState readCheckboxState(Parcel parcel) {
        String name = parcel.readString();
        // Reads the checkbox state back by enum name, the same way readServiceId does.
        return CheckboxState.valueOf(name);
    }

    public static final class CREATOR implements Parcelable.Creator<ServiceChatModel> {
        private CREATOR() {
        }

        /**
         * Only forwards to the private constructor, so the static field initializer can build the
         * single shared instance.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ServiceChatModel createFromParcel(Parcel parcel) {
            return new ServiceChatModel(parcel);
        }

        @Override
        public ServiceChatModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed array reads.
            return new ServiceChatModel[size];
        }
    }
}
