/*
 * Loads at most one Template by id from the template table through Room. It rebuilds nested
 * objects from flattened column names. The query is built and bound by hand and run on the DAO's
 * database. The cursor and the pooled query are released in finally, whether mapping succeeds or
 * throws. An Options object is built only when at least one of its ten columns is non-null, and
 * each CardIdAndNumber only when its id or its number is non-null. When no row matches, the result
 * is null.
 */
package ua.renlalix.ap24v6.repositories;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.internal.mlkit_common.V5;

import java.util.concurrent.Callable;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.templates.models.Options;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.storage.database.dao.TemplateDao;

public final class TemplateByIdCallable implements Callable {
    public final TemplatesRepository repository;
    /**
     * This is bound as the only query parameter. An id that matches no row yields null, not an
     * exception.
     */
    public final long templateId;

    public TemplateByIdCallable(TemplatesRepository templatesRepository, long templateId) {
        this.repository = templatesRepository;
        this.templateId = templateId;
    }

    @Override
    public final Object call() {
        TemplateDao templateDao = this.repository.getTemplateDao();
        // This has no effect beyond throwing NullPointerException when getTemplateDao() returned
        // null.
        templateDao.getClass();
        // The argument 1 is the placeholder count and matches the single bindLong below. The query
        // returns to Room's pool through release() in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM template WHERE id = ?", 1);
        query.bindLong(1, this.templateId);
        RoomDatabase database = templateDao.__db;
        // Room throws here on the main thread unless the database allows main-thread queries, so
        // call() has to run on a background thread.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // Column names repeat the template_options prefix once per nesting level. For example,
            // template_options_template_options_card_bid is cardB's id inside options, while
            // template_card_id belongs to the top-level card.
            int idIndex = V5.a(cursor, "id");
            int amountIndex = V5.a(cursor, "amount");
            int typeCreateIndex = V5.a(cursor, "typeCreate");
            int rateIndex = V5.a(cursor, "rate");
            int userRateIndex = V5.a(cursor, "userRate");
            int nameIndex = V5.a(cursor, "name");
            int updatesIndex = V5.a(cursor, "updates");
            int currencyIndex = V5.a(cursor, "currency");
            int typeIndex = V5.a(cursor, "type");
            int nameAliasIndex = V5.a(cursor, "nameAlias");
            int userIdIndex = V5.a(cursor, "userId");
            int positionIndex = V5.a(cursor, "position");
            int optionsAmountIndex = V5.a(cursor, "template_options_amount");
            int optionsPhoneIndex = V5.a(cursor, "template_options_phone");
            int optionsUserIdBIndex = V5.a(cursor, "template_options_userIdB");
            int optionsReceiverNameIndex = V5.a(cursor, "template_options_receiverName");
            int optionsUrlPhotoBIndex = V5.a(cursor, "template_options_urlPhotoB");
            int optionsDetailsIndex = V5.a(cursor, "template_options_details");
            int cardBIdIndex = V5.a(cursor, "template_options_template_options_card_bid");
            int cardBNumberIndex = V5.a(cursor, "template_options_template_options_card_bnumber");
            int cardAIdIndex = V5.a(cursor, "template_options_template_options_card_aid");
            int cardANumberIndex = V5.a(cursor, "template_options_template_options_card_anumber");
            int cardIdIndex = V5.a(cursor, "template_card_id");
            int cardNumberIndex = V5.a(cursor, "template_card_number");
            Template template = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                boolean hasOptions = true;
                // When all ten options columns, card columns included, are null, options stays
                // null rather than becoming an Options with every field null.
                if (cursor.isNull(optionsAmountIndex) && cursor.isNull(optionsPhoneIndex) && cursor.isNull(optionsUserIdBIndex) && cursor.isNull(optionsReceiverNameIndex) && cursor.isNull(optionsUrlPhotoBIndex) && cursor.isNull(optionsDetailsIndex) && cursor.isNull(cardBIdIndex) && cursor.isNull(cardBNumberIndex) && cursor.isNull(cardAIdIndex) && cursor.isNull(cardANumberIndex)) {
                    hasOptions = false;
                }
                Options options = null;
                if (hasOptions) {
                    // cardB exists when either its id or its number is non-null. For example, a
                    // null id with number "1234" gives a CardIdAndNumber whose id is null and
                    // whose number is "1234".
                    CardIdAndNumber cardB = (cursor.isNull(cardBIdIndex) && cursor.isNull(cardBNumberIndex)) ? null : new CardIdAndNumber();
                    if (cardB != null) {
                        cardB.setId(cursor.isNull(cardBIdIndex) ? null : cursor.getString(cardBIdIndex));
                    }
                    if (cardB != null) {
                        cardB.setNumber(cursor.isNull(cardBNumberIndex) ? null : cursor.getString(cardBNumberIndex));
                    }
                    CardIdAndNumber cardA = (cursor.isNull(cardAIdIndex) && cursor.isNull(cardANumberIndex)) ? null : new CardIdAndNumber();
                    if (cardA != null) {
                        cardA.setId(cursor.isNull(cardAIdIndex) ? null : cursor.getString(cardAIdIndex));
                    }
                    if (cardA != null) {
                        cardA.setNumber(cursor.isNull(cardANumberIndex) ? null : cursor.getString(cardANumberIndex));
                    }
                    options = new Options();
                    options.setAmount(cursor.isNull(optionsAmountIndex) ? null : cursor.getString(optionsAmountIndex));
                    options.setPhone(cursor.isNull(optionsPhoneIndex) ? null : cursor.getString(optionsPhoneIndex));
                    options.setUserIdB(cursor.isNull(optionsUserIdBIndex) ? null : cursor.getString(optionsUserIdBIndex));
                    options.setReceiverName(cursor.isNull(optionsReceiverNameIndex) ? null : cursor.getString(optionsReceiverNameIndex));
                    options.setUrlPhotoB(cursor.isNull(optionsUrlPhotoBIndex) ? null : cursor.getString(optionsUrlPhotoBIndex));
                    options.setDetails(cursor.isNull(optionsDetailsIndex) ? null : cursor.getString(optionsDetailsIndex));
                    // cardB and cardA can still be null inside a non-null Options when only the
                    // plain options columns hold values.
                    options.setCardB(cardB);
                    options.setCardA(cardA);
                }
                // The top-level card does not depend on options, so it can be non-null even when
                // options is null.
                CardIdAndNumber card = (cursor.isNull(cardIdIndex) && cursor.isNull(cardNumberIndex)) ? null : new CardIdAndNumber();
                if (card != null) {
                    card.setId(cursor.isNull(cardIdIndex) ? null : cursor.getString(cardIdIndex));
                }
                if (card != null) {
                    card.setNumber(cursor.isNull(cardNumberIndex) ? null : cursor.getString(cardNumberIndex));
                }
                Template loaded = new Template();
                // Nullable numeric columns are boxed only after an isNull check, so SQL NULL stays
                // null instead of turning into 0.
                loaded.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                loaded.setAmount(cursor.isNull(amountIndex) ? null : cursor.getString(amountIndex));
                loaded.setTypeCreate(cursor.isNull(typeCreateIndex) ? null : cursor.getString(typeCreateIndex));
                loaded.setRate(cursor.isNull(rateIndex) ? null : Long.valueOf(cursor.getLong(rateIndex)));
                // userRate is the only column read without an isNull check, and it is set as a
                // plain int.
                loaded.setUserRate(cursor.getInt(userRateIndex));
                loaded.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                loaded.setUpdates(com.bumptech.glide.load.model.c.A(cursor.isNull(updatesIndex) ? null : cursor.getString(updatesIndex)));
                loaded.setCurrency(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex));
                loaded.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                loaded.setNameAlias(cursor.isNull(nameAliasIndex) ? null : cursor.getString(nameAliasIndex));
                loaded.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                loaded.setPosition(cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex)));
                loaded.setOptions(options);
                loaded.setCard(card);
                template = loaded;
            }
            return template;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
