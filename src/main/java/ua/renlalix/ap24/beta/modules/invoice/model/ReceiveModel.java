/*
 * Holds one incoming payment request: id, type, two timestamps, an optional amount, a header, a
 * url and a button each in three languages, and three per-language lists of key, value and text
 * entries. Lookups by language code map "ru", "uk" and "en" to the RU, UA and EN variants and fall
 * back to RU for any other code. The class and its three nested beans are written to and rebuilt
 * from an Android Parcel. Each Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so a field that is added or moved must be changed in both.
 */
package ua.renlalix.ap24.beta.modules.invoice.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.modules.invoice.main.ConfirmationMainReceiverContract;

public class ReceiveModel implements ConfirmationMainReceiverContract.Model {
    private String id;
    private String type;
    private long currentTime;
    private long extTime;
    private HeaderBean header;
    private UrlBean url;
    /**
     * Boxed so that an absent amount stays null; getSumm turns that into 0.0, and the Parcel form
     * stores a presence byte before it.
     */
    private Double summ;
    private UrlBean button;
    /**
     * Entry lists per language; getList picks one by code, and the Parcel form writes them in EN,
     * RU, UA order.
     */
    private List<LangBean> EN;
    private List<LangBean> RU;
    private List<LangBean> UA;

    public UrlBean getButton() {
        return button;
    }

    public List<LangBean> getEN() {
        return EN;
    }

    public List<LangBean> getRU() {
        return RU;
    }

    public List<LangBean> getUA() {
        return UA;
    }

    /**
     * A null lang throws NullPointerException at the string switch. The returned list is null if
     * that language was never set.
     */
    public List getList(String lang) {
        switch (lang) {
            case "ru":
                return getRU();
            case "uk":
                return getUA();
            case "en":
                return getEN();
        }
        return getRU();
    }

