package ua.renlalix.ap24v6.services.eds

/**
 * A task's success callback: receives the task's result.
 */
typealias EdsSuccessCallback = (Any?) -> Any?
