package ua.renlalix.confirm.bank3ds

fun String.unescapeUnicode(): String = this.replace("\\\\u([0-9A-Fa-f]{4})".toRegex()) {
    String(Character.toChars(it.groupValues[1].toInt(16)))
}
