/*
 * Drives the payment settings screen: a card selector, a P2M switch, face-pay controls and an NFC
 * card switch. observeLiveData connects the view model's LiveData streams to SettingsUiCallback
 * handlers. onViewCreated wires view clicks to PaymentsSettingsAction objects and other listeners.
 * The P2M and face-pay switches start from session-scoped boolean preferences. The NFC switch
 * mirrors whether NFCActivity's component is enabled and passes changes to a handler holding the
 * package manager and that component name.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.amplifyframework.devmenu.b
import com.google.gson.annotations.SerializedName
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentViewState
import java.io.Serializable
import kotlin.jvm.internal.Ref.BooleanRef
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.NFCActivity
import ua.renlalix.ap24v6.databinding.PaymentSetttingsBinding
import ua.renlalix.ap24v6.gpay.PaddingInsetsListener
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.ap24v6.services.tickets_to_web.ActionDispatcher
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.ViewBindingDelegate

class PaymentsSettingsFragment : BaseP24Fragment<PaymentsSettingsViewModel>() {
    override val resId: Int = R.layout.payment_setttings
    override val viewModelClass = PaymentsSettingsViewModel::class.java
    override val initViewModel = PaymentsSettingsAction(this, 0)

    private val bindingDelegate = ViewBindingDelegate(this, PaymentSetttingsBinding::class.java)
    val binding by bindingDelegate
    val toolbar = StandardToolbarCoordinator(R.string.payments_settings).enableProgressBar()
    /**
     * The resolver runs once, on the first read of value. The nullable cast turns a missing input
     * into null, but any other type still throws.
     */
    val lazyInit = lazy { InputModelResolver(this, 20).invoke() as InputModel? }

    /**
     * Both preferences live in SessionPrefs under the keys "facePaySetting" and "p2mSetting". The
     * delegated vars below read and write through them.
     */
    val facePaySettingPref = BooleanPrefDelegate(SessionPrefs.sessionPrefs, "facePaySetting")
    val p2mSettingPref = BooleanPrefDelegate(SessionPrefs.sessionPrefs, "p2mSetting")

    var facePaySetting by facePaySettingPref
    var p2mSetting by p2mSettingPref


    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.openFacePayTutorialData, SettingsUiCallback(this, 7))
        observe(viewModel.openFacePaySettingsData, SettingsUiCallback(this, 8))
        observe(viewModel.defCardChanged, SettingsUiCallback(this, 9))
        observe(viewModel.isP2mAvailableData, SettingsUiCallback(this, 0))

        // Shared by both progress observers below
        val progressCallback = SettingsUiCallback(this, 1)
        observe(viewModel.updateDataProgress, SwitchEnabledCallback(progressCallback, this, 0))
        observe(viewModel.facePayUpdateData, SwitchEnabledCallback(progressCallback, this, 1))

        observe(viewModel.enableSwitchersData, SettingsUiCallback(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.svRoot, PaddingInsetsListener(view, 4))

        // Colours the navigation bar from a theme attribute. If the window is null, the assignment
        // is skipped.
        requireActivity().window?.navigationBarColor =
            ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)

        binding.cardFrom.setup(SettingsUiCallback(this, 4))
        binding.btnSet.onClickSingle(PaymentsSettingsAction(this, 2))

        // The inner switcher ignores taps, so only the click listener set on scvEnableP2m below
        // handles them.
        binding.scvEnableP2m.binding.switcher.isClickable = false
        // Initial checked states come from the stored preferences, before any view-model data
        // arrives.
        binding.scvEnableP2m.setChecked(p2mSetting)
        binding.scvEnableFacepay.setChecked(facePaySetting)

        binding.scvEnableFacepay.onClickSingle(LazyProviderFactory(22))

        // Mutable state captured by the P2M switch click handler
        val p2mSwitchRef = BooleanRef()
        binding.scvEnableP2m.setOnClickListener(b(28, this, p2mSwitchRef))
        binding.tvHowItWork.onClickSingle(PaymentsSettingsAction(this, 3))
        binding.scvToFacepay.onClickSingle(PaymentsSettingsAction(this, 4))
        observe(viewModel.facePayUIStateData, SettingsUiCallback(this, 3))

        // Each emission of facePayAnimationData is passed to a fresh ActionDispatcher invocation.
        observe(viewModel.facePayAnimationData) { ActionDispatcher(29).invoke(it) }

        binding.scvToFacepay.onClickSingle(PaymentsSettingsAction(this, 1))
        // getDefaultAdapter returns null on devices without NFC. In that case the card NFC row is
        // hidden and no listener is attached.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
        binding.scvCardNfc.show(nfcAdapter != null)
        nfcAdapter?.let {
            // Each step is a safe call, so a null application context or package manager leaves
            // the switch in its default state with no listener.
            requireContext().applicationContext?.packageManager?.let { packageManager ->
                val componentName = ComponentName(requireContext(), NFCActivity::class.java)
                // Only COMPONENT_ENABLED_STATE_ENABLED counts as checked. DEFAULT, where the
                // manifest value applies, shows the switch as unchecked.
                val isChecked =
                    packageManager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                binding.scvCardNfc.setChecked(isChecked)
                binding.scvCardNfc.setCheckListener { TransferLambda(8, packageManager, componentName).invoke(it) }
            }
        }
    }

    /**
     * Gson-named, Serializable input for the screen. cardId is mutable after creation, and
     * facePayState defaults to null when omitted.
     */
    class InputModel(
        @SerializedName("cardId")
        var cardId: String?,
        @SerializedName("facePayState")
        val facePayState: FacePayState? = null,
    ) : Serializable

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return toolbar
    }

    /**
     * A card passes only if every condition holds: it is not expired, not foreign, not a
     * third-person card or contract, and not hidden credit. Its state must be "1" or "5", its
     * product one of KDV, KUN, INET or KDKV, and its currency UAH or empty. For example, an
     * unexpired KUN card in state "5" with currency USD is rejected by the currency check alone.
     */
    class PaymentFilterBean : CardsComponentViewState.FilterPredicate<Card>, Serializable {
        override fun filter(item: Card): Boolean {
            return CardModel.isValidExpire(item.getExpd())
                    && !item.isForeign()
                    && !item.isThirdPersonCard()
                    && !item.isThirdPersonContract()
                    && !item.isHiddenCredit()
                    && item.state in setOf("1", "5")
                    && item.product in setOf(
                "KDV",
                "KUN",
                "INET",
                "KDKV",
            )
                    && (item.currency == "UAH" || item.currency.isEmpty())
        }
    }
}
