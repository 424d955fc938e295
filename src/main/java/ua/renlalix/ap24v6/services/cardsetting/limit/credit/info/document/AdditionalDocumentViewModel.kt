/*
 * Uploads the extra documents for a credit-limit request and drives the steps that follow.
 * saveDocuments runs one repository submit per group in a fixed order: employment certificate,
 * wage statement, income declaration, new cars, travel. It then makes a doc_provision call with
 * the assets and hobbies text, encoding each group's photo files to Base64 just before sending and
 * deleting them afterwards. The final response picks the next step: when PDF documents are needed,
 * a JSON payload is written to a cache file and a signing screen opens; otherwise the confirm flow
 * starts with the ref in its arguments. When that flow returns, runCheckStatus checks the status
 * by ref and opens the result screen.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document

import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.r4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeoutException
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ObserverDispatcher
import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.ModelAltTypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.CarListAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel.TravelInfo
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.SubmittedEstate
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.UploadFilesRequest
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitBlockInfo
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.cardsetting.utils.ConfirmFlowLauncher
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class AdditionalDocumentViewModel(val info: AdditionalInfoResponse) : BaseP24ViewModel(), LauncherProvider {

    /**
     * Holds the bundle key under which runConfirm stores the ref and the confirm launcher callback
     * reads it back.
     */
    object ConfirmLaunchArgs {
        const val REF = "ref"
    }

    // Resolved from the first DI module that provides the repository
    private val repository: CreditLimitRepository by run {
        val holder = TypeHolder(CreditLimitRepository::class, null)
        // The module lookup runs while the view model is constructed, so a missing provider throws
        // dependencyError at construction; only the getDependency call is deferred until
        // repository is first used.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(CreditLimitRepository::class.java)
        lazy { module.getDependency(holder) as CreditLimitRepository }
    }

    /**
     * Starts already holding the response passed in, so an observer gets it as soon as it
     * subscribes.
     */
    val infoDocumentData = MutableLiveData<AdditionalInfoResponse>().apply {
        value = info
    }

    /**
     * getErrorManager is a getter with no backing field, so using it here before its declaration
     * works. If the result has no arguments or no ref, nothing happens; otherwise the status is
     * checked for that ref.
     */
    private val confirmAuthResultLauncher = r4.b(getErrorManager) {

        it.arguments?.getString(ConfirmLaunchArgs.REF)?.let { ref -> runCheckStatus(ref) }

    }

    /**
     * Exposes the confirm launcher through LauncherProvider.
     */
    override fun getActivityResultLaunchers() = listOf(confirmAuthResultLauncher)

    /**
     * Builds a new extended manager on every read. A TimeoutException hides progress and opens the
     * result screen with the wait warning from createLimitError, and the anyError handler hides
     * progress.
     */
    private val getErrorManager: ErrorManager
        get() = errorManager.extend {
            registerErrors(
                TimeoutException::class to {
                    progress(false)
                    Navigation.navigateDefaults(
                        nav = getNavRouter2(),
                        destination = CreditLimitNav.result,
                        arguments = createLimitError(),
                        anim = SlideHorizontalAnim
                    )
                }
            )

            anyError {
                progress(false)
            }
        }


    /**
     * saveDocuments encodes its files in place and sends the value of travelInfo.validate() as the
     * abroad payload.
     */
    var travelInfo = TravelInfo()

    /**
     * Each has* flag is fixed at construction and is true only when the additionalDocuments list
     * from info contains the matching key.
     */
    val hasJobCertificate = info.additionalDocuments.contains(
        "employmentCertificate"
    )
    val hasWageStatement = info.additionalDocuments.contains(
        "wagesStatement"
    )
    val hasIncomeDeclaration = info.additionalDocuments.contains(
        "incomeDeclaration"
    )
    val hasAbroad = info.additionalDocuments.contains(
        "abroad"
    )
    val hasAssets = info.additionalDocuments.contains(
        "assets"
    )
    val hasHobbies = info.additionalDocuments.contains(
        "hobbies"
    )

    val hasCar = info.additionalDocuments.contains(
        "car"
    )

    /**
     * All five group submits run in order even when a group has no photos, because an empty list
     * encodes to an empty list and is still sent. The first failing step ends the chain, so later
     * groups are not sent and their local files stay on disk.
     */
    fun saveDocuments(
        work: PhotoDocumentAdapter,
        money: PhotoDocumentAdapter,
        declaration: PhotoDocumentAdapter,
        cars: CarListAdapter,
        assets: String,
        hobbies: String
    ) {
        progress(true)

        // Every submit and the final doc_provision call use this same ref.
        val ref = info.ref
        // Only cars that were not uploaded yet have an empty id
        val newCars = ArrayList<Car>().apply {
            // The filtered list is built once, so the car submit and both later deletions act on
            // the same Car objects.
            addAll(cars.items.filter { it.itemId == "" })
        }

        // Each document group is uploaded in turn; local photos are removed once their group is sent
        val request = Single.fromCallable { convertToBase64(work.files) }
            .flatMap {
                repository.submitInfo(UploadFilesRequest(ref, SubmittedEstate(employmentCertificate = it)))
            }
            .map {
                // Each map step ignores the submit response, deletes the files of the group just
                // sent, and encodes the next group.
                deletePhotos(work.files)
                convertToBase64(money.files)
            }
            .flatMap {
                repository.submitInfo(UploadFilesRequest(ref, SubmittedEstate(wagesStatement = it)))
            }
            .map {
                deletePhotos(money.files)
                convertToBase64(declaration.files)
            }
            .flatMap {
                repository.submitInfo(UploadFilesRequest(ref, SubmittedEstate(incomeDeclaration = it)))
            }
            .map {
                deletePhotos(declaration.files)
                // convertToBase64 sets docBase64Encoded on each PhotoFile in place, so its return
                // value can be dropped and the same cars are sent with encoded photos.
                newCars.forEach { car ->
                    car.photos?.let { photos -> convertToBase64(photos) }
                }
                newCars
            }
            .flatMap {
                repository.submitInfo(UploadFilesRequest(ref, SubmittedEstate(cars = it)))
            }
            .doOnSuccess {
                newCars.forEach { car ->
                    car.photos?.let { photos -> deletePhotos(photos) }
                }
                // doOnSuccess passes the cars response on unchanged, and the next flatMap ignores
                // it and reads travelInfo directly.
                travelInfo.files?.let { convertToBase64(it) }
            }
            .flatMap {
                repository.submitInfo(UploadFilesRequest(ref, SubmittedEstate(abroad = travelInfo.validate())))
            }
            .flatMap { submitDocProvision(ref, assets, hobbies) }
            .doOnSuccess {
                // Deletes every group again after the last call; paths already removed earlier do
                // not make deleteRecursively throw.
                deleteAllPhotos(
                    jobCertificate = work,
                    wageStatement = money,
                    incomeDeclaration = declaration,
                    cars = newCars
                )
            }

        startRequest(
            request,
            { checkResult: CreditLimitResponse ->
                if (checkResult.isPdfDocumentsNeeded) {
                    // The payload carries the ref and two fields from the response; when the
                    // serialised result is null, "{}" is written instead.
                    showPdfScreen(
                        V.a(
                            mapOf(
                                "ref" to ref,
                                "documentsForReviewByClient" to checkResult.documentsForReview,
                                "possibleTypesOfSignature" to checkResult.possibleTypesOfSignature
                            )
                        ) ?: "{}"
                    )
                } else {
                    // The ref travels through the confirm flow in the bundle and comes back to
                    // runCheckStatus when the confirm result arrives.
                    runConfirm(checkResult.confirmRef, checkResult.ref)
                }
            },
            getErrorManager,
            MutableLiveData(),
            false
        )
    }

    private fun subscribeCreditLimit(
        request: Single<*>,
        ref: String,
        jobCertificate: PhotoDocumentAdapter,
        wageStatement: PhotoDocumentAdapter,
        incomeDeclaration: PhotoDocumentAdapter,
        cars: ArrayList<Car>
    ) {
    }

    /**
     * A null list does nothing. Each path goes through deleteRecursively, so a directory is
     * removed with its contents and a failed delete is ignored.
     */
    private fun deletePhotos(list: ArrayList<PhotoFile>?) {
        list?.forEach {
            File(it.filePath).deleteRecursively()
        }
    }

    /**
     * Called after the final submit and from deleteAllPhotosOnResult; a car whose photos are null
     * is skipped by deletePhotos.
     */
    private fun deleteAllPhotos(
        jobCertificate: PhotoDocumentAdapter,
        wageStatement: PhotoDocumentAdapter,
        incomeDeclaration: PhotoDocumentAdapter,
        cars: ArrayList<Car>
    ) {
        deletePhotos(jobCertificate.files)
        deletePhotos(wageStatement.files)
        deletePhotos(incomeDeclaration.files)
        cars.forEach {
            deletePhotos(it.photos)
        }
    }

    /**
     * Reads each file fully into memory and stores its Base64 text on the same PhotoFile,
     * returning the list it was given. A missing file throws from RandomAccessFile, which stops
     * the loop and leaves earlier items already encoded.
     */
    private fun convertToBase64(list: ArrayList<PhotoFile>): ArrayList<PhotoFile> {
        list.forEach {
            val file = File(it.filePath)
            val randomAccessFile = RandomAccessFile(file, "r")
            val bytes: ByteArray = try {
                val length = randomAccessFile.length()
                // A ByteArray and readFully need an Int size, so longer files are rejected before
                // the buffer is allocated.
                if (length > Int.MAX_VALUE) {
                    throw IOException("file size more then max int value")
                }
                ByteArray(length.toInt()).also { buffer -> randomAccessFile.readFully(buffer) }
            } finally {
                // Runs whether reading succeeds or throws, so the file handle is always closed.
                randomAccessFile.close()
            }
            // Base64.DEFAULT wraps its output, so the stored text is split into lines of 76
            // characters.
            val base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
            it.docBase64Encoded = base64
        }
        return list
    }

    private fun submitDocProvision(
        ref: String,
        assets: String,
        hobbies: String
    ): Single<CreditLimitResponse> {
        // The cast is needed to reach netApi, so any other CreditLimitRepository implementation
        // makes this throw ClassCastException.
        val repositoryImpl = repository as CreditLimitRepositoryImpl
        // The parser turns the map into JSON text for the cardcreditlimit request; submittedEstate
        // nests the two free-text fields.
        val params = mapOf(
            "action" to "doc_provision",
            "ref" to ref,
            "scheme" to "4",
            "submittedEstate" to mapOf("assets" to assets, "hobbies" to hobbies)
        )
        val networkApi = repositoryImpl.netApi
        val json = JSONObject(networkApi.parser.convertToJsonText(params))
        val type = ModelAltTypeToken().type
        // The answer is mapped using the type from ModelAltTypeToken and finally cast, so a mapped
        // object that is not a CreditLimitResponse fails the Single.
        return n0.i(networkApi, ParamsHolder("cardcreditlimit", null, null, json), null, type)
            .map(CreditLimitMapper(0, StringToBeanMapper(networkApi, type, 23)))
            .doOnSuccess(ObserverDispatcher(25, ServiceNavigationAction2(repositoryImpl, 24)))
            .map { it as CreditLimitResponse }
    }

    /**
     * Builds a warning response that holds only a title and a subtitle; the timeout handler passes
     * it as the result screen's arguments.
     */
    private fun createLimitError() = CreditLimitResponse(
        messageObj = CreditLimitBlockInfo(
            type = "warning",
            title = W3.a().getString(R.string.credit_limit_wait_title),
            text = W3.a().getString(R.string.credit_limit_wait_subtitle)
        )
    )

    /**
     * Runs when the confirm flow hands back a ref; on success it hides progress and shows the
     * result screen with the check response.
     */
    private fun runCheckStatus(ref: String) {
        progress(true)

        startRequest(
            repository.checkByRef(ref),
            {
                progress(false)
                Navigation.navigateDefaults(
                    nav = getNavRouter2(),
                    destination = CreditLimitNav.result,
                    arguments = it,
                    anim = SlideHorizontalAnim
                )
            },
            getErrorManager,
            MutableLiveData(),
            false
        )
    }

    /**
     * confirmRef goes to the launcher, while ref travels in the bundle so the launcher callback
     * can read it back.
     */
    private fun runConfirm(confirmRef: String, ref: String) {

        val bundle = Bundle()
        bundle.putString(ConfirmLaunchArgs.REF, ref)

        ConfirmFlowLauncher.launch(confirmRef, confirmAuthResultLauncher, arguments = bundle)

    }

    /**
     * Runs when writing the sign file fails: the error is logged, and the doc_sign screen still
     * opens with the same JSON passed directly as its arguments.
     */
    private fun onSignPdfError(json: String, it: Throwable) {

        progress(false)

        LoggerFactory.getInstance().e(it)

        Navigation.navigateDefaults(
            nav = getNavRouter2(),
            destination = CreditLimitNav.doc_sign,
            argumentsJson = json
        )
    }

    /**
     * Only the file path is passed as JSON, so the next screen reads the payload from disk.
     */
    private fun openSignedDocumentScreen(file: File) {

        progress(false)

        Navigation.navigateDefaults(
            nav = getNavRouter2(),
            destination = CreditLimitNav.doc_sign_file,
            argumentsJson = V.a(mapOf("file" to file.path)) ?: "{}"
        )

    }

    /**
     * The file is written on the io scheduler and the navigation runs on the main thread; the
     * subscription is added to compositeDisposable.
     */
    private fun showPdfScreen(json: String) {

        compositeDisposable.add(
            Single.fromCallable {
                writeSignDocumentFile(json = json)
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        openSignedDocumentScreen(it)
                    },
                    {
                        onSignPdfError(json, it)
                    }
                )
        )

    }

    // Keeps only the "pdf" folder inside the cache storage and rewrites the sign file there
    private fun writeSignDocumentFile(json: String): File {
        // Each call deletes every entry in the cardman folder except pdf.
        val storageDir = File(W3.a().cacheDir, "cardman")
        storageDir.mkdirs()
        storageDir.listFiles()?.forEach {
            if (it.name != "pdf") {
                it.deleteRecursively()
            }
        }
        val pdfDir = File(storageDir, "pdf")
        if (!pdfDir.exists()) {
            pdfDir.mkdirs()
        }
        // An existing doc_sign_file is deleted and created again, so the file holds only the new
        // JSON.
        val file = File(pdfDir, "doc_sign_file").apply {
            if (!exists()) {
                parentFile?.mkdirs()
                createNewFile()
            } else {
                deleteRecursively()
                createNewFile()
            }
        }
        // toByteArray encodes the text as UTF-8.
        FileOutputStream(file).use { it.write(json.toByteArray()) }

        return file
    }


    companion object {
        /** Once the upload is answered, the photos that were sent are deleted; the answer goes on. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun deleteAllPhotosOnResult(
            model: AdditionalDocumentViewModel,
            jobCertificate: PhotoDocumentAdapter,
            wageStatement: PhotoDocumentAdapter,
            incomeDeclaration: PhotoDocumentAdapter,
            cars: ArrayList<Any>,
            response: CreditLimitResponse
        ): CreditLimitResponse {
            // The unchecked cast accepts any list; a non-Car element only fails with
            // ClassCastException when deleteAllPhotos reads it.
            model.deleteAllPhotos(jobCertificate, wageStatement, incomeDeclaration, cars as ArrayList<Car>)
            return response
        }
    }
}
