/*
 * Uploads extra documents for a credit limit change, then carries the request to a result screen.
 * saveDocuments builds one Rx chain that sends each photo group in turn through the repository.
 * Each group's files are encoded to Base64 just before its call and deleted from disk once that
 * call succeeds. The chain then sends travel details, assets and hobbies, and either opens a
 * confirmation screen or checks the status and confirms. The helpers change the photo lists in
 * place: convertToBase64 fills the base64 fields that the next request reads.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeoutException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponce
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.CarPhoto
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.DocumentsPayload
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.SaveDocumentsRequest
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitChangeResult
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitNavigation
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.auto.CarsList
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.travel.TravelInfo
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.router
import ua.renlalix.core.utils.FileUtils

/**
 * The repository defaults to the remote implementation; info supplies the ref that ties every
 * request in saveDocuments together.
 */
class AdditionalDocumentViewModel(
    val repository: CreditLimitRepository = CreditLimitRemoteRepository(),
    val info: AdditionalInfoResponce
) : BaseViewModel() {

    /**
     * Starts out holding the info passed in, so observers get it as soon as they subscribe.
     */
    val infoDocumentData: MutableLiveData<AdditionalInfoResponce> = MutableLiveData<AdditionalInfoResponce>().apply {
        this.value = info
    }

    /**
     * Mutable so the screen can replace it; saveDocuments reads it only when the chain reaches the
     * travel step, not when it is called.
     */
    var travelInfo : TravelInfo = TravelInfo()

    /**
     * Mutates and returns the same list, so callers may ignore the result and still send the list.
     * Base64.DEFAULT puts line breaks into the encoded text.
     */
    private fun convertToBase64(list: ArrayList<CarPhoto>) : ArrayList<CarPhoto> {

        list.forEach {
            val base64 = Base64.encodeToString(FileUtils.readBytes(File(it.path)), Base64.DEFAULT)
            it.base64 = base64
        }

        return list
    }

    /**
     * Used when a step times out: a warning result with the wait title and subtitle instead of an
     * error.
     */
    private fun createLimitError(): CreditLimitChangeResult {
        return CreditLimitChangeResult(limitInfo = CreditLimitInfo(
            type = "warning",
            title = App.instance.getString(R.string.credit_limit_wait_title),
            message = App.instance.getString(R.string.credit_limit_wait_subtitle)
        ))
    }

    /**
     * Removes the files of all three adapter lists and of every car in the given list.
     */
    private fun deleteAllPhotos(
        work: PhotoDocumentAdapter,
        money: PhotoDocumentAdapter,
        tactics: PhotoDocumentAdapter,
        cars: ArrayList<Car>
    ) {
        deletePhotos(work.list)
        deletePhotos(money.list)
        deletePhotos(tactics.list)
        cars.forEach {
            deletePhotos(it.photos)
        }
    }

    /**
     * A null list is skipped; deleteRecursively also removes a directory at the path, and its
     * result is ignored, so a failed delete does not stop the chain.
     */
    private fun deletePhotos(photos: ArrayList<CarPhoto>?) {
        photos?.forEach {
            File(it.path).deleteRecursively()
        }
    }

    private fun subscribeCreditLimit(
        request: Single<CreditLimitChangeResult>,
        ref: String,
        work: PhotoDocumentAdapter,
        money: PhotoDocumentAdapter,
        declaration: PhotoDocumentAdapter,
        cars: ArrayList<Car>
    ) {
    }

    fun saveDocuments(
        work: PhotoDocumentAdapter,
        money: PhotoDocumentAdapter,
        declaration: PhotoDocumentAdapter,
        cars: CarsList,
        assets: String,
        hobbies: String
    ) {
        val ref = info.ref
        // Cars with an empty number are dropped, so for numbers "" and "X1" only the "X1" car is
        // encoded, sent and deleted; an empty list is still sent.
        val carsList = cars.list.filter { it.number != "" }.toCollection(ArrayList())

        // fromCallable defers the file reads until the chain is subscribed. Each flatMap waits for
        // the previous save, so one failed save ends the chain and leaves the later groups' files
        // on disk. The payload argument position picks the group: work third, money first,
        // declaration second, cars fourth, travel details fifth.
        val request = Single.fromCallable { convertToBase64(work.list) }
            .flatMap { repository.saveDocuments(SaveDocumentsRequest(ref, DocumentsPayload(null, null, it))) }
            .map {
                // Work files are deleted only after their save returned; then the money photos are
                // encoded for the next call.
                deletePhotos(work.list)
                convertToBase64(money.list)
            }
            .flatMap {
                repository.saveDocuments(SaveDocumentsRequest(ref, DocumentsPayload(it))) }
            .map {
                deletePhotos(money.list)
                convertToBase64(declaration.list)
            }
            .flatMap { repository.saveDocuments(SaveDocumentsRequest(ref, DocumentsPayload(null, it))) }
            .map {
                deletePhotos(declaration.list)
                // Encodes each remaining car's photos in place and passes the filtered list on,
                // because the cars, not the photos alone, form the payload.
                carsList.forEach { item ->
                    val photos = item.photos
                    if (photos != null)
                        convertToBase64(photos)
                }
                carsList
            }
            .flatMap { repository.saveDocuments(SaveDocumentsRequest(ref, DocumentsPayload(null, null, null, it)))}
            .doOnSuccess {
                // Runs only after the cars save succeeded, deleting their files before the travel
                // step.
                carsList.forEach { item ->
                    val photos = item.photos
                    if (photos != null)
                        deletePhotos(photos)
                }
                val travelPhotos = travelInfo.photos
                if(travelPhotos != null) {
                    convertToBase64(travelPhotos)
                }
            }
            .flatMap { repository.saveDocuments(SaveDocumentsRequest(ref, DocumentsPayload(null, null, null, null, travelInfo.details))) }
            .flatMap { repository.saveAssetsAndHobbies(ref, assets, hobbies) }
            .flatMap {
                // The server's answer picks the branch: needsConfirmation hands the flow to the
                // confirmation screen with its limitInfo.
                if (it.needsConfirmation) {
                    // Stop the chain here and open the confirmation screen on the main thread
                    progressData.postValue(false)
                    AndroidSchedulers.mainThread().scheduleDirect {
                        router.navigateTo(CreditLimitNavigation().toConfirm(ref, it.limitInfo))
                    }
                    // A Single that never emits, so neither callback passed to startRequest fires
                    // and the final deleteAllPhotos is skipped on this path.
                    Single.never<String>()
                } else {
                    // Otherwise the status check must succeed before confirmCreditLimit runs and
                    // the result screen opens.
                    repository.checkStatus(ref)
                }
            }
            .flatMap { repository.confirmCreditLimit(ref) }
            .doOnSuccess { deleteAllPhotos(work, money, declaration, carsList) }

        // startRequest runs the chain; a TimeoutException from any step leads to the warning
        // result, and other errors are left to errorManager.
        startRequest(request, {

            // Receives the result of confirmCreditLimit.
            router.navigateTo(CreditLimitNavigation().toResult(it))

        }, errorManager.configure {
            registerAction<TimeoutException> { _ ->
                router.navigateTo(CreditLimitNavigation().toResult(createLimitError()))
            }
        })
    }
}
