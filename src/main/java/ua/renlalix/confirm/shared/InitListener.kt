/*
 * Callbacks around confirm start; ConfirmFrontController.start calls onStartInit before the status
 * check begins.
 */
package ua.renlalix.confirm.shared

interface InitListener {
    fun onStartInit()
    fun onStopInit()
}
