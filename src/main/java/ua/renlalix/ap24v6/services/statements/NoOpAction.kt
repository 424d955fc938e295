package ua.renlalix.ap24v6.services.statements

object NoOpAction : g.b.k0.a {
    /**
     * The body is empty, so running it has no effect.
     */
    override fun run() {
    }
}
