/*
 * Shows a fixed list of companies in a RecyclerView, one row per item with its name and address.
 * The row whose name equals oldValue gets a check mark, and taps on any row are forwarded to
 * onClick.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.AdditionalInfoOkpoItemBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoCompany
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

class CompanyAdapter(
    private val data: List<AdditionalInfoCompany>,
    private val oldValue: String,
    private val isLast: Boolean,
    private val onClick: ((AdditionalInfoCompany) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AdditionalInfoOkpoViewHolder(
        AdditionalInfoOkpoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * The cast holds because onCreateViewHolder creates only AdditionalInfoOkpoViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as AdditionalInfoOkpoViewHolder).binding) {
            // When onClick is null, taps do nothing. The item is looked up by the position
            // captured at bind time.
            clCompany.setOnClickListener { onClick?.invoke(data[position]) }
            // Only the first row gets a top margin of 24. Other rows are set back to 0 explicitly
            // because a recycled view may still carry the first row's margin.
            if(position == 0) {
                clCompany.setMargins(top = 24)
            } else {
                clCompany.setMargins(top = 0)
            }
            tvCompanyName.text = data[position].name
            tvCompanyAddress.text = data[position].address
            // The check mark is matched by company name, not by okpo, so two companies with the
            // same name would both be checked.
            ivChecked.show(data[position].name == oldValue)
            // isLast applies to every row alike; when false, the right margin is left as the
            // layout defines it.
            if(isLast) {
                vTextLayout.setMargins(right = 0)
            }
        }
    }
}
