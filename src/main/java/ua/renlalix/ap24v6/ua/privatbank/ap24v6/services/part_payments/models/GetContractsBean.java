/*
 * Holds the contracts response read from JSON by Gson: limit figures, counts and the list of
 * ContractBean entries, written to an Android Parcel with the contracts nested inside it. The
 * Parcel constructor must read in the order writeToParcel writes, including the nested
 * LimitStatusBean and each ContractBean's own layout. getActiveContracts is the one derived view,
 * and CreditGroupModel uses it to count credits.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetContractsBean implements Parcelable {

    /**
     * Android reads this field by name to rebuild instances; createFromParcel just calls the
     * Parcel constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Every field is nullable and final; Gson can fill them through the no-argument constructor,
     * so any key missing from the JSON stays null.
     */
    @SerializedName(value = "refcontract")
    private final String refcontract;
    @SerializedName(value = "limitStatus")
    private final LimitStatusBean limitStatus;
    @SerializedName(value = "contractCount")
    private final Integer contractCount;
    @SerializedName(value = "contractCountAccess")
    private final Integer contractCountAccess;
    @SerializedName(value = "maxPay")
    private final Double maxPay;
    @SerializedName(value = "limit")
    private final Double limit;
    @SerializedName(value = "amountSumm")
    private final Double amountSumm;
    @SerializedName(value = "contractsList")
    private final List<ContractBean> contractsList;


    public GetContractsBean(){
        this(null, null,
                null, null,
                null, null,
                null, null);
    }

    /**
     * readParcelable needs LimitStatusBean's class loader to find its creator, and
     * createTypedArrayList uses ContractBean.CREATOR, so each contract consumes exactly the bytes
     * its own writeToParcel produced.
     */
    public GetContractsBean(Parcel parcel){
        this(
                parcel.readString(),
                parcel.readParcelable(LimitStatusBean.class.getClassLoader()),
                readNullableInteger(parcel),
                readNullableInteger(parcel),
                readNullableDouble(parcel),
                readNullableDouble(parcel),
                readNullableDouble(parcel),
                parcel.createTypedArrayList(ContractBean.CREATOR)
        );
    }

    public GetContractsBean(
            String refcontract,
            LimitStatusBean limitStatus,
            Integer contractCount,
            Integer contractCountAccess,
            Double maxPay,
            Double limit,
            Double amountSumm,
            List<ContractBean> contractsList){
        // Stores the arguments as given; contractsList is kept by reference, not copied.
        this.refcontract = refcontract;
        this.limitStatus =  limitStatus;
        this.contractCount = contractCount;
        this.contractCountAccess = contractCountAccess;
        this.maxPay = maxPay;
        this.limit = limit;
        this.amountSumm = amountSumm;
        this.contractsList = contractsList;
    }

    // Uses the default value for every argument whose bit is set in mask
    public GetContractsBean(String refcontract, LimitStatusBean limitStatus, Integer contractCount,
            Integer contractCountAccess, Double maxPay, Double limit, Double amountSumm, List contractsList,
            int mask, DefaultConstructorMarker marker){
        // Bits 0x1 through 0x80 map to the eight parameters in order; mask 0xFF gives an all-null
        // bean like the no-argument constructor.
        this((mask & 1) != 0 ? null : refcontract, (mask & 2) != 0 ? null : limitStatus,
                (mask & 4) != 0 ? null : contractCount, (mask & 8) != 0 ? null : contractCountAccess,
                (mask & 0x10) != 0 ? null : maxPay, (mask & 0x20) != 0 ? null : limit,
                (mask & 0x40) != 0 ? null : amountSumm, (mask & 0x80) != 0 ? null : contractsList);
    }

    // Reads a value written with writeValue, null when it is not a Double
    private static Double readNullableDouble(Parcel parcel){
        Object value = parcel.readValue(double.class.getClassLoader());
        return value instanceof Double ? (Double) value : null;
    }

    // Reads a value written with writeValue, null when it is not an Integer
    private static Integer readNullableInteger(Parcel parcel){
        Object value = parcel.readValue(int.class.getClassLoader());
        return value instanceof Integer ? (Integer) value : null;
    }

    public final String getRefcontract(){
        return refcontract;
    }

    public final LimitStatusBean getLimitStatus(){
        return limitStatus;
    }

    public final Integer getContractCount(){
        return contractCount;
    }

    public final Integer getContractCountAccess(){
        return contractCountAccess;
    }

    public final Double getMaxPay(){
        return maxPay;
    }

    public final Double getLimit(){
        return limit;
    }

    public final Double getAmountSumm(){
        return amountSumm;
    }

    public final List<ContractBean> getContractsList(){
        return contractsList;
    }


    @Override
    public int describeContents(){
        return 0;
    }

    // Contracts with status 1 or 5
    public final List<ContractBean> getActiveContracts(){
        // Returns null, not an empty list, when contractsList is null, and otherwise a new list in
        // the original order without contracts whose status is null; for example, statuses 1,
        // null, 5 and 3 yield the first and third contracts.
        List<ContractBean> activeContracts;
        List<ContractBean> list = getContractsList();
        if(list == null){
            activeContracts = null;
        } else{
            activeContracts = new ArrayList<>();
            for (ContractBean contract : list){
                boolean isActive;
                ContractBean bean = contract;
                // Comparing the boxed Integer with an int literal unboxes it, which is why each
                // test checks for null first.
                if((bean.getStatus() != null && bean.getStatus() == 1) || (bean.getStatus() != null && bean.getStatus() == 5)){
                    isActive = true;
                } else{
                    isActive = false;
                }
                if(isActive){
                    activeContracts.add(contract);
                }
            }
        }
        return activeContracts;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        // This order is the Parcel layout; writeParcelable stores limitStatus with its class name
        // so readParcelable can rebuild it, and writeValue keeps null for the boxed numbers.
        parcel.writeString(refcontract);
        parcel.writeParcelable(limitStatus, flags);
        parcel.writeValue(contractCount);
        parcel.writeValue(contractCountAccess);
        parcel.writeValue(maxPay);
        parcel.writeValue(limit);
        parcel.writeValue(amountSumm);
        // Writes each ContractBean through its own writeToParcel, or a null marker when the list
        // is null.
        parcel.writeTypedList(contractsList);
    }


    public static final class CREATOR implements Parcelable.Creator<GetContractsBean>{

        private CREATOR(){
        }

        public CREATOR(DefaultConstructorMarker marker){
            this();
        }

        @Override
        public GetContractsBean createFromParcel(Parcel parcel){
            return new GetContractsBean(parcel);
        }

        @Override
        public GetContractsBean[] newArray(int size){
            return new GetContractsBean[size];
        }
    }

}
