/*
 * Renders search screen state on TrainTicketsSearchFragment; mode, fixed at creation, decides
 * which kind of value invoke expects and which part of the screen it updates. Each mode casts the
 * untyped value to its expected type, so feeding the wrong stream to a mode throws
 * ClassCastException. The toolbar, list, progress/empty/error layouts, sort menu and sort dialog
 * are updated directly, while modes 3 and 4 only arm a one-shot ListScrollAction for the adapter's
 * next items update. Retry and date buttons get SearchClickListener instances whose action codes
 * must match the when in that class.
 */
package ua.renlalix.ap24v6.services.train.search

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.f0
import com.google.android.gms.internal.mlkit_vision_text_common.J
import io.reactivex.disposables.Disposable
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.archive.ViewModelConsumer
import ua.renlalix.ap24v6.services.train.search.adapter.TrainRouteDiffCallback
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.createTag
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setDrawables
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.MaintenanceErrorView
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView
import ua.renlalix.p24core.widgets.SessionExpiredErrorView
import ua.renlalix.pbthemes.ThemeUtilsPb

class SearchStateObserver(
    val fragment: TrainTicketsSearchFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            /*Toolbar*/
            0 -> {
                // The cast also smart-casts it for the rest of the branch, and a value that is not
                // ToolbarTitleData throws here.
                it as ToolbarTitleData

                // Nothing is updated while the fragment has no context, or when the coordinator is
                // not a StandardToolbarCoordinator.
                fragment.context?.also { context ->
                    (fragment.toolbarCoordinator as? StandardToolbarCoordinator)?.let { toolbarCoord ->
                        toolbarCoord.title(it.title)
                        toolbarCoord.titleTextAppearance(R.style.TrainTicketTitleStyle)

                        // The subtitle is built by J.a from the from and to values, 12 dp
                        // converted to pixels, and the theme's secondary text color resolved from
                        // context.
                        toolbarCoord.subtitle(
                            J.a(
                                context,
                                it.from,
                                it.to,
                                12.dpToPx,
                                ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryTextColor_attr)
                            )
                        )
                        toolbarCoord.subtitleTextAppearance(R.style.TrainTicketSubTitleStyle)
                    }
                }
            }
            /*Data*/
            1 -> {
                it as TicketsData

                val list = it.list

                // An empty list replaces the items at once. A non-empty one is diffed against the
                // adapter's current data and applied through the adapter's queue, with
                // pricesAnimationEnabled passed to the diff callback.
                if (list.isEmpty())
                    fragment.adapter.updateListItemsWithNotify(list)
                else
                    fragment.adapter.updateItemsQueued(
                        list,
                        TrainRouteDiffCallback(
                            fragment.adapter.data as List<SearchItem?>,
                            list,
                            it.pricesAnimationEnabled
                        )
                    )
            }
            /*Search state: progress, empty result, error*/
            2 -> {
                it as SortOrder

                fragment.context?.also { context ->
                    when {
                        // SECOND_INSTANCE and INSTANCE are matched by equality and the other cases
                        // by type, and any other SortOrder reaches the else and throws. Every
                        // branch sets all three layouts, so a layout from the previous state never
                        // stays visible.
                        it == SortOrderAscending.SECOND_INSTANCE -> {
                            fragment.binding?.layoutProgress?.show()
                            fragment.binding?.layoutEmptyState?.gone()
                            fragment.binding?.layoutError?.gone()

                            // Stop the progress animation and reset it to the first stage
                            val progressHelper = fragment.progressHelper
                            val progressFragment = progressHelper.d as TrainTicketsSearchFragment
                            // The listener kept in c is removed before cancelAnimation, so the
                            // cancel is not delivered to it.
                            progressFragment.binding?.lottieProgressView?.removeAnimatorListener(progressHelper.c as f0?)
                            progressFragment.binding?.lottieProgressView?.let { animationView ->
                                animationView.cancelAnimation()
                            }
                            progressHelper.a = 0
                            progressHelper.b = com.google.android.gms.cloudmessaging.e.d(0)
                            // m is called only after a and b have been set with 0.
                            progressHelper.m()
                            progressFragment.binding?.lottieProgressView?.playAnimation()

                            fragment.binding?.tvProgress?.setText(R.string.train_search_direct_tickets)
                        }
                        it == SortOrderAscending.INSTANCE -> {
                            fragment.binding?.layoutProgress?.show()
                            fragment.binding?.layoutEmptyState?.gone()
                            fragment.binding?.layoutError?.gone()

                            // Switch the progress animation to the second stage
                            val progressHelper = fragment.progressHelper
                            // a and b are set with 1 before the second element of b is read as the
                            // new max progress, so the order of these lines matters.
                            progressHelper.a = 1
                            progressHelper.b = com.google.android.gms.cloudmessaging.e.d(1)
                            val progressFragment = progressHelper.d as TrainTicketsSearchFragment
                            progressFragment.binding?.lottieProgressView?.setMaxProgress(
                                ((progressHelper.b as Pair<*, *>).second as Number).toFloat()
                            )
                            // The old listener is swapped for a new f0 and stored back in c, which
                            // lets the next reset or stage switch remove it; without storing it,
                            // each switch would leave one more listener on the view.
                            progressFragment.binding?.lottieProgressView?.removeAnimatorListener(progressHelper.c as f0?)
                            val listener = f0(3, progressHelper, progressFragment)
                            progressFragment.binding?.lottieProgressView?.addAnimatorListener(listener)
                            progressHelper.c = listener

                            fragment.binding?.tvProgress?.setText(R.string.train_search_extended_tickets)
                        }
                        it is OtherDatesFound -> {
                            fragment.binding?.layoutProgress?.gone()
                            fragment.binding?.layoutEmptyState?.show()
                            fragment.binding?.layoutError?.gone()

                            // A null message leaves the description without text.
                            fragment.binding?.tvEmptyStateDescription?.text =
                                it.message?.getMessageString(context)

                            val otherDatesItem = it.otherDatesItem

                            // Both date buttons take their label, enabled flag and click action
                            // from otherDatesItem. A disabled button is drawn at half opacity and,
                            // being disabled, does not pass the click to its SearchClickListener.
                            fragment.binding?.layoutEmptyState?.findViewById<TextView>(R.id.tvPreviousDate)
                                ?.also {
                                    it.text = otherDatesItem.fromStation

                                    val enabled = otherDatesItem.withChanges
                                    it.isEnabled = enabled

                                    // Action 1 routes to onSearchPreviousDateClick.
                                    it.setOnClickListener(SearchClickListener(fragment, 1))

                                    // The chevron goes in the first, start position here and in
                                    // the end position on the next-date button.
                                    it.setDrawables(R.drawable.chevron_left_ic)

                                    it.alpha = if (enabled) 1F else 0.5F
                                }

                            fragment.binding?.layoutEmptyState?.findViewById<TextView>(R.id.tvNextDate)
                                ?.also {
                                    it.text = otherDatesItem.toStation

                                    val enabled = otherDatesItem.directOnly
                                    it.isEnabled = enabled

                                    it.setOnClickListener(SearchClickListener(fragment, 2))

                                    it.setDrawables(end = R.drawable.chevron_right_ic)

                                    it.alpha = if (enabled) 1F else 0.5F
                                }
                        }
                        // Hides every layout, the only case in this when that shows none of them.
                        it is SortOrderDescending -> {
                            fragment.binding?.layoutProgress?.gone()
                            fragment.binding?.layoutEmptyState?.gone()
                            fragment.binding?.layoutError?.gone()
                        }
                        it is TrainSearchFailure -> {
                            fragment.binding?.layoutProgress?.gone()
                            fragment.binding?.layoutEmptyState?.gone()
                            fragment.binding?.layoutError?.show()

                            val text = it.message

                            // Each reason picks an error view and the SearchClickListener action
                            // for its button: MAINTENANCE gets 4, NOT_RESPONDING 5, NO_INTERNET 3
                            // and SESSION_EXPIRED 6.
                            when (it.reason) {
                                SearchErrorType.MAINTENANCE -> {
                                    fragment.binding?.errorView?.setState(
                                        MaintenanceErrorView(
                                            text, SearchClickListener(
                                                fragment, 4
                                            )
                                        )
                                    )
                                }
                                SearchErrorType.NOT_RESPONDING -> {
                                    fragment.binding?.errorView?.setState(
                                        ServerErrorView(
                                            text, SearchClickListener(
                                                fragment, 5
                                            )
                                        )
                                    )
                                }
                                SearchErrorType.NO_INTERNET -> {
                                    fragment.binding?.errorView?.setState(
                                        NoInternetErrorView(
                                            text, SearchClickListener(
                                                fragment, 3
                                            )
                                        )
                                    )
                                }
                                SearchErrorType.SESSION_EXPIRED -> {
                                    // Only this case supplies a default description when the
                                    // failure has no message, plus a button label. Its action 6
                                    // has no branch of its own in SearchClickListener and falls to
                                    // that class's else.
                                    fragment.binding?.errorView?.setState(
                                        SessionExpiredErrorView(
                                            text ?: Message.Res(R.string.train_session_expired_description),
                                            SearchClickListener(fragment, 6),
                                            Message.Res(R.string.train_session_button_go_to_search)
                                        )
                                    )
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            /*Scroll to the end of the list once the items are updated*/
            3 -> {
                // The ref is created before subscribing so that the ListScrollAction can dispose
                // its own subscription after the first items update; the observed value itself is
                // not used.
                val disposableRef = Ref.ObjectRef<Disposable?>()

                disposableRef.element =
                    fragment.adapter.onItemsUpdatedSubject
                        .subscribe(ViewModelConsumer(16, ListScrollAction(fragment, disposableRef, 0)))
            }
            /*Scroll to the top of the list once the items are updated*/
            4 -> {
                // Uses the same one-shot pattern as mode 3, but the action jumps to the top.
                val disposableRef = Ref.ObjectRef<Disposable?>()

                disposableRef.element =
                    fragment.adapter.onItemsUpdatedSubject
                        .subscribe(ViewModelConsumer(17, ListScrollAction(fragment, disposableRef, 1)))
            }
            /*MenuSort*/
            5 -> {
                it as SortData

                // The sort item is shown or hidden by it.visible, and nothing happens when the
                // coordinator, its menu or the item is missing.
                fragment.toolbarCoordinator?.menu?.findItem(R.id.sort)?.isVisible = it.visible
            }
            /*SortDialog*/
            6 -> {
                it as SortField

                // No dialog is shown while the fragment has no fragment manager.
                fragment.fragmentManager?.also { fm ->
                    val dialog = TicketsSortDialog()
                    dialog.arguments = Bundle().apply {
                        // The current sort field is passed under the SORT_TYPE key.
                        putSerializable("SORT_TYPE", it)
                    }
                    // The fragment is set as the dialog's target, with request code 0.
                    dialog.setTargetFragment(fragment, 0)
                    dialog.show(fm, createTag(TicketsSortDialog::class))
                }
            }
            else /*Message*/ -> {
                // Any mode above 6 lands here and ignores the value. The snackbar needs a view, so
                // nothing is shown when the fragment has none.
                val view = fragment.view
                if (view != null) {
                    with(fragment) {
                        view.snackbar(
                            SnackbarMessageWithTitle(
                                getString(R.string.prices_not_ready_title),
                                getString(R.string.prices_not_ready_message),
                                4
                            ),
                            5000
                        )
                    }
                }
            }
        }
    }
}
