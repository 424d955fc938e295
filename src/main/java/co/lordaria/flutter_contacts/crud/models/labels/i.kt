/*
 * Converts between numeric label types and label names, resolving a name into a type and the
 * custom text kept with it.
 */
package co.lordaria.flutter_contacts.crud.models.labels

object i {
    val a = mapOf(
        1 to "homepage",
        2 to "blog",
        6 to "ftp",
        4 to "home",
        3 to "profile",
        5 to "work",
        7 to "other",
    )

    // Type 0 stands for a custom label.
    val b = a.entries.associate { (type, label) -> label to type } + mapOf(
        "custom" to 0,
    )

    fun a(label: String, customLabel: String?): Pair<Int, String> {
        val type = b[label] ?: 0
        // Only custom type 0 keeps text, so "work" gives 5 to "", while unknown "pet" gives 0 to
        // "pet".
        val resolvedCustomLabel = if (type == 0) customLabel ?: label else ""
        return type to resolvedCustomLabel
    }
}
