/*
 * Runs a screen where an external app asks for an authorization token, driven by
 * ExtAppViewModel.stateData. For an ExtAppData state with no session yet, checkPackageInfo looks
 * up the target package's signing certificates and whether it can open the callback URL. It sorts
 * the result into an InstallStatus and hands it to viewModel.extAuthOnCheckPackageInfo. The next
 * ExtAppChecked state is rendered by that status, and the confirm button either opens a store
 * page, closes the screen or calls createSession. When a session token arrives, buildAppIntent
 * builds the callback intent and the fragment starts it, or opens a store page instead. onResume
 * calls checkExtApp each time, and onDestroy finishes the host activity unless the destroy is a
 * configuration change.
 */
package ua.renlalix.ap24v6.services.ext_auth

import android.content.ActivityNotFoundException
import ua.renlalix.core.progress.ProgressDialogFragment
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.security.MessageDigest
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.updateapp.StoreType
import ua.renlalix.ap24v6.services.updateapp.UpdateAppPrefs
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.views.ExternalAuthViewHolder
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.utils.isContextDestroyed

class ExtAppFragment : BaseFragment<ExtAppViewModel>(), BackPressInterceptor {

    override val resId = -1
    override val viewModelClass = ExtAppViewModel::class.java
    /**
     * Builds the view model from the arguments read by ExtAppFragmentBindArgLambda, so a fragment
     * created without an input model fails here with an exception.
     */
    override val initViewModel: () -> ExtAppViewModel = {
        ExtAppViewModel(ExtAppFragmentBindArgLambda(this)())
    }
    /**
     * Also stores the inflated holder in fragmentView as a side effect; every later use of
     * fragmentView depends on this lambda having run first.
     */
    override val getDataView: (LayoutInflater, ViewGroup?) -> View = { inflater, container ->
        ExternalAuthViewHolder(inflater).also { fragmentView = it }.root
    }

