/*
 * Loads and shows a date-limited archive of "biplan" payments in a list. requestArchive works out
 * a date window from weeksCount and posts a JSON body to the "archive" request. It turns the
 * response into beans, sorts them newest first and merges them into the rows already in the
 * adapter, then refreshes the range label and the list. The from/to calendars are reset by
 * initDateRange before each request and read again in the success callback, and every subscription
 * goes into disposables, which onDestroy disposes. Tapping a row opens receipt details only for
 * state "p".
 */
package ua.renlalix.ap24.beta.modules.archive.subarchives

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject
import ua.renlalix.ap24.beta.ColorRes
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter
import ua.renlalix.ap24.beta.apcore.components.TextSumView
import ua.renlalix.ap24.beta.fragments.bplan.BplanRootFragment
import ua.renlalix.ap24.beta.modules.archive.BaseArchiveFragment
import ua.renlalix.ap24.beta.features.progress.DepositProgressDialogFragment
import ua.renlalix.ap24.beta.features.progress.DepositProgressHandler
import ua.renlalix.ap24.beta.modules.archive.model.BiplanArchiveModelBean
import ua.renlalix.ap24.beta.utils.DebugLog
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.helpers.NetworkRequest
import ua.renlalix.core.utils.DisposableUtils
import ua.renlalix.core.utils.RxUtils

class Biplan3ArchiveFragment : BaseArchiveFragment() {

    /**
     * Holds each request subscription so onDestroy can dispose them together and stop pending
     * callbacks that would touch the fragment's views.
     */
    private val disposables = CompositeDisposable()
    /**
     * Day-precision pattern used for the request dates and the range label, while row dates are
     * parsed with the seconds-precision pattern in parseRawDate.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")
    /**
     * Window bounds, reassigned by initDateRange at the start of each request and read again when
     * the response arrives.
     */
    private var from: Calendar = Calendar.getInstance()
    private var to: Calendar = Calendar.getInstance()

    companion object {
        // Maps a payment state code to its display text.
        fun formatStatus(status: String): String = when (status) {
            "n" -> Navigator.getString(StringRes.new1)
            "p" -> Navigator.getString(StringRes.held1)
            "e" -> Navigator.getString(StringRes.error1)
            else -> status
        }
    }

    /**
     * Gson serializes this into the request body, and with Gson's default settings null fields are
     * left out, so here only dateFrom, dateTo and paymentType are sent.
     */
    class ArchiveRequestBean(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("dateFrom") val dateFrom: String? = null,
        @SerializedName("dateTo") val dateTo: String? = null,
        @SerializedName("paymentType") val paymentType: String? = null,
        @SerializedName("paymentTypeCode") val paymentTypeCode: String? = null,
        @SerializedName("paymentReference") val paymentReference: String? = null,
        @SerializedName("withMobileArchive") val withMobileArchive: String? = null
    )

    override fun getToolbarSubTitleRes(): Int = StringRes.pay_archive

    override fun initAdapter() {
        // The click listener is reattached on every call, but the adapter is built only the first
        // time.
        initListClickListener()
        if (adapter != null) return;

        adapter = object : ListAdapter<BiplanArchiveModelBean>(activity, LayoutRes.archive_new_listrow) {
            override fun createViewHolder(): ListAdapter.ViewHolder = Biplan3ArchiveFragment.Holder()

            override fun bindView(holder: ListAdapter.ViewHolder?, bean: BiplanArchiveModelBean?, position: Int) {
                holder as Biplan3ArchiveFragment.Holder
                val tvDescription = holder.getDescriptionView()
                val tvSum = holder.getSumView()
                val tvDate = holder.getDateView()
                val tvStatus = holder.getStatusView()
                val tvCardData = holder.getCardDataView()

                tvCardData?.text = bean?.payer?.account?.number
                tvDescription?.text = bean?.details
                tvSum?.setSum(bean?.amount.toString())
                tvSum?.setCcy(bean?.payer?.currency)
                tvDate?.text = bean?.date


                // Sum and currency always use the primary color, while only the status text is
                // colored by state below.
                tvSum?.setTextColorCcy(this@Biplan3ArchiveFragment.activity!!.resources.getColor(ColorRes.pb_primaryColorLight))
                tvSum?.setTextColorSum(this@Biplan3ArchiveFragment.activity!!.resources.getColor(ColorRes.pb_primaryColorLight))

                // A null state becomes an empty string, which formatStatus returns unchanged, so
                // the status text is blank.
                tvStatus?.text = formatStatus(bean?.state ?: "")
                // States other than "n", "p" and "e" get no setTextColor call here.
                bean?.state?.let { state ->
                    val colorRes = when (state) {
                        "n" -> ColorRes.pb_warningColorLight
                        "p" -> ColorRes.pb_primaryColorLight
                        "e" -> ColorRes.pb_errorColorLight
                        else -> null
                    }
                    colorRes?.let { tvStatus?.setTextColor(this@Biplan3ArchiveFragment.activity!!.resources.getColor(it)) }
                }


            }
        }
    }

