/*
 * Builds the column lists and the MIME-type filter for contact queries from one set of requested
 * property names. contactProjection picks columns for the contacts-table query, dataProjection
 * picks data-row columns, and mimeTypesFor picks which data-row kinds to read. Passing the same
 * property set to all three turns on the matching columns and row kinds together.
 */
package co.lordaria.flutter_contacts.crud.utils

object ContactQueryColumns {
 val supportedProperties: Set<String> = setOf("name", "phone", "email", "address", "organization", "website", "socialMedia", "event", "relation", "note", "favorite", "ringtone", "sendToVoicemail", "timestamp", "photoThumbnail")

 /**
  * The list always starts with _id and display_name, and the optional columns follow in a fixed
  * order. withPhoto adds photo_thumb_uri whatever the property set holds, e.g. {"favorite"} with
  * withPhoto false gives [_id, display_name, starred].
  */
 fun contactProjection(properties: Set<String>, withPhoto: Boolean): Array<String> = buildList { add("_id"); add("display_name"); if (properties.contains("favorite")) add("starred"); if (properties.contains("ringtone")) add("custom_ringtone"); if (properties.contains("sendToVoicemail")) add("send_to_voicemail"); if (properties.contains("timestamp")) add("contact_last_updated_timestamp"); if (properties.contains("identifiers")) add("lookup"); if (withPhoto) add("photo_thumb_uri") }.toTypedArray()

 /**
  * The first four columns are always present, so each row carries its contact, raw contact and
  * kind. Properties share columns (data1 appears for most), so the list can hold duplicates.
  */
 fun dataProjection(properties: Set<String>): List<String> = buildList {
  add("contact_id")
  add("mimetype")
  add("_id")
  add("raw_contact_id")
  if (properties.contains("photoThumbnail")) add("data15")
  if (properties.contains("name")) addAll(listOf("data4", "data2", "data5", "data3", "data6", "data7", "data9", "data8", "data1"))
  if (properties.contains("phone")) addAll(listOf("data1", "data4", "data2", "data3", "is_primary"))
  if (properties.contains("email")) addAll(listOf("data1", "data2", "data3", "is_primary"))
  if (properties.contains("address")) addAll(listOf("data1", "data4", "data5", "data6", "data7", "data8", "data9", "data10", "data2", "data3"))
  if (properties.contains("organization")) addAll(listOf("data1", "data4", "data5", "data6", "data7", "data8", "data9"))
  if (properties.contains("website")) addAll(listOf("data1", "data2", "data3"))
  if (properties.contains("socialMedia")) addAll(listOf("data1", "data5", "data6"))
  if (properties.contains("event")) addAll(listOf("data1", "data2", "data3"))
  if (properties.contains("relation")) addAll(listOf("data1", "data2", "data3"))
  if (properties.contains("note")) add("data1")
 }

 /**
  * "name" requests both the name and the nickname row kinds, and an empty property set gives an
  * empty set.
  */
 fun mimeTypesFor(properties: Set<String>): Set<String> = buildSet { if (properties.contains("photoThumbnail")) add("vnd.android.cursor.item/photo"); if (properties.contains("name")) { add("vnd.android.cursor.item/name"); add("vnd.android.cursor.item/nickname") }; if (properties.contains("phone")) add("vnd.android.cursor.item/phone_v2"); if (properties.contains("email")) add("vnd.android.cursor.item/email_v2"); if (properties.contains("address")) add("vnd.android.cursor.item/postal-address_v2"); if (properties.contains("organization")) add("vnd.android.cursor.item/organization"); if (properties.contains("website")) add("vnd.android.cursor.item/website"); if (properties.contains("socialMedia")) add("vnd.android.cursor.item/im"); if (properties.contains("event")) add("vnd.android.cursor.item/contact_event"); if (properties.contains("relation")) add("vnd.android.cursor.item/relation"); if (properties.contains("note")) add("vnd.android.cursor.item/note") }

 /**
  * The result is a plain element-wise map with one entry per input element, in the same order.
  */
 fun mapBatches(list: List<*>, transform: (Any?) -> Any?): List<*> = list.map(transform)
}
