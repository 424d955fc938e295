/*
 * One class implements many map, RxJava, activity-result, task-failure, result and toolbar
 * callback interfaces, and each interface method casts the constructor's target and payload to the
 * types that callback needs. A few methods also branch on kind, so a caller must pair kind, target
 * and payload to match the method the instance will receive; any mismatch fails with a
 * ClassCastException only when the callback fires. Together they cover cluster clicks on a map, Rx
 * sources for tap-and-pay status, fingerprint decryption and certificate loading, auth results,
 * PDF download results, a QR decoding fallback, and toolbar menu clicks.
 */
package ua.renlalix.ap24v6.p24_map

import android.content.Context
import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import com.bumptech.glide.manager.n
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnFailureListener
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUser
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserModeSettings
import com.mtramin.rxfingerprint.h
import dynamic.components.R
import io.reactivex.SingleOnSubscribe
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import ua.renlalix.ap24v6.inappreview.ReviewAuthCallback
import ua.renlalix.ap24v6.services.eds.EndUserManager
import ua.renlalix.ap24v6.services.scanner.QrScannerFragment
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPageViewModel
import ua.renlalix.ap24v6.utils.DefaultScreenCallback
import ua.renlalix.confirmcore.base.ConfirmCoreConsumer
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.BiometricPromptCanceller
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.DecryptFingerprintAuth
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintResultHandler
import ua.renlalix.confirmcore.shared.DependencyProvider
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.toolbar.SearchToolbar
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.OperationResult
import ua.renlalix.core.utils.ResultCallback
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.handleMenuItemClick
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.NoAuthError
import ua.renlalix.p24core.utils.Marker
import ua.renlalix.tapandpay.Environment
import ua.renlalix.tapandpay.GoogleTapAndPay

class MapCallbackHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) :
    com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<com.google.maps.android.clustering.ClusterItem>,
    SingleOnSubscribe<Any>,
    OnFailureListener,
    OnClusterItemClickListener<com.google.maps.android.clustering.ClusterItem>,
    ResultCallback,
    ObservableOnSubscribe<Any>,
    OnMenuItemClickListener,
    androidx.activity.result.ActivityResultCallback<Any?>,
    CompletableOnSubscribe {

    /**
     * Fixes kind 3 with the controller as target and the fragment as payload, which is the pairing
     * onClusterItemClick casts to.
     */
    constructor(fragment: MallsMapFragment, mapController: MapController) : this(3, mapController, fragment)

    /**
     * Builds bounds from the positions of the non-null items in the cluster and animates the
     * camera to fit them with 100 px padding; returning true tells ClusterManager that the click
     * is handled.
     */
    override fun onClusterClick(cluster: com.google.maps.android.clustering.Cluster<com.google.maps.android.clustering.ClusterItem>?): Boolean {
        val googleMap = payload as GoogleMap
        // This statement only checks the type: it throws if target is not a MapController.
        target as MapController
        val boundsBuilder = com.google.android.gms.maps.model.LatLngBounds.builder()
        val items = cluster?.items
        for (item in items ?: emptyList()) {
            if (item != null) {
                boundsBuilder.include(item.position)
            }
        }
        val bounds = boundsBuilder.build()
        // Bounds-based camera updates can throw, for example before the map has been laid out; the
        // exception is logged and the click still counts as handled.
        try {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
        return true
    }

    /**
     * Hides the info card, pans to the tapped mall and then tells the view model which mall was
     * selected.
     */
    override fun onClusterItemClick(item: com.google.maps.android.clustering.ClusterItem): Boolean {
        val mall = item as Mall
        val fragment = payload as MallsMapFragment
        fragment.dataView.cardRoot.gone()
        // A null coordinate object, or a null lat or lng, becomes 0.0 through orZero, so such a
        // mall pans the camera to 0,0 rather than failing.
        val latitude = mall.mallCoordinates
            ?.lat
            ?.toDouble().orZero()
        val longitude = mall.mallCoordinates
            ?.lng
            ?.toDouble().orZero()
        val coordinates = LatLng(latitude, longitude)
        val mapController = target as MapController
        mapController.map.animateCamera(CameraUpdateFactory.newLatLng(coordinates))
        fragment.viewModel.onMallSelected(mall)
        return true
    }

    /**
     * Kind 10 runs the Google Play status check with a Map.Entry payload; every other kind updates
     * the cards' status with an Environment payload, and both pass the emitter along.
     */
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        when (kind) {
            10 -> GoogleTapAndPay.runCheckGooglePlayStatus(
                target as GoogleTapAndPay,
                payload as Map.Entry<*, *>,
                emitter
            )

            else -> GoogleTapAndPay.runUpdateCardsGooglePayStatus(
                target as GoogleTapAndPay,
                payload as Environment,
                emitter
            )
        }
    }

    /**
     * Maps the returned AuthError onto a ReviewAuthCallback built from the view model's progress
     * and error holders, then forwards the same result to the payload callback if one was given.
     */
    override fun onActivityResult(result: Any?) {
        val authResult = result as AuthError
        val viewModel = target as BaseP24ViewModel
        val errorData = viewModel.errorData
        val errorManager = viewModel.errorManager
        val progressData = viewModel.progressData
        val dataHolder = DataHolder(
            progressData = progressData,
            errorData = errorData,
            errorManager = errorManager
        )
        val holder = TypeHolder(Marker::class, null)
        // Takes the first DI module that contains a Marker binding and throws dependencyError if
        // no module has one.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(Marker::class.java)
        // Reading value on the lazy resolves the Marker right away, and the next cast throws
        // unless it is also a DefaultScreenCallback.
        val marker = lazy(DependencyProvider(module, holder, 5)).value as Marker
        marker as DefaultScreenCallback
        val p24AuthCallback = ReviewAuthCallback(dataHolder, 3)
        // ExceptionAuthError leads to onSuccess, AuthFailure to onError with its message and
        // throwable, and NoAuthError to onCanceled; any other AuthError subtype skips the callback
        // and is only forwarded.
        when (authResult) {
            is ExceptionAuthError -> {
                p24AuthCallback.onSuccess()
            }

            is AuthFailure -> {
                p24AuthCallback.onError(authResult.message, authResult.throwable)
            }

            is NoAuthError -> {
                p24AuthCallback.onCanceled()
            }
        }
        (payload as androidx.activity.result.ActivityResultCallback<Any?>?)?.onActivityResult(authResult)
    }

    /**
     * Subscribes to an inner Observable, routes its items and errors through
     * FingerprintResultHandler consumers into this emitter, and registers BiometricPromptCanceller
     * so that disposing the outer stream runs it.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        val fingerprintSource = h(n(payload as Context, 12), 7)
        val source = Observable.create(fingerprintSource)
        val decryptFingerprintAuth = target as DecryptFingerprintAuth
        val onNext = ConfirmCoreConsumer(9, FingerprintResultHandler(emitter, decryptFingerprintAuth, 0))
        val onError = ConfirmCoreConsumer(10, FingerprintResultHandler(decryptFingerprintAuth, emitter, 1))
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        // The inner subscription's disposable is kept on decryptFingerprintAuth, so that object
        // holds the live subscription.
        decryptFingerprintAuth.disposable = source.subscribe(onNext, onError)
        val canceller = BiometricPromptCanceller(decryptFingerprintAuth, 1)
        emitter.setCancellable(canceller)
    }

    /**
     * Replaces any existing EndUser with a newly configured one that has the certificate bytes
     * loaded, then emits Unit.
     */
    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any>) {
        val byteArray = payload as ByteArray
        val endUserManager = target as EndUserManager
        val endUser = endUserManager.endUser
        // The old instance is finalized and the field cleared first, so the manager never holds
        // two instances and keeps none while the new one is being set up.
        if (endUser != null) {
            endUser.Finalize()
            endUserManager.endUser = null
        }
        val endUser3 = EndUser()
        endUser3.SetUIMode(false)
        endUser3.SetLanguage(2)
        endUser3.SetCharset("UTF-8")
        try {
            endUserManager.initEndUser(endUser3)
            endUser3.SetModeSettings(EndUserModeSettings(true))
            endUser3.SaveCertificates(byteArray)
            endUserManager.endUser = endUser3
            emitter.onSuccess(Unit)
        } catch (e2: Exception) {
            LoggerFactory.getInstance().t("[EUSign] Manual Certificate  Initialization ERROR:").e(
                e2.localizedMessage
            )
            // The new instance is stored only after SaveCertificates succeeds, so on earlier
            // failures it is finalized here; if the failure came after storing it, it is left in
            // place.
            if (endUserManager.endUser !== endUser3) {
                endUser3.Finalize()
            }
            emitter.onError(e2)
        }
    }

    /**
     * Kind 4 sends the result to the detailed archive view model's openDownloadedPdf, and any
     * other kind sends it to the ticket page's onPdfDownloaded; both receive the String payload.
     */
    override fun invoke(result: Any?) {
        val operationResult = result as OperationResult
        when (kind) {
            4 -> TrainTicketsArchiveDetailedViewModel.openDownloadedPdf(
                target as TrainTicketsArchiveDetailedViewModel,
                payload as String,
                operationResult
            )

            else -> TrainTicketsArchiveTicketPageViewModel.onPdfDownloaded(
                target as TrainTicketsArchiveTicketPageViewModel,
                payload as String,
                operationResult
            )
        }
    }

    /**
     * Falls back to ZXing decoding of the Bitmap payload whenever the first scan attempt fails,
     * whatever the exception was.
     */
    override fun onFailure(exception: Exception) {
        val defaultCamera = QrScannerFragment.DEFAULT_CAMERA
        val scanner = target as QrScannerFragment
        scanner.logger.i("Vision result is null or empty")
        scanner.logger.i("Try Zxing way")
        scanner.decodeWithZxing(payload as Bitmap)
    }

    /**
     * Kind 7 reacts only to actionSearch by entering search mode, showing and focusing the search
     * input and opening the keyboard, and it returns false so the click is not consumed; other
     * kinds delegate to handleMenuItemClick with a String target and a lambda payload.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            7 -> {
                if (item.itemId == R.id.actionSearch) {
                    val searchToolbar = target as SearchToolbar
                    val context = payload as Context
                    searchToolbar.searchModeListener.invoke(true)
                    searchToolbar.searchContainer?.visibility = View.VISIBLE
                    searchToolbar.searchInput?.requestFocus()
                    searchToolbar.searchInput?.let { KeyboardUtils.showKeyboard(context, it) }
                }
                return false
            }

            else -> return handleMenuItemClick(target as String, payload as () -> Unit, item)
        }
    }
}
