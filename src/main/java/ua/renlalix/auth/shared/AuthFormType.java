/*
 * Enumerates auth form kinds whose constant names are lowercase with underscores, so name() and
 * valueOf() use those exact spellings, and unknown is the last constant. getEntries returns a
 * Kotlin EnumEntries list built once from values(), in declaration order.
 */
package ua.renlalix.auth.shared;

import kotlin.enums.EnumEntriesKt;

public enum AuthFormType {
    show_login_form,
    show_static_password_form,
    show_sms_form,
    show_email_password_form,
    show_ivr_3digits_form,
    show_ivr_form,
    show_ivr_captcha_form,
    show_pin_form,
    show_change_password_form,
    show_social_email_form,
    show_email_wait_form,
    show_email_form,
    show_facebook_form,
    redirect,
    show_admin_form,
    show_channels_form,
    show_captcha_form,
    show_faceon_form,
    integrity,
    unknown;


    private static final kotlin.enums.EnumEntries<AuthFormType> entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AuthFormType> getEntries() {
        return entries;
    }
}
