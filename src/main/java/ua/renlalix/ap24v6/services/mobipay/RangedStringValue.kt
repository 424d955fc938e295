/*
 * Pairs a ValueRange with a string passed up to MobipayRequestBase.
 */
package ua.renlalix.ap24v6.services.mobipay

class RangedStringValue(val range: ValueRange, str: String?) : MobipayRequestBase(str)
