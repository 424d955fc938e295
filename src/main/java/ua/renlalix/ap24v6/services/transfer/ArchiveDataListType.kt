/*
 * Subclassing TypeToken lets Gson keep the generic type List<ArchiveData> at runtime.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.archive.models.ArchiveData

class ArchiveDataListType : TypeToken<List<ArchiveData>>()
