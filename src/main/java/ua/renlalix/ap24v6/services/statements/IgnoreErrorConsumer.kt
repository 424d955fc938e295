package ua.renlalix.ap24v6.services.statements

object IgnoreErrorConsumer: g.b.k0.g_2<Throwable> {
    /**
     * Drops every error, so nothing is logged or rethrown.
     */
    override fun accept(e: Throwable) {
    }
}
