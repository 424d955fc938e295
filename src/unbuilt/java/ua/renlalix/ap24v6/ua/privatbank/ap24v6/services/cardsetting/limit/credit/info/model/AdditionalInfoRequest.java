/*
 * Gson body for submitting changed extra-info answers under a reference. The caller supplies the
 * answers and ref, while action and scheme are fixed to "additional_info" and "2" for every
 * instance. Keys follow the @SerializedName values, e.g.
 * {"changedExtraInfo":[{"answer":"…","questionId":"…"}],"ref":"…","action":"additional_info","scheme":"2"}.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalInfoRequest {

    @SerializedName("changedExtraInfo")
    private final List<AdditionalInfoRequestItem> changedExtraInfo;

    @SerializedName("ref")
    private final String ref;

    @SerializedName("action")
    private final String action = "additional_info";

    @SerializedName("scheme")
    private final String scheme = "2";

    public AdditionalInfoRequest(List<AdditionalInfoRequestItem> changedExtraInfo, String ref) {
        // Both arguments are required; a null list or ref fails with an exception.
        Intrinsics.checkParameterIsNotNull(changedExtraInfo, "changedExtraInfo");
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        this.changedExtraInfo = changedExtraInfo;
        this.ref = ref;
    }

    public final String getAction() {
        return this.action;
    }

    public final List<AdditionalInfoRequestItem> getChangedExtraInfo() {
        return this.changedExtraInfo;
    }

    public final String getRef() {
        return this.ref;
    }

    public final String getScheme() {
        return this.scheme;
    }
}
