/*
 * Hosts the captcha form screen. It observes three view-model streams and sends each one to a
 * CaptchaViewAction tagged 0, 1 or 2, and it forwards reload clicks to the view model. Around view
 * inflation, it puts back the activity and application locales if inflating changed them.
 */
package ua.renlalix.confirmcore.captcha

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Locale

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.utils.LocaleUtils

class CaptchaFormFragment : ConfirmCoreBaseFragment<CaptchaFormViewModel, InputModel>(), CaptchaController {
    override val resId = R.layout.captcha_form_fragment

    override fun observeLiveData() {
        super.observeLiveData()

        with(viewModel) {
            // Each stream gets its own CaptchaViewAction built with this fragment and a distinct
            // index, so one action class serves all three streams.
            webViewLiveData.observe(CaptchaViewAction(this@CaptchaFormFragment, 0))
            showCaptchaRetrySnackbar.observe(CaptchaViewAction(this@CaptchaFormFragment, 1))
            showWebViewProgressData.observe(CaptchaViewAction(this@CaptchaFormFragment, 2))
        }
    }

    override fun onReloadCaptchaClicked() {
        viewModel.onReloadCaptchaClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = requireActivity()

        // Both locales are read before super.onCreateView, so the checks after inflation can tell
        // whether inflating the layout switched either one.
        val currentLocale = LocaleUtils.currentLocale(activity)
        val app = CoreApplication.getInstance()
        val currentAppLocale = LocaleUtils.currentLocale(app)

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only the language is carried into the new Locale, so the country and variant of the
        // saved locale are dropped; for example, a saved uk_UA comes back as uk.
        if (currentLocale != LocaleUtils.currentLocale(activity)) {
            // Restore the activity locale captured before inflation.
            val locale = Locale(currentLocale.language)
            Locale.setDefault(locale)
            val config = activity.resources.configuration
            config.setLocale(locale)
            activity.createConfigurationContext(config)
        }
        // The application context is checked on its own, because inflation may change the
        // application locale even when the activity locale is unchanged.
        if (currentAppLocale != LocaleUtils.currentLocale(app)) {
            // Restore the application locale captured before inflation.
            val locale = Locale(currentAppLocale.language)
            Locale.setDefault(locale)
            val config = app.resources.configuration
            config.setLocale(locale)
            app.createConfigurationContext(config)
        }
        return view
    }

}
