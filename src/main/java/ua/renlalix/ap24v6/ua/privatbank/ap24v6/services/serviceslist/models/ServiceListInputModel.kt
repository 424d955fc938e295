package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models

import java.io.Serializable
import java.util.ArrayList
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.serviceslist.ServiceActionType
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel

/**
 * What the services list opens with: the services to list (null for all), its toolbar title,
 * colour and logo (-1 for none), the parent service of a nested list, why it is open, and whether
 * it is the main list.
 */
data class ServiceListInputModel(
    val serviceList: ArrayList<ServiceModel>? = null,
    val titleRes: Int = -1,
    val colorBar: Int = R.color.pb_white_themeless,
    val logoIcon: Int = -1,
    val parentServiceId: ServiceId? = null,
    val actionType: ServiceActionType? = ServiceActionType.SHOW_SERVICE,
    val isMain: Boolean = false
) : Serializable
