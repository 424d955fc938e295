/*
 * Pairs a string key with a promo bean in a Serializable holder, and the promo can be replaced
 * after construction.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout

import java.io.Serializable

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.PromoSelectBean

data class MagicInputModel(val key:String, var promo: PromoSelectBean): Serializable
