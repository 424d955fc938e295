/*
 * Reads and writes rows of the template table through Room on the AppDatabase_Impl passed to the
 * constructor. Queries build a RoomSQLiteQuery and map each cursor row in read into a Template
 * with its embedded Options and CardIdAndNumber objects. Writes run one SQL statement inside a
 * transaction that ends in a finally block. The blocking methods call assertNotMainThread first,
 * while observeByType hands its query to Room's invalidation tracker so results follow changes to
 * the table.
 */
package ua.renlalix.ap24v6.storage.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.mlkit_common.V5;
import com.google.android.gms.measurement.internal.U;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.templates.models.Options;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

public final class TemplateDao {
    public final com.bumptech.glide.load.model.c converters = new com.bumptech.glide.load.model.c(26);
    /**
     * Database that every query, statement and transaction in this class goes through.
     */
    public final AppDatabase_Impl __db;
    public final TemplateInsertAdapter __insertionAdapterOfTemplate;
    public final TemplateUpdateAdapter __deletionAdapterOfTemplate;
    public final androidx.work.impl.model.e __preparedStmtOfDeleteAll;
    public final androidx.work.impl.model.e __preparedStmtOfUpdatePosition;
    public final androidx.work.impl.model.e __preparedStmtOfUpdateType;

    /**
     * Both adapters receive this DAO and the database. The three prepared statement holders are
     * created once here on that same database.
     */
    public TemplateDao(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfTemplate = new TemplateInsertAdapter(this, __db);
        this.__deletionAdapterOfTemplate = new TemplateUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteAll = new androidx.work.impl.model.e(__db, 14);
        this.__preparedStmtOfUpdatePosition = new androidx.work.impl.model.e(__db, 15);
        this.__preparedStmtOfUpdateType = new androidx.work.impl.model.e(__db, 16);
    }

    /**
     * Returns live data of templates with the given type, sorted by position. A null type is bound
     * as SQL NULL, and since type = NULL is never true in SQL, that case yields an empty list
     * rather than the rows that have no type.
     */
    public final LiveData<List<Template>> observeByType(final String type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM template WHERE type = ? ORDER BY position", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // Because the query is registered against the template table, the live data queries again
        // whenever Room marks that table as changed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"template"}, new U(8, this, _statement));
    }

