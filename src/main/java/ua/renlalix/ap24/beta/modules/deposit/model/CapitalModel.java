/*
 * Holds four groups of per-currency string values and moves them across Android Parcel boundaries.
 * The outer model owns one instance of each nested bean and parcels each one as a nested
 * Parcelable in a fixed order. Each bean then parcels its own strings in a fixed order of its own.
 * Reading goes through a CREATOR, which calls the matching Parcel constructor, so the write order
 * in each writeToParcel and the read order in each constructor must stay identical. The outer
 * class exposes only getters, and within this class only the Parcel constructor assigns its four
 * fields.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CapitalModel implements Parcelable {
    /**
     * Any of these four may be null: writeParcelable records a null marker and readParcelable
     * returns null for it, so a partly filled model survives a round trip.
     */
    private BalanceByCurrenciesBean balanceByCurrencies;
    private TotalBalanceInCurrencyBean totalBalanceInCurrency;
    private CurrencyShowBean currencyShow;
    private CurrencyRatesBean currencyRates;

    public CapitalModel() {
    }

    /**
     * Reads the four beans in the same order writeToParcel writes them: balanceByCurrencies,
     * totalBalanceInCurrency, currencyShow, currencyRates. Swapping two reads would put a
     * parcelled bean into a field of another type.
     */
    private CapitalModel(Parcel in) {
        // readParcelable has to resolve the nested class name stored in the parcel, and passing
        // the bean's own class loader lets it find these nested classes.
        this.balanceByCurrencies = in.readParcelable(BalanceByCurrenciesBean.class.getClassLoader());
        this.totalBalanceInCurrency = in.readParcelable(TotalBalanceInCurrencyBean.class.getClassLoader());
        this.currencyShow = in.readParcelable(CurrencyShowBean.class.getClassLoader());
        this.currencyRates = in.readParcelable(CurrencyRatesBean.class.getClassLoader());
    }

    public BalanceByCurrenciesBean getBalanceByCurrencies() {
        return balanceByCurrencies;
    }

    public CurrencyRatesBean getCurrencyRates() {
        return currencyRates;
    }

    public CurrencyShowBean getCurrencyShow() {
        return currencyShow;
    }

    public TotalBalanceInCurrencyBean getTotalBalanceInCurrency() {
        return totalBalanceInCurrency;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special-contents flag is
        // needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each bean is written as its class name followed by its own writeToParcel output, so the
        // reader can rebuild the right nested type. The flags pass straight through to the beans.
        dest.writeParcelable(this.balanceByCurrencies, flags);
        dest.writeParcelable(this.totalBalanceInCurrency, flags);
        dest.writeParcelable(this.currencyShow, flags);
        dest.writeParcelable(this.currencyRates, flags);
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay
     * public, static and final. newArray serves typed array reads.
     */
    public static final Creator<CapitalModel> CREATOR = new Creator<CapitalModel>() {
        @Override
        public CapitalModel createFromParcel(Parcel source) {
            return new CapitalModel(source);
        }

        @Override
        public CapitalModel[] newArray(int size) {
            return new CapitalModel[size];
        }
    };

    /**
     * Holds uah, usd and eur as raw strings with no parsing, so callers must convert them if they
     * need arithmetic.
     */
    public static class BalanceByCurrenciesBean implements Parcelable {
        private String uah;
        private String usd;
        private String eur;

        public BalanceByCurrenciesBean() {
        }

        /**
         * Reads uah, usd and eur in that order, matching writeToParcel. A null string written
         * there comes back as null.
         */
        BalanceByCurrenciesBean(Parcel in) {
            this.uah = in.readString();
            this.usd = in.readString();
            this.eur = in.readString();
        }

        public String getEur() {
            return eur;
        }

        public String getUah() {
            return uah;
        }

        public String getUsd() {
            return usd;
        }

        public void setEur(String eur) {
            this.eur = eur;
        }

        public void setUah(String uah) {
            this.uah = uah;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uah);
            dest.writeString(this.usd);
            dest.writeString(this.eur);
        }

        public static final Creator<BalanceByCurrenciesBean> CREATOR = new Creator<BalanceByCurrenciesBean>() {
            @Override
            public BalanceByCurrenciesBean createFromParcel(Parcel source) {
                return new BalanceByCurrenciesBean(source);
            }

            @Override
            public BalanceByCurrenciesBean[] newArray(int size) {
                return new BalanceByCurrenciesBean[size];
            }
        };
    }

    /**
     * Uses the same three-string layout and the same uah, usd, eur parcel order as
     * BalanceByCurrenciesBean, but it is a separate type, so a change to one does not carry over
     * to the other.
     */
    public static class TotalBalanceInCurrencyBean implements Parcelable {
        private String uah;
        private String usd;
        private String eur;

        public TotalBalanceInCurrencyBean() {
        }

        TotalBalanceInCurrencyBean(Parcel in) {
            this.uah = in.readString();
            this.usd = in.readString();
            this.eur = in.readString();
        }

        public String getEur() {
            return eur;
        }

        public String getUah() {
            return uah;
        }

        public String getUsd() {
            return usd;
        }

        public void setEur(String eur) {
            this.eur = eur;
        }

        public void setUah(String uah) {
            this.uah = uah;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uah);
            dest.writeString(this.usd);
            dest.writeString(this.eur);
        }

        public static final Creator<TotalBalanceInCurrencyBean> CREATOR = new Creator<TotalBalanceInCurrencyBean>() {
            @Override
            public TotalBalanceInCurrencyBean createFromParcel(Parcel source) {
                return new TotalBalanceInCurrencyBean(source);
            }

            @Override
            public TotalBalanceInCurrencyBean[] newArray(int size) {
                return new TotalBalanceInCurrencyBean[size];
            }
        };
    }

    /**
     * Another uah, usd, eur triple with the same parcel order. If a field is added, its Parcel
     * constructor and writeToParcel must be edited together.
     */
    public static class CurrencyShowBean implements Parcelable {
        private String uah;
        private String usd;
        private String eur;

        public CurrencyShowBean() {
        }

        CurrencyShowBean(Parcel in) {
            this.uah = in.readString();
            this.usd = in.readString();
            this.eur = in.readString();
        }

        public String getEur() {
            return eur;
        }

        public String getUah() {
            return uah;
        }

        public String getUsd() {
            return usd;
        }

        public void setEur(String eur) {
            this.eur = eur;
        }

        public void setUah(String uah) {
            this.uah = uah;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uah);
            dest.writeString(this.usd);
            dest.writeString(this.eur);
        }

        public static final Creator<CurrencyShowBean> CREATOR = new Creator<CurrencyShowBean>() {
            @Override
            public CurrencyShowBean createFromParcel(Parcel source) {
                return new CurrencyShowBean(source);
            }

            @Override
            public CurrencyShowBean[] newArray(int size) {
                return new CurrencyShowBean[size];
            }
        };
    }

    /**
     * Carries only usd and eur, with no uah field, so its parcel holds two strings instead of
     * three.
     */
    public static class CurrencyRatesBean implements Parcelable {
        private String usd;
        private String eur;

        public CurrencyRatesBean() {
        }

        /**
         * Reads usd and then eur. A new field must be added at the same position here and in
         * writeToParcel.
         */
        CurrencyRatesBean(Parcel in) {
            this.usd = in.readString();
            this.eur = in.readString();
        }

        public String getEur() {
            return eur;
        }

        public String getUsd() {
            return usd;
        }

        public void setEur(String eur) {
            this.eur = eur;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.usd);
            dest.writeString(this.eur);
        }

        public static final Creator<CurrencyRatesBean> CREATOR = new Creator<CurrencyRatesBean>() {
            @Override
            public CurrencyRatesBean createFromParcel(Parcel source) {
                return new CurrencyRatesBean(source);
            }

            @Override
            public CurrencyRatesBean[] newArray(int size) {
                return new CurrencyRatesBean[size];
            }
        };
    }
}
