// Stand-in for a renamed class of the flutter_contacts plug-in (co.lordaria.flutter_contacts.crud.models.properties.j),
// which is not served: the maker of a contact property from the map the Dart side sends (the plug-in's fromMap), that
// properties.a calls as a bound function reference. The plug-in's model classes are not served either, so a property
// stays the map of its fields.
package co.lordaria.flutter_contacts.crud.models.properties

object j {
    /** The property read from its map: a copy of the field map, keyed by field name. */
    fun a(map: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(map)
}
