// Stands in for an R8-merged holder class of the app: the views of the EDS password screen (a the root, b_2 and f_2
// the next button, c the forgot-password link, d the password field, e_2 the caption, g the password's watcher).
package com.google.android.gms.cloudmessaging

class a {
    @JvmField var a: Any? = null
    @JvmField var b_2: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e_2: Any? = null
    @JvmField var f_2: Any? = null
    @JvmField var g: Any? = null
}
