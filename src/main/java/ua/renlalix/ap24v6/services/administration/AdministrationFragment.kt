/*
 * Builds a developer administration screen. On view creation it copies current values from global
 * holders into the bound widgets: server environment, SSL, expired certificate, biometric API,
 * logging, analytics and two feature flags. It then attaches listeners that write changes back.
 * Most handlers are small listener classes picked by an integer code, such as
 * AdministrationClickListener, CompoundButtonListener, RadioGroupListener and
 * SettingsToggleListener, and they are given this fragment when they need the binding. Both
 * navigateBack and the system back key call the view model's onNavigationIconClick, and values
 * emitted on closeScreenData are handed to ActionDispatcher.
 */
package ua.renlalix.ap24v6.services.administration

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat

import java.util.HashMap

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AdmineFragmentBinding
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.services.updateapp.UpdateAppPrefs
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment
import ua.renlalix.p24core.smartproxy.BetaEnvironment
import ua.renlalix.p24core.smartproxy.RcEnvironment
import ua.renlalix.p24core.smartproxy.ServerSettings
import ua.renlalix.p24core.smartproxy.ReleaseEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseForTestEnvironment
import ua.renlalix.p24core.smartproxy.TestEnvironment

import unnamed.FragmentViewBindingDelegate

class AdministrationFragment : BaseFragment<AdministrationViewModel>(), BackPressInterceptor {

    // region BINDING
    override val resId = R.layout.admine_fragment
    override val viewModelClass: Class<AdministrationViewModel> = AdministrationViewModel::class.java
    private val bindingDelegate = FragmentViewBindingDelegate(this, AdmineFragmentBinding::class.java)
    /**
     * Nullable, so every widget access below uses safe calls and becomes a no-op if the binding is
     * absent.
     */
    val binding: AdmineFragmentBinding? by bindingDelegate
    // endregion

