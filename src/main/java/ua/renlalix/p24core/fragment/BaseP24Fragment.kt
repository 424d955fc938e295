package ua.renlalix.p24core.fragment

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner

/**
 * Base of the app's screens on a [BaseP24ViewModel]: registers the view model's auth launchers
 * (its restore-session launcher and those it provides) and shows its confirm failures.
 */
abstract class BaseP24Fragment<VM : BaseP24ViewModel> : BaseFragment<VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        if (model is RestoreSessionLauncherOwner) r0.d(this, model.restoreSessionAuthLauncherHolder)
        if (model is LauncherProvider) r0.b(this, model)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmErrors = viewModel.confirmExceptionLiveData
        if (confirmErrors !== viewModel.errorData) confirmErrors.observe { onError(it) }
    }
}
