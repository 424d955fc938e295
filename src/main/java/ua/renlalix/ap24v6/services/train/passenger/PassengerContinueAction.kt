/*
 * Wraps fragment work as a Function0 so it can be passed where a lambda is expected. The fragment
 * and the type code are fixed at construction.
 */
package ua.renlalix.ap24v6.services.train.passenger

// Type 0 submits the entered passenger data; any other type creates the passenger view model.
class PassengerContinueAction(val owner: TrainTicketsPassengerFragment, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(type) {
            0 -> {
                // Missing text fields fall back to empty strings, while the birthday is passed on
                // as is and may be null.
                owner.viewModel.setPassengerData(owner.binding?.nameInput?.value ?: "",
                        owner.binding?.surnameInput?.value ?: "",
                        owner.binding?.birthdayDate?.value,
                        owner.binding?.documentNumberInput?.value ?: "")
                // Runs after the data is stored. Each !! throws NullPointerException if the
                // binding or that input's presenter is null.
                owner.viewModel.onContinue(owner.binding?.nameInput?.presenter!!,
                        owner.binding?.surnameInput?.presenter!!,
                        owner.binding?.birthdayDate?.presenter!!,
                        owner.binding?.documentNumberInput?.presenter!!)
                Unit
            }
            else -> {
                // Uses an empty trainHash when the lazy value holds no data.
                TrainTicketsPassengerViewModel(owner.lazyValue.value.data ?: PurchasingData(""))
            }
        }
    }
}
