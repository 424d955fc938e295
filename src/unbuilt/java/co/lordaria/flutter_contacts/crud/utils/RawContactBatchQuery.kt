/*
 * Runs one raw-contacts query for a batch of contact ids and records each row in a caller-owned
 * map keyed by contact id. Mode 0 collects account type and name pairs; any other mode appends
 * raw-contact _id values.
 */
package co.lordaria.flutter_contacts.crud.utils

import android.content.ContentResolver
import android.provider.ContactsContract
import co.lordaria.flutter_contacts.accounts.models.AccountIdentity
import co.lordaria.flutter_contacts.common.CursorUtils

class RawContactBatchQuery(private val contentResolver: ContentResolver, private val contactAccounts: LinkedHashMap<String, Any?>, private val mode: Int) : (List<String>) -> Unit {
 @Suppress("UNCHECKED_CAST")
 override fun invoke(batch: List<String>) {
  when (mode) {
   0 -> {
    // There is one ? placeholder per id, so batch [3, 7] gives "contact_id IN (?,?)" with the ids
    // bound as arguments.
    contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id", "account_type", "account_name"), "contact_id IN (" + batch.joinToString(",") { "?" } + ") AND account_type IS NOT NULL AND account_name IS NOT NULL", batch.toTypedArray(), null)?.use { c ->
     if (c.moveToFirst()) {
      do {
       // A continue inside a do-while jumps to the moveToNext check, so skipped rows still advance
       // the cursor.
       val contactId: String = CursorUtils.getString(c, "contact_id") ?: continue
       val accountType = CursorUtils.getString(c, "account_type")
       val accountName = CursorUtils.getString(c, "account_name")
       if (accountName.isNullOrEmpty() || accountType.isNullOrEmpty()) continue
       // Each contact gets a LinkedHashSet, which drops repeated account pairs and keeps
       // first-seen order.
       val list = contactAccounts.getOrPut(contactId) { LinkedHashSet<AccountIdentity>() } as MutableSet<AccountIdentity>
       list.add(AccountIdentity(accountType, accountName))
      }
      while (c.moveToNext())
     }
    }
   }
   else -> {
    contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("contact_id", "_id"), "contact_id IN (" + batch.joinToString(",") { "?" } + ")", batch.toTypedArray(), null)?.use { c ->
     if (c.moveToFirst()) {
      do {
       val contactId: String = CursorUtils.getString(c, "contact_id") ?: continue
       // A value is added only when the caller already mapped its id to a list; otherwise it is
       // dropped.
       val l: Long = CursorUtils.getNumber(c, "_id")?.toLong() ?: continue
       (contactAccounts[contactId] as MutableList<Long>?)?.add(l)
      }
      while (c.moveToNext())
     }
    }
   }
  }
 }
}
