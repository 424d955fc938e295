/*
 * Holds five strings (name, available, message, order_pos, operation) plus a nested ParamsBean of
 * boolean flags, a nullable Double and a warning message, and parcels both levels for Android. The
 * outer class writes its strings and embeds ParamsBean with writeParcelable, while ParamsBean
 * packs each boolean into a byte. In both classes the read order in the Parcel constructor mirrors
 * writeToParcel, and that order differs from the field declaration order, so edits must follow the
 * parcel order rather than the field list.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositOperationModel implements Parcelable {

    private String name;
    private String available;
    private String message;
    private String order_pos;
    private String operation;
    private ParamsBean params;

    public DepositOperationModel() {
    }

    /**
     * Reads name, available and message, then params, then order_pos and operation. params sits in
     * the middle of the stream, not at the end as in the field list.
     */
    protected DepositOperationModel(Parcel in) {
        this.name = in.readString();
        this.available = in.readString();
        this.message = in.readString();
        // The class loader lets readParcelable resolve the nested ParamsBean class name written by
        // writeParcelable. A null params round-trips as null.
        this.params = in.readParcelable(ParamsBean.class.getClassLoader());
        this.order_pos = in.readString();
        this.operation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.available);
        dest.writeString(this.message);
        dest.writeParcelable(this.params, flags);
        dest.writeString(this.order_pos);
        dest.writeString(this.operation);
    }

    public String getAvailable() {
        return available;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrder_pos() {
        return order_pos;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrder_pos(String order_pos) {
        this.order_pos = order_pos;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * ParamsBean has no setters: in this code its fields are assigned only by the Parcel
     * constructor. A new ParamsBean() starts with every flag false and with maxPayment and
     * warningMsg null.
     */
    public static class ParamsBean implements Parcelable {
        private boolean capitalization;
        private boolean regPay;
        private boolean card;
        /**
         * This is a boxed Double, so it may be null. writeValue and readValue keep that null
         * across a parcel, which writeDouble could not.
         */
        private Double maxPayment;
        private boolean cash;
        private boolean prcInOffice;
        private boolean cardPercent;
        private String warningMsg;

        public ParamsBean() {
        }

        /**
         * The order is regPay, maxPayment, cash, card, prcInOffice, capitalization, cardPercent,
         * warningMsg. A flag reads back true for any non-zero byte: for example, regPay == true is
         * written as byte 1, and 1 != 0 gives true.
         */
        protected ParamsBean(Parcel in) {
            this.regPay = in.readByte() != 0;
            // readValue returns Object, so the cast is needed. It returns null when the writer
            // stored null.
            this.maxPayment = (Double) in.readValue(Double.class.getClassLoader());
            this.cash = in.readByte() != 0;
            this.card = in.readByte() != 0;
            this.prcInOffice = in.readByte() != 0;
            this.capitalization = in.readByte() != 0;
            this.cardPercent = in.readByte() != 0;
            this.warningMsg = in.readString();
        }

        public Double getMaxPayment() {
            return maxPayment;
        }

        public String getWarningMsg() {
            return warningMsg;
        }

        public boolean isCapitalization() {
            return capitalization;
        }

        public boolean isCard() {
            return card;
        }

        public boolean isCardPercent() {
            return cardPercent;
        }

        public boolean isCash() {
            return cash;
        }

        public boolean isPrcInOffice() {
            return prcInOffice;
        }

        public boolean isRegPay() {
            return regPay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean goes out as a single byte, 1 for true and 0 for false, matching the
            // reader's comparison of each byte with 0.
            dest.writeByte(this.regPay ? (byte) 1 : (byte) 0);
            dest.writeValue(this.maxPayment);
            dest.writeByte(this.cash ? (byte) 1 : (byte) 0);
            dest.writeByte(this.card ? (byte) 1 : (byte) 0);
            dest.writeByte(this.prcInOffice ? (byte) 1 : (byte) 0);
            dest.writeByte(this.capitalization ? (byte) 1 : (byte) 0);
            dest.writeByte(this.cardPercent ? (byte) 1 : (byte) 0);
            dest.writeString(this.warningMsg);
        }

        public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel source) {
                return new ParamsBean(source);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                return new ParamsBean[size];
            }
        };
    }

    public static final Creator<DepositOperationModel> CREATOR = new Creator<DepositOperationModel>() {
        @Override
        public DepositOperationModel createFromParcel(Parcel source) {
            return new DepositOperationModel(source);
        }

        @Override
        public DepositOperationModel[] newArray(int size) {
            return new DepositOperationModel[size];
        }
    };
}