    /**
     * lateinit, so touching it before getDataView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentView: ExternalAuthViewHolder

    /**
     * Always consumes the back press. The view model is told first and then the host activity
     * finishes, the same order used by the close button and the INSTALLED_OLD_VERSION confirm
     * button.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        requireActivity().finish()
        return true
    }

    override fun onDestroy() {
        // Clears the factory set in onViewCreated before the fragment goes away.
        progressDialogController?.setFactory(null)
        super.onDestroy()
        // During a configuration change the activity is kept so the fragment can be recreated; any
        // other destroy also closes the activity, so it never stays open without this screen.
        if (!requireActivity().isChangingConfigurations) requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from a store page opened by
        // openMarket.
        viewModel.checkExtApp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the top and bottom with the system bar sizes, keeps the horizontal padding, and
        // returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(fragmentView.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            insets
        }
        activity?.let { activity ->
            activity.window?.let { window ->
                window.setLightStatusBarFlag(false)
            }
        }
        fragmentView.hideExtras()
        // Both callbacks ask for a new insets pass so the listener above applies its padding
        // again.
        setStatusBarBehaviour(
            {
                view.requestApplyInsets()
            },
            {
                view.requestApplyInsets()
            }
        )
        with(fragmentView.continueText) {
            // The resource text is parsed again as HTML so its links become spans, and
            // LinkMovementMethod is needed for those spans to react to taps.
            text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
        }
        progressDialogController?.setFactory(::ProgressDialogFragment)

        fragmentView.permissionsList.layoutManager = LinearLayoutManager(context)
        // Placeholder header until a state arrives; the INSTALLED branch later sets the same
        // string with appName as its argument.
        fragmentView.headerText.setText(R.string.p24_business_header_not_checked)

        // The close icon behaves like back: it notifies the view model, then finishes the
        // activity.
        fragmentView.root.findViewById<View>(R.id.ivClose).setOnClickListener {
            viewModel.onBackPressed()
            activity?.finish()
        }
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return null
    }

    /**
     * Works out an InstallStatus for playMarketId. An unknown package gives NOT_INSTALLED. A
     * package with no certificate matching applicationCertificateHash gives INSTALLED_NOT_VALID. A
     * matching certificate gives INSTALLED_OLD_VERSION, or INSTALLED when a probe callback intent
     * resolves to an activity. For example, a matching certificate but no activity for the
     * callback gives INSTALLED_OLD_VERSION, unless the special case below raises it.
     */
    private fun checkPackageInfo(
        account: String,
        playMarketId: String,
        applicationCertificateHash: String,
        callbackUrl: String
    ) {
        // A null context also yields a null packageInfo, which is then treated as NOT_INSTALLED.
        val packageInfo = try {
            val context = context
            // On API 28 and above signing data comes from signingInfo, and on older versions from
            // the signatures array, so each branch below reads the field its flag fills in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context?.packageManager?.getPackageInfo(
                    playMarketId,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            } else {
                context?.packageManager?.getPackageInfo(
                    playMarketId,
                    PackageManager.GET_SIGNATURES
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LoggerFactory.getInstance().e(e)
            null
        }

        val installStatus =
            packageInfo?.let {
                val installedNotValid = InstallStatus.INSTALLED_NOT_VALID
                val installedOldVersion = InstallStatus.INSTALLED_OLD_VERSION
                var status = installedNotValid
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Any certificate in the signing history may match. A null list or array
                    // compares unequal to true and leaves the status INSTALLED_NOT_VALID.
                    if (packageInfo.signingInfo?.signingCertificateHistory?.any { sign ->
                            sign.matchesSignature(applicationCertificateHash)
                        } == true) {
                        status = installedOldVersion
                    }
                } else if (packageInfo.signatures?.any { sign ->
                        sign.matchesSignature(applicationCertificateHash)
                    } == true) {
                    status = installedOldVersion
                }
                if (status == installedOldVersion) {
                    // a valid app that can handle the callback is ready to use
                    val intentCheck = buildAppIntent(callbackUrl, "test", playMarketId, account, null, null)
                    // With no activity attached the check cannot run, so the status stays
                    // INSTALLED_OLD_VERSION.
                    val canHandleCallback = activity?.let { intentCheck.resolveActivity(it.packageManager) != null } ?: false
                    if (canHandleCallback) {
                        status = InstallStatus.INSTALLED
                    }
                }
                status
            } ?: InstallStatus.NOT_INSTALLED

        // with the P24 Business check enabled, an installed P24 Business with a matching signature counts as ready
        var finalResult = installStatus
        // Special case for one hard-coded package id, enabled by SessionData.isCheckP24Business().
        val isP24BusinessAndSettingsEnabled =
            playMarketId == "ua.renlalix.cb" && SessionData.isCheckP24Business()
        if (isP24BusinessAndSettingsEnabled) {
            // Only INSTALLED_OLD_VERSION is raised to INSTALLED; NOT_INSTALLED and
            // INSTALLED_NOT_VALID pass through unchanged.
            if (installStatus == InstallStatus.INSTALLED_OLD_VERSION) {
                finalResult = InstallStatus.INSTALLED
            }
        }

        // needReCheck is false so that, when this result comes back as ExtAppChecked, the observer
        // renders it instead of running the check again.
        viewModel.extAuthOnCheckPackageInfo(
            ExtAppPackageInfo(finalResult, false)
        )
    }

    /**
     * Opens the store page for playMarketId, which callers pass as a store URL. The Huawei store
     * is used only when UpdateAppPrefs reports Huawei services and isVersionIgnored() is false.
     */
    private fun openMarket(playMarketId: String, token: String) {
        try {
            val storeType = if (UpdateAppPrefs.hasHuaweiServices && !UpdateAppPrefs.isVersionIgnored()) {
                StoreType.HUAWEI
            } else {
                StoreType.GOOGLE
            }

            val marketUri = if (storeType == StoreType.HUAWEI) {
                Uri.parse(playMarketId.replace("https://play.google.com/store/apps/", "appmarket://"))
            } else {
                // The token is appended even when it is empty, which gives a trailing token=
                // parameter.
                Uri.parse(playMarketId).buildUpon()
                    .appendQueryParameter("token", token)
                    .build()
            }
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            // With no app to handle the URI, the failure is only logged and the screen stays as it
            // is.
            LoggerFactory.getInstance().e(anf)
        }
        // Runs whether or not startActivity succeeded.
        viewModel.playMarketStarted()
    }

