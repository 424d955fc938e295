// Stands in for a merged page-transformer class (androidx.media3.exoplayer.v): v(offset, 2), its one use, moves each page by offset
// times its position, so a negative offset draws the neighbouring pages toward the current one.
package androidx.media3.exoplayer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class v(private val offset: Int, private val kind: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.translationX = offset * position
    }
}