    /**
     * Removes every template row. The statement is acquired from the shared holder and released in
     * finally after endTransaction, so it goes back to the holder even when the delete throws.
     */
    public final void deleteAll() {
        // Room throws here when called on the main thread, before any statement is taken.
        __db.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls the delete
            // back.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the template with this id inside a transaction; no row with it changes nothing.
     */
    public final void deleteById(final long id) {
        __db.assertNotMainThread();
        // Unlike deleteAll, this compiles a fresh statement on each call and closes it itself once
        // the transaction ends.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM template WHERE id = ?");
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            try {
                // A failure to close is swallowed, so it cannot replace an exception thrown by the
                // delete.
                _stmt.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * Loads every template with no filter and no ORDER BY, so rows come back in the order SQLite
     * returns them. The call blocks, so it must run off the main thread.
     */
    public final ArrayList getAll() {
        // The second argument is the number of bound parameters, and this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM template", 0);
        __db.assertNotMainThread();
        try {
            return read(_statement);
        } finally {
            // The query is released only after read has closed its cursor, so it is not returned
            // to Room's pool while rows are still being read.
            _statement.release();
        }
    }

    /** Runs the query and maps its rows; the query itself is left to the caller. */
    public final ArrayList read(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = __db.query(_statement);
        try {
            // Each column position is looked up once by name before the loop, so rows are then
            // read by index. Card columns nested inside the options carry the options prefix twice
            // in their names.
            final int _cursorIndexOfId = V5.a(_cursor, "id");
            final int _cursorIndexOfAmount = V5.a(_cursor, "amount");
            final int _cursorIndexOfTypeCreate = V5.a(_cursor, "typeCreate");
            final int _cursorIndexOfRate = V5.a(_cursor, "rate");
            final int _cursorIndexOfUserRate = V5.a(_cursor, "userRate");
            final int _cursorIndexOfName = V5.a(_cursor, "name");
            final int _cursorIndexOfUpdates = V5.a(_cursor, "updates");
            final int _cursorIndexOfCurrency = V5.a(_cursor, "currency");
            final int _cursorIndexOfType = V5.a(_cursor, "type");
            final int _cursorIndexOfNameAlias = V5.a(_cursor, "nameAlias");
            final int _cursorIndexOfUserId = V5.a(_cursor, "userId");
            final int _cursorIndexOfPosition = V5.a(_cursor, "position");
            final int _cursorIndexOfTemplateOptionsAmount = V5.a(_cursor, "template_options_amount");
            final int _cursorIndexOfTemplateOptionsPhone = V5.a(_cursor, "template_options_phone");
            final int _cursorIndexOfTemplateOptionsUserIdB = V5.a(_cursor, "template_options_userIdB");
            final int _cursorIndexOfTemplateOptionsReceiverName = V5.a(_cursor, "template_options_receiverName");
            final int _cursorIndexOfTemplateOptionsUrlPhotoB = V5.a(_cursor, "template_options_urlPhotoB");
            final int _cursorIndexOfTemplateOptionsDetails = V5.a(_cursor, "template_options_details");
            final int _cursorIndexOfTemplateOptionsCardB = V5.a(_cursor, "template_options_template_options_card_bid");
            final int _cursorIndexOfTemplateOptionsCardBNumber = V5.a(_cursor, "template_options_template_options_card_bnumber");
            final int _cursorIndexOfTemplateOptionsCardA = V5.a(_cursor, "template_options_template_options_card_aid");
            final int _cursorIndexOfTemplateOptionsCardANumber = V5.a(_cursor, "template_options_template_options_card_anumber");
            final int _cursorIndexOfTemplateCardId = V5.a(_cursor, "template_card_id");
            final int _cursorIndexOfTemplateCardNumber = V5.a(_cursor, "template_card_number");
            // The list is sized to the row count, so it does not grow while it is filled.
            final ArrayList<Template> _result = new ArrayList<Template>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Embedded options stay null when all of their columns are null
                final Options _tmpOptions;
                // For example, a row whose only non-null options column is template_options_phone
                // still gets an Options object: phone is set and both cards are null, because each
                // card's id and number columns are null.
                if (_cursor.isNull(_cursorIndexOfTemplateOptionsAmount) && _cursor.isNull(_cursorIndexOfTemplateOptionsPhone) && _cursor.isNull(_cursorIndexOfTemplateOptionsUserIdB) && _cursor.isNull(_cursorIndexOfTemplateOptionsReceiverName) && _cursor.isNull(_cursorIndexOfTemplateOptionsUrlPhotoB) && _cursor.isNull(_cursorIndexOfTemplateOptionsDetails) && _cursor.isNull(_cursorIndexOfTemplateOptionsCardB) && _cursor.isNull(_cursorIndexOfTemplateOptionsCardBNumber) && _cursor.isNull(_cursorIndexOfTemplateOptionsCardA) && _cursor.isNull(_cursorIndexOfTemplateOptionsCardANumber)) {
                    _tmpOptions = null;
                } else {
                    final CardIdAndNumber _tmpCardB;
                    // A card is built when either its id or its number column is set, and the
                    // other field stays null.
                    if (_cursor.isNull(_cursorIndexOfTemplateOptionsCardB) && _cursor.isNull(_cursorIndexOfTemplateOptionsCardBNumber)) {
                        _tmpCardB = null;
                    } else {
                        _tmpCardB = new CardIdAndNumber();
                        _tmpCardB.setId(_cursor.isNull(_cursorIndexOfTemplateOptionsCardB) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsCardB));
                        _tmpCardB.setNumber(_cursor.isNull(_cursorIndexOfTemplateOptionsCardBNumber) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsCardBNumber));
                    }
                    final CardIdAndNumber _tmpCardA;
                    if (_cursor.isNull(_cursorIndexOfTemplateOptionsCardA) && _cursor.isNull(_cursorIndexOfTemplateOptionsCardANumber)) {
                        _tmpCardA = null;
                    } else {
                        _tmpCardA = new CardIdAndNumber();
                        _tmpCardA.setId(_cursor.isNull(_cursorIndexOfTemplateOptionsCardA) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsCardA));
                        _tmpCardA.setNumber(_cursor.isNull(_cursorIndexOfTemplateOptionsCardANumber) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsCardANumber));
                    }
                    _tmpOptions = new Options();
                    _tmpOptions.setAmount(_cursor.isNull(_cursorIndexOfTemplateOptionsAmount) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsAmount));
                    _tmpOptions.setPhone(_cursor.isNull(_cursorIndexOfTemplateOptionsPhone) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsPhone));
                    _tmpOptions.setUserIdB(_cursor.isNull(_cursorIndexOfTemplateOptionsUserIdB) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsUserIdB));
                    _tmpOptions.setReceiverName(_cursor.isNull(_cursorIndexOfTemplateOptionsReceiverName) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsReceiverName));
                    _tmpOptions.setUrlPhotoB(_cursor.isNull(_cursorIndexOfTemplateOptionsUrlPhotoB) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsUrlPhotoB));
                    _tmpOptions.setDetails(_cursor.isNull(_cursorIndexOfTemplateOptionsDetails) ? null : _cursor.getString(_cursorIndexOfTemplateOptionsDetails));
                    _tmpOptions.setCardB(_tmpCardB);
                    _tmpOptions.setCardA(_tmpCardA);
                }
                final CardIdAndNumber _tmpCard;
                // The template's own card follows the same rule on template_card_id and
                // template_card_number, independently of the options.
                if (_cursor.isNull(_cursorIndexOfTemplateCardId) && _cursor.isNull(_cursorIndexOfTemplateCardNumber)) {
                    _tmpCard = null;
                } else {
                    _tmpCard = new CardIdAndNumber();
                    _tmpCard.setId(_cursor.isNull(_cursorIndexOfTemplateCardId) ? null : _cursor.getString(_cursorIndexOfTemplateCardId));
                    _tmpCard.setNumber(_cursor.isNull(_cursorIndexOfTemplateCardNumber) ? null : _cursor.getString(_cursorIndexOfTemplateCardNumber));
                }
                final Template _item = new Template();
                // Nullable numeric columns are boxed, so a missing id, rate, userId or position
                // stays null instead of becoming zero.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setAmount(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getString(_cursorIndexOfAmount));
                _item.setTypeCreate(_cursor.isNull(_cursorIndexOfTypeCreate) ? null : _cursor.getString(_cursorIndexOfTypeCreate));
                _item.setRate(_cursor.isNull(_cursorIndexOfRate) ? null : _cursor.getLong(_cursorIndexOfRate));
                // userRate is read without a null check, so it is always set as a plain int.
                _item.setUserRate(_cursor.getInt(_cursorIndexOfUserRate));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                final String _tmp = _cursor.isNull(_cursorIndexOfUpdates) ? null : _cursor.getString(_cursorIndexOfUpdates);
                _item.setUpdates(com.bumptech.glide.load.model.c.A(_tmp));
                _item.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _item.setNameAlias(_cursor.isNull(_cursorIndexOfNameAlias) ? null : _cursor.getString(_cursorIndexOfNameAlias));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getLong(_cursorIndexOfUserId));
                _item.setPosition(_cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getInt(_cursorIndexOfPosition));
                _item.setOptions(_tmpOptions);
                _item.setCard(_tmpCard);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when mapping a row throws.
            _cursor.close();
        }
    }
}
