/*
 * Suspending callable whose single call runs checkArchive on the repository.
 */
package ua.renlalix.ap24v6.services.transfer

class TransferCoroutine(private val service: ConfirmRepository) {

    suspend operator fun invoke() {
        service.checkArchive()
    }
}
