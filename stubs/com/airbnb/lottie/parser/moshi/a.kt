// Stands in for an R8-merged exception class of the app placed in a Lottie package (a kind): parse failures, one
// message per kind.
package com.airbnb.lottie.parser.moshi

class a(kind: Int) : RuntimeException(
    when (kind) {
        // An auth response whose data has no "cmd" value.
        3 -> "The response has no command"
        else -> "Parse failure $kind"
    }
)
