/*
 * Five status constants; @Keep stops code shrinking from renaming them, so their names are kept.
 */
package ua.renlalix.ap24v6.services.userinfo.models

import androidx.annotation.Keep

@Keep
enum class BpStatus {
    processing, confirmation_required, success, decline, expired
}
