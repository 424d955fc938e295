/*
 * Entry activity for the EDS flow that reads the request from the "EDS_INFO_REQUEST_EXTRA" string
 * extra. It then navigates to the start_eds screen in the mainFrame container, or it cancels when
 * no request is obtained.
 */
package ua.renlalix.ap24v6.services.eds

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_common.v4
import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.navigation.navigate
import ua.renlalix.p24core.utils.AppThemeManager

class StartEdsActivity : BaseActivity<EmptyViewModel>(), EdsRequestMarker {

    override val resId = R.layout.start_eds_activity_layout
    override val viewModelClass = EmptyViewModel::class.java
    override val fragmentsContainerId: Int
        get() = R.id.mainFrame

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that views created during creation already
        // use it.
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        val request = v4.b(
            intent?.getStringExtra("EDS_INFO_REQUEST_EXTRA")
        )
        // With no request there is nothing to show, so the caller gets RESULT_CANCELED, and the
        // return skips navigation on an activity that is already finishing.
        if (request == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        Navigator(this, supportFragmentManager, fragmentsContainerId, viewModel)
            .navigate(EdsNav.start_eds, request, config = Config(tag = "kep_tag"))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
