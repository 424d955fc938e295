/*
 * Carries the List<BiplanArchiveModelBean> type at runtime for Gson's response parsing.
 */
package ua.renlalix.ap24.beta.modules.archive.subarchives

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24.beta.modules.archive.model.BiplanArchiveModelBean

class BiplanListTypeToken : TypeToken<List<BiplanArchiveModelBean>>()
