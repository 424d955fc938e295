/*
 * Holds the command, action and email serialized as the email-form submit request body.
 */
package ua.renlalix.auth.socialemail.bean

class EmailSocialSubmitBean(
    val cmd: String,
    val action: String,
    val email: String
)
