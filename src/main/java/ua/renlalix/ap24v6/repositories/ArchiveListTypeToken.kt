/*
 * Gson type token for List<ArchiveData>, keeping the element type that JVM erasure would otherwise
 * drop.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.archive.models.ArchiveData

class ArchiveListTypeToken : TypeToken<List<ArchiveData>>()
