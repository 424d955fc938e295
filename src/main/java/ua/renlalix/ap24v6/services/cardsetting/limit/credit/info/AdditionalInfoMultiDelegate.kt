package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.edittext.Input

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.detail.delegates.EmptyViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.core.utils.onTextChange

/**
 * Text-field rows for questionIds "59", "62" and "-10"; onClickHandler runs when the "62" field is
 * tapped.
 */
class AdditionalInfoMultiDelegate(
    private val onClickHandler: () -> Unit,
) : AdapterDelegate<Any>() {
    override fun isForViewType(items: Any, position: Int): Boolean {
        val item = (items as List<Any>)[position]
        return (item as AdditionalInfoItem).questionId in listOf("59", "62", "-10")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.additional_info_edit_text_item, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        items as List<AdditionalInfoItem>
        val etAdditionalInfo = holder.itemView.findViewById<EditTextWithStringValueComponentView>(R.id.etAdditionalInfo)
        val model = items[position]

        etAdditionalInfo.setStateLabel(model.question)
        etAdditionalInfo.setValue(model.answer)

        // For "-10", an answered item is shown as not focusable; an unanswered one accepts digits
        // only, at most 10 characters.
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
            etAdditionalInfo.editText.setOnClickListener { onClickHandler() }
        } else {
            // All other ids store the trimmed text back into items[position] after each change.
            etAdditionalInfo.editText.onTextChange(InfoItemTextListener(items, position))
        }
    }
}
