/*
 * Shows a refunded-ticket PDF passed in through the fragment's input, with a toolbar item to share
 * it and a button that closes the screen. The file is read lazily from the InputModel.TrainPdfFile
 * input on first use, either in onViewCreated or when sharing. onViewCreated tints the share icon,
 * hides the PDF view's own download button, hands the file to the PDF view and wires the got-it
 * button. Sharing sends the file's URI from ImageFileUtils as application/pdf through a system
 * chooser.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.content.Intent
import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketArchiveTicketRefundPdfFragmentBinding
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.gone
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class TrainTicketRefundPdfFragment : TrainTicketBaseFragment<RefundPdfViewModel>() {

    override val resId = R.layout.train_ticket_archive_ticket_refund_pdf_fragment
    override val viewModelClass = RefundPdfViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return DefaultToolbarProvider(false)
                .title(R.string.train_tickets_archive_tickets_refunded_doc)
                .menuRes(R.menu.eds_share_pdf, {
                    // The share item sends the document to an app the user picks.
                    if (it.itemId == R.id.share) shareFile()
                }) as ToolbarCoordinatorProvider
    }

    /**
     * Lazy, so the input is read on first use, and the same file then reaches both the viewer and
     * the share intent.
     */
    private val file by lazy { extractor<ViewPdfInputData>(InputModel.TrainPdfFile).file }

    private val bindingDelegate = FragmentViewBindingDelegate(this, TrainTicketArchiveTicketRefundPdfFragmentBinding::class.java)
    /**
     * Nullable: every use goes through ?., so calls made while no view is bound do nothing.
     */
    private val binding: TrainTicketArchiveTicketRefundPdfFragmentBinding? by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tint the share icon with the theme's primary text color
        toolbarCoordinator?.toolbar?.let { toolbar ->
            toolbar.menu?.findItem(R.id.share)?.icon?.let { icon ->
                icon.setTint(ThemeUtilsPb.getColorByAttr(requireContext(), R.attr.pb_primaryTextColor_attr))
                toolbar.menu?.findItem(R.id.share)?.setIcon(icon)
            }
        }
        // The viewer's own download button is hidden, which leaves the toolbar share item as this
        // screen's way to pass the file on.
        binding?.pdfView?.binding?.bDownload?.button?.gone()
        binding?.pdfView?.file = file
        binding?.gotItButton?.setOnClickListener { dispatchOnGotItClicked() }

    }

    private fun shareFile() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, ImageFileUtils.getFileUri(file))
            // The read grant lets the chosen app open the file URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.choose_app_to_open)))
    }

    private fun dispatchOnGotItClicked() {
        // Finishes the whole activity, not just this fragment.
        requireActivity().finish()
    }
}
