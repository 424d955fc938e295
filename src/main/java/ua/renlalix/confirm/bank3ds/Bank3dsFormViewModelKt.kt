package ua.renlalix.confirm.bank3ds

fun String.unescapeUnicode(): String = this.replace("\\\\u([0-9A-Fa-f]{4})".toRegex()) {
    unescapeMatch(it)
}

/** The character that a matched "\\uXXXX" escape stands for. */
fun unescapeMatch(match: MatchResult): String = String(Character.toChars(match.groupValues[1].toInt(16)))
