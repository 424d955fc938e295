/*
 * Gives Gson the full EnvelopeModel type at runtime through a TypeToken subclass.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

class EnvelopeTypeToken : TypeToken<EnvelopeModel>()
