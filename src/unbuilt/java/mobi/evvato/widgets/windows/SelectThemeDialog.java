/*
 * Builds a dialog that holds a loading spinner and a theme list, and requests the company's themes
 * as soon as it is constructed. The first theme list event hides the spinner and fills the list.
 * Tapping a theme posts a form event that sets that theme for the chat, then closes the dialog.
 * Because the request is sent in the constructor, show() only makes the dialog visible, and the
 * list may fill before or after that.
 */
package mobi.evvato.widgets.windows;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import mobi.evvato.App;
import mobi.evvato.Bus;
import mobi.evvato.Bus.Subscriber;
import mobi.evvato.adapters.ThemeAdapter;
import mobi.evvato.adapters.ThemeSelectListener;
import mobi.evvato.events.CompanyThemesEvent;
import mobi.evvato.events.FormEvent;
import mobi.evvato.events.ThemeListEvent;
import mobi.evvato.BusEvent;
import mobi.evvato.ResId;
import mobi.evvato.LayoutIds;
import mobi.evvato.model.Theme;

public class SelectThemeDialog implements Subscriber {

    ThemeAdapter adapter;
    String chatId;
    AlertDialog dialog;
    ProgressBar pbThemeLoading;
    private Activity activity;
    private String companyId;

    public SelectThemeDialog(final Activity activity, final String companyId, final String chatId) {
        this.chatId = chatId;
        this.activity = activity;
        this.companyId = companyId;

        // getViewLayout runs here and sets adapter and pbThemeLoading, and the subscription below
        // comes after it, so both fields exist before any theme list event is handled.
        dialog = new AlertDialog.Builder(activity).setView(getViewLayout()).create();

        Bus.getInstance().register(this, ThemeListEvent.class.getSimpleName());
        Bus.getInstance().post(new CompanyThemesEvent(companyId));
    }

    private View getViewLayout() {

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(LayoutIds.dialog_select_theme, null);
        pbThemeLoading = (ProgressBar) view.findViewById(ResId.pbThemeLoading);

        RecyclerView rvThemeList = (RecyclerView) view.findViewById(ResId.rvThemeList);

        rvThemeList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The click listener reads the dialog field, which is assigned once getViewLayout returns,
        // before any click can happen.
        adapter =  new ThemeAdapter(activity, new ThemeSelectListener() {
            @Override
            public void onClick(int position, Theme theme) {
                try {
                    // The payload holds a single "themeId" key with the chosen theme's id, sent
                    // with the ".setTheme.sender" string and the chat id.
                    JSONObject content = new JSONObject();
                    content.put("themeId", theme.getId());
                    Bus.getInstance().post(new FormEvent(content, ".setTheme.sender", chatId));
                    // The dialog closes only when put and post succeed. Otherwise it stays open
                    // and the error is logged.
                    dialog.dismiss();
                } catch (Exception e) {
                    App.logError(e);
                }
            }
        });

        rvThemeList.setAdapter(adapter);


        return view;
    }

    @Override
    public void onEvent(final BusEvent event) {
        if (event instanceof ThemeListEvent) {
            // The views are touched only on the UI thread. Unsubscribing happens right after the
            // update is scheduled, not after it has run.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pbThemeLoading.setVisibility(View.GONE);
                    adapter.setThemes(((ThemeListEvent) event).getThemes());
                }
            });

            // Only the first result is handled
            Bus.getInstance().unregister(this);
        }
    }

    public void show() {
        dialog.show();
    }
}
