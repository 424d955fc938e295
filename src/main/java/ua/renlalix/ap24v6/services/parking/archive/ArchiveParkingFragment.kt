/*
 * Shows the user's parking items and abonements that have not expired, and wires every event
 * source to ArchiveActionHandler. The view model's archive data feeds updateList, which drops
 * expired items before giving them to the adapter. Subscription purchase results and zone data go
 * to the same handler. An interval ticks once a minute and re-runs the filter, so countdowns and
 * expiry stay current. The interval is added to compositeDisposable, so it lives only as long as
 * that container is not disposed.
 */
package ua.renlalix.ap24v6.services.parking.archive

import ua.renlalix.ap24v6.services.parking.ArchiveInputData
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentArchiveParkingBinding
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.navigate
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import unnamed.FragmentViewBindingDelegate

class ArchiveParkingFragment : BaseFragment<ArchiveParkingViewModel>() {

    override val viewModelClass: Class<ArchiveParkingViewModel>
        get() = ArchiveParkingViewModel::class.java

    /**
     * The view model is built from the fragment's own arguments, read through
     * ArchiveParkingInputArg. The cast throws if the result is not ArchiveInputData.
     */
    override val initViewModel: () -> ArchiveParkingViewModel
        get() = {
            ArchiveParkingViewModel(archiveInputData = ArchiveParkingInputArg(this)() as ArchiveInputData)
        }

    override val resId: Int = R.layout.fragment_archive_parking

    private val binding: FragmentArchiveParkingBinding? by FragmentViewBindingDelegate(
        this,
        FragmentArchiveParkingBinding::class.java
    )

    /**
     * Created lazily on first use, so onViewCreated and every updateList call share the one
     * adapter bound to the list.
     */
    private val adapter by lazy {
        ParkingAbonementAdapter(handler = ArchiveActionHandler(this))
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.archiveData.observe(this) {
            updateList(it?.abonements ?: emptyList())
        }

        observe(viewModel.buySubscriptionDataResult, ArchiveActionHandler(this))
        observe(viewModel.parkingZoneData, ArchiveActionHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.abonementList?.adapter = adapter
        binding?.buyButton?.run {
            setIcon(this@ArchiveParkingFragment.context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_abonement_parking_white) })
        }
        binding?.buyButton?.setOnClickListener(DispatchingClickListener(this, 2))

        // refresh the remaining time of the shown items every minute
        compositeDisposable += Observable.interval(
            60,
            TimeUnit.SECONDS
        ).ioToMain()
            .subscribe(ArchiveActionHandler(this)::invoke)
    }

    fun updateList(abonements: List<ParkingItem>) {
        adapter.run {
            // Items whose isExpired() is true are dropped. The list is replaced as a whole, so the
            // full notifyDataSetChanged below is needed for the rows to redraw.
            items = abonements.filterTo(ArrayList()) { it.isExpired() == false }
            notifyDataSetChanged()
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.parking_subscriptions)
}