    /**
     * The amount is concatenated as a Double, so 150 appears as "150.0" between the two resource
     * strings; a missing amount gives "0.0".
     */
    public String getContextText(Context context) {
        return context.getResources().getString(StringRes.ammount) + " " + getSumm() +
                " " + context.getResources().getString(StringRes.hrn);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getExtTime() {
        return extTime;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public UrlBean getUrl() {
        return url;
    }

    public Double getSumm() {
        if (null == summ) {
            return new Double(0);
        }
        return summ;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * The int argument is widened to the long field.
     */
    public void setExtTime(int extTime) {
        this.extTime = extTime;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public void setEN(List<LangBean> EN) {
        this.EN = EN;
    }

    public void setRU(List<LangBean> RU) {
        this.RU = RU;
    }

    public void setUA(List<LangBean> UA) {
        this.UA = UA;
    }

    /**
     * Header text in three languages. The Parcel form is three strings in RU, EN, UA order.
     */
    public static class HeaderBean implements Parcelable{

        private String RU;
        private String EN;
        private String UA;

        public String getRU() {
            return RU;
        }

        public String getEN() {
            return EN;
        }

        public String getUA() {
            return UA;
        }


        /**
         * Reads in the same RU, EN, UA order that writeToParcel uses.
         */
        protected HeaderBean(Parcel in) {
            RU = in.readString();
            EN = in.readString();
            UA = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(RU);
            dest.writeString(EN);
            dest.writeString(UA);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static CREATOR field when rebuilding the object from a Parcel.
         */
        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel in) {
                return new HeaderBean(in);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };

        public void setRU(String RU) {
            this.RU = RU;
        }

        public void setEN(String EN) {
            this.EN = EN;
        }

        public void setUA(String UA) {
            this.UA = UA;
        }

        /**
         * Same code mapping as the outer getList: "uk" gives UA and any unknown code gives RU.
         */
        public String getText(String lang){
            switch (lang){
                case "ru":
                    return getRU();
                case "uk":
                    return getUA();
                case "en":
                    return getEN();
            }
            return getRU();
        }

    }

    /**
     * Same shape and Parcel layout as HeaderBean; the outer class uses it for both url and button.
     */
    public static class UrlBean implements Parcelable{

        private String RU;
        private String EN;
        private String UA;

        public String getRU() {
            return RU;
        }

        public String getEN() {
            return EN;
        }

        public String getUA() {
            return UA;
        }

        protected UrlBean(Parcel in) {
            RU = in.readString();
            EN = in.readString();
            UA = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(RU);
            dest.writeString(EN);
            dest.writeString(UA);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UrlBean> CREATOR = new Creator<UrlBean>() {
            @Override
            public UrlBean createFromParcel(Parcel in) {
                return new UrlBean(in);
            }

            @Override
            public UrlBean[] newArray(int size) {
                return new UrlBean[size];
            }
        };

        public void setRU(String RU) {
            this.RU = RU;
        }

        public void setEN(String EN) {
            this.EN = EN;
        }

        public void setUA(String UA) {
            this.UA = UA;
        }

        public String getText(String lang){
            switch (lang){
                case "ru":
                    return getRU();
                case "uk":
                    return getUA();
                case "en":
                    return getEN();
            }
            return getRU();
        }

    }

    /**
     * One key, value and text triple. It has no setters; the shown code fills it through the
     * Parcel constructor, in key, val, text order.
     */
    public static class LangBean implements Parcelable {

        private String key;
        private String val;
        private String text;

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }

        public String getText() {
            return text;
        }

        protected LangBean(Parcel in) {
            key = in.readString();
            val = in.readString();
            text = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(val);
            dest.writeString(text);
        }

        public static final Creator<LangBean> CREATOR = new Creator<LangBean>() {
            @Override
            public LangBean createFromParcel(Parcel in) {
                return new LangBean(in);
            }

            @Override
            public LangBean[] newArray(int size) {
                return new LangBean[size];
            }
        };
    }

    /**
     * Mirrors writeToParcel step by step; the nested beans are read with their own class loaders
     * so their CREATOR fields can be found.
     */
    protected ReceiveModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        currentTime = in.readLong();
        extTime = in.readLong();
        header = in.readParcelable(HeaderBean.class.getClassLoader());
        url = in.readParcelable(UrlBean.class.getClassLoader());
        // A zero byte marks a missing amount, and in that case no double follows.
        if (in.readByte() == 0) {
            summ = null;
        } else {
            summ = in.readDouble();
        }

        button = in.readParcelable(UrlBean.class.getClassLoader());
        // The three lists come back in the same EN, RU, UA order they were written.
        EN = in.createTypedArrayList(LangBean.CREATOR);
        RU = in.createTypedArrayList(LangBean.CREATOR);
        UA = in.createTypedArrayList(LangBean.CREATOR);
    }

    public static final Creator<ReceiveModel> CREATOR = new Creator<ReceiveModel>() {
        @Override
        public ReceiveModel createFromParcel(Parcel in) {
            return new ReceiveModel(in);
        }

        @Override
        public ReceiveModel[] newArray(int size) {
            return new ReceiveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeLong(currentTime);
        dest.writeLong(extTime);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(url, flags);
        // For example, 250.5 is written as byte 1 followed by 250.5, while null is written as byte
        // 0 alone, matching the read in the Parcel constructor.
        if (summ == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(summ);
        }

        dest.writeParcelable(button, flags);
        dest.writeTypedList(EN);
        dest.writeTypedList(RU);
        dest.writeTypedList(UA);
    }

    /**
     * Requires a header; if none is set, every branch throws NullPointerException. A code such as
     * "de" falls back to the RU text.
     */
    public String getTitle(String lang) {
        switch (lang) {
            case "ru":
                return getHeader().getRU();
            case "uk":
                return getHeader().getUA();
            case "en":
                return getHeader().getEN();
        }
        return getHeader().getRU();
    }

    /**
     * Switches on Locale.getLanguage(), so a Ukrainian locale ("uk") gives the UA text and any
     * language other than ru, uk or en gives RU. Like the String overload, it needs a header.
     */
    public String getTitle(Locale locality) {
        switch (locality.getLanguage()) {
            case "ru":
                return getHeader().getRU();
            case "uk":
                return getHeader().getUA();
            case "en":
                return getHeader().getEN();
        }
        return getHeader().getRU();
    }

}
