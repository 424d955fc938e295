package ua.renlalix.confirmcore.captcha

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.utils.SingleLiveData

/**
 * The captcha form: a web page of the confirm server shows the captcha; when the user solves it,
 * the page hands the token to [sendConfirm] (its "Android" JavaScript interface) and the token is
 * sent to the server as the form's answer.
 */
class CaptchaFormViewModel(
    inputModel: InputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle,
) : ConfirmCoreBaseViewModel<InputModel, BaseManager<*, *>>(inputModel, manager, savedStateHandle) {

    /** The address of the captcha page to load. */
    val webViewLiveData = MutableLiveData<String>()

    /** Asks to show that the captcha did not load, with a retry action. */
    val showCaptchaRetrySnackbar = SingleLiveData<Unit>()

    /** Whether the page is loading. */
    val showWebViewProgressData = MutableLiveData<Boolean>()

    init {
        loadCaptcha()
    }

    private fun loadCaptcha() {
        val baseUrl = NetworkConfig.networkApi.networkConfiguration.baseUrl.trimEnd('/')
        webViewLiveData.postValue("$baseUrl/$CAPTCHA_PATH?cmd=${inputModel.cmd}")
    }

    fun onWebViewPageStarted() {
        showWebViewProgressData.postValue(true)
    }

    fun onWebViewPageFinished() {
        showWebViewProgressData.postValue(false)
    }

    fun onCaptchaLoadFailed() {
        showWebViewProgressData.postValue(false)
        showCaptchaRetrySnackbar.postValue(Unit)
    }

    fun onReloadCaptchaClicked() {
        loadCaptcha()
    }

    /** Called by the captcha page (on its own thread) with the token of the solved captcha. */
    @JavascriptInterface
    fun sendConfirm(token: String) {
        // An object, not a lambda: a lambda here would compile to a synthetic method with the JVM name
        // of the static below, which the merged Java lambdas call.
        val viewModel = this
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() = `sendConfirm$lambda$0`(viewModel, token)
        })
    }

    companion object {
        private const val CAPTCHA_PATH = "captcha"

        /** Sends [token] as the answer of the form, on the main thread. */
        @JvmStatic
        fun `sendConfirm$lambda$0`(viewModel: CaptchaFormViewModel, token: String) {
            with(viewModel) {
                manager.sendCaptcha(token).startFormRequest { }
            }
        }
    }
}
