/*
 * Answers a method call for the device owner's profile contact. It first works out the requested
 * properties, then reads the single profile row and its thumbnail, then the profile's data rows,
 * photo and, if asked for, identifiers. It posts the assembled contact as a map, or null when the
 * profile query yields no row. Every read step fills or looks up entries in the shared
 * contactsById map, keyed by the profile's id.
 */
package co.lordaria.flutter_contacts.profile.impl

import android.content.Context
import android.provider.ContactsContract
import co.lordaria.flutter_contacts.common.BaseMethodHandler
import co.lordaria.flutter_contacts.common.CursorUtils
import co.lordaria.flutter_contacts.crud.models.ContactModel
import co.lordaria.flutter_contacts.crud.models.contact.ContactResult
import co.lordaria.flutter_contacts.crud.utils.ContactQueries
import co.lordaria.flutter_contacts.crud.utils.ContactQueryColumns
import com.google.android.gms.internal.mlkit_vision_barcode.S4
import com.google.android.gms.internal.mlkit_vision_barcode.U4
import com.google.android.gms.internal.mlkit_vision_common.S2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import java.util.concurrent.ExecutorService

/**
 * Reads the device owner's profile contact with the requested properties and posts it as a map,
 * or null when there is no profile.
 */
internal class GetProfileHandler(
    context: Context,
    service: ExecutorService,
) : BaseMethodHandler(context, service) {
    @Throws(IOException::class)
    override fun handleImpl(call: MethodCall, result: MethodChannel.Result) {
        // Non-string entries are dropped, so ["name", 3] becomes ["name"]. A missing or null
        // argument gives null.
        val names = (call.argument<List<*>?>("properties"))?.mapNotNull { it as? String }
        // Only a null list falls back to all available properties. An empty list yields an empty
        // set.
        val properties = names?.toSet() ?: ContactQueryColumns.availableProperties
        val resolver = context.contentResolver
        val uri = ContactsContract.Profile.CONTENT_URI
        val requestedMimeTypes = ContactQueryColumns.mimeTypes(properties)
        val needsPhoto = ContactQueries.needsPhoto(requestedMimeTypes)
        val dataColumns = ContactQueryColumns.dataColumns(properties)
        var profileContactId: String? = null
        // This map is shared with readDataRows and readIdentifiers, which add their results to the
        // entry under the profile id.
        val contactsById = linkedMapOf<String, ContactModel>()
        resolver.query(
            uri,
            ContactQueryColumns.contactColumns(properties, needsPhoto),
            null,
            null,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A row without an `_id` value is stored under the empty-string key.
                val contactId = CursorUtils.getStringOrNull(cursor, "_id") ?: ""
                profileContactId = contactId
                val mutableContact = contactsById.getOrPut(contactId) { ContactModel(contactId) }
                U4.a(cursor, properties, mutableContact)
                // The thumbnail URI may be null. The thumbnail is only read when the requested
                // MIME types call for a photo.
                if (needsPhoto) {
                    ContactQueries.setThumbnail(
                        mutableContact,
                        resolver,
                        CursorUtils.getStringOrNull(cursor, "photo_thumb_uri"),
                    )
                }
            }
        }
        // When the profile query returned no row, profileContactId stays null, every later read is
        // skipped, and null is posted.
        profileContactId?.let { id ->
            if (requestedMimeTypes.isNotEmpty()) {
                // Data rows are only queried when at least one requested property maps to a MIME
                // type.
                ContactQueries.readDataRows(
                    resolver,
                    id,
                    null,
                    null,
                    null,
                    properties,
                    dataColumns,
                    requestedMimeTypes,
                    contactsById,
                )
            }

            // The contact is looked up again after readDataRows so the photo and identifiers are
            // set on the same model it filled.
            val contact = contactsById[id]
            if (contact != null) {
                contact.photo = S4.a(resolver, id)
                // Identifiers are only read when the caller explicitly lists "identifiers" or
                // omits the list entirely.
                if (properties.contains("identifiers")) {
                    ContactQueries.readIdentifiers(resolver, S2.f(id), contactsById)
                }
            }
        }
        val mutableContact = profileContactId?.let(contactsById::get)
        val profile: ContactResult? = mutableContact?.toResult(properties, resolver)
        // A null profile posts null, so the caller gets null rather than an empty map when no
        // profile exists.
        postResult(result, profile?.toMap())
    }
}
