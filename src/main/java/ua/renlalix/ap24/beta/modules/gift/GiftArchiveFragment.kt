package ua.renlalix.ap24.beta.modules.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.modules.gift.adapters.GiftRowsAdapter
import ua.renlalix.ap24.beta.modules.gift.model.ArchiveGiftModel
import ua.renlalix.ap24.beta.ui.BaseFragment

/**
 * The gift cards the client has bought ("archiveModels"); a tap opens the card.
 */
class GiftArchiveFragment : BaseFragment() {

    @Suppress("UNCHECKED_CAST")
    private val archiveModels: List<ArchiveGiftModel> by lazy {
        (arguments?.getSerializable("archiveModels") as? ArrayList<ArchiveGiftModel>).orEmpty()
    }

    override fun getToolbarTitleRes(): Int = R.string.gift_card

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GiftRowsAdapter(archiveModels, { it.image }, { it.name }, { "${it.nominal}  ${it.date}".trim() }) { model ->
                activity?.let { ArchiveDetailGift.open(it, model) }
            }
        }
    }
}
