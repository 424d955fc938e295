/*
 * Subclass of TypeToken fixing String as the type Gson decodes into.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class StringTypeTokenH: TypeToken<String>()
