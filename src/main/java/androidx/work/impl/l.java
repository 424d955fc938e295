/*
 * Creates, drops and checks one of two fixed SQLite schemas for a Room database, with the field a
 * choosing which one. When a is 0 the schema is the seven job-scheduling tables named Dependency,
 * WorkSpec, WorkTag, SystemIdInfo, WorkName, WorkProgress and Preference, most of them tied to
 * WorkSpec by cascading foreign keys. Any other value gives seven application tables with no
 * foreign keys or indices. Room calls the three overridden hooks: createAllTables runs the CREATE
 * statements in a(), dropAllTables removes the same table set, and onValidateSchema goes through
 * b() to compare each live table with a hand-built TableInfo. The table lists in a(),
 * dropAllTables and the checks in b() and c() must stay in step, because a table added in one
 * place and not the others either survives a drop or fails validation.
 */
package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Abstract Room open-helper delegate whose two final fields are set once in the constructor. Every
 * schema decision below branches on a alone.
 */
public abstract class l extends RoomOpenHelper.Delegate {
    // 0 selects the WorkManager schema, any other value the application schema (version 11)
    public final int a;
    public final RoomDatabase b;

    /**
     * The parameter named version is not passed to the superclass. It only becomes the selector a.
     * The identity version given to super is always the literal 11, whichever branch a selects, so
     * both schemas report the same version to Room.
     */
    public l(RoomDatabase database, int version) {
        super(11);
        a = version;
        b = database;
    }

