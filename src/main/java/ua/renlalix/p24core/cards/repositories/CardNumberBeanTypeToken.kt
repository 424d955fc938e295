/*
 * Gson type token that captures CardNumberBean as the target type.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.reflect.TypeToken

class CardNumberBeanTypeToken: TypeToken<CardNumberBean>()
