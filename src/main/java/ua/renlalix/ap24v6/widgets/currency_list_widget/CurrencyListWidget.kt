/*
 * Draws the three-currency widget from the rates cached in CurrencyWidgetUtil, then asks for a
 * background fetch when those rates are stale. When the fetch finishes,
 * CurrencyWidgetUtil.storeRatesAndRefresh redraws every instance. Enabling or disabling this
 * widget resets the shared update time in SessionData.
 */
package ua.renlalix.ap24v6.widgets.currency_list_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.widgets.util.CurrencyWidgetUtil
import ua.renlalix.core.logger.LoggerFactory

class CurrencyListWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        LoggerFactory.getInstance().i("CurrencyListWidget onUpdate appWidgetIds = ${appWidgetIds.joinToString(",") {
            it.toString()
        }}")
        for (appWidgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, CurrencyWidgetUtil.buildCurrencyListViews(context))
        }
        // Each instance is drawn first, with skeleton zeros if nothing is cached, so the widget
        // shows something before the network fetch completes.
        if (CurrencyWidgetUtil.isRatesStale()) {
            CurrencyWidgetUtil.enqueueRateUpdate()
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        // Runs when the last instance is removed. Writing "0" makes the next isRatesStale call
        // true, because now minus zero is far above 60 000 ms.
        SessionData.lastCurrencyWidgetUpdateTime = "0"
    }

    override fun onEnabled(context: Context) {
        SessionData.lastCurrencyWidgetUpdateTime = "0"
    }

}
