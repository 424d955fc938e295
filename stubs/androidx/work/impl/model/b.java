// Stands in for the app's merged Room insertion adapters: kind 6 writes CurrencyExchange rows,
// kind 7 serviceLinks rows.
package androidx.work.impl.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel;

public final class b extends EntityInsertionAdapter<Object> {
    public final int d;

    public b(RoomDatabase database, int kind) {
        super(database);
        d = kind;
    }

    @Override
    protected String createQuery() {
        return d == 6
                ? "INSERT OR REPLACE INTO `CurrencyExchange` (`currency`,`purchase`,`sale`,`prevPurchase`,`prevSale`,`type`,`isHidden`,`currencySale`,`isAddToHome`,`position`,`isDeeplinkSource`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
                : "INSERT OR REPLACE INTO `serviceLinks` (`id`,`link`,`type`,`position`,`name`,`categoryId`,`iban`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, Object obj) {
        if (d == 6) {
            CurrencyExchangeModel m = (CurrencyExchangeModel) obj;
            bind(stmt, 1, m.getCurrency());
            bind(stmt, 2, m.getPurchase());
            bind(stmt, 3, m.getSale());
            bind(stmt, 4, m.getPrevPurchase());
            bind(stmt, 5, m.getPrevSale());
            bind(stmt, 6, m.getType());
            stmt.bindLong(7, m.isHidden() ? 1 : 0);
            bind(stmt, 8, m.getCurrencySale());
            stmt.bindLong(9, m.isAddToHome() ? 1 : 0);
            stmt.bindLong(10, m.getPosition());
            stmt.bindLong(11, m.isDeeplinkSource() ? 1 : 0);
            bind(stmt, 12, m.getId());
        } else {
            ServiceLinksModel m = (ServiceLinksModel) obj;
            bind(stmt, 1, m.getId());
            bind(stmt, 2, m.getLink());
            bind(stmt, 3, m.getType());
            bind(stmt, 4, m.getPosition());
            bind(stmt, 5, m.getName());
            bind(stmt, 6, m.getCategoryId());
            bind(stmt, 7, m.getIban());
        }
    }

    private static void bind(SupportSQLiteStatement stmt, int index, Object value) {
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof String) {
            stmt.bindString(index, (String) value);
        } else if (value instanceof Double) {
            stmt.bindDouble(index, (Double) value);
        } else {
            stmt.bindLong(index, ((Number) value).longValue());
        }
    }
}
