/*
 * Adds nothing, giving pay screens BaseP24ViewModel error handling with errors shown.
 */
package ua.renlalix.p24core.activity

class EmptyViewModel : BaseP24ViewModel() {
}
