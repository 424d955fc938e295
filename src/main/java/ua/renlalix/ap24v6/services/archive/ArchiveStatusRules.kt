package ua.renlalix.ap24v6.services.archive

import ua.renlalix.ap24v6.services.templates.TemplateType

/**
 * What an archived payment's status allows: a payment done (P2P in status "p", a mobile top-up in
 * status "b") has a receipt, and its detail screen shows no status description.
 */
object ArchiveStatusRules {

    fun isDone(status: String?, type: String?): Boolean = when (type) {
        TemplateType.P2P.value -> status == "p"
        TemplateType.MOBIPAY.value -> status == "b"
        else -> false
    }

    fun isDescriptionHidden(status: String?, type: String?): Boolean = isDone(status, type)
}

/** Whether the receipt of an archived payment can be opened. */
object ArchiveStatusChecker {
    fun checkStatus(status: String?, serviceType: String?): Boolean = ArchiveStatusRules.isDone(status, serviceType)
}
