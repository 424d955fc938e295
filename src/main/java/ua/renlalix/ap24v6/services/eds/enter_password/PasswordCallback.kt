/*
 * Forwards each value it is invoked with, null included, to the view model's onPasswordChanged.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

class PasswordCallback(private val fragment: EdsEnterPasswordFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        fragment.viewModel.onPasswordChanged(value)
    }
}
