package ua.renlalix.ap24v6.services.tickets_to_web

import com.google.gson.reflect.TypeToken

/**
 * Gives Gson String as the Type of the tickets redirect reply.
 */
class RedirectTypeToken : TypeToken<String>()
