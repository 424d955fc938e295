/*
 * Screen for composing a deep link from a service key chosen in an autocomplete field plus
 * key-value rows kept in KeyValueAdapter. The add, copy and test buttons share the
 * DeepLinkClickListener class, told apart by a type number. Each listener reads binding, adapter
 * and selectedItem back from this fragment and calls buildLink. Whether rb1 is checked decides the
 * link form, both in buildLink and in the listener's test path.
 */
package ua.renlalix.ap24v6.services.administration

import android.os.Bundle
import android.util.Base64
import android.view.View

import com.google.android.gms.internal.mlkit_vision_text_common.s0

import dynamic.components.elements.autoComplete.AutocompleteComponentData

import java.net.URLEncoder

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentDeepLinkGenerateBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

import unnamed.FragmentViewBindingDelegate

class DeepLinkGenerateFragment : BaseFragment<EmptyViewModel>() {

    override val resId = R.layout.fragment_deep_link_generate
    val binding: FragmentDeepLinkGenerateBinding? by
    FragmentViewBindingDelegate(this, FragmentDeepLinkGenerateBinding::class.java)

    /**
     * The adapter is created once per fragment, so rows survive view recreation and are only
     * attached again to the new RecyclerView.
     */
    val adapter by lazy { KeyValueAdapter() }
    var selectedItem: AutocompleteComponentData? = null

    override val viewModelClass: Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator("Диплинк")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.rvKeyValue?.adapter = adapter
        binding?.bAdd?.setOnClickListener(DeepLinkClickListener(this, 0))
        binding?.bSave?.setOnClickListener(DeepLinkClickListener(this, 1))
        binding?.bTestDeepLink?.setOnClickListener(DeepLinkClickListener(this, 2))

        binding?.acServiceId?.setDefaultList(emptyList())
        // selectedItem is a fragment field, so a recreated view gets the last chosen service back.
        binding?.acServiceId?.presenter?.selectItem(selectedItem)

        binding?.cardsView?.show(binding?.cbCardId?.isChecked ?: false)
        binding?.cbCardId?.setOnCheckedChangeListener { _, isChecked ->
            binding?.cardsView?.show(isChecked)
        }

        if (binding != null) {
            s0.a(CardsServiceHolder.getInstance())
        }

        binding?.cardsView?.setup(CardsSetupListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val vto = view?.viewTreeObserver ?: return
        vto.removeOnGlobalLayoutListener(layoutListener)
    }

    private val layoutListener: () -> Unit = {}

    fun buildLink(): String {
        val json = adapter.buildJson()
        return if (binding?.rg?.checkedRadioButtonId == R.id.rb1) {
            val key = selectedItem?.key
            // A null key is written as the text null. For example, key pay with JSON {"a":"1"}
            // gives /pay/{"a":"1"}, which URLEncoder turns into %2Fpay%2F%7B%22a%22%3A%221%22%7D
            // after the rd prefix.
            val params = "/$key/$json"
            "https://www.bank.example/rd/$key/?hash=rd${URLEncoder.encode(params, "utf-8")}"
        } else {
            // The text of etDeeplink2 goes into the path as typed, with no encoding. A JSON of {}
            // becomes e30= in Base64.
            val url = binding?.etDeeplink2?.text?.toString()
            // One line in the URL-safe alphabet, so no '/', '+' or line break splits the path;
            // DeepLinkParser.decodePayload reads URL_SAFE first.
            val encoded = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
            "https://www.bank.example/rd2/$url/$encoded"
        }
    }
}
