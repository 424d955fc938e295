/*
 * Pairs a password reliability level with the message shown for it.
 */
package ua.renlalix.auth.emailpassword

data class PasswordValidationResult(
        val level: PasswordReliabilityView.PasswordLevel,
        val message: String
)
