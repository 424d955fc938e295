// Stands in for an R8-merged lambda class of the app placed in a Crashlytics package (a captured value and a kind):
// Callables, one per kind.
package com.google.firebase.crashlytics.internal.metadata

import java.io.File
import java.util.concurrent.Callable

class l(private val value: Any?, private val kind: Int) : Callable<Any?> {

    /** Kind 5: the file that a download was moved to. */
    override fun call(): Any? {
        when (kind) {
            // Kind 4: the given list itself. Kind 8: the face pay state stored by FacePayRepositoryImpl (null when none).
            // Kind 13: the phone contacts read through the given ContactsLoader.
            4 -> return value
            8 -> return ua.renlalix.p24core.sessiondata.SessionPrefs.sessionPrefs.getString("FACE_PAY_STATE", null)?.let {
                ua.renlalix.core.jsonconverter.JsonConverterFactory.getInstance()
                    .parseByType<Any?>(it, ua.renlalix.ap24v6.services.facepay.FacePayStateTypeToken().type)
            }
            13 -> return ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsLoader
                .loadContacts((value as ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsLoader).contentResolver)
        }
        if (kind != 5) throw UnsupportedOperationException("kind $kind")
        return value as File
    }
}
