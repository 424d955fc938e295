/*
 * Gives Gson the full generic type of DocsSignBean for parsing.
 */
package ua.renlalix.ap24v6.docssign

import com.google.gson.reflect.TypeToken

class DocsSignBeanTypeToken : TypeToken<DocsSignBean>()
