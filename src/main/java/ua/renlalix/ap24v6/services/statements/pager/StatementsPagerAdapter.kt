package ua.renlalix.ap24v6.services.statements.pager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Makes the pages of the statements pager. */
interface FragmentProvider {
    fun getFragment(position: Int): Fragment
}

/**
 * Pages [count] fragments made by [provider]. The fragments the pager holds are kept by position, and
 * [getHostSelectedObservable] emits once the pager has attached them.
 */
class StatementsPagerAdapter(
    fragmentManager: FragmentManager,
    private val count: Int,
    private val provider: FragmentProvider
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<Fragment>()
    private val hostSelected = BehaviorSubject.create<Unit>()

    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment = provider.getFragment(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments.put(position, it as Fragment) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        hostSelected.onNext(Unit)
    }

    /** The fragment the pager holds at [position], or null when it holds none there. */
    fun getFragmentAt(position: Int): Fragment? = fragments.get(position)

    fun getHostSelectedObservable(): Observable<Unit> = hostSelected
}
