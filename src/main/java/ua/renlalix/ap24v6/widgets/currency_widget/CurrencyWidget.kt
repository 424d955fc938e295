/*
 * Draws the single-rate widget from cached rates for each instance and enqueues a background fetch
 * when isRatesStale reports old data; the worker then redraws all instances.
 */
package ua.renlalix.ap24v6.widgets.currency_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import ua.renlalix.ap24v6.widgets.util.CurrencyWidgetUtil

class CurrencyWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, CurrencyWidgetUtil.buildCurrencyWidgetViews(context))
        }
        if (CurrencyWidgetUtil.isRatesStale()) {
            CurrencyWidgetUtil.enqueueRateUpdate()
        }
    }
}
