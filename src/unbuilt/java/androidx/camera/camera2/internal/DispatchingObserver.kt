/*
 * Routes LiveData changes to one of many screens, view models or views, with the integer mode
 * picking both the cast applied to the stored target and the reaction. Each branch casts the
 * target and the value to the types that mode expects, so a mismatched pair fails with a
 * ClassCastException at the first change, not at construction. Several branches drive a binding, a
 * progress dialog controller or a map controller that may be null, and they skip that step when it
 * is. The two connection-status branches keep state on their targets: one removes this very
 * observer once the network is back, and the other debounces view updates through a handler and a
 * single pending runnable.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.t0
import com.google.android.gms.internal.mlkit_vision_text_common.w4
import dynamic.components.elements.phone.PhoneComponentView
import unnamed.LambdaDispatcher
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.extauth.DiiaActivity
import ua.renlalix.ap24v6.gpay.GooglePayCardListSheet
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.eds.EdsWrongInnArg
import ua.renlalix.ap24v6.services.eds.StartEdsViewModel
import ua.renlalix.ap24v6.services.eds.create_password.ApprovePasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.ConfirmPasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment
import ua.renlalix.ap24v6.services.eds.create_password.CreatePasswordStateApprovePasswordResponseError
import ua.renlalix.ap24v6.services.eds.create_password.DefaultPasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.KeyPasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.NamedPasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.PasswordOnlyRequest
import ua.renlalix.ap24v6.services.eds.create_password.PasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.StampPasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.StatusPasswordRequest
import ua.renlalix.ap24v6.services.eds.create_password.TaggedPasswordRequest
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingFragment
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.MallClusterRenderer
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsFragment
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel
import ua.renlalix.ap24v6.utils.NoInternetRetry
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeViewModel
import ua.renlalix.core.connectionavailable.ConnectionStatus
import ua.renlalix.core.connectionavailable.NetworkStateLiveData
import ua.renlalix.core.connectionavailable.ObserverTask
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateTo
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.progress.ProgressDialogEvent
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.show
import ua.renlalix.core.widgets.InternetStatusRunnable
import ua.renlalix.core.widgets.InternetStatusView
import ua.renlalix.p24core.sessiondata.AuthLevel

/** One observer type shared by several screens; [mode] selects what a change does. */
class DispatchingObserver(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : Observer<Any?> {
    /**
     * Mode values 0 to 15 each have their own branch. Any other value, including a negative one,
     * falls to the last branch, which treats the value as a ConnectionStatus for an
     * InternetStatusView.
     */
    override fun onChanged(value: Any?) {
        when (this.mode) {
            // The value is passed on unchanged, with no cast or null check.
            0 -> {
                (target as G).setValue(value)
            }
            1 -> {
                PhoneComponentView.onContactValueChanged(target as PhoneComponentView, value as String)
            }
            2 -> {
                // The value is the callback token, appended as the last path segment of a fixed
                // URI.
                val callbackToken = value as String?
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://diia.app/auth/callback/privat/" + callbackToken))
                // Restricting the intent to one package means resolveActivity only looks in that
                // app. If the app is not installed, the result is null and the toast path runs
                // instead of offering a chooser or a browser.
                intent.setPackage("ua.gov.diia.app")
                val activity = target as DiiaActivity
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, R.string.eds_auth_success, 0).show()
                }
                // The activity finishes on both paths, so it ends as soon as the token arrives.
                activity.finish()
            }
            3 -> {
                // A null value is folded through orFalse, so it hides the dialog rather than
                // leaving it open.
                val isLoading: Boolean = (value as Boolean?).orFalse()
                val sheet = target as GooglePayCardListSheet
                if (isLoading) {
                    val progressController: ProgressDialogController? = sheet.progressController
                    if (progressController != null) {
                        progressController.showProgressDialog(false, immediately = true)
                    }
                } else {
                    val progressController: ProgressDialogController? = sheet.progressController
                    if (progressController != null) {
                        progressController.hideProgressDialog()
                    }
                }
            }
            4 -> {
                val sessionState = value as AuthLevel
                // Templates are reloaded only when the check on the new AuthLevel gives true. A
                // null result from that check counts as false through orFalse.
                if (w4.a(sessionState).orFalse()) {
                    (target as TemplatesRepository).loadTemplates(null)
                }
            }
            5 -> {
                (target as LambdaDispatcher).invoke(value)
            }
            6 -> {
                StartEdsViewModel.handleEdsSupportResult(target as StartEdsViewModel, value as Boolean?)
            }
            7 -> {
                // Each PasswordRequest subtype below is handled once per emission. A subtype not
                // listed in the chain throws NoWhenBranchMatchedException.
                val state = value as PasswordRequest
                val fragment = target as CreateEdsPasswordFragment
                // For a password-only state, the strength indicator is refreshed with the password
                // text. A new view model factory capturing the fragment and the state is then set,
                // and the continue button gets a fresh click listener. Binding is read again
                // before each step, and each step is skipped while it is null.
                if (state is PasswordOnlyRequest) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.passwordReliabilityView.checkPassword(SpannableStringBuilder(state.password), true)
                    }
                    fragment.viewModelFactory = aws.sdk.kotlin.runtime.auth.credentials.C(17, fragment, state)
                    val binding1 = fragment.binding
                    if (binding1 != null) {
                        binding1.continueButton.setOnClickListener(com.amplifyframework.devmenu.a(fragment, 24))
                    }
                    val binding2 = fragment.binding
                    if (binding2 != null) {
                        t0.a(binding2.passwordHintView)
                    }
                } else if (state is DefaultPasswordRequest) {
                    val progressDialogController = fragment.progressDialogController
                    if (progressDialogController != null) {
                        progressDialogController.showProgressDialog(false)
                    }
                } else if (state is KeyPasswordRequest) {
                    // Nothing happens for this state when the fragment has no activity, including
                    // the progress dialog and the progressShown flag.
                    val activity = fragment.activity
                    if (activity != null) {
                        val progressDialogController = fragment.progressDialogController
                        if (progressDialogController != null) {
                            progressDialogController.showProgressDialog(false)
                        }
                        fragment.progressShown = true
                        val bundle = Bundle()
                        // The bundle carries the reference and the key type under the state.ref
                        // and state.keyType keys, alongside the same reference passed directly in
                        // the call below.
                        bundle.putString("state.ref", state.reference)
                        bundle.putSerializable("state.keyType", state.keyType)
                        h4.a(SharedState, activity, state.reference, fragment.activityResultHolder, null, bundle, null, null, false, null, 1000)
                    }
                } else if (state is ConfirmPasswordRequest) {
                    val progressDialogController = fragment.progressDialogController
                    if (progressDialogController != null) {
                        progressDialogController.hideProgressDialog()
                    }
                } else if (state is StatusPasswordRequest) {
                    fragment.onKepFailed()
                } else if (state is NamedPasswordRequest) {
                    val link = state.label
                    // A null or empty label skips the launch, but the success message below is
                    // still shown.
                    if (link != null && link.length != 0) {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(link))
                        // If no activity handles the link, startActivity throws and the exception
                        // is logged. onReturnToHome is then skipped, because it comes after the
                        // launch inside the try.
                        try {
                            fragment.startActivity(intent)
                            fragment.viewModel.onReturnToHome("kep_success")
                        } catch (e: Exception) {
                            LoggerFactory.getInstance().e(e)
                        }
                    }
                    // Only an action equal to "auth" picks the auth text. Any other action,
                    // including null, picks the sign text.
                    val message = fragment.getString(if ("auth" != state.action) R.string.eds_sign_success else R.string.eds_auth_success)
                    val progressDialogController = fragment.progressDialogController
                    if (progressDialogController != null) {
                        progressDialogController.showSuccess(message, 3L)
                    }
                } else if (state is TaggedPasswordRequest) {
                    fragment.finishWithResult(state.tag)
                } else if (state is StampPasswordRequest) {
                    val progressDialogController = fragment.progressDialogController
                    if (progressDialogController != null) {
                        progressDialogController.hideProgressDialog()
                    }
                } else if (state is ApprovePasswordRequest) {
                    // nothing to do for this state
                } else if (state is CreatePasswordStateApprovePasswordResponseError) {
                    val action = state.action
                    val errorMessage = state.errorMessage
                    val param = state.param
                    val progressDialogController = fragment.progressDialogController
                    if (progressDialogController != null) {
                        progressDialogController.hideProgressDialog()
                    }
                    // Only the acskInn parameter leads to the eds_wrong_inn destination, with a
                    // null error message replaced by an empty string and progressEnabled turned
                    // off before navigating. Every other parameter, including null, ends in
                    // onKepFailed.
                    if (param == "acskInn") {
                        fragment.progressEnabled = false
                        X3.b(fragment).navigateTo(
                            EdsNav.eds_wrong_inn,
                            EdsWrongInnArg(action, errorMessage ?: ""),
                            config = Config(tag = "kep_tag"),
                        )
                    } else {
                        fragment.onKepFailed()
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val archive = value as ParkingPaymentsArchive?
                val fragment = target as ArchiveParkingFragment
                val binding = fragment.binding
                if (binding != null) {
                    val abonementList = binding.abonementList
                    if (abonementList != null) {
                        // The abonement list and the placeholder are complementary. With
                        // abonements [a, b], the list shows and the placeholder hides. With a null
                        // archive, null abonements or an empty list, it is the other way round.
                        val abonements = archive?.abonements
                        abonementList.show(abonements != null && !abonements.isEmpty())
                    }
                }
                val binding1 = fragment.binding
                if (binding1 != null) {
                    val placeHolder = binding1.placeHolder
                    if (placeHolder != null) {
                        placeHolder.show(archive?.abonements.isNullOrEmpty())
                    }
                }
                // A null archive or null abonements reach updateList as an empty list, so
                // updateList always receives a non-null list.
                fragment.updateList(archive?.abonements ?: emptyList())
            }
            9 -> {
                val mall = value as Mall?
                val fragment = target as MallsFragment
                // The map is touched only while the fragment has both a context and a view. A
                // selection that arrives after the view is gone is dropped.
                if (fragment.context != null && fragment.view != null) {
                    (fragment.p24Map.clusterRenderer as MallClusterRenderer).selectedMall = mall
                    // A null mall is stored as it is, so it replaces any earlier selection.
                    fragment.p24Map.clusterManager.c()
                }
            }
            10 -> {
                val mall = value as Mall?
                val mapController = (target as MallsMapFragment).mapController
                // Unlike mode 9, this branch does not check context or view. It relies only on
                // mapController being non-null, and both steps are skipped when it is null.
                if (mapController != null) {
                    (mapController.clusterRenderer as MallClusterRenderer).selectedMall = mall
                }
                if (mapController != null) {
                    mapController.clusterManager.c()
                }
            }
            11 -> {
                TemplatesViewModel.onTemplatesChanged(target as TemplatesViewModel, value as List<*>?)
            }
            12 -> {
                val connectionState = value as ConnectionStatus
                // Only code 2 acts: it signals the retry subject and then unregisters this
                // observer. Any other code leaves the observer registered and emits nothing.
                if (connectionState.code == 2) {
                    NoInternetRetry.connectionSubject.onNext(Unit)
                    // Connection is back: stop observing, always on the main thread
                    val holder = target as com.google.zxing.qrcode.detector.c
                    val observer = holder.c_2 as DispatchingObserver
                    val liveData = holder.b as NetworkStateLiveData
                    // LiveData.removeObserver must run on the main thread. Off that thread, the
                    // removal is posted to the main looper as an ObserverTask.
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        liveData.removeObserver(observer)
                    } else {
                        Handler(Looper.getMainLooper()).post(ObserverTask(liveData, observer, 0))
                    }
                }
            }
            13 -> {
                FaceOnBaseViewModel.handleNewData(target as FaceOnBaseViewModel, value as InputModel)
            }
            14 -> {
                FaceOnHomeViewModel.onNewDataObserved(target as FaceOnHomeViewModel, value as InputModel)
            }
            15 -> {
                ProgressDialogController.handleDialogEvent(target as ProgressDialogController, value as ProgressDialogEvent)
            }
            else -> {
                val status = value as ConnectionStatus
                val view = target as InternetStatusView
                // A status equal to the last one is ignored entirely, so neither the views nor the
                // pending runnable change.
                if (status != view.lastStatus) {
                    // While the view is detached nothing is redrawn, but lastStatus is still
                    // updated below. As a result, the same status arriving again after attach is
                    // treated as a repeat and skipped.
                    if (view.attached) {
                        val hasBackground: Boolean
                        // hasBackground is true whenever the view currently has a background
                        // drawable, and the same flag goes to both update calls.
                        if (view.background != null) {
                            hasBackground = true
                        } else {
                            hasBackground = false
                        }
                        view.updateBackground(hasBackground, status)
                        view.updateContent(hasBackground, status)
                        val code = status.code
                        val holder = view.runnableHolder
                        // Codes 0 and 1 post task 0 at once, and code 2 posts task 1 after 1000
                        // ms. Any other code posts nothing and leaves an earlier pending task in
                        // place. In both posting cases the previous pending runnable is removed
                        // first and the new one replaces it in the holder, so at most one task
                        // from this holder stays pending.
                        if (code == 0 || code == 1) {
                            val task = InternetStatusRunnable(view, 0)
                            val pending = holder.c_2 as Runnable?
                            val handler = holder.b as Handler
                            if (pending != null) {
                                handler.removeCallbacks(pending)
                            }
                            holder.c_2 = task
                            handler.post(task)
                        } else if (code == 2) {
                            val task = InternetStatusRunnable(view, 1)
                            val pending = holder.c_2 as Runnable?
                            val handler = holder.b as Handler
                            if (pending != null) {
                                handler.removeCallbacks(pending)
                            }
                            holder.c_2 = task
                            // For example, code 2 followed within 1000 ms by code 0 cancels the
                            // delayed task 1 and runs task 0 instead.
                            handler.postDelayed(task, 1000)
                        }
                    }
                    view.lastStatus = status
                }
            }
        }
    }
}
