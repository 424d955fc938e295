package unnamed

import java.io.Serializable
import ua.renlalix.ap24v6.network.ScreenScheme

/**
 * The parameters a confirm flow was started with, kept across instance state saves; [scheme]
 * picks the follow-up request polled after a successful confirmation.
 */
data class ConfirmParams(val scheme: ScreenScheme? = null) : Serializable
