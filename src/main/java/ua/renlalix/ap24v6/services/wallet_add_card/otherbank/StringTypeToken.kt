/*
 * A named Gson TypeToken subclass that captures the type String.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
