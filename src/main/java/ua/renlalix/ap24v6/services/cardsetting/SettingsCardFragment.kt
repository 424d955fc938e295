package ua.renlalix.ap24v6.services.cardsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.cardsetting.ui.CardSettingsItemView
import ua.renlalix.ap24v6.services.statements.model.CardModelSettings
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * The settings of one card: the actions the card's settings allow ("card/settings", action
 * "init"), each opening its own screen through the MainView.
 */
class SettingsCardFragment : BaseFragment<SettingsCardListViewModel>() {

    override val viewModelClass = SettingsCardListViewModel::class.java

    override val initViewModel: (() -> Any)
        get() = { SettingsCardListViewModel(arguments?.getString(ARG_CARD).orEmpty()) }

    private val cardId: String get() = arguments?.getString(ARG_CARD).orEmpty()

    private var items: LinearLayout? = null

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.card_settings_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        items = list
        val content = ScrollView(inflater.context).apply { addView(list) }
        val root = super.onCreateView(inflater, container, savedInstanceState) as? ViewGroup ?: return content
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun observeLiveData() {
        viewModel.settingsData.observe { showSettings(it) }
    }

    private fun showSettings(settings: CardModelSettings) {
        val list = items ?: return
        val mainView = activity as? MainView ?: return
        list.removeAllViews()
        fun add(shown: Boolean, title: Int, open: (String) -> Unit) {
            if (!shown) return
            list.addView(CardSettingsItemView(list.context).apply {
                setTitle(title)
                setOnClickListener { open(cardId) }
            })
        }
        add(settings.hasLockAction, R.string.card_setting_block_title, mainView::openBlockCard)
        add(settings.hasUnlockAction, R.string.card_setting_unblock_title, mainView::openUnblockCard)
        add(settings.hasPinChangeAction, R.string.card_setting_pin_title, mainView::openCardPin)
        add(settings.hasSmsInfoAction, R.string.card_setting_notifications_title, mainView::openCardNotifications)
        add(settings.hasDemandNoLockAction, R.string.country_block_title, mainView::openNoBlockCardCountries)
        add(settings.hasRenameAction, R.string.card_setting_rename, mainView::openRenameCard)
        add(settings.hasImageSetupAction, R.string.card_setting_design, mainView::openCardDesign)
        add(settings.hasRequisitesAction, R.string.card_setting_requisites, mainView::openRequisites)
        add(settings.hasReissueAction, R.string.card_setting_reissue_title, mainView::openReissueCard)
    }

    override fun onDestroyView() {
        items = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CARD = "arg_card"
        private const val ARG_CARD_POSITION = "arg_card_position"
        private const val ARG_CARDS_COUNT = "arg_cards_count"

        /** The card's place among the cards goes with it in the arguments. */
        fun newInstance(cardId: String?, cardPosition: Int, cardsCount: Int) = SettingsCardFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CARD, cardId)
                putInt(ARG_CARD_POSITION, cardPosition)
                putInt(ARG_CARDS_COUNT, cardsCount)
            }
        }
    }
}

/** Loads which settings the card [cardId] allows. */
class SettingsCardListViewModel(private val cardId: String) : BaseP24ViewModel() {

    val settingsData = MutableLiveData<CardModelSettings>()

    init {
        val api = j0.a ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val type = CardModelSettingsToken().type
        val body = JSONObject(api.parser.convertToJsonText(mapOf("cardId" to cardId, "action" to "init")))
        startRequest(
            n0.i(api, ParamsHolder("card/settings", null, null, body), null, type)
                .map { api.parser.parseByType<CardModelSettings>(it, type) },
            { settingsData.value = it }
        )
    }
}
