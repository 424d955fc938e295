package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean

/** The statement lines of a credit, one [CreditStatementView] a line. */
class CreditStatementsAdapter(private val statements: List<ConsumerCreditStatementBean>) :
    RecyclerView.Adapter<CreditStatementsAdapter.Holder>() {

    class Holder(val view: CreditStatementView) : RecyclerView.ViewHolder(view)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CreditStatementView(parent.context, null, 0))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.creditStatementBean = statements[position]
    }

    override fun getItemCount() = statements.size
}