    override fun observeLiveData() {
        super.observeLiveData()

        observe(viewModel.stateData) { state ->
            when (state) {
                is LoadingUiState -> {
                    // The listener is removed as well as the button disabled, so an action set up
                    // by an earlier state cannot fire while loading.
                    fragmentView.showLoader()
                    fragmentView.showLoader()
                    fragmentView.confirmButton.setDisabled(true)
                    fragmentView.confirmButton.setOnClickListener(null)
                }
                is ExtAppData -> {
                    val serviceData = state.serviceData

                    val extAppInfo = state.appInfo
                    val clientLogoUrl = extAppInfo.logo
                    val appName = extAppInfo.name
                    val playMarketId = extAppInfo.playMarketId
                    val playMarketUrl = extAppInfo.playMarketUrl
                    val clientVisibility = extAppInfo.clientVisibility
                    val applicationCertificateHash = extAppInfo.applicationCertificateHash
                    val callbackUrl = extAppInfo.callback
                    val permissions = extAppInfo.permissions
                    val company = extAppInfo.company

                    val sessionInfo = state.sessionInfo
                    val session = sessionInfo.session
                    val isP24Business = sessionInfo.installP24Business

                    val account = state.account

                    // Content is shown in its alternative form only for the hard-coded package id.
                    fragmentView.showContent(playMarketId == "ua.renlalix.cb")

                    val clientLogo = fragmentView.clientLogo
                    // Glide is not started on a destroyed context. The RESOURCE disk cache stores
                    // the decoded, circle-cropped image.
                    if (!isContextDestroyed(clientLogo)) {
                        Glide.with(clientLogo.context).load(clientLogoUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                            .apply(RequestOptions().circleCrop())
                            .into(clientLogo)
                    }
                    // The session request decides the flow. NotChecked runs or renders the package
                    // check, InProgress shows progress, Value uses the token, and Error may open
                    // the store.
                    when (session) {
                        is RepositoryRequest.NotChecked -> {
                            onProgress(false)
                            //check result app
                            when (val check = state.extAppCheck) {
                                is ExtAuthErrorEvent -> {
                                    // package not checked yet
                                    checkPackageInfo(
                                        account,
                                        playMarketId,
                                        applicationCertificateHash,
                                        callbackUrl
                                    )
                                }
                                is ExtAppChecked -> {
                                    // In each status below, needReCheck true runs checkPackageInfo
                                    // again and false renders that status; INSTALLED ignores the
                                    // flag.
                                    val displayValue = check.packageInfo

                                    when (displayValue.installationState) {
                                        InstallStatus.NOT_INSTALLED -> {
                                            // not installed -> navigate to ext app market page
                                            if (displayValue.needReCheck) {
                                                checkPackageInfo(
                                                    account,
                                                    playMarketId,
                                                    applicationCertificateHash,
                                                    callbackUrl
                                                )
                                            } else {
                                                // Not installed: the confirm button opens the store
                                                // page with an empty token.
                                                fragmentView.hideExtras()
                                                val message = getString(
                                                    R.string.p24_business_header_not_installed,
                                                    appName
                                                )
                                                fragmentView.headerText.text = message
                                                fragmentView.confirmButton.setDisabled(false)
                                                fragmentView.confirmButton.setOnClickListener {
                                                    openMarket(
                                                        playMarketUrl,
                                                        ""
                                                    )
                                                }
                                            }
                                        }
                                        InstallStatus.INSTALLED_NOT_VALID -> {
                                            // installed but not valid
                                            if (displayValue.needReCheck) {
                                                checkPackageInfo(
                                                    account,
                                                    playMarketId,
                                                    applicationCertificateHash,
                                                    callbackUrl
                                                )
                                            } else {
                                                fragmentView.hideExtras()
                                                fragmentView.confirmButton.setDisabled(false)
                                                // Builds HTML text with a link to playMarketUrl. A
                                                // null context leaves only the link text, and
                                                // LinkMovementMethod makes the link tappable.
                                                val text = buildString {
                                                    append(getContext()?.getString(R.string.p24_business_install_from_google) ?: "")
                                                    append(" <a href=\"")
                                                    append(playMarketUrl)
                                                    append("\">Google Play</a>")
                                                }
                                                val htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                                                with(fragmentView.headerText) {
                                                    setText(htmlText)
                                                    movementMethod = LinkMovementMethod.getInstance()
                                                }
                                                fragmentView.confirmButton.setOnClickListener {
                                                    openMarket(
                                                        playMarketUrl,
                                                        ""
                                                    )
                                                }
                                            }
                                        }
                                        // Ready: shows the warning block and the permission list,
                                        // and confirm requests a session whose result returns as a
                                        // RepositoryRequest state.
                                        InstallStatus.INSTALLED -> {
                                            // installed -> ready
                                            fragmentView.confirmButton.setDisabled(false)
                                            fragmentView.goalText.show(clientVisibility)
                                            fragmentView.permissionsList.show(clientVisibility)
                                            fragmentView.warningContainer.show()

                                            fragmentView.continueText.show()
                                            fragmentView.warningIcon.show()
                                            fragmentView.warningLabel.show()

                                            // With null permissions no adapter is set. Each name
                                            // is put through R.string.permission_prefix, and one
                                            // adapter is built per INSTALLED render.
                                            permissions?.let { possibleResult ->
                                                val adapter = PermissionAdapter(
                                                    permissions = ArrayList(possibleResult.map { item ->
                                                        getString(
                                                            R.string.permission_prefix,
                                                            item.name
                                                        )
                                                    })
                                                )
                                                fragmentView.permissionsList.adapter = adapter
                                            }
                                            // A company value X becomes a space followed by X in
                                            // double quotes, and a null company adds nothing to
                                            // the message.
                                            val companyResult = if (company != null) " \"$company\"" else ""
                                            val welcomeText = getString(
                                                R.string.ext_auth_inform_message,
                                                appName,
                                                companyResult
                                            )
                                            fragmentView.goalText.text = welcomeText
                                            fragmentView.headerText.text =
                                                getString(R.string.p24_business_header_not_checked, appName)
                                            fragmentView.confirmButton.setOnClickListener {
                                                viewModel.createSession()
                                            }
                                        }
                                        // Old version: confirm only notifies the view model and
                                        // closes the screen, without opening the store.
                                        InstallStatus.INSTALLED_OLD_VERSION -> {
                                            if (displayValue.needReCheck) {
                                                checkPackageInfo(
                                                    account,
                                                    playMarketId,
                                                    applicationCertificateHash,
                                                    callbackUrl
                                                )
                                            } else {
                                                fragmentView.hideExtras()
                                                val message = getString(
                                                    R.string.p24_business_header_old_version,
                                                    appName
                                                )
                                                fragmentView.headerText.text = message
                                                fragmentView.confirmButton.setDisabled(false)
                                                fragmentView.confirmButton.setOnClickListener {
                                                    viewModel.onBackPressed()
                                                    requireActivity().finish()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        is RepositoryRequest.InProgress -> {
                            onProgress(true)
                        }
                        is RepositoryRequest.Value -> {
                            // The session value must be a String, or this cast throws
                            // ClassCastException.
                            val token = session.value as String
                            // With installP24Business set, the token goes into the store URL
                            // instead of the callback intent.
                            if (isP24Business) {
                                onProgress(false)
                                openMarket(playMarketUrl, token)
                                viewModel.installExtAuthStarted()
                            } else {
                                activity?.let { fragmentActivity ->

                                    val messageSuccess = fragmentActivity.getString(R.string.eds_auth_success)

                                    // A confirmed callback carrying the token and serviceData,
                                    // shaped through ExtAuthAppMap by account.
                                    val intentApp =
                                        buildAppIntent(
                                            callbackUrl,
                                            token,
                                            playMarketId,
                                            account,
                                            serviceData,
                                            "confirmed"
                                        )

                                    // On success, the dialog is shown with 3L and onBackPressed as
                                    // its callback, the activity finishes and the callback app
                                    // starts. If nothing resolves, only a snackbar appears and the
                                    // screen stays open.
                                    if (intentApp.resolveActivity(fragmentActivity.packageManager) != null) {
                                        progressDialogController?.showSuccess(messageSuccess, 3L) { onBackPressed() }
                                        fragmentActivity.finish()
                                        fragmentActivity.startActivity(intentApp)
                                    } else {
                                        activity?.window?.decorView?.snackbar(
                                            SnackbarMessage(fragmentActivity.getString(R.string.operation_failed_try_again))
                                        )
                                    }
                                }
                            }
                        }
                        is RepositoryRequest.Error -> {
                            // session request failed
                            onProgress(false)
                            // Outside that flag an error only hides progress and leaves the screen
                            // unchanged.
                            if (isP24Business) {
                                openMarket(playMarketUrl, "")
                                viewModel.installExtAuthStarted()
                            }
                        }
                    }
                }
                is ExtAppError -> {
                    // Error screen: the header shows state.message or the generic service error,
                    // and the retry button calls getAppInfo.
                    fragmentView.showContent(false)
                    fragmentView.loaderContainer.gone()
                    fragmentView.warningContainer.gone()
                    fragmentView.goalText.gone()
                    fragmentView.confirmButton.show()
                    fragmentView.confirmButton.setText(
                        fragmentView.root.context.getString(dynamic.components.R.string.retry)
                    )
                    fragmentView.dataContainer.show()
                    fragmentView.continueText.gone()
                    fragmentView.headerText.text =
                        state.message ?: getText(R.string.service_error)
                    fragmentView.confirmButton.setDisabled(false)
                    fragmentView.confirmButton.setOnClickListener {
                        viewModel.getAppInfo()
                    }
                }
                is ReadyUiState -> onBackPressed()
                is ErrorUiState -> {
                    (activity as? BasePayActivity)?.onError(getString(dynamic.components.R.string.operation_failed_please_try_again_later))
                    // Closes the screen after reporting the error to a BasePayActivity host; other
                    // hosts get no message.
                    onBackPressed()
                }
                is ExtAppCancel -> {
                    val intentApp =
                        buildAppIntent(
                            state.callback,
                            "",
                            state.playMarketId,
                            "",
                            null,
                            "canceled"
                        )

                    val activity = activity
                    // Started only when a target activity exists; this branch does not finish the
                    // activity.
                    if (activity != null && intentApp.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intentApp)
                    }
                }
                is LoadingUiState -> {
                    if (activity != null) {
                        super@ExtAppFragment.navigateBack()
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun buildAppIntent(
            callback: String,
            token: String?,
            playMarketId: String,
            account: String,
            serviceData: String?,
            status: String?
        ): Intent {
            // A callback without "?" is kept whole; everything from the first "?" onward is
            // dropped.
            val modifiedUrl = callback.split("?")[0]
            val url = modifiedUrl +
                    "?" + buildQueryParam(token, "token") +
                    "&" + buildQueryParam(status, "status")
            // Map entries must be two-argument functions returning a String or null, or the casts
            // throw. A missing entry or a null result keeps url.
            val urlWithServiceData =
                (ExtAuthAppMap.appsMap[account] as ((Any?, Any?) -> Any?)?)?.invoke(url, serviceData) as String? ?: url
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlWithServiceData))
            intent.setPackage(playMarketId)
            return intent
        }

        private fun buildQueryParam(queryParam: String?, key: String): String {
            // A null or empty value drops the key=value pair, but the caller's ? and & separators
            // remain.
            return if (queryParam.isNullOrEmpty()) "" else "$key=$queryParam"
        }

        /**
         * Hashes the certificate bytes with SHA-1 and formats them as uppercase two-digit hex
         * pairs joined by colons, such as 0A:1B:…, 20 pairs with 19 colons. The match is exact and
         * case-sensitive. A null signature or null bytes give false.
         */
        private fun Signature?.matchesSignature(
            applicationCertificateHash: String
        ): Boolean {
            return if (this?.toByteArray() != null) {
                val digestObject = MessageDigest.getInstance("SHA-1")
                digestObject.update(toByteArray())
                val digest = digestObject.digest()
                val toHexList = mutableListOf<String>()
                digest.forEachIndexed { index: Int, b: Byte ->
                    var hex = String.format("%02X", b)
                    // A SHA-1 digest is always 20 bytes long, so every pair except the last one is
                    // followed by a colon.
                    if (index < digestObject.digest().size - 1) {
                        hex += ":"
                    }
                    toHexList.add(hex)
                }
                val certHashResult = toHexList.joinToString("") { it }
                applicationCertificateHash == certHashResult
            } else {
                false
            }
        }

    }
}
