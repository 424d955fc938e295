/*
 * Shows a virtual card document as HTML and lets the user order the card. The fragment reads an
 * InputModel from its arguments and hands it to PrintCardViewModel. Once the view exists, it
 * decodes the Base64 content into the WebView and wires the add button to the view model's
 * orderCard. When the success live data emits, its text is shown in a snackbar over the activity
 * container and the fragment navigates back.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.print

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import dynamic.components.elements.button.ButtonComponentViewImpl
import java.io.Serializable
import lib.base.common.json.JsonHolder
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.snackbar.message.SnackBarText
import ua.renlalix.core.toolbar.ToolbarConfig

class PrintCardFragment : BaseFragment<PrintCardViewModel>() {

    /**
     * Serializable so it can travel in the "input_data" bundle entry; content carries
     * Base64-encoded UTF-8 HTML.
     */
    data class InputModel(
        val type: String,
        val product: String,
        val currency: String,
        val content: String,
        val isInternetCard: Boolean = false
    ) : Serializable

    /**
     * Looked up in the host activity; if the fragment is detached or the container is absent, the
     * snackbar is skipped but navigation back still happens.
     */
    private val mainContainerView: View? by lazy {
        activity?.findViewById<View>(R.id.container)
    }

    // Taken from the serialized argument first, otherwise parsed from the JSON argument
    private val inputModel: InputModel by lazy {
        val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
        val jsonInputData = bundle.getString("input_data_json")

        // Missing arguments throw IllegalStateException; a missing or empty JSON string, or JSON
        // converting to null, throws InputModelRequiredException.
        @Suppress("USELESS_CAST")
        bundle.getSerializable("input_data") as InputModel?
            ?: if (jsonInputData != null && jsonInputData.isNotEmpty()) {
                (JsonHolder.converter().fromJson(jsonInputData, InputModel::class.java) as InputModel?) ?: throw InputModelRequiredException(this::class.java, InputModel::class.java)
            } else throw InputModelRequiredException(this::class.java, InputModel::class.java)
    }

    override val layoutId = R.layout.print_virtual_card_fragment

    override val viewModelClass = PrintCardViewModel::class.java

    /**
     * inputModel first resolves here, so a bad argument bundle fails when this initializer runs.
     */
    override val viewModelInitializer: () -> PrintCardViewModel = {
        PrintCardViewModel(inputModel)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.successOrderCardLiveData) {
            mainContainerView?.let { view ->
                showSnackBar(view, SnackBarText(it), 5000, false)
            }
            // The order is placed: the screen closes.
            NavigationHelper.get(this).goBack()
        }
    }

    override fun getToolbarConfig() = ToolbarConfig(R.string.account_contract_title)
        .withSubtitle(R.string.account_contract_subtitle)

    private fun showCardContent() {
        requireView().findViewById<WebView>(ViewIds.webView).apply {
            // Malformed Base64 makes decode throw IllegalArgumentException.
            val data: ByteArray = Base64.decode(inputModel.content, Base64.DEFAULT)
            val htmlData: String = String(data, Charsets.UTF_8)
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            settings.displayZoomControls = false
            loadData(htmlData, "text/html; charset=utf-8", "utf-8")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so requireView returns the created layout.
        showCardContent()
        requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bAdd).setOnClickListener {
            viewModel.orderCard()
        }
    }
}
