package ua.renlalix.ap24v6.services.eds

/**
 * The callers' name for ServiceHolder: caseId selects the callback body that runs for target.
 */
class ActionDispatcher(target: Any?, caseId: Int) : ServiceHolder(target, caseId)
