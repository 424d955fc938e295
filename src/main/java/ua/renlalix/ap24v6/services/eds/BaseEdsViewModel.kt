/*
 * Approves or generates an EDS key password through the server. The password is first encrypted by
 * an EndUserManager that is resolved lazily. Its session data and ciphertext are wrapped into a
 * request, and the repository's answer completes a Single. If encryption fails with an
 * EndUserException, a recovery path may report the error, download and load a certificate, then
 * encrypt again. Every step runs through startRequest with a replaced error manager that forwards
 * failures to the enclosing emitter. Controller initialization is reported separately through
 * edsInitializationLiveData.
 */
package ua.renlalix.ap24v6.services.eds

import androidx.lifecycle.MutableLiveData
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserException
import io.reactivex.Single
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequest
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequestData
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

abstract class BaseEdsViewModel : BaseP24ViewModel {

    val repository: EdsSignatureMarker
    /**
     * The no-argument constructor uses an EdsRefPoller as the repository.
     */
    constructor() : this(EdsRefPoller())

    constructor(repository: EdsSignatureMarker) : super(false) {
        this.repository = repository
    }

    // The module is looked up eagerly, the controller itself is resolved on first use
    private val edsController: EndUserManager by run {
        val holder = TypeHolder(EdsResponseMarker::class, null)
        // If no registered module contains the holder, this throws while the view model is being
        // constructed, before the controller is ever used.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(EdsResponseMarker::class.java)
        // The cast runs on first access, so a module returning another type fails there rather
        // than at construction.
        lazy { module.getDependency(holder) as EndUserManager }
    }

    val edsInitializationLiveData = SingleLiveData<Boolean>()

    /**
     * [isIOS] set asks the server to generate the key (the create screen); unset approves the
     * password of an existing key. The password is encrypted in a session made from [certCN].
     */
    fun approvePassword(
        password: String,
        isIOS: Boolean,
        inn: String?,
        operationId: String?,
        operationInn: String?,
        userType: String?,
        action: String,
        certCN: String?
    ): Single<EdsApproveResponse> =
        Single.create<EdsApproveResponse> { emitter ->
            val signedData = certCN.orEmpty()
            // Both the normal path and the recovery path end in this callback, so both send the
            // same request. Only the repository call inside it completes the emitter with a
            // result.
            val onEncrypted: (EdsApproveRequestData) -> Unit = { data ->
                val request = EdsApproveRequest(
                    acskClient = inn,
                    acskOperation = operationId,
                    acskInn = operationInn,
                    acskUserType = userType,
                    acskKeyType = action,
                    generateKey = isIOS,
                    acskData = data
                )
                startRequest(
                    repository.approvePassword(request),
                    { emitter.onSuccess(it) },
                    errorManager.replace { anyError { emitter.onError(it) } },
                    MutableLiveData(),
                    false
                )
            }
            startRequest(
                encryptPassword(password, signedData),
                { onEncrypted(it) },
                errorManager.replace {
                    anyError { emitter.onError(it) }
                    // An EndUserException from encryption is handed to
                    // loadCertificateManuallyIfLibraryError, whose result feeds the same
                    // onEncrypted callback.
                    registerErrors(EndUserException::class to { throwable: Throwable ->
                        val error = throwable as EndUserException
                        startRequest(
                            loadCertificateManuallyIfLibraryError(password, signedData, error),
                            { onEncrypted(it) },
                            errorManager.replace { anyError { emitter.onError(it) } },
                            MutableLiveData(),
                            false
                        )
                    })
                },
                MutableLiveData(),
                false
            )
        }

    /**
     * The outcome is published only through edsInitializationLiveData. The empty subscribe
     * handlers keep a failure from surfacing as an unhandled RxJava error.
     */
    fun tryInitEdsController() {
        edsController.initializeEdsControllerSingle()
            .doOnSuccess {
                edsInitializationLiveData.value = true
            }
            .doOnError {
                edsInitializationLiveData.value = false
            }
            .subscribe({ }, { })
    }

    private fun encryptPassword(password: String, userData: String): Single<EdsApproveRequestData> {
        return Single.create<EdsApproveRequestData> { emitter ->
            startRequest(
                edsController.encryptPassword(password, userData),
                { encryptedData ->
                    val data = EdsApproveRequestData(
                        edsController.base64Encode(edsController.session?.GetData()!!) ?: "",
                        encryptedData
                    )
                    emitter.onSuccess(data)
                },
                errorManager.replace { anyError { emitter.onError(it) } },
                MutableLiveData(),
                false
            )
        }
    }

    private fun loadCertificateManuallyIfLibraryError(
        password: String,
        signedData: String,
        throwable: EndUserException
    ): Single<EdsApproveRequestData> {
        return Single.create<EdsApproveRequestData> { emitter ->
            fun sendError(error: Throwable) {
                // When the error has no message, its stack trace text is reported instead.
                val message = error.message ?: error.stackTraceToString()
                // Failures of the report itself are swallowed, so reporting never affects the
                // caller's emitter.
                startRequest(
                    repository.sendError(message),
                    { },
                    errorManager.replace { anyError { } },
                    MutableLiveData(),
                    false
                )
            }

            // For these library error codes the certificate is loaded manually and encryption is retried
            if (listOf(81, 84).contains(throwable.GetErrorCode())) {
                // This manager is shared by all three recovery steps. Any failure reports the
                // original library error again and then fails the emitter with the new error.
                val manager = errorManager.replace {
                    anyError {
                        sendError(throwable)
                        emitter.onError(it)
                    }
                }
                // The error is reported before recovery starts, so a failed recovery reports it
                // twice.
                sendError(throwable)
                startRequest(
                    repository.loadCertificate(),
                    { cert ->
                        startRequest(
                            edsController.loadCertificate(cert),
                            {
                                // The retry uses the same password and data. Its failure goes to
                                // the manager, not back to recovery, so encryption is retried at
                                // most once.
                                startRequest(
                                    encryptPassword(password, signedData),
                                    { emitter.onSuccess(it) },
                                    manager,
                                    MutableLiveData(),
                                    false
                                )
                            },
                            manager,
                            MutableLiveData(),
                            false
                        )
                    },
                    manager,
                    MutableLiveData(),
                    false
                )
            } else {
                // Other error codes propagate unchanged to approvePassword's emitter.
                emitter.onError(throwable)
            }
        }
    }
}
