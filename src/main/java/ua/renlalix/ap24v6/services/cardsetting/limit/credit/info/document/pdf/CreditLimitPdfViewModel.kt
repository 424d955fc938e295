/*
 * Decodes the base64 PDF body held in data, writes it to a file and hands that file to the screen
 * through pdfFileData. The repository's module is looked up in DI during construction, which
 * throws if none is registered. The repository itself is fetched only on first access. The file is
 * published with postValue, which LiveData accepts from any thread.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf

import android.util.Base64

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBase
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.pdfutils.PdfStorage
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.utils.SingleLiveData

class CreditLimitPdfViewModel(val data: CreditLimitBase) : BaseViewModel() {

    private val repositoryDelegate: Lazy<Any?>

    init {
        // Finds the registered module that provides the repository
        val holder = TypeHolder(CreditLimitMarker::class, null)
        // Only the first module that reports the holder is used.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        repositoryDelegate = lazy { module.getDependency(holder) }
    }

    /**
     * This throws ClassCastException if the module returns something other than a CreditLimitRepository.
     */
    private val repository get() = repositoryDelegate.value as CreditLimitRepository

    val pdfFileData: SingleLiveData<File> = SingleLiveData()

    fun loadFile() {
        startRequest(
            Single.fromCallable {
                createPdfFile(this).also { file ->
                    val pdf = data.bodyFromApi as String
                    // use closes the stream even when writing throws, and opening it truncates any
                    // file already at that path.
                    FileOutputStream(file).use {
                        it.write(Base64.decode(pdf, Base64.DEFAULT))
                        it.flush()
                    }
                }
            },
            { file -> file.postLoadedFile(this) },
            null,
            SingleLiveData(),
            false
        )
    }

    private fun File.postLoadedFile(model: CreditLimitPdfViewModel) {
        model.pdfFileData.postValue(this)
    }

    private fun createPdfFile(model: CreditLimitPdfViewModel): File {
        // The name is the storage directory's own last segment, so a directory named docs gives
        // docs/docs.pdf, and every load writes to that same path.
        return File(PdfStorage.storageDir, "${File(PdfStorage.storageDir.toString()).name}.pdf")
    }

    fun navBack() {
        navRouter2.back()
    }

    fun onNextButtonClick() {
        throw NullPointerException()
    }
}
