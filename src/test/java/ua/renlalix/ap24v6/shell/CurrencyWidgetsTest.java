package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.widgets.currency_list_widget.CurrencyListWidget;
import ua.renlalix.ap24v6.widgets.currency_widget.CurrencyWidget;
import ua.renlalix.ap24v6.widgets.currency_widget_setting.CurrencyWidgetSettingActivity;

/** The currency widgets on the home screen: placed, then updated as Android asks them to, from the server's rates. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyWidgetsTest {

    @Test
    public void placedWidgetsShowTheServersCardRates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);

        // Placing: the settings screen opened without a widget closes cancelled; with one it confirms it.
        Activity none = Robolectric.buildActivity(CurrencyWidgetSettingActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int rate = widgets.createWidget(CurrencyWidget.class, R.layout.currency_widget);
        int list = widgets.createWidget(CurrencyListWidget.class, R.layout.currency_list_widget);
        Activity placed = Robolectric.buildActivity(CurrencyWidgetSettingActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, rate)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(placed).getResultCode());
        assertEquals(rate, shadowOf(placed).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The update Android sends: the widgets show what they hold, then the server's rates once fetched.
        for (Object[] w : new Object[][] {{CurrencyWidget.class, rate}, {CurrencyListWidget.class, list}}) {
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(new ComponentName(app, (Class<?>) w[0]))
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {(Integer) w[1]}));
        }
        BankSession.await("the rates", () -> !"0.00".equals(text(widgets.getViewFor(list), R.id.tvDollarPurchase)));
        // The card rates the server gives (what the bank buys at): the dollar, the euro and the pound.
        assertEquals("41.05", text(widgets.getViewFor(list), R.id.tvDollarPurchase));
        assertEquals("44.70", text(widgets.getViewFor(list), R.id.tvEuroPurchase));
        assertEquals("52.10", text(widgets.getViewFor(list), R.id.tvPoundPurchase));
        // Under a Buy / Sell header, each row names its currency.
        assertTrue(BankSession.texts(widgets.getViewFor(list))
                .containsAll(List.of("Buy", "Sell", "US dollar", "Euro", "British pound")));
        BankSession.await("the dollar widget", () -> "41.05".equals(text(widgets.getViewFor(rate), R.id.tvPurchase)));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
