/*
 * Gson model of one operator record, with each property bound to the listed JSON key. Every field
 * is nullable, so a key missing from the JSON leaves null. Only operatorId, operatorName,
 * denominations and minMaxValueRange can be read outside the class. The other seven fields are
 * private and have no accessors.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName

class MobiPayOperator(
    @SerializedName("OperatorID")
    val operatorId: String? = null,
    @SerializedName("OperatorCode")
    private val operatorCode: String? = null,
    @SerializedName("OperatorName")
    val operatorName: String? = null,
    @SerializedName("OperatorType")
    private val operatorType: String? = null,
    @SerializedName("CountryName")
    private val countryName: String? = null,
    @SerializedName("CountryCode")
    private val countryCode: String? = null,
    @SerializedName("CountryISO")
    private val countryIso: String? = null,
    @SerializedName("CountryID")
    private val countryId: String? = null,
    @SerializedName("OperatorRechargeCurrency")
    private val operatorRechargeCurrency: String? = null,
    @SerializedName("Denominations")
    val denominations: DenominationsInfo? = null,
    @SerializedName("MinMaxValueRange")
    val minMaxValueRange: ValueRange? = null
) {
    
}
