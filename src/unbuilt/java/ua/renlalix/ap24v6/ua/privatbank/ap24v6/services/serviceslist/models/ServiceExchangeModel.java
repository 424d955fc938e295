/*
 * Services-list entry of type EXCHANGE whose id is always ServiceId.rates. Its only per-instance
 * data are search keywords, a checkbox state, a subtitle resource and a list position, and the
 * keywords also serve as getSearchWords. Parceling keeps only the keywords and the checkbox state.
 * A model rebuilt through CREATOR therefore gets subtitle -1 and position Integer.MAX_VALUE, and
 * null values read back become an empty array and NONE.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceType;

public final class ServiceExchangeModel implements ServiceModel {
    public static final CREATOR CREATOR = new CREATOR(null);

    private String[] keyWords;
    private CheckboxState checkboxState;
    private final int subTitleRes;
    private Integer position;

    public final String[] getKeyWords() {
        return this.keyWords;
    }

    public final void setKeyWords(String[] keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    public ServiceId getId() {
        // Every instance returns the same id, so two exchange models cannot be told apart by id.
        return ServiceId.rates;
    }

    /**
     * Uses a covariant Void return type; this accessor, linkType, getTitleRes and getChildList
     * always return null.
     */
    @Override
    public Void getName() {
        return null;
    }

    @Override
    public int getServiceLogo() {
        return ServiceModel.DefaultImpls.getServiceLogo(this);
    }

    @Override
    public Void linkType() {
        return null;
    }

    @Override
    public Void getTitleRes() {
        return null;
    }

    @Override
    public String[] getSearchWords() {
        // Returns the same array reference as getKeyWords, so a change made to it shows up through
        // both.
        return this.keyWords;
    }

    @Override
    public Integer getSubTitleRes() {
        return this.subTitleRes;
    }

    @Override
    public int getServiceColor() {
        return ServiceModel.DefaultImpls.getServiceColor(this);
    }

    @Override
    public Void getChildList() {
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
    public ServiceType type() {
        return ServiceType.EXCHANGE;
    }

    public final int getSubTitleResId() {
        return this.subTitleRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the keywords and the checkbox state are written, in that order. subTitleRes and
        // position are left out and come back as defaults.
        if (parcel != null) {
            parcel.writeStringArray(this.keyWords);
        }

        if (parcel != null) {
            parcel.writeString(this.getCheckboxState().name());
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

    private static String[] readKeyWords(Parcel parcel) {
        String[] keyWords = parcel.createStringArray();
        // createStringArray returns null when a null array was written, so it is replaced here
        // with an empty array. After a round trip, getSearchWords is therefore never null.
        if (keyWords == null) {
            keyWords = new String[0];
        }

        return keyWords;
    }

    private static CheckboxState readCheckboxState(Parcel parcel) {
        String name = parcel.readString();
        // A missing name falls back to NONE, the same default the mask constructor uses.
        if (name == null) {
            name = CheckboxState.NONE.name();
        }

        return CheckboxState.valueOf(name);
    }

    public ServiceExchangeModel(String[] keyWords, CheckboxState checkboxState, int subTitleRes) {
        this.keyWords = keyWords;
        this.checkboxState = checkboxState;
        this.subTitleRes = subTitleRes;
        this.position = Integer.MAX_VALUE;
    }

    // Default-arguments constructor: each set bit of mask replaces that argument with its default
    public ServiceExchangeModel(String[] keyWords, CheckboxState checkboxState, int subTitleRes, int mask, DefaultConstructorMarker marker) {
        // Bit 2 gives NONE and bit 4 gives -1. keyWords has no default bit and is always passed
        // through.
        this(keyWords, (mask & 2) != 0 ? CheckboxState.NONE : checkboxState, (mask & 4) != 0 ? -1 : subTitleRes);
    }

    public ServiceExchangeModel(Parcel parcel) {
        // Mask 4 sets only bit 4, so the 0 passed here is replaced by -1 and every parceled copy
        // ends with subTitleRes -1. The checkbox bit is clear, so the state read from the parcel
        // is kept.
        this(readKeyWords(parcel), readCheckboxState(parcel), 0, 4, null);
    }

    public static final class CREATOR implements Parcelable.Creator<ServiceExchangeModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ServiceExchangeModel createFromParcel(Parcel parcel) {
            return new ServiceExchangeModel(parcel);
        }

        @Override
        public ServiceExchangeModel[] newArray(int size) {
            return new ServiceExchangeModel[size];
        }
    }
}
