/*
 * Binds rows for one of two list kinds, chosen at construction: question rows edited as text, or
 * company rows. For a text row, each bind detaches the watcher kept in the row's tag, shows the
 * item's answer and resets the field's focus and click state. It then attaches a new
 * InfoItemTextListener and stores its watcher back in the tag, so typing updates only the item now
 * shown. Company rows get their tap action from the FacePayCompanyViewHolder made in
 * onCreateViewHolder.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.edittext.Input

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FacePayCompanyItemBinding
import ua.renlalix.ap24v6.detail.delegates.EmptyViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.ap24v6.services.facepay.settings.CompanyListItem
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyInfo
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyViewHolder
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.show

/**
 * Kind 0: text-field rows for questionIds "59", "62" and "-10"; onClickHandler runs when the "62"
 * field is tapped. Kind 1: the Face Pay settings rows (companies and markets); a tapped available
 * company goes to onItemClick.
 */
class AdditionalInfoMultiDelegate private constructor(
    private val onClickHandler: (() -> Unit)?,
    private val onItemClick: ((Any?) -> Unit)?,
    private val kind: Int,
) : AdapterDelegate<Any>() {

    /**
     * Text-field kind; onItemClick stays null.
     */
    constructor(onClickHandler: () -> Unit) : this(onClickHandler, null, 0)

    /**
     * Any kind other than 1 takes the text-field path, with a null onClickHandler, so a "62" field
     * tap then does nothing.
     */
    constructor(onItemClick: (Any?) -> Unit, kind: Int) : this(null, onItemClick, kind)

    override fun isForViewType(items: Any, position: Int): Boolean {
        // With kind 1 only FacePayCompanyInfo rows match. Otherwise every row is cast to
        // AdditionalInfoItem before its questionId is checked.
        val item = (items as List<Any>)[position]
        if (kind == 1) return item is FacePayCompanyInfo
        return (item as AdditionalInfoItem).questionId in listOf("59", "62", "-10")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        if (kind == 1) {
            val binding = FacePayCompanyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The lambda becomes the holder's actionTask, which bindCompany calls with the tapped
            // company. A null onItemClick makes the tap a no-op.
            return FacePayCompanyViewHolder(binding) { onItemClick?.invoke(it) }
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.additional_info_edit_text_item, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        if (kind == 1) {
            bindCompany((items as List<Any>)[position] as FacePayCompanyInfo, holder as FacePayCompanyViewHolder)
            return
        }
        items as List<AdditionalInfoItem>
        val etAdditionalInfo = holder.itemView.findViewById<EditTextWithStringValueComponentView>(R.id.etAdditionalInfo)
        val model = items[position]

        etAdditionalInfo.setStateLabel(model.question)
        // The watcher of the item this row showed before goes, so setting this item's text
        // writes no answer into it.
        (holder.itemView.tag as? TextWatcher)?.let { etAdditionalInfo.editText.removeTextChangedListener(it) }
        etAdditionalInfo.setValue(model.answer)
        // Recycled rows may come from a "62" item that made the field unfocusable and clickable.
        // In Android, making a view focusable in touch mode also makes it focusable again, and
        // clearing the click listener completes the reset.
        etAdditionalInfo.editText.isFocusableInTouchMode = true
        etAdditionalInfo.editText.setOnClickListener(null)

        // An answered "-10" is shown read-only. An unanswered one takes digits only, at most 10 of
        // them.
        if (model.questionId == "-10") {
            if (model.answered) {
                etAdditionalInfo.editText.isFocusable = false
            } else {
                etAdditionalInfo.setStateInputType(Input.digit)
                etAdditionalInfo.setStateMaxLength(10)
            }
        }
        // This field is not typed in; a click hands over to the fragment
        if (model.questionId == "62") {
            etAdditionalInfo.editText.isFocusable = false
            etAdditionalInfo.editText.setOnClickListener { onClickHandler?.invoke() }
        } else {
            // The listener keeps this list and position. The watcher that onTextChange returns is
            // stored so the next bind of this row can remove it.
            holder.itemView.tag = etAdditionalInfo.editText.onTextChange(InfoItemTextListener(items, position))
        }
    }

    /**
     * Name, description and logo of the row; only an available company shows the arrow and reacts
     * to a tap, which passes its company model on.
     */
    private fun bindCompany(item: FacePayCompanyInfo, holder: FacePayCompanyViewHolder) {
        val context = holder.itemView.context
        holder.titleView.text = item.title
        holder.subtitleView.text = item.description.getMessageString(context)
        // The logo is loaded into actionButton, which is hidden when there is no logo URL.
        holder.actionButton.show(item.urlLogo != null)
        item.urlLogo?.let { Glide.with(holder.itemView).load(it).into(holder.actionButton) }
        holder.arrowView.show(item.isAvailable())
        // The listener is set to null for other rows so that a recycled holder loses the click of
        // the company it showed before.
        holder.container.setOnClickListener(
            if (item is CompanyListItem && item.isAvailable()) View.OnClickListener { holder.actionTask.invoke(item.company) } else null
        )
    }
}
