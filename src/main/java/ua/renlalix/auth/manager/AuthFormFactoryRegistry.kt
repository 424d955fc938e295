/*
 * Maps each AuthFormType to the factory that builds its form. The constructor fills a hash map
 * once and passes the same manager to every factory. Lookups fall back to the shared login factory
 * for any type that has no entry. Every registration goes through addNewFactory, so a later call
 * with the same key replaces the earlier factory.
 */
package ua.renlalix.auth.manager

import ua.renlalix.ap24.R
import ua.renlalix.auth.admin.FormFactory
import ua.renlalix.auth.shared.AuthFormType
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol

/**
 * Контейнер для фабрик форм авторизации ([FormFactory]).
 */
class AuthFormFactoryRegistry(manager: AuthManager) :
    ua.renlalix.confirmcore.base.FactoriesContainer<AuthFormType, FormFactoryProtocol>() {

    /**
     * Filled in init through addNewFactory and read directly by getFormFactory.
     */
    val factories = HashMap<AuthFormType, FormFactoryProtocol>()

    // The second FormFactory argument selects which kind of form it builds.
    val defaultFactory = FormFactory(manager, 2)

    /**
     * show_login_form is registered with the same defaultFactory instance that serves as the
     * fallback, so that type and any unregistered type get one shared factory object.
     */
    init {
        addNewFactory(AuthFormType.show_login_form,           defaultFactory)
        addNewFactory(AuthFormType.show_static_password_form, ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFactory(true, manager))
        addNewFactory(AuthFormType.show_sms_form,             ua.renlalix.confirmcore.sms.SmsFormFactory(manager))
        addNewFactory(AuthFormType.show_email_password_form,  ua.renlalix.auth.emailpassword.PasswordAndEmailFormFactory(manager))
        addNewFactory(AuthFormType.show_change_password_form, ua.renlalix.auth.emailpassword.ChangePasswordFormFactory(manager))
        addNewFactory(AuthFormType.show_ivr_3digits_form,     ua.renlalix.confirmcore.ivr3digits.Ivr3DigitsFormFactory(manager))
        addNewFactory(AuthFormType.show_ivr_form,             ua.renlalix.confirmcore.ivr.IvrFormFactory(manager))
        addNewFactory(AuthFormType.show_pin_form,             ua.renlalix.confirmcore.pin.PinFormFactory(manager))
        addNewFactory(AuthFormType.show_social_email_form,    FormFactory(manager, 4))
        // Among these registrations, only the email-wait factory also receives text arguments: two
        // string resources for its message, alongside the manager.
        addNewFactory(AuthFormType.show_email_wait_form,      ua.renlalix.confirmcore.emailconfirm.EmailWaitFormFactory(
                ua.renlalix.confirmcore.emailconfirm.EmailWaitViewModel.TextArguments(
                        R.string.message_sent_to_your_email,
                        R.string.message_sent_to_your_click_for_confirmation
                ),
                manager
        ))
        addNewFactory(AuthFormType.show_email_form,           FormFactory(manager, 3))
        addNewFactory(AuthFormType.show_facebook_form,        FormFactory(manager, 1))
        addNewFactory(AuthFormType.show_admin_form,           FormFactory(manager, 0))
        addNewFactory(AuthFormType.show_channels_form,        ua.renlalix.confirmcore.channels.ChannelsFormFactory(manager))
        addNewFactory(AuthFormType.show_captcha_form,         ua.renlalix.confirmcore.captcha.CaptchaFormFactory(manager))
        addNewFactory(AuthFormType.show_faceon_form,          ua.renlalix.confirmcore.face_on.FaceOnFormFactory(manager))
        // integrity is the one key without the show_ prefix, and it goes through FormFactory like
        // the login, social email, email, facebook and admin keys, each with a distinct second
        // argument.
        addNewFactory(AuthFormType.integrity,                 FormFactory(manager, 5))
    }

    override fun getFormFactory(key: AuthFormType): FormFactoryProtocol {
        // Never returns null, because a type with no map entry yields defaultFactory.
        return factories[key] ?: defaultFactory
    }

    override fun addNewFactory(key: AuthFormType, factory: FormFactoryProtocol) {
        val type = key
        // HashMap assignment overwrites, so registering a key twice keeps only the newest factory.
        factories[type] = factory
    }
}
