/*
 * Adds a code to a localized text and keeps it through parcelling by placing it after the
 * inherited fields.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalizedTextWithCode extends LocalizedText implements Parcelable {

    /**
     * There is no setter, so code is set only when reading from a parcel.
     */
    private String code;

    public static final Creator<LocalizedTextWithCode> CREATOR = new Creator<LocalizedTextWithCode>() {
        @Override
        public LocalizedTextWithCode createFromParcel(Parcel in) {
            return new LocalizedTextWithCode(in);
        }

        @Override
        public LocalizedTextWithCode[] newArray(int size) {
            return new LocalizedTextWithCode[size];
        }
    };

    public String getCode() {
        return code;
    }

    protected LocalizedTextWithCode(Parcel in) {
        // The base fields are read first because writeToParcel writes them first and code last.
        super(in);
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
    }
}
