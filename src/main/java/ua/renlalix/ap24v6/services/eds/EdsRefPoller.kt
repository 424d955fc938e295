package ua.renlalix.ap24v6.services.eds

import ua.renlalix.ap24v6.services.statements.RetryPolicy

class EdsRefPoller : EdsRefPolling {
    /**
     * The lambda builds a new EdsRepository on each call, so no repository state is shared between
     * calls.
     */
    override fun pollRef(ref: String): io.reactivex.Single<String> = RetryPolicy(
        { EdsRepository().refresh(ref) },
        30000L,
        { it.isEmpty() },
        2000L,
        { it },
        16
    )
        .withPolling()
}
