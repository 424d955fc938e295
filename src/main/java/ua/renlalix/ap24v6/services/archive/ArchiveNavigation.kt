package ua.renlalix.ap24v6.services.archive

import ua.renlalix.ap24v6.services.archive.detail.ArchiveDetailFragment
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment
import ua.renlalix.core.navigation.Navigation

/** Opens the screens of an archived payment. */
object ArchiveNavigation {

    /** The archived payment's detail screen. */
    fun goToTransferDetailInfoFragment(archiveData: ArchiveData, navigation: Navigation) {
        navigation.navigateToFragment(ArchiveDetailFragment::class, ArchiveDetailFragment.InputModel(archiveData, false))
    }

    /** The statement the archived payment made on its card, as the statement detail screen shows it. */
    fun emitWithOpenStatement(navigation: Navigation, archiveData: ArchiveData, serviceType: String?) {
        val card = archiveData.payer?.card
        val statement = StatementModel(
            id = archiveData.id ?: archiveData.moduleReference,
            card = card?.id?.let { StatementModel.Card(it, card.number.orEmpty()) },
            amount = archiveData.amount,
            currency = archiveData.currency,
            date = archiveData.date,
            details = archiveData.details,
            ref = archiveData.moduleReference,
            category = archiveData.categoryId,
            categoryDetails = archiveData.categoryDetails,
            typeOper = archiveData.typeOper,
            type = serviceType,
            cashBack = archiveData.cashBack,
            loyalty = archiveData.loyalty
        )
        navigation.navigateToFragment(StatementsDetailFragment::class, statement)
    }
}
