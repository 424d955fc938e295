package ua.renlalix.p24core.utils.fuzzy_search.fuzzy

/** Fuzzy matching of search words, ignoring case. */
class Fuzzy {

    /** The edit distance of the two words over the longer one's length: 0 for equal words, 1 for wholly different. */
    fun compare(first: String, second: String): Double {
        val a = first.lowercase()
        val b = second.lowercase()
        if (a.isEmpty() && b.isEmpty()) return 0.0
        var previous = IntArray(b.length + 1) { it }
        for (i in 1..a.length) {
            val current = IntArray(b.length + 1)
            current[0] = i
            for (j in 1..b.length) {
                val substitution = previous[j - 1] + if (a[i - 1] == b[j - 1]) 0 else 1
                current[j] = minOf(previous[j] + 1, current[j - 1] + 1, substitution)
            }
            previous = current
        }
        return previous[b.length].toDouble() / maxOf(a.length, b.length)
    }
}
