// Stands in for the R8-renamed main-thread coroutine dispatcher (the library keeps its class internal): the
// Handler it posts to.
package kotlinx.coroutines.android

import android.os.Handler

class d(@JvmField val a: Handler)
