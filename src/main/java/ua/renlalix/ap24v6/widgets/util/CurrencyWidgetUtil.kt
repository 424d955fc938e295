/*
 * Builds RemoteViews for the single-rate and three-rate currency widgets from one in-memory rate
 * list, decides when that list is stale and schedules UpdateCurrencyWidgetWorker to refresh it.
 * Widget providers call the build methods on each update, then call isRatesStale and
 * enqueueRateUpdate. The worker later calls storeRatesAndRefresh, which stamps the time in
 * SessionData, replaces the list and redraws every instance of both widgets. Until rates arrive,
 * both layouts show zero values.
 */
package ua.renlalix.ap24v6.widgets.util

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.currencyexchange.CurrencyCode
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.main.DeeplinkActivity
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.widgets.currency_list_widget.CurrencyListWidget
import ua.renlalix.ap24v6.widgets.currency_widget.CurrencyWidget
import ua.renlalix.ap24v6.widgets.currency_widget.UpdateCurrencyWidgetWorker
import ua.renlalix.ap24v6.widgets.models.CurrencyWidgetItemModel
import ua.renlalix.core.logger.LoggerFactory

object CurrencyWidgetUtil {

    /**
     * Held only in memory, so a new process starts empty, shows zeros and counts as stale until
     * the worker stores fresh data.
     */
    private var rates: List<CurrencyExchangeModel> = emptyList()

    fun buildCurrencyWidgetViews(context: Context): RemoteViews {
        // Only a USD row priced in UAH is picked. With no such row cached, the fallback shows
        // zeros (for example 0.00) for both values and no symbol.
        val item = rates.firstOrNull { it.currency == CurrencyCode.USD.name && it.currencySale == "UAH" }?.let {
            CurrencyWidgetItemModel(
                sale = decimalFormat.format(it.sale),
                purchase = decimalFormat.format(it.purchase),
                currencySymbolRes = when (it.currencySale) {
                    "UAH" -> when (it.currency) {
                        CurrencyCode.USD.name -> R.drawable.ic_widget_us
                        CurrencyCode.EUR.name -> R.drawable.ic_widget_eur
                        CurrencyCode.GBP.name -> R.drawable.ic_widget_gb
                        else -> null
                    }
                    else -> when (it.currency) {
                        CurrencyCode.USD.name -> R.drawable.ic_widget_us_eur
                        CurrencyCode.EUR.name -> R.drawable.ic_widget_eur_us
                        else -> null
                    }
                }
            )
        } ?: CurrencyWidgetItemModel(
            sale = decimalFormat.format(0.0),
            purchase = decimalFormat.format(0.0),
            currencySymbolRes = null
        )

        val app = context
        val views = RemoteViews(app.packageName, R.layout.currency_widget).apply {
            setOnClickPendingIntent(
                R.id.llCurrencyWidgetContainer,
                createRateIntent()
            )

            setTextViewText(R.id.tvPurchase, item.purchase)
            setTextViewText(R.id.tvSale, item.sale)

            // With a null drawable id, the image view keeps whatever the layout defines.
            item.currencySymbolRes?.let { setImageViewResource(R.id.ivCurrencySymbol, it) }
        }

        return views
    }

    fun buildCurrencyListViews(context: Context): RemoteViews {
        // An empty cache yields a skeleton of three zero rows, so the indexing below finds USD,
        // EUR and GBP at 0, 1 and 2.
        val items = if (rates.isEmpty()) {
            LoggerFactory.getInstance().i("CurrencyWidgetUtil createSkeletonList")
            listOf(
                CurrencyWidgetItemModel(
                    sale = decimalFormat.format(0.0),
                    purchase = decimalFormat.format(0.0),
                    currencySymbolRes = R.drawable.ic_widget_us
                ),
                CurrencyWidgetItemModel(
                    sale = decimalFormat.format(0.0),
                    purchase = decimalFormat.format(0.0),
                    currencySymbolRes = R.drawable.ic_widget_eur
                ),
                CurrencyWidgetItemModel(
                    sale = decimalFormat.format(0.0),
                    purchase = decimalFormat.format(0.0),
                    currencySymbolRes = R.drawable.ic_widget_gb
                ),
            )
        } else {
            LoggerFactory.getInstance().i("CurrencyWidgetUtil createCurrencyList")
            // Rows are appended in USD, EUR, GBP order, each only if a UAH-priced rate for that
            // currency exists.
            ArrayList<CurrencyWidgetItemModel>().apply {
                addCurrencyItem(this, CurrencyCode.USD, R.drawable.ic_widget_us)
                addCurrencyItem(this, CurrencyCode.EUR, R.drawable.ic_widget_eur)
                addCurrencyItem(this, CurrencyCode.GBP, R.drawable.ic_widget_gb)
            }
        }
        // Positions are fixed: index 0 feeds the dollar fields of the layout, 1 the euro fields
        // and 2 the pound fields.
        val usdItem = items[0]
        val eurItem = items[1]
        val gbpItem = items[2]

        val app = context
        val views = RemoteViews(app.packageName, R.layout.currency_list_widget).apply {
            setOnClickPendingIntent(
                R.id.llCurrencyListWidgetContainer,
                createRateIntent()
            )

            setTextViewText(R.id.tvDollarPurchase, usdItem.purchase)
            setTextViewText(R.id.tvDollarSale, usdItem.sale)
            setTextViewText(R.id.tvEuroPurchase, eurItem.purchase)
            setTextViewText(R.id.tvEuroSale, eurItem.sale)
            setTextViewText(R.id.tvPoundPurchase, gbpItem.purchase)
            setTextViewText(R.id.tvPoundSale, gbpItem.sale)
        }

        return views
    }

