/*
 * Screen that shows a PDF from its input data. The input model is read lazily on first use, its
 * file is handed to the PDF view once the view exists, and its document type picks the toolbar
 * title. The binding is nullable, so each view access is null-safe and silently does nothing
 * without it. The confirm button finishes the whole hosting activity.
 */
package ua.renlalix.ap24v6.services.eds.view_pdf

import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.EdsViewPdfFragmentBinding
import ua.renlalix.ap24v6.services.eds.DocumentType
import ua.renlalix.ap24v6.services.eds.EdsViewPdfInputData
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone

import unnamed.FragmentViewBindingDelegate

class EdsViewPdfFragment : BaseFragment<EdsViewPdfViewModel>() {
    override val resId: Int = R.layout.eds_view_pdf_fragment
    override val viewModelClass: Class<*> = EdsViewPdfViewModel::class.java
    private val binding: EdsViewPdfFragmentBinding? by FragmentViewBindingDelegate(this, EdsViewPdfFragmentBinding::class.java)
    private val args by lazy { getInputModel<EdsViewPdfInputData>() }

    /** The document shown: its type and file. */
    val inputData: EdsViewPdfInputData
        get() = args

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the embedded view's own download button before the file is assigned.
        binding?.pdfView?.binding?.bDownload?.button?.gone()
        binding?.pdfView?.file = args.file
        binding?.gotItButton?.setOnClickListener {
            activity?.finish()
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        // Any type other than CONTRACT, including every other document type, gets the receipt
        // title.
        return StandardToolbarCoordinator().title(if (args.type == DocumentType.CONTRACT) R.string.eds_contract_title else R.string.eds_receipt_title)
                .menuRes(R.menu.eds_share_pdf) { ChangeLoginCallback(this, 6).onMenuItemClick(it) }
    }
}
