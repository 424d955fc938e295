package ua.renlalix.confirmcore.captcha

/**
 * The captcha screen as its retry action sees it: a click loads the captcha again.
 */
interface CaptchaController {
    fun onReloadCaptchaClicked()
}
