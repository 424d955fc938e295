package ua.renlalix.p24core.activity

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner

/**
 * Base of the app's activities on a [BaseP24ViewModel]: registers the view model's auth launchers
 * (its restore-session launcher and those it provides).
 */
abstract class BaseP24Activity<VM : BaseP24ViewModel> : BaseActivity<VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        if (model is RestoreSessionLauncherOwner) {
            r0.c(this, object : LauncherProvider {
                override fun getActivityResultLaunchers() = listOf(model.restoreSessionAuthLauncherHolder)
            })
        }
        if (model is LauncherProvider) r0.c(this, model)
    }
}
