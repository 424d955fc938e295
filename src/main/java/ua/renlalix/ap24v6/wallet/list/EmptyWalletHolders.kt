package ua.renlalix.ap24v6.wallet.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row of the "create an envelope" placeholder. */
class EmptyEnvelopeHolder(view: View) : RecyclerView.ViewHolder(view)

/** The row of the "connect another bank" placeholder. */
class EmptyOpenBankingHolder(view: View) : RecyclerView.ViewHolder(view)
