/*
 * Names the screens of the face_pay group as Destination entries, such as face_pay_camera, which
 * the greeting fragment opens.
 */
package ua.renlalix.ap24v6.services.facepay.greeting

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "face_pay")
enum class FacePay(override val deepLink: String = ""): Destination {
    greetings,
    face_pay_camera,
    face_pay_settings,
    face_pay_markets
}
