package ua.renlalix.ap24v6.flutterbridge

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.limcode.DeferredAction
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActGPayAction
import ua.renlalix.ap24v6.flutterbridge.methods.methods.CardsRequest
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodResult
import ua.renlalix.ap24v6.flutterbridge.methods.methods.NeedReAuth
import ua.renlalix.ap24v6.reauth.ReAuthInternalViewModel
import ua.renlalix.ap24v6.repositories.ResponseMapper
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.achievements.registration.AchievementsRegistrationFragment
import ua.renlalix.ap24v6.services.achievements.registration.AchievementsRegistrationViewModel
import ua.renlalix.ap24v6.services.administration.DeepLinkGenerateFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CardViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CardsSwiperView
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitBase
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.DecreaseLimitModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.AdditionalDocumentFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.AdditionalDocumentViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfViewModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease.DecreaseLimitFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLoginResultFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLoginResultViewModel
import ua.renlalix.ap24v6.services.change_password.ChangePasswordMarker
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponseType
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResultFragment
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResultViewModel
import ua.renlalix.ap24v6.services.eds.EdsInfoFragment
import ua.renlalix.ap24v6.services.eds.EdsInfoRequest
import ua.renlalix.ap24v6.services.eds.StartEdsViewModel
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsViewModel
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel
import ua.renlalix.ap24v6.services.home.digitalcards.ViewVirtualCard
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailFragment
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailViewModel
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmData
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmViewModel
import ua.renlalix.ap24v6.services.parking.main.ui.AbonementFragment
import ua.renlalix.ap24v6.services.parking.main.ui.CarActionHandler
import ua.renlalix.ap24v6.services.parking.main.ui.CarListAdapter
import ua.renlalix.ap24v6.services.parking.main.ui.EditCarFragment
import ua.renlalix.ap24v6.services.parking.main.ui.HourAdapter
import ua.renlalix.ap24v6.services.parking.main.utils.ParkingClusterRenderer
import ua.renlalix.ap24v6.qr.GridSpacingItemDecoration
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder

/**
 * Runs one of several small callbacks, chosen by [acid], against [argument].
 */
class LambdaDispatcher(@JvmField val argument: Any, @JvmField val acid: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Each branch casts argument to its own type, so argument must match the type expected for
        // acid or a ClassCastException is thrown; any acid without a branch falls through to the
        // last branch.
        when (acid) {
            1 -> {
                (argument as MethodChannel.Result).notImplemented()
                return Unit
            }
            7 -> {
                // Casting value to a non-null type throws NullPointerException when it is null and
                // ClassCastException when it holds another type; the other branches that build a
                // view model from value behave the same way.
                return AchievementsRegistrationViewModel(
                    (argument as AchievementsRegistrationFragment).achievement.value as AchievementResponseBean
                )
            }
            8 -> {
                val fragment = argument as DeepLinkGenerateFragment
                // The fragment has no view before its view is created or after it is destroyed; in
                // that case nothing is toggled and Unit is still returned.
                val view = fragment.view
                if (view != null) {
                    // The keyboard counts as hidden while it takes less than a quarter of the root height
                    val keyboardHidden = view.rootView.height - view.height < view.rootView.height * 0.25
                    // With a root height of 2000 px and a view height of 1600 px, the gap of 400
                    // px is under 500 px, so true is passed to both show calls; a 1000 px view
                    // gives a 1000 px gap and false.
                    fragment.binding?.cbCardId?.show(keyboardHidden)
                    fragment.binding?.cardsView?.show(keyboardHidden)
                }
                // Branches that only perform an action return Unit rather than null.
                return Unit
            }
            10 -> {
                val fragment = (argument as CardViewHolder).fragment
                // The fragment's view model must implement RestoreSessionLauncherOwner, otherwise
                // the cast throws before attachOwner is called.
                CardsSyncBaseHolder.getInstance().attachOwner(fragment.viewModel as RestoreSessionLauncherOwner)
                return Unit
            }
            11 -> {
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
                return CreditLimitViewModel(
                    ((argument as DecreaseLimitFragment).limitModel.value as DecreaseLimitModel).crLimit
                )
            }
            15 -> {
                return ChangeLoginResultViewModel((argument as ChangeLoginResultFragment).getInputModel())
            }
            17 -> {
                argument as ChangePasswordMarker
                val api = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                val params = n0.n("action", "check")
                val type = ChangePasswordResponseType().type
                val request = n0.h(api, type, ParamsHolder("changepassword", null, params), null, type)
                val parser = CreditLimitResponseParser(api, type, 4)
                return request.map(parser)
            }
            18 -> {
                return ChangePasswordResultViewModel(
                    (argument as ChangePasswordResultFragment).inputModel.value as ChangePasswordResultFragment.InputModel
                )
            }
            20 -> {
                val fragment = argument as FacePayGreetingFragment
                val url = fragment.getString(R.string.face_pay_agreement_url)
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                // When the fragment is not attached, activity is null and the link is not opened.
                // If no app handles the VIEW intent, startActivity throws
                // ActivityNotFoundException.
                fragment.activity?.startActivity(intent)
                return Unit
            }
            21 -> {
                return FacePayMarketsViewModel(
                    (argument as FacePayMarketsFragment).company.value as FacePayCompanyModel
                )
            }
            23 -> {
                ((argument as MobiPayDetailFragment).viewModel as MobiPayDetailViewModel).onNextButtonClick()
                return Unit
            }
            24 -> {
                (argument as DeferredAction).invoke()
                return Unit
            }
            26 -> {
                val fragment = argument as AbonementFragment
                // A missing "model" entry or a null arguments bundle yields null and skips
                // navigation; a value of another type throws ClassCastException.
                val item = fragment.arguments?.getSerializable("model") as ParkingItem?
                if (item != null) {
                    Navigation.navigate(X3.b(fragment), ParkingNav.parking_archive_detail, item, anim = SlideHorizontalAnim)
                }
                return Unit
            }
            27 -> {
                // The item count is read once, when this decoration is created.
                return GridSpacingItemDecoration(4.dpToPx, (argument as HourAdapter).hours.size)
            }
            28 -> {
                val fragment = argument as EditCarFragment
                return CarListAdapter(CarActionHandler(fragment, 1), CarActionHandler(fragment, 2))
            }
            else -> {
                // Reached for every acid that has no branch of its own, including negative values.
                return LayoutInflater.from((argument as ParkingClusterRenderer).context)
            }
        }
    }
}