    /**
     * Formats with 2 to 4 decimals, truncating and without grouping. For example, 41.23456 becomes
     * 41.2345, 41.5 becomes 41.50 and 12345.6 becomes 12345.60. The separator follows the default
     * locale.
     */
    private val decimalFormat = DecimalFormat().apply {
        isDecimalSeparatorAlwaysShown = false
        isGroupingUsed = false
        maximumFractionDigits = 4
        minimumFractionDigits = 2
        roundingMode = RoundingMode.DOWN
    }

    private fun addCurrencyItem(
        list: ArrayList<CurrencyWidgetItemModel>,
        currencyCode: CurrencyCode,
        symbolRes: Int
    ) {
        rates.firstOrNull { it.currencySale == "UAH" && it.currency == currencyCode.name }?.let {
            list.add(
                CurrencyWidgetItemModel(
                    sale = decimalFormat.format(it.sale),
                    purchase = decimalFormat.format(it.purchase),
                    currencySymbolRes = symbolRes
                )
            )
        }
    }

    /**
     * Opens DeeplinkActivity with the rates link. Request code 0 and an identical intent on every
     * call give the system equal PendingIntents, so both widgets share one.
     */
    private fun createRateIntent() = PendingIntent.getActivity(
        App.instance,
        0,
        Intent().apply {
            setClass(App.instance, DeeplinkActivity::class.java)
            data = Uri.parse("https://www.mobile-bank.example/rd2/rates/eyJkb05vdENoZWNrU2Vzc2lvbiIgOiB0cnVlfQ==")
            // NEW_TASK is required because the start comes from outside an activity context, and
            // CLEAR_TASK clears the task the activity would join before it starts.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        },
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else 0,
    )

    // Rates are refreshed when older than a minute or not loaded yet
    fun isRatesStale(): Boolean {
        val now = System.currentTimeMillis()
        val last = java.lang.Long.parseLong(SessionData.lastCurrencyWidgetUpdateTime)
        // Example: a last update at 1 000 000 and now at 1 059 999 gives 59 999 ms, which is not
        // stale; at 1 060 000 it is stale. A stored "0" from the list widget's enable or disable
        // is always stale.
        return (now - last) >= 60_000L || rates.isEmpty()
    }

    fun enqueueRateUpdate() {
        // Only a connected network is required
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Retries from doWork wait 10 s, then 20 s, 30 s and so on under the linear policy. Each
        // call enqueues a separate request rather than a unique one.
        val request =
            OneTimeWorkRequest.Builder(UpdateCurrencyWidgetWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .build()

        WorkManager.getInstance(App.instance).enqueue(request)
    }

    fun storeRatesAndRefresh(data: List<CurrencyExchangeModel>) {
        // Stamping the time here makes isRatesStale false for the next 60 s, provided the data
        // stored below is non-empty.
        SessionData.lastCurrencyWidgetUpdateTime = System.currentTimeMillis().toString()
        rates = data
        // App.instance is used because this runs from the worker without a caller's context.
        val context = App.instance
        val manager = AppWidgetManager.getInstance(context)
        // Every placed instance of each widget class is redrawn, and a null id array from the
        // manager is skipped.
        val usdComponent = ComponentName(context, CurrencyWidget::class.java)
        val usdIds = manager.getAppWidgetIds(usdComponent)
        if (usdIds != null) {
            for (appWidgetId in usdIds) {
                manager.updateAppWidget(appWidgetId, buildCurrencyWidgetViews(context))
            }
        }
        val listComponent = ComponentName(context, CurrencyListWidget::class.java)
        val listIds = manager.getAppWidgetIds(listComponent)
        if (listIds != null) {
            for (i in listIds.indices) {
                manager.updateAppWidget(listIds[i], buildCurrencyListViews(context))
            }
        }
    }
}
