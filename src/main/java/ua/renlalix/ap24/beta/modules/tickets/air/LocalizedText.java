/*
 * Holds one text in Russian, Ukrainian and English and can travel through an Android Parcel.
 * getText compares a locale code with the LocaleUtils.Language names and falls back to Russian for
 * anything else, including null. The parcel order is RU, UA, EN, and subclasses extend it by
 * appending their own fields after these.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import android.os.Parcel;
import android.os.Parcelable;

import ua.renlalix.ap24.beta.utils.LocaleUtils;

public class LocalizedText implements Parcelable {

    /**
     * CREATOR is the Parcelable entry point Android uses to rebuild instances and arrays.
     */
    public static final Creator<LocalizedText> CREATOR = new Creator<LocalizedText>() {
        @Override
        public LocalizedText createFromParcel(Parcel in) {
            return new LocalizedText(in);
        }

        @Override
        public LocalizedText[] newArray(int size) {
            return new LocalizedText[size];
        }
    };
    private String RU;
    private String UA;
    private String EN;

    /**
     * Reads in the same order writeToParcel writes; otherwise the three languages would swap.
     */
    protected LocalizedText(Parcel in) {
        RU = in.readString();
        UA = in.readString();
        EN = in.readString();
    }

    public String getEN() {
        return EN;
    }

    public void setEN(String EN) {
        this.EN = EN;
    }

    public String getRU() {
        return RU;
    }

    public void setRU(String RU) {
        this.RU = RU;
    }

    public String getText(String locale) {
        if (LocaleUtils.Language.ru.toString().equals(locale)) {
            return getRU();
        } else if (LocaleUtils.Language.uk.toString().equals(locale)) {
            return getUA();
        } else if (LocaleUtils.Language.en.toString().equals(locale)) {
            return getEN();
        }
        return getRU();
    }

    public String getUA() {
        return UA;
    }

    public void setUA(String UA) {
        this.UA = UA;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RU);
        dest.writeString(UA);
        dest.writeString(EN);
    }
}
