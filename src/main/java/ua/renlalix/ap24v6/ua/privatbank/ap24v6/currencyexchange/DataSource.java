package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange;

/**
 * Where a stored rate comes from; the rate rows keep the name as their type.
 */
public enum DataSource {
    ONLINE,
    NBU
}
