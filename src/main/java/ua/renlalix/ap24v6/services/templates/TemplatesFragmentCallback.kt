/*
 * Dispatches on a branch number fixed at construction, so one class stands in for several fragment
 * callbacks. Branch 0 shows a load error snackbar. Its retry action is another instance with
 * branch 4, which reaches the else case and reloads templates from the server. Branch 3 applies
 * template lists to the fragment's adapter. It uses the fragment's isLoading flag so that only one
 * diff update runs at a time.
 */
package ua.renlalix.ap24v6.services.templates

import com.google.android.material.snackbar.Snackbar
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.templates.models.ListDiffCallback
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.SearchToolbar
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show

/**
 * Callbacks of [TemplatesFragment]; [branch] selects which one is run.
 */
class TemplatesFragmentCallback(
    private val fragment: TemplatesFragment,
    private val branch: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val view = fragment.view
                // Without a view, nothing is shown or stored. Otherwise the snackbar, changed from
                // long to indefinite, is kept in the fragment's snackbarHelper.
                if (view != null) {
                    val lastSnackbar = SnackbarHelper(view, R.string.load_data_error, Snackbar.LENGTH_LONG).apply {
                        duration = Snackbar.LENGTH_INDEFINITE
                        setTextActionButtonClickListener(
                            buttonTextId = dynamic.components.R.string.retry,
                            callback = TemplatesFragmentCallback(fragment, 4)
                        )
                        show()
                    }
                    fragment.snackbarHelper = lastSnackbar
                }
            }
            1 -> {
                // A null value fails at the !! below, and a value that is not a Boolean fails this
                // cast.
                val updateTemplates = value as Boolean?
                fragment.toolbarCoordinator?.isProgressVisible = updateTemplates!!
            }
            2 -> {
                val text = value as String?
                val context = fragment.context
                // A null or empty text leaves the search text color unchanged.
                if (context != null && text != null && text.isNotEmpty()) {
                    (fragment.toolbarCoordinator as? SearchToolbar)
                        ?.setSearchTextColor(context)
                }
            }
            3 -> {
                val (listMode, list) = value as Pair<TemplatesMode, List<Template>>
                if (listMode == TemplatesMode.SEARCH) {
                    (fragment.adapter.value as TemplatesAdapter).updateListItemsWithNotify(list)
                    fragment.binding?.noResultFound?.root?.show(list.isEmpty())
                } else {
                    fragment.binding?.noResultFound?.root?.invisible()
                    // A DATA list that arrives while an update is running is skipped, not queued.
                    // The flag is cleared only by the completion lambda passed to updateListItems.
                    if (!fragment.isLoading) {
                        fragment.isLoading = true
                        // The adapter receives copies, so its data does not share item objects
                        // with the list passed in, and the diff compares the adapter's current
                        // data against these copies.
                        val listCopy = list.map { it.copy() }
                        val adapter = fragment.adapter.value as TemplatesAdapter
                        adapter.updateListItems(
                            listCopy,
                            ListDiffCallback(0, adapter.data, listCopy),
                            {
                                fragment.isLoading = false
                            }
                        )
                    }
                }
            }
            else -> {
                fragment.viewModel.updateTemplatesFromServer()
            }
        }
    }
}