    private fun initListClickListener() {
        actualListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                try {
                    // Subtracting the header count turns the list position into an adapter index;
                    // with one header, tapping position 1 reads item 0. Any exception here, such
                    // as a failed cast, is only logged.
                    val bean = adapter.getItem(i - actualListView.headerViewsCount) as BiplanArchiveModelBean
                    // Receipts are only available for payments in state "p".
                    if ("p" == bean.state) {
                        ArchiveUtilityPaymentDetailsFragment.start(activity as Activity, bean);
                    } else {
                        Navigator.showMessage(activity, getString(StringRes.get_receipt_on_success_status));
                    }
                } catch (e: Exception) {
                    DebugLog.log(e);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun requestArchive() {
        // Must run before from and to are formatted below, or the body would carry the previous
        // window.
        initDateRange()
        DepositProgressDialogFragment().show(activity)

        val netApi = NetworkConfig.api()
        val gson = Gson()

        val bodyStr = gson.toJson(
            ArchiveRequestBean(
                dateFrom = dateFormat.format(from.time),
                dateTo = dateFormat.format(to.time),
                paymentType = "biplan"
            )
        )

        // The token keeps the generic element type so that Gson builds BiplanArchiveModelBean
        // objects for the list.
        val type = BiplanListTypeToken().getType()
        val request = NetworkRequest("archive", null, null, JSONObject(bodyStr))
        val observable = netApi.networkConfiguration.post(request, null)
            .map { data ->
                if (List::class.java.isInstance("string")) {
                    data as List<BiplanArchiveModelBean>
                } else {
                    gson.fromJson<List<BiplanArchiveModelBean>>(data, type)
                }
            }

        // doFinally hides the progress dialog once the stream ends, whether it succeeds or fails.
        val disposable = RxUtils.applySchedulers(observable)
            .doFinally { DepositProgressHandler.hide(activity) }
            .subscribe({ out ->
                val sortedOut = out.sortedWith(Comparator { o1, o2 -> o2.date.parseRawDate().time.compareTo(o1.date.parseRawDate().time) })
                // The set drops duplicates, as judged by the bean's equals and hashCode, and keeps
                // the sorted order.
                val sortedSet = LinkedHashSet<BiplanArchiveModelBean>(sortedOut)

                // Starts from the rows already shown, so results from successive requests add up
                // instead of replacing the list.
                val listItems: LinkedHashSet<BiplanArchiveModelBean> = LinkedHashSet(adapter.getItems() as List<BiplanArchiveModelBean>)
                // Rows [A, B] merged with fetched [B, C] give [A, B, C], and B becomes the newly
                // fetched instance.
                mergeUniqueBeans(sortedSet, listItems)

                val formattedFrom = dateFormat.format(from.time)
                val formattedTo = dateFormat.format(Date())
                // The label runs from the window start to today's date, not to the to bound.
                tvDateRange.text = "$formattedFrom - $formattedTo"

                setEmptyModuleVisible(listItems.size != 0)

                // The adapter gets a fresh list copied from the merged set.
                adapter.setItems(ArrayList(listItems))
                adapter.notifyDataSetChanged()
            }, {
                // Only NetworkResponseErrorException carries a message that is shown to the user,
                // and every error is logged.
                if (it is NetworkResponseErrorException) {
                    Navigator.showMessage(activity, it.errorMessage)
                }
                DepositProgressHandler.hide(activity)
                DebugLog.log(it)
            })

        DisposableUtils.add(disposables, disposable)
    }

    // Appends each source bean to the end of target, replacing an equal one already there.
    private fun mergeUniqueBeans(source: LinkedHashSet<BiplanArchiveModelBean>, target: LinkedHashSet<BiplanArchiveModelBean>) {
        var element: BiplanArchiveModelBean?

        source.iterator().let {
            while (it.hasNext()) {
                element = it.next()
                val hasElement = target.contains(element)
                // Removing before adding moves a duplicate to the end, because re-adding to a
                // LinkedHashSet that already holds an equal element would keep its old position.
                if (hasElement) target.remove(element)
                target.add(element!!)
            }
        }
    }

    // Falls back to the current date when the value can't be parsed.
    private fun String.parseRawDate(): Date {
        return try {
            // The pattern needs a time with seconds, so a value holding only a day fails here and
            // falls back.
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(this)
        } catch (e: ParseException) {
            Date()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks do not run against a destroyed fragment.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With weeksCount 3, from is now minus three weeks and to is now minus two weeks, a one-week
     * window; with weeksCount 1, the window is the last week up to now.
     */
    private fun initDateRange() {
        from = Calendar.getInstance()
        from.add(Calendar.WEEK_OF_YEAR, weeksCount * -1)
        to = Calendar.getInstance()
        to.add(Calendar.WEEK_OF_YEAR, if (weeksCount == 1) 0 else (weeksCount - 1) * -1)
    }

    override fun initActionButton(btAction: Button) {
        btAction.setText(StringRes.arch_bt_biplan)
        // The action button opens the biplan root screen.
        btAction.setOnClickListener {
            Navigator.startFragment(activity, BplanRootFragment::class.java)
        }
    }

    /**
     * Caches the row's views, found once in initViews; each cast fails if the layout holds a
     * different view type under that id.
     */
    private class Holder : ListAdapter.ViewHolder() {

        private var descriptionView: TextView? = null
        private var sumView: TextSumView? = null
        private var dateView: TextView? = null
        private var statusView: TextView? = null
        private var cardDataView: TextView? = null


        override fun initViews(v: View) {
            descriptionView = v.findViewById<View>(ViewIds.tvDescription) as TextView
            sumView = v.findViewById<View>(ViewIds.sum) as TextSumView
            dateView = v.findViewById<View>(ViewIds.tvDate) as TextView
            statusView = v.findViewById<View>(ViewIds.tvStatus) as TextView
            cardDataView = v.findViewById<View>(ViewIds.tvCardData) as TextView
        }

        fun getDescriptionView(): TextView? {
            return descriptionView
        }

        fun getSumView(): TextSumView? {
            return sumView
        }

        fun getDateView(): TextView? {
            return dateView
        }

        fun getStatusView(): TextView? {
            return statusView
        }

        fun getCardDataView(): TextView? {
            return cardDataView
        }
    }
}
