/*
 * Describes a Gson model that groups CurrencyExchangeBean lists under the JSON keys base, nbu,
 * convertation and processing. The four-list constructor rejects any null list. The no-argument
 * constructor relies on the mask constructor to substitute CollectionsKt.emptyList() for each list
 * it leaves out, so an instance built through these constructors holds four non-null lists.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24v6.currencyexchange.models.CurrencyExchangeBean;

public final class AllCurrencyExchangeBean {
    @SerializedName("base")
    private final List<CurrencyExchangeBean> baseList;
    @SerializedName("nbu")
    private final List<CurrencyExchangeBean> nbuList;
    @SerializedName("convertation")
    private final List<CurrencyExchangeBean> convertationList;
    @SerializedName("processing")
    private final List<CurrencyExchangeBean> processingList;

    public AllCurrencyExchangeBean() {
        // Mask 15 is binary 1111, so all four lists become empty lists.
        this(null, null, null, null, 15, null);
    }

    public AllCurrencyExchangeBean(List<CurrencyExchangeBean> baseList, List<CurrencyExchangeBean> nbuList, List<CurrencyExchangeBean> convertationList, List<CurrencyExchangeBean> processingList) {
        // The checks run in parameter order, so when several lists are null the exception names
        // the first of them, starting with baseList.
        Intrinsics.checkParameterIsNotNull(baseList, "baseList");
        Intrinsics.checkParameterIsNotNull(nbuList, "nbuList");
        Intrinsics.checkParameterIsNotNull(convertationList, "convertationList");
        Intrinsics.checkParameterIsNotNull(processingList, "processingList");
        // Lists are stored as passed rather than copied, so later changes the caller makes to them
        // show through the getters.
        this.baseList = baseList;
        this.nbuList = nbuList;
        this.convertationList = convertationList;
        this.processingList = processingList;
    }

    // Each set bit of mask replaces the matching list with an empty one.
    public AllCurrencyExchangeBean(List baseList, List nbuList, List convertationList, List processingList, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, which empties baseList and convertationList and
        // keeps nbuList and processingList as passed. The empty lists that emptyList returns are
        // read-only, so code must not add to them.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : baseList,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : nbuList,
                (mask & 4) != 0 ? CollectionsKt.emptyList() : convertationList,
                (mask & 8) != 0 ? CollectionsKt.emptyList() : processingList);
    }

    public final List<CurrencyExchangeBean> getBaseList() {
        return this.baseList;
    }

    public final List<CurrencyExchangeBean> getConvertationList() {
        return this.convertationList;
    }

    public final List<CurrencyExchangeBean> getNbuList() {
        return this.nbuList;
    }

    public final List<CurrencyExchangeBean> getProcessingList() {
        return this.processingList;
    }
}
