/*
 * Turns an integer kind plus one argument into a result: a view model built from a value held by a
 * fragment, a registration on a shared cards holder, a mapped network request, or a grid spacing
 * decoration. Callers build a LambdaDispatcher with both values and then call invoke. Each call
 * runs its branch again and creates a fresh result, because nothing is cached between calls. A
 * kind with no branch throws IllegalArgumentException.
 */
package ua.renlalix.ap24v6.flutterbridge

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.achievements.registration.AchievementsRegistrationFragment
import ua.renlalix.ap24v6.services.achievements.registration.AchievementsRegistrationViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CardViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBase
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.AdditionalDocumentFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.AdditionalDocumentViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease.DecreaseLimitFragment
import ua.renlalix.ap24v6.services.change_password.ChangePasswordMarker
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponseType
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsViewModel
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel
import ua.renlalix.ap24v6.services.parking.main.ui.HourAdapter
import ua.renlalix.ap24v6.qr.GridSpacingItemDecoration
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder

/**
 * Runs one of several small callbacks, chosen by [acid], against [argument].
 */
class LambdaDispatcher(@JvmField val argument: Any, @JvmField val acid: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Each branch casts argument to its own type, so argument must match the type expected for
        // acid or a ClassCastException is thrown. Only the kinds the app creates have a branch
        // (7, 10-14, 17, 21, 27).
        when (acid) {
            7 -> {
                // Reads the fragment's achievement value at call time. The cast fails if the value
                // is null or of another type, so the value must be present before invoke runs.
                return AchievementsRegistrationViewModel(
                    (argument as AchievementsRegistrationFragment).achievement.value as AchievementResponseBean
                )
            }
            10 -> {
                // Runs only for its side effect. The holder's view model must implement
                // RestoreSessionLauncherOwner, or the cast on the next line throws.
                val fragment = (argument as CardViewHolder).fragment
                CardsSyncBaseHolder.getInstance().attachOwner(fragment.viewModel as RestoreSessionLauncherOwner)
                // Unit is returned so that this branch, like the others, gives invoke a value.
                return Unit
            }
            11 -> {
                // Builds a new view model on each call from the fragment's current
                // lazyValue.value.
                return CreditLimitResultViewModel(
                    (argument as CreditLimitResultFragment).lazyValue.value as CreditLimitResponse
                )
            }
            12 -> {
                return AdditionalDocumentViewModel(
                    (argument as AdditionalDocumentFragment).lazyDelegate.value as AdditionalInfoResponse
                )
            }
            13 -> {
                return CreditLimitPdfViewModel(
                    (argument as CreditLimitPdfFragment).creditLimit.value as CreditLimitBase
                )
            }
            14 -> {
                // Unlike the sibling branches, this one applies no cast to limitModel.value. It
                // passes only its crLimit field.
                return CreditLimitViewModel(
                    (argument as DecreaseLimitFragment).limitModel.value.crLimit
                )
            }
            17 -> {
                // Only the argument's type is checked here. Its value is never read in this
                // branch.
                argument as ChangePasswordMarker
                // j0.a must be set before this branch runs. If it is null, the exception below is
                // thrown and no request is built.
                val api = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                val params = n0.n("action", "check")
                // The same type object goes both to the request and to the parser, so the two
                // agree on the response type.
                val type = ChangePasswordResponseType().type
                val request = n0.h(api, type, ParamsHolder("changepassword", null, params), null, type)
                val parser = CreditLimitResponseParser(api, type, 4)
                // Returns the request with the parser applied through map, not a parsed response.
                return request.map(parser)
            }
            21 -> {
                return FacePayMarketsViewModel(
                    (argument as FacePayMarketsFragment).company.value as FacePayCompanyModel
                )
            }
            27 -> {
                // Both values are read when invoke runs. With 24 entries in hours, the decoration
                // receives 24, and the spacing of 4 is converted through dpToPx. Items added to
                // hours later do not change a decoration that has already been built.
                return GridSpacingItemDecoration(4.dpToPx, (argument as HourAdapter).hours.size)
            }
            else -> throw IllegalArgumentException("no LambdaDispatcher kind $acid")
        }
    }
}
