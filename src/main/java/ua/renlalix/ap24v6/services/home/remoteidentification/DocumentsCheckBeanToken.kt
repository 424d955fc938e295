/*
 * Supplies Gson with the DocumentsCheckBean type for deserialization.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification

import com.google.gson.reflect.TypeToken

/**
 * TypeToken reads its type argument from this subclass's superclass.
 */
class DocumentsCheckBeanToken : TypeToken<DocumentsCheckBean>()
