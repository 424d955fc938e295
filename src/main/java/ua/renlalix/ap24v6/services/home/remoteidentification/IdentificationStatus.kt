package ua.renlalix.ap24v6.services.home.remoteidentification

/**
 * The remote identification status as the server names it; new_ stands for "new".
 */
enum class IdentificationStatus(val value: String) {
    new_("new"),
    newNotAuthorized("newNotAuthorized"),
    alreadyPbClient("alreadyPbClient"),
    docsReady("docsReady"),
    docsOk("docsOk"),
    docsFail("docsFail"),
    docsSinged("docsSinged"),
    callReady("callReady"),
    callDone("callDone"),
    callAgain1("callAgain1"),
    callAgain2("callAgain2"),
    callAgain3("callAgain3"),
    callOk("callOk"),
    finalOk("finalOk"),
    finalRejected("finalRejected");

    companion object {
        /** The status named str, or null when str names none. */
        @JvmStatic
        fun parse(str: String?): IdentificationStatus? = values().firstOrNull { it.value == str }
    }
}
