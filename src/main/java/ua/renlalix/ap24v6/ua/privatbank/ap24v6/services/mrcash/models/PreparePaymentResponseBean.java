/*
 * Holds eighteen nullable values, seventeen strings and one Boolean, that Gson fills from the
 * matching JSON keys. The class is Parcelable: writeToParcel writes the strings and then the
 * Boolean in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. The mask constructor lets a caller leave chosen fields null, and the
 * no-argument constructor uses it to leave every field null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreparePaymentResponseBean implements Parcelable {
    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances. Its
     * type is the nested class of the same name below.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    @SerializedName("amountToCoverFee")
    private final String amountToCoverFee;
    @SerializedName("amountToCredit")
    private final String amountToCredit;
    @SerializedName("commissionEkvSumA")
    private final String commissionEkvSumA;
    @SerializedName("commissionEkvSumB")
    private final String commissionEkvSumB;
    @SerializedName("commissionSumA")
    private final String commissionSumA;
    @SerializedName("commissionSumB")
    private final String commissionSumB;
    @SerializedName("isRegularPayExist")
    private final Boolean isRegularPayExist;
    @SerializedName("nameB")
    private final String nameB;
    @SerializedName("pmErrCode")
    private final String pmErrCode;
    @SerializedName("pmMess")
    private final String pmMess;
    @SerializedName("recvComm")
    private final String recvComm;
    @SerializedName("recvCurr")
    private final String recvCurr;
    @SerializedName("sendComm")
    private final String sendComm;
    @SerializedName("sendCurr")
    private final String sendCurr;
    @SerializedName("sumA")
    private final String sumA;
    @SerializedName("sumB")
    private final String sumB;
    @SerializedName("totalRecvComm")
    private final String totalRecvComm;
    @SerializedName("totalSendComm")
    private final String totalSendComm;

    public PreparePaymentResponseBean() {
        // 262143 is 2^18 − 1, so all eighteen mask bits are set and the mask constructor replaces
        // every argument with null.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Boolean) null, 262143, (DefaultConstructorMarker) null);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side, or
     * adding a field to only one side, makes every later value land in the wrong field.
     */
    public PreparePaymentResponseBean(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.commissionSumA = parcel.readString();
        this.commissionEkvSumA = parcel.readString();
        this.commissionSumB = parcel.readString();
        this.commissionEkvSumB = parcel.readString();
        this.sendComm = parcel.readString();
        this.sendCurr = parcel.readString();
        this.recvCurr = parcel.readString();
        this.recvComm = parcel.readString();
        this.totalSendComm = parcel.readString();
        this.totalRecvComm = parcel.readString();
        this.sumA = parcel.readString();
        this.sumB = parcel.readString();
        this.amountToCoverFee = parcel.readString();
        this.amountToCredit = parcel.readString();
        this.pmErrCode = parcel.readString();
        this.pmMess = parcel.readString();
        this.nameB = parcel.readString();
        // The flag was written with writeValue, which records its type, so it is read back with
        // readValue. A null that was written comes back as null.
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        // Anything that is not a Boolean, including null, becomes null instead of failing the
        // cast.
        this.isRegularPayExist = (Boolean) (!(readValue instanceof Boolean) ? null : readValue);
    }

    /**
     * Stores each argument as given, with no null checks, so any field may end up null.
     */
    public PreparePaymentResponseBean(String commissionSumA, String commissionEkvSumA, String commissionSumB, String commissionEkvSumB, String sendComm, String sendCurr, String recvCurr, String recvComm, String totalSendComm, String totalRecvComm, String sumA, String sumB, String amountToCoverFee, String amountToCredit, String pmErrCode, String pmMess, String nameB, Boolean isRegularPayExist) {
        this.commissionSumA = commissionSumA;
        this.commissionEkvSumA = commissionEkvSumA;
        this.commissionSumB = commissionSumB;
        this.commissionEkvSumB = commissionEkvSumB;
        this.sendComm = sendComm;
        this.sendCurr = sendCurr;
        this.recvCurr = recvCurr;
        this.recvComm = recvComm;
        this.totalSendComm = totalSendComm;
        this.totalRecvComm = totalRecvComm;
        this.sumA = sumA;
        this.sumB = sumB;
        this.amountToCoverFee = amountToCoverFee;
        this.amountToCredit = amountToCredit;
        this.pmErrCode = pmErrCode;
        this.pmMess = pmMess;
        this.nameB = nameB;
        this.isRegularPayExist = isRegularPayExist;
    }

    /**
     * Each mask bit forces its argument to null, from 1 for commissionSumA up to 131072 for
     * isRegularPayExist. For example, mask 3 nulls commissionSumA and commissionEkvSumA and keeps
     * all the rest.
     */
    public PreparePaymentResponseBean(String commissionSumA, String commissionEkvSumA, String commissionSumB, String commissionEkvSumB, String sendComm, String sendCurr, String recvCurr, String recvComm, String totalSendComm, String totalRecvComm, String sumA, String sumB, String amountToCoverFee, String amountToCredit, String pmErrCode, String pmMess, String nameB, Boolean isRegularPayExist, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : commissionSumA, (mask & 2) != 0 ? null : commissionEkvSumA, (mask & 4) != 0 ? null : commissionSumB, (mask & 8) != 0 ? null : commissionEkvSumB, (mask & 16) != 0 ? null : sendComm, (mask & 32) != 0 ? null : sendCurr, (mask & 64) != 0 ? null : recvCurr, (mask & 128) != 0 ? null : recvComm, (mask & 256) != 0 ? null : totalSendComm, (mask & 512) != 0 ? null : totalRecvComm, (mask & 1024) != 0 ? null : sumA, (mask & 2048) != 0 ? null : sumB, (mask & 4096) != 0 ? null : amountToCoverFee, (mask & 8192) != 0 ? null : amountToCredit, (mask & 16384) != 0 ? null : pmErrCode, (mask & 32768) != 0 ? null : pmMess, (mask & 65536) != 0 ? null : nameB, (mask & 131072) != 0 ? null : isRegularPayExist);
    }

    public final String getAmountToCoverFee() {
        return this.amountToCoverFee;
    }

    public final String getAmountToCredit() {
        return this.amountToCredit;
    }

    public final String getCommissionEkvSumA() {
        return this.commissionEkvSumA;
    }

    public final String getCommissionEkvSumB() {
        return this.commissionEkvSumB;
    }

    public final String getCommissionSumA() {
        return this.commissionSumA;
    }

    public final String getCommissionSumB() {
        return this.commissionSumB;
    }

    public final String getNameB() {
        return this.nameB;
    }

    public final String getPmErrCode() {
        return this.pmErrCode;
    }

    public final String getPmMess() {
        return this.pmMess;
    }

    public final String getRecvComm() {
        return this.recvComm;
    }

    public final String getRecvCurr() {
        return this.recvCurr;
    }

    public final String getSendComm() {
        return this.sendComm;
    }

    public final String getSendCurr() {
        return this.sendCurr;
    }

    public final String getSumA() {
        return this.sumA;
    }

    public final String getSumB() {
        return this.sumB;
    }

    public final String getTotalRecvComm() {
        return this.totalRecvComm;
    }

    public final String getTotalSendComm() {
        return this.totalSendComm;
    }

    /**
     * Returns a Boolean object rather than a primitive, so callers must handle null before
     * unboxing.
     */
    public final Boolean isRegularPayExist() {
        return this.isRegularPayExist;
    }

    /**
     * Writes the seventeen strings in constructor parameter order and then the Boolean last. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.commissionSumA);
        parcel.writeString(this.commissionEkvSumA);
        parcel.writeString(this.commissionSumB);
        parcel.writeString(this.commissionEkvSumB);
        parcel.writeString(this.sendComm);
        parcel.writeString(this.sendCurr);
        parcel.writeString(this.recvCurr);
        parcel.writeString(this.recvComm);
        parcel.writeString(this.totalSendComm);
        parcel.writeString(this.totalRecvComm);
        parcel.writeString(this.sumA);
        parcel.writeString(this.sumB);
        parcel.writeString(this.amountToCoverFee);
        parcel.writeString(this.amountToCredit);
        parcel.writeString(this.pmErrCode);
        parcel.writeString(this.pmMess);
        parcel.writeString(this.nameB);
        // writeValue is used instead of a primitive write so that a null flag survives the round
        // trip.
        parcel.writeValue(this.isRegularPayExist);
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final class CREATOR implements Parcelable.Creator<PreparePaymentResponseBean> {
        private CREATOR() {
        }

        @Override
        public PreparePaymentResponseBean createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PreparePaymentResponseBean(parcel);
        }

        @Override
        public PreparePaymentResponseBean[] newArray(int size) {
            // The slots of the returned array start as null.
            return new PreparePaymentResponseBean[size];
        }

        /**
         * This public constructor takes an unused marker. The static CREATOR field uses it to make
         * its single instance while the no-argument constructor stays private.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * 0 means the flattened data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
