/*
 * Provides a shared base for credit-limit document screens: each subclass supplies a title string
 * id, which the base turns into a standard toolbar, and every subclass uses
 * AdditionalDocumentViewModel as its view model class. It also offers one snackbar for attachments
 * that are too large.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document

import androidx.annotation.StringRes
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment

/**
 * Base fragment for additional documents.
 */
abstract class AdditionalDocumentFragment:BaseP24Fragment<AdditionalDocumentViewModel>() {
   val lazyDelegate = lazy(aws.smithy.kotlin.runtime.http.engine.okhttp.f(this, 20))

   private val initViewModelProvider = LambdaDispatcher(this, 12)

   override val initViewModel: (() -> Any?)? get() = initViewModelProvider

   override val viewModelClass: Class<*> = AdditionalDocumentViewModel::class.java

   /**
    * R.string resource id of screen title
    */
   @StringRes
   abstract fun getTitleResId(): Int

   /**
    * The toolbar is rebuilt from getTitleResId on each call, so a subclass must return a valid
    * string resource here.
    */
   override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(getTitleResId())

   /** Shown when the user tries to attach a file that exceeds the maximum size */
   fun showMaxSizeSnackbar() {
      // When the fragment has no view, getView returns null and no snackbar is shown.
      getView()?.snackbar(
         SnackbarMessage(
            getString(R.string.credit_limit_max_size_message_title),
            getString(R.string.credit_limit_max_size_message_subtitle),
         )
      )
   }
}
