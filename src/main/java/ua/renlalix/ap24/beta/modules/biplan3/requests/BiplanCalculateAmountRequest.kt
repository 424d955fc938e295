/*
 * Builds the request map for a "calculateAmount" call from one CountersProperty: meter readings
 * become Meter objects that share one service identity, the property's parameters become an
 * alias-to-value map, and both go under fixed keys with the company ID. Each call to
 * getHashMapRequest reads the property afresh, so fill it in before calling.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests

import ua.renlalix.ap24.beta.modules.biplan3.models.Param
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.CountersProperty
import ua.renlalix.ap24.beta.utils.DebugLog

class BiplanCalculateAmountRequest(private var countersProperty: CountersProperty) {
    /**
     * Every meter gets the same ServiceInfo, built once from the property's codifier and
     * serviceId; an empty counter list gives an empty meters list.
     */
    private fun getMeters() = countersProperty.let { property ->
        val serviceInfo = Meter.ServiceInfo(
            code = property.codifier,
            key = property.serviceId
        )

        return@let property.value.counter.map { bean ->
            Meter(
                current = bean.currValue,
                delta = bean.deltaValue,
                id = bean.number,
                previous = bean.prevValue,
                serviceInfo = serviceInfo
            )
        }
    }

    /**
     * A later entry with the same alias overwrites an earlier one. If an element is not a Param,
     * the exception is logged and the map keeps only the entries put before it.
     */
    private fun getParameters(): HashMap<String, Any?> = HashMap<String, Any?>().apply {
        try {
            for (i in 0 until countersProperty.parameters.size) {
                (countersProperty.parameters[i] as Param).let {
                    put(it.alias, it.value)
                }
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }
    }

    fun getHashMapRequest(): HashMap<String, Any?> = HashMap<String, Any?>().apply {
        put("action", "calculateAmount")
        put("companyID", countersProperty.companyID)
        put("meters", getMeters())
        put("parameters", getParameters())
    }

    data class Meter(
        val current: String,
        val delta: String,
        val id: String,
        val previous: String,
        val serviceInfo: ServiceInfo
    ) {
        data class ServiceInfo(
            val code: String,
            val key: String
        )
    }

    data class CalculateAmount(
        val amount: String,
        val current: String?,
        val delta: String?,
        val id: String,
        val previous: String?,
        val serviceInfo: ServiceInfo
    ) {
        data class ServiceInfo(
            val code: String,
            val key: String
        )
    }

}
