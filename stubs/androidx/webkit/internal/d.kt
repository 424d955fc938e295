// Stands in for a shrunk helper class (renamed into androidx.webkit's internal package) whose l() the app calls, with
// no argument and no result, just before it makes a notification channel. Nothing in the code says more of it, and
// the channel is made whole by the calls that follow, so here it has no effect.
package androidx.webkit.internal

object d {
    @JvmStatic
    fun l() = Unit
}
