/*
 * Shows a screen that confirms a Diia sign-in. The session id comes from the "sid" extra and the
 * login from SessionData. Button taps, back presses and new intents go to DiiaAuthViewModel. The
 * activity closes only when the model's statusLiveData emits, and it hands that status back to the
 * caller in the "status" result extra.
 */
package ua.renlalix.ap24v6.extauth

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.google.android.material.snackbar.Snackbar
import dynamic.components.R
import ua.renlalix.ap24v6.databinding.DiiaAuthFragmentBinding
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.utils.hasLightStatusBarFlagInDecorView
import ua.renlalix.core.utils.isMarshmallow

class DiiaActivity : AppCompatActivity() {

    internal lateinit var viewModel: DiiaAuthViewModel
    private lateinit var binding: DiiaAuthFragmentBinding

    /**
     * Back press does not finish the activity here. It posts "canceled" through the model, and the
     * status observer below then sets the result and finishes.
     */
    override fun onBackPressed() {
        viewModel.onCloseButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiiaAuthFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes "", and the model's sid setter treats "" as a cancel. The screen
        // then closes as soon as the status observer is attached, because LiveData hands the
        // posted value to an observer that becomes active later.
        val sid = intent?.getStringExtra("sid") ?: ""
        val userLogin = SessionData.instance.phone2
        viewModel = DiiaAuthViewModel(sid, userLogin)
		binding.apply {
            btnConfirm.setOnClickListener {
                viewModel.onConfirmButtonClicked()
            }
            ivClose.setOnClickListener {
                viewModel.onCloseButtonClicked()
            }

            // The layout text is parsed as HTML, and the movement method lets the user tap its
            // links.
            tvContinue.text =
                Html.fromHtml(tvContinue.text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvContinue.movementMethod = LinkMovementMethod.getInstance()
            if (isMarshmallow()) {
                window?.statusBarColor = getColor(R.color.pb_backgroundColorDark)
                // The xor runs only when the flag is reported set, so it clears the flag and the
                // status bar icons turn light on the dark color.
                if (hasLightStatusBarFlagInDecorView()) {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility xor  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        // A refused confirmation is told on the screen, which stays for another try or the close button.
        viewModel.errorData.observe(this) { message ->
            Snackbar.make(binding.root, message.getMessageString(this), Snackbar.LENGTH_LONG).show()
        }

        viewModel.statusLiveData.observe(this) { status ->
            with(Intent()) {
                putExtra("status", status)
                // DEFAULT_VALUE is 0, the same value as RESULT_CANCELED. Callers must read the
                // "status" extra, "confirmed" or "canceled", to learn the outcome, not the result
                // code.
                setResult(DEFAULT_VALUE, this)
            }
            finish()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without "sid" cancels the flow, just as at start.
        viewModel.sid = intent.getStringExtra("sid") ?: ""
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
