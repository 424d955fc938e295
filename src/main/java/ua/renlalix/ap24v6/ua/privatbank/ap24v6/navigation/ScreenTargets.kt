package ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainActivity
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey
import ua.renlalix.ap24v6.services.flutter_navigation.MyCredits
import ua.renlalix.ap24v6.services.mobipay.Mobipay
import ua.renlalix.ap24v6.services.mobipay.MobipayRequestBuilder
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.receipt.ReceiptDialog
import ua.renlalix.ap24v6.services.statements.pager.StatementsCardListType
import ua.renlalix.ap24v6.services.statements.pager.StatementsPagerFragment
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillNav
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.print.PrintCardFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler
import ua.renlalix.core.navigation.ExecutableKey
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.permissioncontroller.PermissionController

/**
 * A screen of the older navigation. Navigating to it (it is an ExecutableKey) opens it on the
 * activity the navigation runs in.
 */
abstract class ScreenTarget : ExecutableKey {
    abstract fun open(activity: FragmentActivity)

    override fun execute(activity: FragmentActivity, dataJson: String?) = open(activity)

    /** The navigator of the activity's main container. */
    protected fun navigatorOf(activity: FragmentActivity): Navigator =
        (activity as? MainActivity)?.createNavigator()
            ?: Navigator(activity, activity.supportFragmentManager, R.id.mainFrame, null)
}

/** The screens the older code opens by name. */
class NavigationTarget {

    /** The statements of the client's first card. */
    fun statements(): ScreenTarget = object : ScreenTarget() {
        override fun open(activity: FragmentActivity) {
            val cardId = CardsRepository.getInstance().getCards2().firstOrNull()?.id.orEmpty()
            navigatorOf(activity).router.showFragment(
                StatementsPagerFragment.newInstance(cardId, StatementsCardListType.ALL_NO_GROUPS), null, null
            )
        }
    }

    /**
     * The operations archive for payments of [type] ([paymentCode] is the payment's reference);
     * [isColdStart] tells that the app was opened by the link.
     */
    fun archivePayment(type: TemplateType, paymentCode: String, isColdStart: Boolean): ScreenTarget =
        object : ScreenTarget() {
            override fun open(activity: FragmentActivity) {
                navigatorOf(activity).navigateTo(ActivityNavKey.home, PaymentBundleHolder().apply {
                    paymentType = type
                    ref = paymentCode
                })
            }
        }

    /** The receipt of the operation [accountNumber] refers to, sent to an e-mail address. */
    fun openReceipt(permissionController: PermissionController, accountNumber: String?): ScreenTarget =
        object : ScreenTarget() {
            override fun open(activity: FragmentActivity) {
                ReceiptDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable(
                            Navigation.DATA_KEY,
                            ReceiptDialog.InputModel(
                                accountNumber.orEmpty(),
                                permissionController.isGranted(Manifest.permission.GET_ACCOUNTS)
                            )
                        )
                    }
                }.show(activity.supportFragmentManager, null)
            }
        }

    /** The page at [url]. */
    fun withUrl(url: String?): ScreenTarget = object : ScreenTarget() {
        override fun open(activity: FragmentActivity) = ExternalLinkHandler.open(url, activity, null)
    }
}

/** The card refill (transfer to a card) screen, with its input [args]. */
class P2pScreen {
    fun create(args: Serializable?): ScreenTarget = object : ScreenTarget() {
        override fun open(activity: FragmentActivity) = navigatorOf(activity).navigateTo(CardRefillNav.home, args)
    }
}

/** The card refill screen's name on the statements screen. */
typealias CardRefillDestinationFactory = P2pScreen

/** The print form of a new virtual card. */
class VirtualCardPrintDestination {
    fun withParams(type: String, product: String, currency: String, content: String): ScreenTarget =
        object : ScreenTarget() {
            override fun open(activity: FragmentActivity) = navigatorOf(activity).navigateToFragment(
                PrintCardFragment::class, PrintCardFragment.InputModel(type, product, currency, content)
            )
        }
}

/** The result screen of a payment, filled in by [build]; [args] are not read. */
class NavDirection(private val build: (MobipayRequestBuilder) -> Unit, private val args: Serializable?) : ScreenTarget() {
    override fun open(activity: FragmentActivity) =
        navigatorOf(activity).navigateTo(Mobipay.process, MobipayRequestBuilder().apply(build).holder)
}

/** The screens the older credit screens open for a model. */
class NavigationRequest {
    /** Paying a part-payment contract: the app's credits, where its contracts are paid. */
    fun createFor(contract: ContractBean): ScreenTarget = object : ScreenTarget() {
        override fun open(activity: FragmentActivity) = navigatorOf(activity).navigateTo(MyCredits.home, contract)
    }
}

/** Opens [fragment] in the navigator's container. */
fun Navigator.navigate(fragment: Fragment) = router.showFragment(fragment, null, null)
