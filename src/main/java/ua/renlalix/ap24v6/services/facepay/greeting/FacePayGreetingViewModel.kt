/*
 * Turns the agree click into a one-shot openFacePayCameraData event for the greeting fragment. As
 * a navigation result listener, it passes any result straight back through the router.
 */
package ua.renlalix.ap24v6.services.facepay.greeting

import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.p24core.activity.BaseP24ViewModel

class FacePayGreetingViewModel : BaseP24ViewModel(), NavigationResultListener {

    val openFacePayCameraData = SingleLiveData<Unit>()

    override fun onNavigationResult(result: NavResult) {
        getNavRouter2().backWithResult(result)
    }

    fun onAgreeButtonClick() {
        openFacePayCameraData.callSet()
    }
}
