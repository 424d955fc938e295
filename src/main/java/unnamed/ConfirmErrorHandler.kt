package unnamed

/**
 * Error side of the follow-up work of a confirm result: the failure is dropped and the factory's
 * callback gets the original [result] instead.
 */
class ConfirmErrorHandler(val kind: Int, val owner: ConfirmFlowFactory, val result: Any?) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        owner.callback.invoke(result)
        return Unit
    }
}
