/*
 * Holds an untyped list of sums and passes the value to MobipayRequestBase.
 */
package ua.renlalix.ap24v6.services.mobipay

class SumsModel(listOfSums: List<*>, value: String?) : MobipayRequestBase(value) {
    val sums = listOfSums
}
