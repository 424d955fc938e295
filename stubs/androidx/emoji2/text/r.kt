// Stands in for a class of the app merged under androidx.emoji2.text.r: r(11) is the task that loads the sampling
// rates of the Facebook SDK's monitor.
package androidx.emoji2.text

class r(private val kind: Int) : Runnable {

    /**
     * Kind 11: loads the monitor's sampling rates. The served Facebook SDK (16.x) has no monitor and serves no rates,
     * so the monitor keeps recording nothing.
     */
    override fun run() {
    }
}
