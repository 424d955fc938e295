package dynamic.components.elements.money

/**
 * Callback for a spinner pick that receives the value's index in the full list, then the value
 * itself.
 */
interface SpinnerP24SelectedListener {
    fun onSelectedPosition(position: Int)

    fun onSelectedValue(value: String)
}