    /**
     * Room calls this while it creates a fresh database file. All work is passed to a(), which
     * picks the branch from the field a.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        a(db);
    }

    /**
     * Returns whatever b() finds. A result whose first argument is false makes Room reject the
     * open, and its message says which table differs.
     */
    @Override
    public ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return b(db);
    }

    /**
     * Drops exactly the tables that a() creates for the same branch, and nothing else.
     * room_master_table is not in either list, so its row survives. The indices created in a()
     * need no statement of their own, because SQLite drops a table's indices together with the
     * table.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // The selector test matches the switch in a(): 0 picks the job-scheduling names, and any
        // other value, for example 3 or -1, picks the application names. Each array holds seven
        // names, one for each CREATE TABLE in the matching branch.
        for (String table : a == 0 ? new String[]{"Dependency", "WorkSpec", "WorkTag", "SystemIdInfo", "WorkName", "WorkProgress", "Preference"}
                : new String[]{"CurrencyExchange", "template", "StatementsActivity", "StatementsCategories", "StatementsEvents", "serviceLinks", "Mapitem"}) {
            // IF EXISTS keeps the drop from failing on a database where some tables were never
            // created. The backticks quote each name, which also covers the lower-case template
            // and serviceLinks names.
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * Runs the CREATE statements for the branch chosen by a, then records the schema identity
     * hash. Every statement uses IF NOT EXISTS, so running it again over existing tables leaves
     * them and their rows as they are and does not throw.
     */
    public final void a(SupportSQLiteDatabase db) {
        // default is written before case 0, but Java matches case labels by value and not by
        // position. So a equal to 0 still runs the lower block, and every other int runs this one.
        switch(a) {
            // Application schema. Only CurrencyExchange gets an AUTOINCREMENT integer key.
            // template has a nullable INTEGER key, and the other five tables are keyed by a TEXT
            // NOT NULL id, which b() checks with the notNull flag set to true.
            default: {
                db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyExchange` (`currency` TEXT, `purchase` REAL, `sale` REAL, `prevPurchase` REAL, `prevSale` REAL, `type` TEXT, `isHidden` INTEGER NOT NULL, `currencySale` TEXT, `isAddToHome` INTEGER NOT NULL, `position` INTEGER NOT NULL, `isDeeplinkSource` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`id` INTEGER, `amount` TEXT, `typeCreate` TEXT, `rate` INTEGER, `userRate` INTEGER NOT NULL, `name` TEXT, `updates` TEXT, `currency` TEXT, `type` TEXT, `nameAlias` TEXT, `userId` INTEGER, `position` INTEGER, `template_options_amount` TEXT, `template_options_phone` TEXT, `template_options_userIdB` TEXT, `template_options_receiverName` TEXT, `template_options_urlPhotoB` TEXT, `template_options_details` TEXT, `template_options_template_options_card_bid` TEXT, `template_options_template_options_card_bnumber` TEXT, `template_options_template_options_card_aid` TEXT, `template_options_template_options_card_anumber` TEXT, `template_card_id` TEXT, `template_card_number` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `StatementsActivity` (`id` TEXT NOT NULL, `amount` REAL, `currency` TEXT, `originalAmount` REAL, `originalAmountCurrency` TEXT, `fee` REAL, `discount` REAL, `discountType` TEXT, `feeCurrency` TEXT, `date` TEXT, `balance` REAL, `lat` REAL, `lng` REAL, `eventType` TEXT, `typeOper` TEXT, `categoryDetails` TEXT, `countryName` TEXT, `countryCode` TEXT, `percentType` TEXT, `moneyBack` INTEGER, `paymentType` TEXT, `ref` TEXT, `receiptReference` TEXT, `checkInfoKey` TEXT, `cashBack` REAL, `details` TEXT, `category` INTEGER, `repeatable` INTEGER, `type` TEXT, `loyalty` REAL, `card_id` TEXT, `card_number` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `StatementsCategories` (`id` TEXT NOT NULL, `nameUa` TEXT NOT NULL, `nameRu` TEXT, `nameEn` TEXT, `iconId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `StatementsEvents` (`id` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `serviceLinks` (`id` TEXT NOT NULL, `link` TEXT, `type` TEXT, `position` INTEGER, `name` TEXT, `categoryId` TEXT, `iban` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Mapitem` (`lat` REAL NOT NULL, `lon` REAL NOT NULL, `address` TEXT NOT NULL, `place` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `duty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room keeps the schema identity in room_master_table, in a single row with id 42.
                // INSERT OR REPLACE overwrites that row, so a later call to a() cannot add a
                // second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal must equal the identity hash Room expects for this schema.
                // Editing a CREATE statement without changing the hash makes the stored and
                // expected identities disagree when the database is opened.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd96af352ec5dff542198522463c546be')");
                return;
            }
            // Job-scheduling schema. It has no return, but it is the last block in the switch, so
            // control leaves the switch after the INSERT and the method ends.
            case 0: {
                // Dependency refers to WorkSpec before WorkSpec is created. SQLite accepts this,
                // because a foreign key's parent table is looked up only when the constraint is
                // enforced, not at CREATE time.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each foreign-key column gets its own non-unique index, and c() expects exactly
                // these index names. A rename here must be matched there.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec is the parent table for every foreign key in this branch. Its 25
                // columns are repeated one for one in c(), where the nullable ones are
                // input_merger_class_name, required_network_type and content_uri_triggers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference is the only table in this branch with no foreign key to WorkSpec. It
                // is a key-value table whose long_value may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes this branch's own identity hash into the same row 42. A database created
                // under one selector value therefore carries a different hash from one created
                // under the other.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
            }
        }

    }

    /**
     * Checks the tables one by one in a fixed order and returns at the first mismatch, so a single
     * failure message names only one table. When every table matches, the result is success with a
     * null message.
     */
    public final ValidationResult b(SupportSQLiteDatabase db) {
        // Uses the same selector as a() and dropAllTables. Case 0 is handed to c(), and every
        // other value of a checks the seven application tables inline.
        switch (a) {
            case 0: {
                return c(db);
            }
            default:
                // Each entry repeats one column of the CurrencyExchange statement in a(): the
                // name, the type and the NOT NULL flag as the third argument. For example, isHidden
                // INTEGER NOT NULL gives true, while id, declared INTEGER PRIMARY KEY
                // AUTOINCREMENT without NOT NULL, gives false. Changing a column in one place but
                // not the other makes this check fail. The capacity 12 is the column count.
                HashMap currencyColumns = new HashMap(12);
                currencyColumns.put("currency", new Column("currency", "TEXT", false, 0, null, 1));
                currencyColumns.put("purchase", new Column("purchase", "REAL", false, 0, null, 1));
                currencyColumns.put("sale", new Column("sale", "REAL", false, 0, null, 1));
                currencyColumns.put("prevPurchase", new Column("prevPurchase", "REAL", false, 0, null, 1));
                currencyColumns.put("prevSale", new Column("prevSale", "REAL", false, 0, null, 1));
                currencyColumns.put("type", new Column("type", "TEXT", false, 0, null, 1));
                currencyColumns.put("isHidden", new Column("isHidden", "INTEGER", true, 0, null, 1));
                currencyColumns.put("currencySale", new Column("currencySale", "TEXT", false, 0, null, 1));
                currencyColumns.put("isAddToHome", new Column("isAddToHome", "INTEGER", true, 0, null, 1));
                currencyColumns.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                currencyColumns.put("isDeeplinkSource", new Column("isDeeplinkSource", "INTEGER", true, 0, null, 1));
                // The number after the flag follows the column's place in the PRIMARY KEY of the CREATE
                // statement. It is 0 outside the key and 1 for the only or first key column.
                currencyColumns.put("id", new Column("id", "INTEGER", false, 1, null, 1));
                // The two empty HashSets state that CurrencyExchange should have no foreign keys
                // and no indices, which matches its CREATE statement.
                TableInfo currencyInfo = new TableInfo("CurrencyExchange", currencyColumns, new HashSet(0), new HashSet(0));
                // TableInfo.read builds the real column, key and index description from the open
                // database. The comparison on the next line is made between these two descriptions
                // only.
                TableInfo currencyFound = TableInfo.read(db, "CurrencyExchange");
                if(!currencyInfo.equals(currencyFound)) {
                    // The message puts the expected and found descriptions, each rendered by
                    // TableInfo's toString, in one string. This makes a schema drift readable in
                    // the failure Room reports.
                    return new ValidationResult(false, "CurrencyExchange(ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel).\n Expected:\n" + currencyInfo + "\n Found:\n" + currencyFound);
                }

                // 24 columns, the same count as the CREATE statement for template. The long
                // template_options names are matched literally as the CREATE statement spells
                // them.
                HashMap templateColumns = new HashMap(24);
                // The id column is the primary key, at position 1, yet its notNull flag is false.
                // Its CREATE text is INTEGER with a PRIMARY KEY clause and no NOT NULL.
                templateColumns.put("id", new Column("id", "INTEGER", false, 1, null, 1));
                templateColumns.put("amount", new Column("amount", "TEXT", false, 0, null, 1));
                templateColumns.put("typeCreate", new Column("typeCreate", "TEXT", false, 0, null, 1));
                templateColumns.put("rate", new Column("rate", "INTEGER", false, 0, null, 1));
                // userRate is the only NOT NULL column in template, so it is the only entry here
                // whose third argument is true.
                templateColumns.put("userRate", new Column("userRate", "INTEGER", true, 0, null, 1));
                templateColumns.put("name", new Column("name", "TEXT", false, 0, null, 1));
                templateColumns.put("updates", new Column("updates", "TEXT", false, 0, null, 1));
                templateColumns.put("currency", new Column("currency", "TEXT", false, 0, null, 1));
                templateColumns.put("type", new Column("type", "TEXT", false, 0, null, 1));
                templateColumns.put("nameAlias", new Column("nameAlias", "TEXT", false, 0, null, 1));
                templateColumns.put("userId", new Column("userId", "INTEGER", false, 0, null, 1));
                templateColumns.put("position", new Column("position", "INTEGER", false, 0, null, 1));
                templateColumns.put("template_options_amount", new Column("template_options_amount", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_phone", new Column("template_options_phone", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_userIdB", new Column("template_options_userIdB", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_receiverName", new Column("template_options_receiverName", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_urlPhotoB", new Column("template_options_urlPhotoB", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_details", new Column("template_options_details", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_template_options_card_bid", new Column("template_options_template_options_card_bid", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_template_options_card_bnumber", new Column("template_options_template_options_card_bnumber", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_template_options_card_aid", new Column("template_options_template_options_card_aid", "TEXT", false, 0, null, 1));
                templateColumns.put("template_options_template_options_card_anumber", new Column("template_options_template_options_card_anumber", "TEXT", false, 0, null, 1));
                templateColumns.put("template_card_id", new Column("template_card_id", "TEXT", false, 0, null, 1));
                templateColumns.put("template_card_number", new Column("template_card_number", "TEXT", false, 0, null, 1));
                TableInfo templateInfo = new TableInfo("template", templateColumns, new HashSet(0), new HashSet(0));
                TableInfo templateFound = TableInfo.read(db, "template");
                if(!templateInfo.equals(templateFound)) {
                    return new ValidationResult(false, "template(ua.renlalix.ap24v6.services.templates.models.Template).\n Expected:\n" + templateInfo + "\n Found:\n" + templateFound);
                }

                // 32 columns, as in the StatementsActivity CREATE statement. id is the TEXT NOT
                // NULL key, and every other column is nullable, including card_id and card_number
                // at the end.
                HashMap statementColumns = new HashMap(32);
                // For a TEXT key declared NOT NULL, both the flag true and the key position 1 must
                // hold for the comparison to pass.
                statementColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                statementColumns.put("amount", new Column("amount", "REAL", false, 0, null, 1));
                statementColumns.put("currency", new Column("currency", "TEXT", false, 0, null, 1));
                statementColumns.put("originalAmount", new Column("originalAmount", "REAL", false, 0, null, 1));
                statementColumns.put("originalAmountCurrency", new Column("originalAmountCurrency", "TEXT", false, 0, null, 1));
                statementColumns.put("fee", new Column("fee", "REAL", false, 0, null, 1));
                statementColumns.put("discount", new Column("discount", "REAL", false, 0, null, 1));
                statementColumns.put("discountType", new Column("discountType", "TEXT", false, 0, null, 1));
                statementColumns.put("feeCurrency", new Column("feeCurrency", "TEXT", false, 0, null, 1));
                statementColumns.put("date", new Column("date", "TEXT", false, 0, null, 1));
                statementColumns.put("balance", new Column("balance", "REAL", false, 0, null, 1));
                statementColumns.put("lat", new Column("lat", "REAL", false, 0, null, 1));
                statementColumns.put("lng", new Column("lng", "REAL", false, 0, null, 1));
                statementColumns.put("eventType", new Column("eventType", "TEXT", false, 0, null, 1));
                statementColumns.put("typeOper", new Column("typeOper", "TEXT", false, 0, null, 1));
                statementColumns.put("categoryDetails", new Column("categoryDetails", "TEXT", false, 0, null, 1));
                statementColumns.put("countryName", new Column("countryName", "TEXT", false, 0, null, 1));
                statementColumns.put("countryCode", new Column("countryCode", "TEXT", false, 0, null, 1));
                statementColumns.put("percentType", new Column("percentType", "TEXT", false, 0, null, 1));
                statementColumns.put("moneyBack", new Column("moneyBack", "INTEGER", false, 0, null, 1));
                statementColumns.put("paymentType", new Column("paymentType", "TEXT", false, 0, null, 1));
                statementColumns.put("ref", new Column("ref", "TEXT", false, 0, null, 1));
                statementColumns.put("receiptReference", new Column("receiptReference", "TEXT", false, 0, null, 1));
                statementColumns.put("checkInfoKey", new Column("checkInfoKey", "TEXT", false, 0, null, 1));
                statementColumns.put("cashBack", new Column("cashBack", "REAL", false, 0, null, 1));
                statementColumns.put("details", new Column("details", "TEXT", false, 0, null, 1));
                statementColumns.put("category", new Column("category", "INTEGER", false, 0, null, 1));
                statementColumns.put("repeatable", new Column("repeatable", "INTEGER", false, 0, null, 1));
                statementColumns.put("type", new Column("type", "TEXT", false, 0, null, 1));
                statementColumns.put("loyalty", new Column("loyalty", "REAL", false, 0, null, 1));
                statementColumns.put("card_id", new Column("card_id", "TEXT", false, 0, null, 1));
                statementColumns.put("card_number", new Column("card_number", "TEXT", false, 0, null, 1));
                TableInfo statementInfo = new TableInfo("StatementsActivity", statementColumns, new HashSet(0), new HashSet(0));
                TableInfo statementFound = TableInfo.read(db, "StatementsActivity");
                if(!statementInfo.equals(statementFound)) {
                    return new ValidationResult(false, "StatementsActivity(ua.renlalix.ap24v6.services.statements.model.ui.StatementModel).\n Expected:\n" + statementInfo + "\n Found:\n" + statementFound);
                }

                // StatementsCategories has two NOT NULL columns besides id: nameUa and iconId.
                // nameRu and nameEn may be NULL, and the flags below mirror that split.
                HashMap categoryColumns = new HashMap(5);
                categoryColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                categoryColumns.put("nameUa", new Column("nameUa", "TEXT", true, 0, null, 1));
                categoryColumns.put("nameRu", new Column("nameRu", "TEXT", false, 0, null, 1));
                categoryColumns.put("nameEn", new Column("nameEn", "TEXT", false, 0, null, 1));
                categoryColumns.put("iconId", new Column("iconId", "INTEGER", true, 0, null, 1));
                TableInfo categoryInfo = new TableInfo("StatementsCategories", categoryColumns, new HashSet(0), new HashSet(0));
                TableInfo categoryFound = TableInfo.read(db, "StatementsCategories");
                if(!categoryInfo.equals(categoryFound)) {
                    return new ValidationResult(false, "StatementsCategories(ua.renlalix.ap24v6.services.statements.model.StatementCategoryModel).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryFound);
                }

                // StatementsEvents holds only its TEXT key and a NOT NULL integer categoryId.
                HashMap eventColumns = new HashMap(2);
                eventColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                eventColumns.put("categoryId", new Column("categoryId", "INTEGER", true, 0, null, 1));
                TableInfo eventInfo = new TableInfo("StatementsEvents", eventColumns, new HashSet(0), new HashSet(0));
                TableInfo eventFound = TableInfo.read(db, "StatementsEvents");
                if(!eventInfo.equals(eventFound)) {
                    return new ValidationResult(false, "StatementsEvents(ua.renlalix.ap24v6.services.statements.model.StatementEventModel).\n Expected:\n" + eventInfo + "\n Found:\n" + eventFound);
                }

                // serviceLinks has seven columns and every one apart from id is nullable. Here
                // position is a nullable INTEGER, while in CurrencyExchange it is INTEGER NOT
                // NULL.
                HashMap serviceLinkColumns = new HashMap(7);
                serviceLinkColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                serviceLinkColumns.put("link", new Column("link", "TEXT", false, 0, null, 1));
                serviceLinkColumns.put("type", new Column("type", "TEXT", false, 0, null, 1));
                serviceLinkColumns.put("position", new Column("position", "INTEGER", false, 0, null, 1));
                serviceLinkColumns.put("name", new Column("name", "TEXT", false, 0, null, 1));
                serviceLinkColumns.put("categoryId", new Column("categoryId", "TEXT", false, 0, null, 1));
                serviceLinkColumns.put("iban", new Column("iban", "TEXT", false, 0, null, 1));
                TableInfo serviceLinkInfo = new TableInfo("serviceLinks", serviceLinkColumns, new HashSet(0), new HashSet(0));
                TableInfo serviceLinkFound = TableInfo.read(db, "serviceLinks");
                if(!serviceLinkInfo.equals(serviceLinkFound)) {
                    return new ValidationResult(false, "serviceLinks(ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel).\n Expected:\n" + serviceLinkInfo + "\n Found:\n" + serviceLinkFound);
                }

                // Every Mapitem column is NOT NULL, so all seven flags are true.
                HashMap mapItemColumns = new HashMap(7);
                mapItemColumns.put("lat", new Column("lat", "REAL", true, 0, null, 1));
                mapItemColumns.put("lon", new Column("lon", "REAL", true, 0, null, 1));
                mapItemColumns.put("address", new Column("address", "TEXT", true, 0, null, 1));
                mapItemColumns.put("place", new Column("place", "TEXT", true, 0, null, 1));
                // id is declared fifth in the CREATE statement but is still key position 1. The
                // number counts places inside the PRIMARY KEY clause, not places in the column
                // list.
                mapItemColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
                mapItemColumns.put("type", new Column("type", "TEXT", true, 0, null, 1));
                mapItemColumns.put("duty", new Column("duty", "INTEGER", true, 0, null, 1));
                TableInfo mapItemInfo = new TableInfo("Mapitem", mapItemColumns, new HashSet(0), new HashSet(0));
                TableInfo mapItemFound = TableInfo.read(db, "Mapitem");
                if(!mapItemInfo.equals(mapItemFound)) {
                    return new ValidationResult(false, "Mapitem(ua.renlalix.ap24v6.services.map.model.MapItem).\n Expected:\n" + mapItemInfo + "\n Found:\n" + mapItemFound);
                }

                // Reached only when all seven application tables match. The null message goes with
                // the success flag.
                return new ValidationResult(true, null);
        }
    }

    /**
     * Same compare-and-return pattern as b(), but for tables that also carry foreign keys and
     * indices. Both sets are built by hand, so the expected description covers every clause in the
     * case-0 CREATE statements.
     */
    private final ValidationResult c(SupportSQLiteDatabase db) {
        HashMap dependencyColumns = new HashMap(2);
        dependencyColumns.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 1, null, 1));
        // Dependency has a two-column key, PRIMARY KEY(work_spec_id, prerequisite_id), which gives
        // work_spec_id position 1 and prerequisite_id position 2. Swapping the order in the CREATE
        // statement would require swapping these numbers too.
        dependencyColumns.put("prerequisite_id", new Column("prerequisite_id", "TEXT", true, 2, null, 1));
        HashSet dependencyForeignKeys = new HashSet(2);
        // Arguments are the parent table, the two actions, the child columns and the parent
        // columns. Both actions are CASCADE here, matching ON UPDATE CASCADE ON DELETE CASCADE, so
        // the two action arguments could be given in either order.
        dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet dependencyIndices = new HashSet(2);
        // The second argument false marks the index as non-unique, matching CREATE INDEX without
        // UNIQUE. The name must match a() exactly, because indices are compared by name as well as
        // by columns.
        dependencyIndices.add(new Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id"), null));
        dependencyIndices.add(new Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id"), null));
        TableInfo dependencyInfo = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
        // found is declared here and reassigned for each later table. It always holds the
        // description of the table checked just before it.
        TableInfo found = TableInfo.read(db, "Dependency");
        if(!dependencyInfo.equals(found)) {
            return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyInfo + "\n Found:\n" + found);
        }

        // 25 columns. Exactly three have the notNull flag false: input_merger_class_name,
        // required_network_type and content_uri_triggers. These are the three declared without NOT
        // NULL in a().
        HashMap workSpecColumns = new HashMap(25);
        workSpecColumns.put("id", new Column("id", "TEXT", true, 1, null, 1));
        workSpecColumns.put("state", new Column("state", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("worker_class_name", new Column("worker_class_name", "TEXT", true, 0, null, 1));
        workSpecColumns.put("input_merger_class_name", new Column("input_merger_class_name", "TEXT", false, 0, null, 1));
        workSpecColumns.put("input", new Column("input", "BLOB", true, 0, null, 1));
        workSpecColumns.put("output", new Column("output", "BLOB", true, 0, null, 1));
        workSpecColumns.put("initial_delay", new Column("initial_delay", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("interval_duration", new Column("interval_duration", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("flex_duration", new Column("flex_duration", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("run_attempt_count", new Column("run_attempt_count", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("backoff_policy", new Column("backoff_policy", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("backoff_delay_duration", new Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("period_start_time", new Column("period_start_time", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("minimum_retention_duration", new Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("schedule_requested_at", new Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("run_in_foreground", new Column("run_in_foreground", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("out_of_quota_policy", new Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("required_network_type", new Column("required_network_type", "INTEGER", false, 0, null, 1));
        workSpecColumns.put("requires_charging", new Column("requires_charging", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("requires_device_idle", new Column("requires_device_idle", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("requires_battery_not_low", new Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("requires_storage_not_low", new Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("trigger_content_update_delay", new Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("trigger_max_content_delay", new Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        workSpecColumns.put("content_uri_triggers", new Column("content_uri_triggers", "BLOB", false, 0, null, 1));
        // WorkSpec has no foreign keys of its own, because it is the parent that the other tables
        // refer to.
        HashSet workSpecForeignKeys = new HashSet(0);
        // Two single-column indices, on schedule_requested_at and period_start_time, as created
        // after WorkSpec in a().
        HashSet workSpecIndices = new HashSet(2);
        workSpecIndices.add(new Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at"), null));
        workSpecIndices.add(new Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time"), null));
        TableInfo workSpecInfo = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
        found = TableInfo.read(db, "WorkSpec");
        if(!workSpecInfo.equals(found)) {
            return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecInfo + "\n Found:\n" + found);
        }

        // WorkTag's key is (tag, work_spec_id), so tag is at position 1 and work_spec_id at
        // position 2. One tag can repeat across specs, but a given tag and spec pair can appear
        // only once.
        HashMap workTagColumns = new HashMap(2);
        workTagColumns.put("tag", new Column("tag", "TEXT", true, 1, null, 1));
        workTagColumns.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 2, null, 1));
        // One cascading foreign key to WorkSpec, plus one index on the same column in the next
        // set.
        HashSet workTagForeignKeys = new HashSet(1);
        workTagForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet workTagIndices = new HashSet(1);
        workTagIndices.add(new Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id"), null));
        TableInfo workTagInfo = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
        found = TableInfo.read(db, "WorkTag");
        if(!workTagInfo.equals(found)) {
            return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagInfo + "\n Found:\n" + found);
        }

        // SystemIdInfo is keyed by work_spec_id alone, so there is at most one row for each
        // WorkSpec. The key makes a separate index unnecessary, which is why the index set on the
        // TableInfo line is empty.
        HashMap systemIdColumns = new HashMap(2);
        systemIdColumns.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 1, null, 1));
        systemIdColumns.put("system_id", new Column("system_id", "INTEGER", true, 0, null, 1));
        HashSet systemIdForeignKeys = new HashSet(1);
        systemIdForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        TableInfo systemIdInfo = new TableInfo("SystemIdInfo", systemIdColumns, systemIdForeignKeys, new HashSet(0));
        found = TableInfo.read(db, "SystemIdInfo");
        if(!systemIdInfo.equals(found)) {
            return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfo + "\n Found:\n" + found);
        }

        // WorkName has the same shape as WorkTag, with the composite key (name, work_spec_id), one
        // foreign key and one index named index_WorkName_work_spec_id.
        HashMap workNameColumns = new HashMap(2);
        workNameColumns.put("name", new Column("name", "TEXT", true, 1, null, 1));
        workNameColumns.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 2, null, 1));
        HashSet workNameForeignKeys = new HashSet(1);
        workNameForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet workNameIndices = new HashSet(1);
        workNameIndices.add(new Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id"), null));
        TableInfo workNameInfo = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
        found = TableInfo.read(db, "WorkName");
        if(!workNameInfo.equals(found)) {
            return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameInfo + "\n Found:\n" + found);
        }

        // WorkProgress keeps one NOT NULL progress blob for each WorkSpec, keyed by work_spec_id.
        // Like SystemIdInfo, it has a foreign key but no extra index.
        HashMap progressColumns = new HashMap(2);
        progressColumns.put("work_spec_id", new Column("work_spec_id", "TEXT", true, 1, null, 1));
        progressColumns.put("progress", new Column("progress", "BLOB", true, 0, null, 1));
        HashSet progressForeignKeys = new HashSet(1);
        progressForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        TableInfo progressInfo = new TableInfo("WorkProgress", progressColumns, progressForeignKeys, new HashSet(0));
        found = TableInfo.read(db, "WorkProgress");
        if(!progressInfo.equals(found)) {
            return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + progressInfo + "\n Found:\n" + found);
        }

        // Preference is keyed by key and has no foreign keys or indices. Only long_value is
        // nullable.
        HashMap preferenceColumns = new HashMap(2);
        preferenceColumns.put("key", new Column("key", "TEXT", true, 1, null, 1));
        preferenceColumns.put("long_value", new Column("long_value", "INTEGER", false, 0, null, 1));
        TableInfo preferenceInfo = new TableInfo("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
        found = TableInfo.read(db, "Preference");
        if(!preferenceInfo.equals(found)) {
            return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceInfo + "\n Found:\n" + found);
        }

        // Reached only after all seven case-0 tables have matched. Any earlier difference returns
        // before this line, so success means every table checked equal.
        return new ValidationResult(true, null);
    }
}
