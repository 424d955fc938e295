// Stands in for a shrunk snap helper class (an owner and a kind) that the card swiper makes and keeps as its snap
// helper: a PagerSnapHelper, one page per fling; nothing in the code attaches it to a list.
package androidx.recyclerview.widget

class z(private val owner: Any, private val kind: Int) : PagerSnapHelper()
