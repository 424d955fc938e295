package ua.renlalix.ap24v6.services.statements.pager

/** A page of the statements pager that is told when the pager selects it. */
interface PageSelectionListener {
    fun onFragmentSelectedInPager()
}
