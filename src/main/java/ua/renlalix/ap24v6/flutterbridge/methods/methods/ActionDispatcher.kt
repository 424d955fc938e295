/*
 * Routes one callback shape to many unrelated handlers. The constructor's integer picks a branch
 * of invoke, and owner is the object that branch acts on, so each instance is built with a fixed
 * pair and handed wherever a one-argument function is expected. The branches cover Google Pay card
 * filtering and token mapping, NFC and re-auth screen setup, channel network configuration,
 * service-link loading, and UI updates for the achievements, administration, credit-limit,
 * country-search and change-login screens. Unmatched numbers produce a PDF from a response.
 * Instances hold no mutable state of their own; both fields are read-only and set once at
 * construction.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.internal.mlkit_vision_common.C4
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.i0

import dynamic.components.elements.phone.pojo.Country

import io.reactivex.SingleEmitter

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.ChannelEnvironment
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.ResponseInterceptor
import ua.renlalix.ap24v6.channels.push.PushCallbackAdapter
import ua.renlalix.ap24v6.flutterbridge.OnActivityResultModel
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.ProvisioningCallback
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.main.delegates.GooglePayActivityDelegate
import ua.renlalix.ap24v6.main.delegates.NfcDelegate
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.reauth.ReAuthActivity
import ua.renlalix.ap24v6.reauth.ReAuthFragment
import ua.renlalix.ap24v6.repositories.ChannelRepository
import ua.renlalix.ap24v6.repositories.LogoutRepository
import ua.renlalix.ap24v6.repositories.RepositoryCallback
import ua.renlalix.ap24v6.repositories.ServiceLinksRepository
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.UserPreferencesRepository as UserPreferencesRepositoryImpl
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.achievements.models.AchievementRegistrationResponseBean
import ua.renlalix.ap24v6.services.achievements.models.AchievementData
import ua.renlalix.ap24v6.services.achievements.registration.AchievementsRegistrationViewModel
import ua.renlalix.ap24v6.services.administration.AdministrationFragment
import ua.renlalix.ap24v6.services.administration.auth_under_client.AuthUnderClientFragment
import ua.renlalix.ap24v6.services.administration.auth_under_client.AuthUnderClientViewModel
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountrySearchFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CardViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitClickListener
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitIterator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitWithoutCardsViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitSignatureChoiceFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel.AdditionalTravelViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.change_login.ChangeLoginClickListener
import ua.renlalix.ap24v6.services.change_login.ChangeLoginError
import ua.renlalix.ap24v6.services.change_login.ChangeLoginErrorType
import ua.renlalix.ap24v6.services.change_login.ChangeLoginIdleState
import ua.renlalix.ap24v6.services.change_login.ChangeLoginOldLoginFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLoginState
import ua.renlalix.ap24v6.services.change_login.ChangeLoginSubmittedState
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.DocumentType
import ua.renlalix.ap24v6.services.eds.EdsPdfResponse
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequestData
import ua.renlalix.ap24v6.services.train.models.TrainTicketsInitBean
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.screens.BiometricSuggestionViewModel
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.MutableRequestParams
import ua.renlalix.core.utils.createTag
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseEnvironment
import ua.renlalix.p24core.smartproxy.ServerSettings
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.tapandpay.CardGooglePayInfo
import ua.renlalix.tapandpay.TapAndPay

/**
 * Single-argument callback whose body is selected by [arg]; [owner] is the object that body works on.
 */
