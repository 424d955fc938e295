/*
 * Holds the command, action and Facebook token serialized as the token submit request body.
 */
package ua.renlalix.auth.socialemail.bean

class FacebookTokenSubmitBean(
    val cmd: String,
    val action: String,
    val facebookToken: String
)
