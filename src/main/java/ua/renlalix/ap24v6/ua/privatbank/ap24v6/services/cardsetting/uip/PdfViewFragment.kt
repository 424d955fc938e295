package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.uip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import java.io.File
import ua.renlalix.ap24v6.views.pdf.PdfView
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.FileUtils

/**
 * Shows a downloaded document: the file doc_<name>.pdf of the downloads folder, under the
 * [title] and [subtitle] it is opened with.
 */
class PdfViewFragment() : BaseFragment<EmptyViewModel>() {

    constructor(name: String, title: String, subtitle: String) : this() {
        arguments = bundleOf(NAME to name, TITLE to title, SUBTITLE to subtitle)
    }

    override val viewModelClass = EmptyViewModel::class.java

    override val getDataView: ((LayoutInflater, ViewGroup?) -> View)? = { inflater, _ ->
        PdfView(inflater.context, null).apply {
            file = File(FileUtils.downloadDirectory(), "doc_${arguments?.getString(NAME)}.pdf")
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator()
        .title(arguments?.getString(TITLE))
        .subtitle(arguments?.getString(SUBTITLE)?.takeIf { it.isNotEmpty() })

    private companion object {
        const val NAME = "name"
        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
    }
}
