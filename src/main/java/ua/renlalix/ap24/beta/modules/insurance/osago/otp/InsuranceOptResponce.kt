/*
 * Immutable value object holding one phone number string.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.otp

data class InsuranceOptResponce(val phone: String)
