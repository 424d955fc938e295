/*
 * Request body holding one contract string under the "contract" key. Through the constructor, a
 * null contract throws, so such instances never hold null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MRCashIbanPayRequestModel {
    @SerializedName("contract")
    private final String contract;

    public MRCashIbanPayRequestModel(String contract) {
        Intrinsics.checkParameterIsNotNull(contract, "contract");
        this.contract = contract;
    }

    public final String getContract() {
        return this.contract;
    }
}
