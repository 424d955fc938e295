/*
 * Thrown when the basket has no data; BaseP24ViewModel reports it as check_payment_error.
 */
package ua.renlalix.p24core.activity

class BasketNoDataException : Exception("[payment] no data in basket")
