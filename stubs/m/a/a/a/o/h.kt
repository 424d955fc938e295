// Stands in for the rectangle prompt background of a tap-target prompt library (m.a.a.a.o.h), which is not served:
// the prompt's background colour covers the whole window, around the focal cut-out.
package m.a.a.a.o

class h {
    companion object {
        @JvmStatic
        fun a(): h = h()
    }
}
