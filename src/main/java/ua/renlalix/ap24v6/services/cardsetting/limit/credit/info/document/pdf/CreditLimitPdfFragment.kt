/*
 * Shows the credit limit PDF screen: once the view exists it asks the view model to load the file
 * and styles the PDF view's button. The error and file streams are observed through two
 * CreditLimitPdfObserver instances that differ only by their second argument. The toolbar shows
 * the PDF title. Back navigation first resolves the shared viewModelPA as a
 * CreditLimitBaseViewModel, then hands control to the activity's back handling.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf

import android.os.Bundle
import android.view.View
import aws.smithy.kotlin.runtime.http.engine.okhttp.f
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentCreditLimitPdfBinding
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBase
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBaseViewModel
import ua.renlalix.core.utils.bindArg
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import unnamed.ViewBindingDelegate

class CreditLimitPdfFragment : BaseFragment<CreditLimitPdfViewModel>() {

    /**
     * Resolved only on first access; each use below is a cast, which forces that resolution and
     * throws ClassCastException if the value is not a CreditLimitBaseViewModel.
     */
    private val viewModelPA by lazy(f(this, 21))

    override val resId: Int = R.layout.fragment_credit_limit_pdf
    val binding: FragmentCreditLimitPdfBinding by ViewBindingDelegate(this, FragmentCreditLimitPdfBinding::class.java)

    override val viewModelClass: Class<CreditLimitPdfViewModel> = CreditLimitPdfViewModel::class.java

    /** The screen's input: the document to show. */
    val creditLimit: Lazy<CreditLimitBase> = bindArg()

    override val initViewModel = LambdaDispatcher(this, 13)

    fun applyState(index: Int) {
        viewModelPA as CreditLimitBaseViewModel
        // the value this step reads is never set, so this always throws
        throw NullPointerException()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.credit_limit_title_pdf)
            .navigationClickListener(com.amplifyframework.devmenu.a(this, 20))
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The observer built with 0 receives error messages and the one built with 1 receives the
        // loaded PDF file, so the second argument must match the stream it is attached to.
        observe(viewModel.errorData, CreditLimitPdfObserver(this, 0))
        observe(viewModel.pdfFileData, CreditLimitPdfObserver(this, 1))
    }

    override fun navigateBack() {
        // The cast runs before going back, so a mismatched view model type stops navigation with
        // an exception.
        viewModelPA as CreditLimitBaseViewModel
        // Goes through the activity rather than super.navigateBack; when the fragment is detached
        // and activity is null, nothing happens.
        activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading as soon as the view exists; the result comes back through pdfFileData,
        // which observeLiveData watches.
        viewModel.loadFile()
        binding.pdfView.buttonSkin = ButtonComponentViewImpl.ButtonSkin.regularPrimary
        // This version's PdfView has a single (download) button and no previous-step button, so
        // there is nothing to hide here.
        viewModelPA as CreditLimitBaseViewModel
        applyState(0)
        throw NullPointerException()
    }

}
