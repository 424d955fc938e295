/*
 * Navigation destinations for the FaceOn screens; no entry overrides the constructor's deep link
 * default.
 */
package ua.renlalix.confirmcore.face_on

import ua.renlalix.core.navigation.Destination

enum class FaceOn(override val deepLink: String = "") : Destination {
    home,
    camera_permission,
    rekognition,
    result,
    old_version,
    pdf
}
