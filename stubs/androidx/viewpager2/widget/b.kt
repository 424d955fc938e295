// Stands in for a merged page-change callback class (androidx.viewpager2.widget.b): the digital cards pager reports
// each selected page to the screen's view model.
package androidx.viewpager2.widget

import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment

class b(private val fragment: DigitalCardsAboutFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.onPageChanged(position)
    }
}
