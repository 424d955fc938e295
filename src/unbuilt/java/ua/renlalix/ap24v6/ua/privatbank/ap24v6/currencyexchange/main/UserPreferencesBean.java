/*
 * Describes a Gson model that nests an ExchangeRatesBean under exchangerates and two
 * ServiceLinksModel lists under serviceLinks and tutorials. The lists must be non-null, but the
 * exchange rates bean may be null. The no-argument constructor goes through the mask constructor,
 * which puts a new empty ArrayList in place of each list not supplied.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.main;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel;

public final class UserPreferencesBean {
    @SerializedName("exchangerates")
    private final ExchangeRatesBean exchangeRatesBean;
    @SerializedName("serviceLinks")
    private final List<ServiceLinksModel> serviceLinks;
    @SerializedName("tutorials")
    private final List<ServiceLinksModel>  tutorials;

    public UserPreferencesBean() {
        // Mask 7 sets bits 1, 2 and 4, so exchangeRatesBean becomes null and each list becomes its
        // own new ArrayList, so two default instances never share a list.
        this(null, null, null, 7, null);
    }

    public UserPreferencesBean(ExchangeRatesBean exchangeRatesBean, List<ServiceLinksModel> serviceLinks, List<ServiceLinksModel> tutorials) {
        // Only the lists are checked, so getExchangeRatesBean can return null and callers must
        // handle that.
        Intrinsics.checkParameterIsNotNull(serviceLinks, "serviceLinks");
        Intrinsics.checkParameterIsNotNull(tutorials, "tutorials");
        this.exchangeRatesBean = exchangeRatesBean;
        this.serviceLinks = serviceLinks;
        this.tutorials = tutorials;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public UserPreferencesBean(ExchangeRatesBean exchangeRatesBean, List serviceLinks, List tutorials, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps exchangeRatesBean and tutorials as passed and gives
        // serviceLinks a new empty ArrayList.
        this((mask & 1) != 0 ? null : exchangeRatesBean,
                (mask & 2) != 0 ? new ArrayList() : serviceLinks,
                (mask & 4) != 0 ? new ArrayList() : tutorials);
    }

    public final ExchangeRatesBean getExchangeRatesBean() {
        return this.exchangeRatesBean;
    }

    public final List<ServiceLinksModel> getServiceLinks() {
        return this.serviceLinks;
    }

    public final List<ServiceLinksModel> getTutorials() {
        return this.tutorials;
    }
}
