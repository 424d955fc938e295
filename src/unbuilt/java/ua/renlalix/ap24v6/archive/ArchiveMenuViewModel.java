/*
 * Builds a fixed archive menu and exposes it as LiveData. The constructor posts the list once, so
 * any observer attached later still receives it as the latest value; nothing in this class changes
 * it afterwards. Each entry pairs a title and subtitle string, an icon, a color resource and the
 * ServiceId the entry opens.
 */
package ua.renlalix.ap24v6.archive;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.t.l_2;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.menu.ArchiveMenuItem;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class ArchiveMenuViewModel extends BaseP24ViewModel {
    /**
     * Initialized at declaration, so it already exists when the constructor body posts into it.
     */
    private final MutableLiveData<List<ArchiveMenuItem>> archiveLiveData = new MutableLiveData<>();

    public ArchiveMenuViewModel() {
        super(false, 1, null);
        // postValue hands the value to the main thread later, so it works from whatever thread
        // constructs the model. A getValue call made right after construction may still return
        // null.
        this.archiveLiveData.postValue(createList());
    }

    private final int getBackgroundColor() {
        // Resolves the theme attribute against the application instance from App.Companion, so the
        // result follows that context's theme rather than any activity's.
        return AttrUtils.resolveColor(App.Companion.getInstance(), R.attr.pb_foregroundColor_attr);
    }

    private final List<ArchiveMenuItem> createList() {
        // Seventeen entries, kept in this order in the list. For example, the first binds
        // archive_transactions_title, archive_transactions_subtitle, ic_list_transactions and
        // archive_color_transactions to ServiceId.archive_activity. The my-payments, auto and
        // health entries take their titles from service_ strings, and the last two also take their
        // colors from service_ colors.
        return l_2.c(new ArchiveMenuItem(R.string.archive_transactions_title, R.string.archive_transactions_subtitle, R.drawable.ic_list_transactions, R.color.archive_color_transactions, ServiceId.archive_activity), new ArchiveMenuItem(R.string.archive_mob_pop_title, R.string.archive_mob_pop_subtitle, R.drawable.archive_mobile_ic, R.color.archive_color_mob, ServiceId.archive_mob_pay), new ArchiveMenuItem(R.string.archive_p2p_title, R.string.archive_p2p_subtitle, R.drawable.archive_p2p_ic, R.color.archive_color_payment_and_transfers, ServiceId.archive_payments), new ArchiveMenuItem(R.string.service_my_payments, R.string.archive_my_payments_subtitle, R.drawable.ic_service_communal, R.color.archive_color_my_payments, ServiceId.archive_my_payments), new ArchiveMenuItem(R.string.archive_shop_title, R.string.archive_shop_subtitle, R.drawable.archive_market_ic, R.color.archive_color_market, ServiceId.tc_archive_market), new ArchiveMenuItem(R.string.archive_fast_transfer_title, R.string.archive_fast_transfer_subtitle, R.drawable.archive_fast_payment_ic, R.color.archive_color_fast_transfer, ServiceId.archive_transfers_express), new ArchiveMenuItem(R.string.archive_games_title, R.string.archive_games_subtitle, R.drawable.archive_games_ic, R.color.archive_color_games, ServiceId.archive_games), new ArchiveMenuItem(R.string.archive_train_title, R.string.archive_train_subtitle, R.drawable.archive_train_ic, R.color.archive_color_train, ServiceId.archive_tickets_train), new ArchiveMenuItem(R.string.archive_avia_title, R.string.archive_avia_subtitle, R.drawable.archive_avia_ic, R.color.archive_color_avia, ServiceId.archive_tickets_plane), new ArchiveMenuItem(R.string.archive_bus_title, R.string.archive_bus_subtitle, R.drawable.archive_bus_ic, R.color.archive_color_bus, ServiceId.archive_bus_tickets), new ArchiveMenuItem(R.string.archive_tickets_title, R.string.archive_tickets_subtitle, R.drawable.archive_tickets_ic, R.color.archive_color_tickets, ServiceId.archive_tickets_cinema), new ArchiveMenuItem(R.string.archive_swift_title, R.string.archive_swift_subtitle, R.drawable.ic_cross_border_send, R.color.archive_color_swift, ServiceId.archive_swift), new ArchiveMenuItem(R.string.archive_internet_card_title, R.string.archive_internet_card_subtitle, R.drawable.archive_internet_card_ic, R.color.archive_color_internet_card, ServiceId.archive_visa_internet), new ArchiveMenuItem(R.string.archive_taxi_title, R.string.archive_taxi_subtitle, R.drawable.archive_taxi_ic, R.color.archive_color_taxi, ServiceId.archive_taxi), new ArchiveMenuItem(R.string.archive_magick_checkout_title, R.string.archive_magick_checkout_subtitle, R.drawable.archive_cugaister_ic, R.color.archive_color_magic_checkout, ServiceId.archive_magic_checkout), new ArchiveMenuItem(R.string.service_auto, R.string.archive_auto_subtitle, R.drawable.ic_service_auto, R.color.service_color_auto, ServiceId.tc_archive_auto), new ArchiveMenuItem(R.string.service_health, R.string.archive_health_subtitle, R.drawable.ic_service_health, R.color.service_color_health, ServiceId.tc_archive_health));
    }

    /**
     * Returns the mutable instance itself, so callers can observe it and could also post into it.
     */
    public final MutableLiveData<List<ArchiveMenuItem>> getArchiveLiveData() {
        return this.archiveLiveData;
    }
}