    override fun navigateBack() {
        viewModel.onNavigationIconClick()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each value emitted by closeScreenData is passed to a new ActionDispatcher built with
        // code 15 and this fragment.
        observe(viewModel.closeScreenData) { ActionDispatcher(this, 15).invoke(it) }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onNavigationIconClick()
        // Always returns false, after the view model has been told about the back press.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.bAppReview?.let { ViewCompat.setOnApplyWindowInsetsListener(it, com.google.firebase.components.o(23)) }
        val prefs = ServerPrefs
        // Each of the five named environments checks exactly one radio button, while
        // AutoTestsEnvironment checks none and leaves the group unselected.
        when (ServerSettings.environment) {
            ReleaseEnvironment.RELEASE -> binding?.rbReal?.isChecked = true
            ReleaseForTestEnvironment.RELEASE_FOR_TEST -> binding?.rbRealTest?.isChecked = true
            TestEnvironment.TEST -> binding?.rbTest?.isChecked = true
            BetaEnvironment.BETA -> binding?.rbBeta?.isChecked = true
            RcEnvironment.RC -> binding?.rbRc?.isChecked = true
            is AutoTestsEnvironment -> Unit
        }
        // The listener is attached after the pre-selection above, so restoring the saved
        // environment does not fire it; the same order (value first, listener second) holds for
        // every toggle below.
        binding?.rgP24?.setOnCheckedChangeListener(RadioGroupListener(this, 0))
        binding?.bsaveUrl?.setOnClickListener(AdministrationClickListener(this, 6))
        binding?.cbOnSsl?.isChecked = prefs.isSslOn()
        binding?.cbOnSsl?.setOnCheckedChangeListener(CompoundButtonListener(this, 0))
        binding?.cbIgnoreVersion?.isChecked = UpdateAppPrefs.ignoreVersion
        // SettingsToggleListener modes map to fields: 0 ignoreVersion, 1 forced AndroidX biometric
        // API, 2 isCheckP24Business, 3 logging, 4 analytic logs, 5 accessibility tools, and 6 (or
        // any other value) device preview.
        binding?.cbIgnoreVersion?.setOnCheckedChangeListener(SettingsToggleListener(0))
        binding?.bAuthFromClient?.setOnClickListener(AdministrationClickListener(this, 0))
        binding?.bSnackBarTest?.setOnClickListener(AdministrationClickListener(this, 1))
        binding?.bFlutterStandalone?.setOnClickListener(AdministrationClickListener(this, 2))
        binding?.swUseExpiredCertificate?.isChecked = prefs.useExpiredCertificate
        binding?.swUseExpiredCertificate?.setOnCheckedChangeListener(CompoundButtonListener(this, 1))
        binding?.swForceAndroidXBiometricApi?.isChecked = BiometricApi.getForceAndroidXBiometricApi()
        binding?.swForceAndroidXBiometricApi?.setOnCheckedChangeListener(SettingsToggleListener(1))
        binding?.swSkipP24BusinessChecking?.isChecked = SessionData.isCheckP24Business
        binding?.swSkipP24BusinessChecking?.setOnCheckedChangeListener(SettingsToggleListener(2))
        binding?.cbLog?.isChecked = LoggerFactory.logEnable
        binding?.cbLog?.setOnCheckedChangeListener(SettingsToggleListener(3))
        binding?.bDeepLink?.setOnClickListener(AdministrationClickListener(this, 4))
        binding?.bAppReview?.setOnClickListener(AdministrationClickListener(this, 5))
        // The version label is a fixed string and is not read from the build at runtime.
        binding?.tvVersionCode?.text = "Version code: 71104; Build type: RELEASE"
        // Pre-filled with SessionData.cachedValue; the apply button's handler receives this
        // fragment and the root view.
        binding?.etDebugString?.setText(SessionData.cachedValue)
        binding?.bApplyDebugString?.setOnClickListener(com.amplifyframework.devmenu.b(5, this, view))
        binding?.smSmartId?.isChecked = prefs.useTestEdsServer
        binding?.smSmartId?.setOnCheckedChangeListener(CompoundButtonListener(this, 2))
        // For a guest the analytics box is unchecked and hidden, and its listener is still
        // attached. For an authorised user it mirrors AppSettings.needToShowAnalyticLogs.
        if (!SessionDataProvider.getInstance().isAuthorized()) {
            binding?.cbAnalytics?.isChecked = false
            binding?.cbAnalytics?.gone()
        } else {
            binding?.cbAnalytics?.isChecked = AppSettings.needToShowAnalyticLogs
        }
        binding?.cbAnalytics?.setOnCheckedChangeListener(SettingsToggleListener(4))
        // lazy computes the flag map once, so both reads below share a single result. A null map
        // or a missing key yields false through orFalse, while a non-null value that is not a
        // HashMap throws on the cast. For example, {"accessibilityTools": true} gives true and
        // false.
        val flags = lazy(aws.smithy.kotlin.runtime.http.engine.okhttp.f(this, 14))
        val isAccessibilityTools = ((flags.value as HashMap<*, *>?)?.get("accessibilityTools") as Boolean?).orFalse()
        val isPbDevicePreview = ((flags.value as HashMap<*, *>?)?.get("pbDevicePreview") as Boolean?).orFalse()
        binding?.swAccessibilityTools?.isChecked = isAccessibilityTools
        // Disabled, so the user cannot flip it here and it only displays the flag.
        binding?.swAccessibilityTools?.isEnabled = false
        binding?.swAccessibilityTools?.setOnCheckedChangeListener(SettingsToggleListener(5))
        binding?.swPbDevicePreview?.isChecked = isPbDevicePreview
        binding?.swPbDevicePreview?.isEnabled = false
        binding?.swPbDevicePreview?.setOnCheckedChangeListener(SettingsToggleListener(6))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        // The toolbar is titled with user_service, and its navigation icon uses click handler code
        // 3.
        return StandardToolbarCoordinator(R.string.user_service).navigationClickListener(AdministrationClickListener(this, 3))
    }

}