class ActionDispatcher(
    @JvmField val owner: Any?,
    @JvmField val arg: Int,
) : Function1<Any?, Any?> {
    /**
     * The value of arg picks the branch, and owner and p1 are cast to that branch's types. A
     * mismatch throws ClassCastException. Branches that do not return a value fall through to the
     * final Unit, and any arg without a branch runs the EdsPdfResponse branch.
     */
    override fun invoke(p1: Any?): Any? {
        // Only branch 2, branch 10 and the else branch return a value of their own. Every other
        // branch ends at the shared return of Unit, so a caller that uses the result sees a
        // Boolean, a Single, the result of C4.a or Unit, depending on arg.
        when (this.arg) {
            2 -> {
                val model = p1 as CardModel
                // The result is true only for a card that is Google Pay eligible and not yet in
                // the wallet. Because && short-circuits, the owner is cast and isInGooglePayWallet
                // is called only after eligibility passes.
                return GooglePayManager.isGooglePayEligible(model) && !(this.owner as TapAndPay).isInGooglePayWallet(model.id)
            }
            3 -> {
                val pans = p1 as Array<CardGooglePayInfo>?
                val emitter = this.owner as SingleEmitter<Any>
                // A null array reports an error to the emitter, while an empty array reaches
                // onSuccess with an empty map.
                if (pans == null) {
                    emitter.onError(Exception("No data"))
                } else {
                    // The map is keyed by each pan's card id, and a later entry with the same id
                    // replaces the earlier one. Cards that the card service cannot find are
                    // skipped, so three pans with one unknown card give a map of two entries.
                    val map = ConcurrentHashMap<String, CardGooglePayInfo>()
                    for (card in pans) {
                        val model = CardsServiceHolder.getCardsService().findCardById(card.pan?.id)
                            ?: continue
                        // The scheme id of the matching local card is stored on the wallet entry
                        // through setTsp before the entry goes into the map.
                        card.setTsp(GooglePayManager.cardSchemeId(model))
                        map[card.pan.id] = card
                    }
                    emitter.onSuccess(map)
                }
            }
            4 -> {
                // The error is logged before the provisioning callback receives it, so the log
                // entry is written even if the callback throws.
                val error = p1 as Throwable
                LoggerFactory.getInstance().e(error)
                (this.owner as ProvisioningCallback).invoke(error)
            }
            5 -> {
                // The argument must be a non-null Boolean. True resumes the NFC delegate and false
                // pauses it.
                val isResumed = p1 as Boolean
                val delegate = this.owner as NfcDelegate
                if (isResumed) delegate.onResume() else delegate.onPause()
            }
            6 -> {
                val intent = p1 as Intent
                val delegate = this.owner as GooglePayActivityDelegate
                // The activity is held weakly. If it has already been collected, get returns null
                // and the intent is dropped without starting anything.
                val activityRef = (delegate.activityRef as WeakReference<*>?)?.get() as FragmentActivity?
                activityRef?.startActivity(intent)
            }
            7 -> {
                // The throwable is never inspected. Any error logs the same fixed text and shows
                // the try-again NFC message on the ServicesActivity read from the owner's inner
                // object.
                val err = p1 as Throwable
                val callback = (this.owner as com.facebook.appevents.codeless.i).b_2 as com.google.android.datatransport.runtime.i
                (callback.b_2 as Logger).i("doNotMoveCardSoFast")
                NfcDelegate.showMessage(callback.d_2 as ServicesActivity, R.string.nfc_message_try_again)
            }
            8 -> {
                // This branch only adds a fragment to the given transaction and never commits it.
                val transaction = p1 as FragmentTransaction
                val container = this.owner as ReAuthActivity
                val title = container.getString(R.string.session_recover)
                // The title shown for the session-restore scheme comes from a string resource, so
                // it follows the current locale.
                val name = BaseInputModel.IdAndName("restoresession_new_scheme", title)
                val phone = SessionData.getPhone2()
                // The phone number is read from SessionData at the moment the transaction is
                // built, not when the activity was created.
                val model = PhoneInputModel("show_static_password_form", null, 0L, name, null, phone)
                val fragment = ReAuthFragment()
                val bundle = Bundle()
                // The fragment must read its model back under the same inputModel key.
                // putSerializable compiles here only because PhoneInputModel is Serializable.
                bundle.putSerializable("inputModel", model)
                fragment.arguments = bundle
                // The fragment goes into the reAuthContainer view, tagged with the value from
                // createTag.
                transaction.add(R.id.reAuthContainer, fragment, fragment.createTag())
            }
            9 -> {
                val configuration = p1 as NetworkConfiguration
                this.owner as ChannelRepository
                val serverType = ServerPrefs.getChannelServerTypeForFrontController2()
                // Only ChannelEnvironment.REAL selects the production URL, and every other
                // constant selects the test URL. valueOf throws IllegalArgumentException for a
                // stored name that matches no constant. The AutoTests environment (a server of this
                // machine, chosen by the server URL setting) serves the channel API below its own URL.
                val environment = ServerSettings.currentEnvironment()
                // The AutoTests check runs first. In that environment the else branch is never
                // evaluated, so valueOf cannot throw even if the stored server type is invalid.
                configuration.baseUrl(
                    if (environment is AutoTestsEnvironment) environment.baseUrl + "channels/1.0/api"
                    else if (ChannelEnvironment.valueOf(serverType) == ChannelEnvironment.REAL) "https://channelapi.example/1.0/api" else "https://channelapi-test.example/1.0/api"
                )
                configuration.setInInterceptor(null)
                configuration.setOutInterceptor(ResponseInterceptor())
                // The session token takes priority, and the channel preferences are read only when
                // the session token is empty.
                var token = SessionData.getSessionPrefs().channelsToken
                // Falls back to the token kept in the channel preferences
                if (token.isEmpty()) {
                    // getString may return null, so a missing preference also becomes an empty
                    // string. If both sources are empty, the token header is still sent, with an
                    // empty value.
                    token = ChannelManager.preferences.getString("token", "") ?: ""
                }
                // A missing package record is caught and printed, and the version then becomes
                // empty rather than failing the configuration.
                val version = try {
                    val context = W3.a()
                    val info = context.packageManager.getPackageInfo(context.packageName, 0)
                    info.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                // Locale.US keeps the digits ASCII. Version 5.2 on SDK 34 gives BankApp/5.2
                // (AOS/34), and an empty version gives BankApp/ (AOS/34).
                val userAgent = String.format(Locale.US, "BankApp/%s (AOS/%d)", version, Build.VERSION.SDK_INT)
                configuration.setHeaders(mapOf(Pair("X-Auth-Token", token), Pair("User-Agent", userAgent)))
                // The keystore-backed SSL config is used only when SSL is switched on and the
                // environment is the release one. Every other combination, AutoTests included,
                // uses the value returned by i0.a. The environment is read again here rather than
                // reusing the earlier value.
                val sslFactory = if (ServerPrefs.isSslOn() && ServerSettings.currentEnvironment() == ReleaseEnvironment.RELEASE) {
                    AuthNetworkHolder.createSslConfig(R.raw.liqpay_keystore)
                } else {
                    i0.a()
                }
                configuration.setSslSocketFactory(sslFactory)
            }
            10 -> {
                val links = p1 as List<*>
                // An empty list loads the user preferences and maps them through the push callback
                // adapter. A non-empty list is wrapped in a Single built from a callable over
                // those same links.
                return if (links.isEmpty()) {
                    ((this.owner as ServiceLinksRepository).tutorialsStateLazy
                        .value as UserPreferencesRepositoryImpl)
                        .fetchUserPreferences()
                        .map(PushCallbackAdapter(RepositoryCallback(9), 26))
                } else {
                    io.reactivex.Single.fromCallable(com.google.firebase.crashlytics.internal.metadata.l(links, 4))
                }
            }
            11 -> {
                val init = p1 as TrainTicketsInitBean
                this.owner as TrainTicketsRepository
            }
            12 -> {
                val disposable = p1 as io.reactivex.disposables.Disposable
                (this.owner as LogoutRepository).loading?.set(true)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val templates = p1 as List<AchievementData>
                val fragment = this.owner as AchievementsFragment
                // The adapter's items are replaced by the given list.
                fragment.delegationAdapter.setItems(templates)
            }
            15 -> {
                val kName = p1 as Unit
                val fragment = this.owner as AdministrationFragment
                val backStack = fragment.fragmentManager?.getBackStackEntryCount()!!
                // With one back-stack entry or none, the whole activity is finished. With two or
                // more entries, this branch does nothing.
                if (backStack <= 1) {
                    fragment.activity?.finish()
                }
            }
            16 -> {
                val holder = p1 as BiometricSuggestionViewModel.FingerprintDialogDataHolder
                val api = holder.biometricApi
                val fragment = this.owner as AuthUnderClientFragment
                val activity = fragment.requireActivity()
                val params = DialogParams(R.string.auth_under_client_biometric_title, R.string.auth_under_client_biometric_subtitle, R.string.cancel)
                // The holder's password and the fragment, passed twice, form the encryption
                // arguments. The dialog text comes from the title, subtitle and cancel strings in
                // params.
                val args = BiometricApi.EncryptionArguments(holder.password, fragment, params, fragment)
                api.showEncryptionDialog(activity, fragment, args)
            }
            18 -> {
                val country = p1 as Country
                val fragment = this.owner as CountrySearchFragment
                // The chosen country is sent back under the key country, so the receiving screen
                // must read it with that key.
                X3.b(fragment).goBackWithResult(NavResult(country, "country"))
            }
            19 -> {
                val position = p1 as Int
                val iterator = this.owner as CreditLimitIterator
                // The given position is stored on the iterator, replacing any earlier position.
                iterator.position = position
            }
            20 -> {
                val card = p1 as CardModel
                val holder = this.owner as CardViewHolder
                // The credit limit is opened for the clicked card's id through the view model held
                // by the holder's listener.
                holder.listener.viewModel.openCreditLimit(card.id)
            }
            21 -> {
                val response = p1 as CreditLimitResponse
                val fragment = this.owner as CreditLimitResultFragment
                fragment.setupResultButtons()
                fragment.binding.titleText.text = response.messageObj?.title
                // The title and description are each shown only when they are non-empty. A null
                // messageObj leaves both hidden.
                fragment.binding.titleText.show(response.messageObj?.title.isNullOrEmpty().not())
                fragment.binding.descriptionText.text = response.messageObj?.text
                fragment.binding.descriptionText.show(response.messageObj?.text.isNullOrEmpty().not())
                // These checks are not exclusive, and each one overwrites the labels set before
                // it. For example, a response that is both compromise and additional-info ends
                // with the secondary button reading cancel_more_info and the primary reading
                // add_more_info.
                if (response.isCompromise()) {
                    fragment.binding.bSecondary.setStateValue(fragment.getString(R.string.add_more_info))
                    fragment.binding.bSecondary.show(true)
                    fragment.binding.bPrimary.setStateValue(fragment.getString(R.string.me_accept))
                }
                fragment.binding.bPrimary.show()
                response.checkWaitKc()
                if (response.isAdditionalInfo()) {
                    fragment.binding.bSecondary.setStateValue(fragment.getString(R.string.cancel_more_info))
                    fragment.binding.bSecondary.show()
                    fragment.binding.bPrimary.setStateValue(fragment.getString(R.string.add_more_info))
                }
                // A successful response always finishes with the primary label set to understand,
                // whatever the earlier branches set.
                if (response.isSuccess()) {
                    fragment.setupResultButtons()
                    fragment.binding.bPrimary.show()
                    fragment.binding.bPrimary.setStateValue(fragment.getString(R.string.understand))
                    // The review manager is created on first use
                    if (a4.a == null) {
                        a4.a = InAppReviewManager()
                    }
                    // The success event is recorded under the credit_limit key on the single
                    // shared review manager.
                    val reviewManager = a4.a
                    if (reviewManager != null) {
                        reviewManager.applyServiceEvent("credit_limit")
                    }
                }
                // Up-limit and low-limit responses run setupResultButtons again after all the
                // label changes above.
                if (response.isUpLimit() || response.isLowLimit()) {
                    fragment.setupResultButtons()
                }
                // A repeat response hides the primary button and shows the repeat button. The
                // repeat button's click handler is given both the fragment and the response.
                if (response.isAcskRepeat()) {
                    fragment.binding.bRepeat.show()
                    fragment.binding.bPrimary.gone()
                    fragment.binding.bRepeat.setOnClickListener(com.amplifyframework.devmenu.b(9, fragment, response))
                }
                val context = fragment.context
                // Without a context, none of the colouring, the icon or the two click listeners
                // below are applied.
                if (context != null) {
                    // The title colour and the icon tint both come from the message's colour
                    // attribute. A null messageObj or attribute is passed as zero through orZero.
                    val colorCode = ThemeUtilsPb.getColorByAttr(context, response.messageObj?.colorAttr.orZero())
                    val context2 = fragment.context
                    if (context2 != null) {
                        val iconCode = ThemeUtilsPb.getColorByAttr(context2, response.messageObj?.colorAttr.orZero())
                        // Up-limit and low-limit responses get the check-circle icon, and all
                        // other responses get the info icon.
                        val iconRes = if (!response.isLowLimit() && !response.isUpLimit()) {
                            R.drawable.ic_info_outline_settings
                        } else R.drawable.ic_check_circle
                        fragment.binding.ivWarning.setImageResource(iconRes)
                        fragment.binding.ivWarning.setColorFilter(iconCode)
                    }
                    fragment.binding.titleText.setTextColor(colorCode)
                    fragment.binding.bSecondary.getButton().setTextColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr))
                    // One listener class serves both buttons, and the second argument, 1 or 2,
                    // tells them apart.
                    fragment.binding.bPrimary.setOnClickListener(CreditLimitClickListener(fragment, 1))
                    fragment.binding.bSecondary.setOnClickListener(CreditLimitClickListener(fragment, 2))
                }
            }
            25 -> {
                val key = p1 as String
                val fragment = this.owner as CreditLimitSignatureChoiceFragment
                // Navigation opens the kep functional key with the default options and passes the
                // chosen key as the last argument.
                Navigation.navigateDefaults(X3.b(fragment), FunctionalKey.kep, null, key)
            }
            27 -> {
                val state = p1 as ChangeLoginState
                val fragment = this.owner as ChangeLoginOldLoginFragment
                if (state is ChangeLoginError) {
                    when (state.errorType) {
                        ChangeLoginErrorType.CONNECTION -> {
                            fragment.binding?.errorLayout?.show()
                            // On a connection error the error layout is shown and the no-internet view is set. On
                            // a timeout, the layout is shown as well.
                            fragment.binding?.errorView?.setState(NoInternetErrorView(Message.Res(R.string.check_connection_and_try_again, arrayOfNulls<Any>(0)), ChangeLoginClickListener(fragment, 1)))
                        }
                        // A timeout uses a server-error view with a plain localized message and
                        // listener code 2. A connection error uses a no-internet view with
                        // listener code 1.
                        ChangeLoginErrorType.TIMEOUT -> {
                            fragment.binding?.errorLayout?.show()
                            fragment.binding?.errorView?.setState(ServerErrorView(Message.Plain(fragment.getString(dynamic.components.R.string.operation_failed_please_try_again_later)), ChangeLoginClickListener(fragment, 2)))
                        }
                        ChangeLoginErrorType.SERVER -> {
                            fragment.binding?.errorLayout?.gone()
                            // Server errors hide the error layout and surface the server message as plain text.
                            fragment.onError(Message.Plain(state.message))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // On submission, the error layout is hidden first. The new login is then
                    // passed to h4.a both directly and under the bundle key ref, together with the
                    // view model's result holder.
                    if (state is ChangeLoginSubmittedState) {
                        fragment.binding?.errorLayout?.gone()
                        val api = SharedState.INSTANCE
                        val ctx = fragment.requireContext()
                        val scenario = fragment.viewModel.confirmActivityResultHolder
                        val callback = com.bumptech.glide.load.resource.bitmap.G(fragment, 27)
                        val bundle = Bundle()
                        bundle.putString("ref", state.login)
                        h4.a(api, ctx, state.login, scenario, callback, bundle, null, null, false, null, 992)
                    } else if (state == ChangeLoginIdleState.CANCELLED) {
                        fragment.binding?.errorLayout?.gone()
                    } else if (state != ChangeLoginIdleState.NOT_STARTED) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val response = p1 as EdsPdfResponse
                // When the response has no file name, the name becomes the owner's type name plus
                // .pdf, so a type name of contract gives contract.pdf. The owner is cast only on
                // that path, so a wrong owner fails only when filename is null.
                return C4.a(response.content, response.filename ?: ((this.owner as DocumentType).typeName + ".pdf"))
            }
        }
        return Unit
    }
}
