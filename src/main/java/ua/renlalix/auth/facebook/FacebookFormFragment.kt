/*
 * Facebook form screen working on PhoneInputModel, supplying its layout and the id of its login
 * button.
 */
package ua.renlalix.auth.facebook

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

class FacebookFormFragment : FacebookBaseFragment<FacebookFormViewModel, PhoneInputModel>() {

    override val resId: Int
        get() = R.layout.facebook_form_fragment

    override fun getAuthButtonId(): Int {
        return R.id.bFacebookAuth
    }
}
