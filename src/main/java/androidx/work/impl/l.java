package androidx.work.impl;

import androidx.room.r;
import androidx.room.s;
import androidx.room.util.a;
import androidx.room.util.b;
import androidx.room.util.d;
import androidx.room.util.e;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class l {
    // 0 selects the WorkManager schema, any other value the application schema
    public final int a;
    public final r b;

    public l(r database, int version) {
        a = version;
        b = database;
    }

    /**
     * Creates every table of the schema picked by field a, then writes the identity row. Every
     * statement here is either IF NOT EXISTS or OR REPLACE, so a second call leaves the same
     * tables and one identity row.
     */
    public final void a(androidx.sqlite.db.b db) {
        // Java matches case 0 by its value, not by where it sits. Putting default first still
        // sends 0 to the WorkManager statements and every other value to the application ones.
        switch(a) {
            default: {
                // IF NOT EXISTS lets this run on a database that already has the tables without
                // failing. An existing table with different columns is left unchanged, and the
                // difference only shows up when b() compares it.
                db.n("CREATE TABLE IF NOT EXISTS `CurrencyExchange` (`currency` TEXT, `purchase` REAL, `sale` REAL, `prevPurchase` REAL, `prevSale` REAL, `type` TEXT, `isHidden` INTEGER NOT NULL, `currencySale` TEXT, `isAddToHome` INTEGER NOT NULL, `position` INTEGER NOT NULL, `isDeeplinkSource` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.n("CREATE TABLE IF NOT EXISTS `template` (`id` INTEGER, `amount` TEXT, `typeCreate` TEXT, `rate` INTEGER, `userRate` INTEGER NOT NULL, `name` TEXT, `updates` TEXT, `currency` TEXT, `type` TEXT, `nameAlias` TEXT, `userId` INTEGER, `position` INTEGER, `template_options_amount` TEXT, `template_options_phone` TEXT, `template_options_userIdB` TEXT, `template_options_receiverName` TEXT, `template_options_urlPhotoB` TEXT, `template_options_details` TEXT, `template_options_template_options_card_bid` TEXT, `template_options_template_options_card_bnumber` TEXT, `template_options_template_options_card_aid` TEXT, `template_options_template_options_card_anumber` TEXT, `template_card_id` TEXT, `template_card_number` TEXT, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS `StatementsActivity` (`id` TEXT NOT NULL, `amount` REAL, `currency` TEXT, `originalAmount` REAL, `originalAmountCurrency` TEXT, `fee` REAL, `discount` REAL, `discountType` TEXT, `feeCurrency` TEXT, `date` TEXT, `balance` REAL, `lat` REAL, `lng` REAL, `eventType` TEXT, `typeOper` TEXT, `categoryDetails` TEXT, `countryName` TEXT, `countryCode` TEXT, `percentType` TEXT, `moneyBack` INTEGER, `paymentType` TEXT, `ref` TEXT, `receiptReference` TEXT, `checkInfoKey` TEXT, `cashBack` REAL, `details` TEXT, `category` INTEGER, `repeatable` INTEGER, `type` TEXT, `loyalty` REAL, `card_id` TEXT, `card_number` TEXT, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS `StatementsCategories` (`id` TEXT NOT NULL, `nameUa` TEXT NOT NULL, `nameRu` TEXT, `nameEn` TEXT, `iconId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS `StatementsEvents` (`id` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS `serviceLinks` (`id` TEXT NOT NULL, `link` TEXT, `type` TEXT, `position` INTEGER, `name` TEXT, `categoryId` TEXT, `iban` TEXT, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS `Mapitem` (`lat` REAL NOT NULL, `lon` REAL NOT NULL, `address` TEXT NOT NULL, `place` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `duty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps room_master_table at a single row, and INSERT OR REPLACE
                // overwrites that row on a rerun. The hash string stands for exactly the
                // statements above. Any change to a CREATE statement here needs a new hash and
                // matching expected entries in b().
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd96af352ec5dff542198522463c546be')");
                // This return keeps the application schema apart from the WorkManager one. The
                // default label sits above case 0, so without the return, control would fall
                // through and also create the WorkManager tables in the application database.
                return;
            }
            case 0: {
                // Dependency references WorkSpec before WorkSpec is created. SQLite accepts this
                // because foreign keys are only enforced when rows are written, so creation does
                // not depend on this order.
                db.n("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.n("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.n("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                db.n("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.n("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.n("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.n("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.n("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.n("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.n("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.n("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.n("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.n("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same single-row rule as the application schema, with this schema's own hash. It
                // changes together with any statement in this case and with the expected tables in
                // c().
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
            }
        }

    }

    /**
     * Compares the tables found in db with the ones a() creates for the same selector. It returns
     * at the first table that differs, and no table after that one is examined. The message names
     * the table and its model class and prints the expected and found descriptions. A result built
     * with true and null comes back only when every table matches.
     */
    public final s b(androidx.sqlite.db.b db) {
        switch (a) {
            case 0: {
                // Selector 0 is the WorkManager schema, which has its own check.
                return c(db);
            }
            default:
                // Each entry repeats one column of the CurrencyExchange statement in a(): the
                // name, the type and the NOT NULL flag as the last argument. For example, isHidden
                // INTEGER NOT NULL gives true, while id, declared INTEGER PRIMARY KEY
                // AUTOINCREMENT without NOT NULL, gives false. Changing a column in one place but
                // not the other makes this check fail. The capacity 12 is the column count.
                HashMap currencyColumns = new HashMap(12);
                currencyColumns.put("currency", new a(0, 1, "currency", "TEXT", null, false));
                currencyColumns.put("purchase", new a(0, 1, "purchase", "REAL", null, false));
                currencyColumns.put("sale", new a(0, 1, "sale", "REAL", null, false));
                currencyColumns.put("prevPurchase", new a(0, 1, "prevPurchase", "REAL", null, false));
                currencyColumns.put("prevSale", new a(0, 1, "prevSale", "REAL", null, false));
                currencyColumns.put("type", new a(0, 1, "type", "TEXT", null, false));
                currencyColumns.put("isHidden", new a(0, 1, "isHidden", "INTEGER", null, true));
                currencyColumns.put("currencySale", new a(0, 1, "currencySale", "TEXT", null, false));
                currencyColumns.put("isAddToHome", new a(0, 1, "isAddToHome", "INTEGER", null, true));
                currencyColumns.put("position", new a(0, 1, "position", "INTEGER", null, true));
                currencyColumns.put("isDeeplinkSource", new a(0, 1, "isDeeplinkSource", "INTEGER", null, true));
                // The first number follows the column's place in the PRIMARY KEY of the CREATE
                // statement. It is 0 outside the key and 1 for the only or first key column.
                currencyColumns.put("id", new a(1, 1, "id", "INTEGER", null, false));
                // The two empty sets match that the application tables declare no foreign keys and
                // no indices. Adding either to a CREATE statement in a() means filling these sets
                // too.
                e currencyInfo = new e("CurrencyExchange", currencyColumns, new HashSet(0), new HashSet(0));
                e currencyFound = e.a(db, "CurrencyExchange");
                if(!currencyInfo.equals(currencyFound)) {
                    return new s(false, "CurrencyExchange(ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel).\n Expected:\n" + currencyInfo + "\n Found:\n" + currencyFound);
                }

                HashMap templateColumns = new HashMap(24);
                // template declares id as its key without NOT NULL, so the flag is false here, as
                // with CurrencyExchange.
                templateColumns.put("id", new a(1, 1, "id", "INTEGER", null, false));
                templateColumns.put("amount", new a(0, 1, "amount", "TEXT", null, false));
                templateColumns.put("typeCreate", new a(0, 1, "typeCreate", "TEXT", null, false));
                templateColumns.put("rate", new a(0, 1, "rate", "INTEGER", null, false));
                templateColumns.put("userRate", new a(0, 1, "userRate", "INTEGER", null, true));
                templateColumns.put("name", new a(0, 1, "name", "TEXT", null, false));
                templateColumns.put("updates", new a(0, 1, "updates", "TEXT", null, false));
                templateColumns.put("currency", new a(0, 1, "currency", "TEXT", null, false));
                templateColumns.put("type", new a(0, 1, "type", "TEXT", null, false));
                templateColumns.put("nameAlias", new a(0, 1, "nameAlias", "TEXT", null, false));
                templateColumns.put("userId", new a(0, 1, "userId", "INTEGER", null, false));
                templateColumns.put("position", new a(0, 1, "position", "INTEGER", null, false));
                templateColumns.put("template_options_amount", new a(0, 1, "template_options_amount", "TEXT", null, false));
                templateColumns.put("template_options_phone", new a(0, 1, "template_options_phone", "TEXT", null, false));
                templateColumns.put("template_options_userIdB", new a(0, 1, "template_options_userIdB", "TEXT", null, false));
                templateColumns.put("template_options_receiverName", new a(0, 1, "template_options_receiverName", "TEXT", null, false));
                templateColumns.put("template_options_urlPhotoB", new a(0, 1, "template_options_urlPhotoB", "TEXT", null, false));
                templateColumns.put("template_options_details", new a(0, 1, "template_options_details", "TEXT", null, false));
                templateColumns.put("template_options_template_options_card_bid", new a(0, 1, "template_options_template_options_card_bid", "TEXT", null, false));
                templateColumns.put("template_options_template_options_card_bnumber", new a(0, 1, "template_options_template_options_card_bnumber", "TEXT", null, false));
                templateColumns.put("template_options_template_options_card_aid", new a(0, 1, "template_options_template_options_card_aid", "TEXT", null, false));
                templateColumns.put("template_options_template_options_card_anumber", new a(0, 1, "template_options_template_options_card_anumber", "TEXT", null, false));
                templateColumns.put("template_card_id", new a(0, 1, "template_card_id", "TEXT", null, false));
                templateColumns.put("template_card_number", new a(0, 1, "template_card_number", "TEXT", null, false));
                e templateInfo = new e("template", templateColumns, new HashSet(0), new HashSet(0));
                e templateFound = e.a(db, "template");
                if(!templateInfo.equals(templateFound)) {
                    return new s(false, "template(ua.renlalix.ap24v6.services.templates.models.Template).\n Expected:\n" + templateInfo + "\n Found:\n" + templateFound);
                }

                HashMap statementColumns = new HashMap(32);
                // This TEXT key is declared NOT NULL in a(), hence true, unlike the INTEGER keys
                // of the first two tables.
                statementColumns.put("id", new a(1, 1, "id", "TEXT", null, true));
                statementColumns.put("amount", new a(0, 1, "amount", "REAL", null, false));
                statementColumns.put("currency", new a(0, 1, "currency", "TEXT", null, false));
                statementColumns.put("originalAmount", new a(0, 1, "originalAmount", "REAL", null, false));
                statementColumns.put("originalAmountCurrency", new a(0, 1, "originalAmountCurrency", "TEXT", null, false));
                statementColumns.put("fee", new a(0, 1, "fee", "REAL", null, false));
                statementColumns.put("discount", new a(0, 1, "discount", "REAL", null, false));
                statementColumns.put("discountType", new a(0, 1, "discountType", "TEXT", null, false));
                statementColumns.put("feeCurrency", new a(0, 1, "feeCurrency", "TEXT", null, false));
                statementColumns.put("date", new a(0, 1, "date", "TEXT", null, false));
                statementColumns.put("balance", new a(0, 1, "balance", "REAL", null, false));
                statementColumns.put("lat", new a(0, 1, "lat", "REAL", null, false));
                statementColumns.put("lng", new a(0, 1, "lng", "REAL", null, false));
                statementColumns.put("eventType", new a(0, 1, "eventType", "TEXT", null, false));
                statementColumns.put("typeOper", new a(0, 1, "typeOper", "TEXT", null, false));
                statementColumns.put("categoryDetails", new a(0, 1, "categoryDetails", "TEXT", null, false));
                statementColumns.put("countryName", new a(0, 1, "countryName", "TEXT", null, false));
                statementColumns.put("countryCode", new a(0, 1, "countryCode", "TEXT", null, false));
                statementColumns.put("percentType", new a(0, 1, "percentType", "TEXT", null, false));
                statementColumns.put("moneyBack", new a(0, 1, "moneyBack", "INTEGER", null, false));
                statementColumns.put("paymentType", new a(0, 1, "paymentType", "TEXT", null, false));
                statementColumns.put("ref", new a(0, 1, "ref", "TEXT", null, false));
                statementColumns.put("receiptReference", new a(0, 1, "receiptReference", "TEXT", null, false));
                statementColumns.put("checkInfoKey", new a(0, 1, "checkInfoKey", "TEXT", null, false));
                statementColumns.put("cashBack", new a(0, 1, "cashBack", "REAL", null, false));
                statementColumns.put("details", new a(0, 1, "details", "TEXT", null, false));
                statementColumns.put("category", new a(0, 1, "category", "INTEGER", null, false));
                statementColumns.put("repeatable", new a(0, 1, "repeatable", "INTEGER", null, false));
                statementColumns.put("type", new a(0, 1, "type", "TEXT", null, false));
                statementColumns.put("loyalty", new a(0, 1, "loyalty", "REAL", null, false));
                statementColumns.put("card_id", new a(0, 1, "card_id", "TEXT", null, false));
                statementColumns.put("card_number", new a(0, 1, "card_number", "TEXT", null, false));
                e statementInfo = new e("StatementsActivity", statementColumns, new HashSet(0), new HashSet(0));
                e statementFound = e.a(db, "StatementsActivity");
                if(!statementInfo.equals(statementFound)) {
                    return new s(false, "StatementsActivity(ua.renlalix.ap24v6.services.statements.model.ui.StatementModel).\n Expected:\n" + statementInfo + "\n Found:\n" + statementFound);
                }

                HashMap categoryColumns = new HashMap(5);
                categoryColumns.put("id", new a(1, 1, "id", "TEXT", null, true));
                categoryColumns.put("nameUa", new a(0, 1, "nameUa", "TEXT", null, true));
                categoryColumns.put("nameRu", new a(0, 1, "nameRu", "TEXT", null, false));
                categoryColumns.put("nameEn", new a(0, 1, "nameEn", "TEXT", null, false));
                categoryColumns.put("iconId", new a(0, 1, "iconId", "INTEGER", null, true));
                e categoryInfo = new e("StatementsCategories", categoryColumns, new HashSet(0), new HashSet(0));
                e categoryFound = e.a(db, "StatementsCategories");
                if(!categoryInfo.equals(categoryFound)) {
                    return new s(false, "StatementsCategories(ua.renlalix.ap24v6.services.statements.model.StatementCategoryModel).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryFound);
                }

                HashMap eventColumns = new HashMap(2);
                eventColumns.put("id", new a(1, 1, "id", "TEXT", null, true));
                eventColumns.put("categoryId", new a(0, 1, "categoryId", "INTEGER", null, true));
                e eventInfo = new e("StatementsEvents", eventColumns, new HashSet(0), new HashSet(0));
                e eventFound = e.a(db, "StatementsEvents");
                if(!eventInfo.equals(eventFound)) {
                    return new s(false, "StatementsEvents(ua.renlalix.ap24v6.services.statements.model.StatementEventModel).\n Expected:\n" + eventInfo + "\n Found:\n" + eventFound);
                }

                HashMap serviceLinkColumns = new HashMap(7);
                serviceLinkColumns.put("id", new a(1, 1, "id", "TEXT", null, true));
                serviceLinkColumns.put("link", new a(0, 1, "link", "TEXT", null, false));
                serviceLinkColumns.put("type", new a(0, 1, "type", "TEXT", null, false));
                serviceLinkColumns.put("position", new a(0, 1, "position", "INTEGER", null, false));
                serviceLinkColumns.put("name", new a(0, 1, "name", "TEXT", null, false));
                serviceLinkColumns.put("categoryId", new a(0, 1, "categoryId", "TEXT", null, false));
                serviceLinkColumns.put("iban", new a(0, 1, "iban", "TEXT", null, false));
                e serviceLinkInfo = new e("serviceLinks", serviceLinkColumns, new HashSet(0), new HashSet(0));
                e serviceLinkFound = e.a(db, "serviceLinks");
                if(!serviceLinkInfo.equals(serviceLinkFound)) {
                    return new s(false, "serviceLinks(ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel).\n Expected:\n" + serviceLinkInfo + "\n Found:\n" + serviceLinkFound);
                }

                HashMap mapItemColumns = new HashMap(7);
                mapItemColumns.put("lat", new a(0, 1, "lat", "REAL", null, true));
                mapItemColumns.put("lon", new a(0, 1, "lon", "REAL", null, true));
                mapItemColumns.put("address", new a(0, 1, "address", "TEXT", null, true));
                mapItemColumns.put("place", new a(0, 1, "place", "TEXT", null, true));
                // id is listed fifth in Mapitem but still has key position 1. The number counts
                // places inside the PRIMARY KEY, not in the column list.
                mapItemColumns.put("id", new a(1, 1, "id", "TEXT", null, true));
                mapItemColumns.put("type", new a(0, 1, "type", "TEXT", null, true));
                mapItemColumns.put("duty", new a(0, 1, "duty", "INTEGER", null, true));
                e mapItemInfo = new e("Mapitem", mapItemColumns, new HashSet(0), new HashSet(0));
                e mapItemFound = e.a(db, "Mapitem");
                if(!mapItemInfo.equals(mapItemFound)) {
                    return new s(false, "Mapitem(ua.renlalix.ap24v6.services.map.model.MapItem).\n Expected:\n" + mapItemInfo + "\n Found:\n" + mapItemFound);
                }

                return new s(true, null);
        }
    }

    /**
     * Checks the WorkManager tables in the order a() creates them, stopping at the first mismatch
     * just as b() does. Besides columns, these entries also carry foreign keys and indices that
     * must agree with the statements in case 0.
     */
    private final s c(androidx.sqlite.db.b db) {
        HashMap dependencyColumns = new HashMap(2);
        // Dependency has a two-column primary key. work_spec_id takes key position 1 and
        // prerequisite_id position 2, in the order of PRIMARY KEY(`work_spec_id`,
        // `prerequisite_id`). Swapping the numbers would make the check fail against a table
        // created by a().
        dependencyColumns.put("work_spec_id", new a(1, 1, "work_spec_id", "TEXT", null, true));
        dependencyColumns.put("prerequisite_id", new a(2, 1, "prerequisite_id", "TEXT", null, true));
        HashSet dependencyForeignKeys = new HashSet(2);
        // Both entries point at WorkSpec id and differ only in the child column. Each carries
        // CASCADE twice, as the statement declares ON UPDATE CASCADE ON DELETE CASCADE.
        dependencyForeignKeys.add(new b("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        dependencyForeignKeys.add(new b("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet dependencyIndices = new HashSet(2);
        // Index names and columns copy the CREATE INDEX statements in a(). The false matches that
        // none of them is declared UNIQUE.
        dependencyIndices.add(new d("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id"), null));
        dependencyIndices.add(new d("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id"), null));
        e dependencyInfo = new e("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
        // found is reused for every table below. Each comparison and message uses the value read
        // just before it.
        e found = e.a(db, "Dependency");
        if(!dependencyInfo.equals(found)) {
            return new s(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyInfo + "\n Found:\n" + found);
        }

        HashMap workSpecColumns = new HashMap(25);
        workSpecColumns.put("id", new a(1, 1, "id", "TEXT", null, true));
        workSpecColumns.put("state", new a(0, 1, "state", "INTEGER", null, true));
        workSpecColumns.put("worker_class_name", new a(0, 1, "worker_class_name", "TEXT", null, true));
        workSpecColumns.put("input_merger_class_name", new a(0, 1, "input_merger_class_name", "TEXT", null, false));
        workSpecColumns.put("input", new a(0, 1, "input", "BLOB", null, true));
        workSpecColumns.put("output", new a(0, 1, "output", "BLOB", null, true));
        workSpecColumns.put("initial_delay", new a(0, 1, "initial_delay", "INTEGER", null, true));
        workSpecColumns.put("interval_duration", new a(0, 1, "interval_duration", "INTEGER", null, true));
        workSpecColumns.put("flex_duration", new a(0, 1, "flex_duration", "INTEGER", null, true));
        workSpecColumns.put("run_attempt_count", new a(0, 1, "run_attempt_count", "INTEGER", null, true));
        workSpecColumns.put("backoff_policy", new a(0, 1, "backoff_policy", "INTEGER", null, true));
        workSpecColumns.put("backoff_delay_duration", new a(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        workSpecColumns.put("period_start_time", new a(0, 1, "period_start_time", "INTEGER", null, true));
        workSpecColumns.put("minimum_retention_duration", new a(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        workSpecColumns.put("schedule_requested_at", new a(0, 1, "schedule_requested_at", "INTEGER", null, true));
        workSpecColumns.put("run_in_foreground", new a(0, 1, "run_in_foreground", "INTEGER", null, true));
        workSpecColumns.put("out_of_quota_policy", new a(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        workSpecColumns.put("required_network_type", new a(0, 1, "required_network_type", "INTEGER", null, false));
        workSpecColumns.put("requires_charging", new a(0, 1, "requires_charging", "INTEGER", null, true));
        workSpecColumns.put("requires_device_idle", new a(0, 1, "requires_device_idle", "INTEGER", null, true));
        workSpecColumns.put("requires_battery_not_low", new a(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        workSpecColumns.put("requires_storage_not_low", new a(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        workSpecColumns.put("trigger_content_update_delay", new a(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        workSpecColumns.put("trigger_max_content_delay", new a(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        workSpecColumns.put("content_uri_triggers", new a(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec references no other table, so its foreign key set stays empty while its two
        // indices are still compared.
        HashSet workSpecForeignKeys = new HashSet(0);
        HashSet workSpecIndices = new HashSet(2);
        workSpecIndices.add(new d("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at"), null));
        workSpecIndices.add(new d("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time"), null));
        e workSpecInfo = new e("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
        found = e.a(db, "WorkSpec");
        if(!workSpecInfo.equals(found)) {
            return new s(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecInfo + "\n Found:\n" + found);
        }

        HashMap workTagColumns = new HashMap(2);
        workTagColumns.put("tag", new a(1, 1, "tag", "TEXT", null, true));
        // Same composite-key numbering as Dependency: tag comes first in the key, work_spec_id
        // second.
        workTagColumns.put("work_spec_id", new a(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet workTagForeignKeys = new HashSet(1);
        workTagForeignKeys.add(new b("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet workTagIndices = new HashSet(1);
        workTagIndices.add(new d("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id"), null));
        e workTagInfo = new e("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
        found = e.a(db, "WorkTag");
        if(!workTagInfo.equals(found)) {
            return new s(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagInfo + "\n Found:\n" + found);
        }

        HashMap systemIdColumns = new HashMap(2);
        systemIdColumns.put("work_spec_id", new a(1, 1, "work_spec_id", "TEXT", null, true));
        systemIdColumns.put("system_id", new a(0, 1, "system_id", "INTEGER", null, true));
        HashSet systemIdForeignKeys = new HashSet(1);
        systemIdForeignKeys.add(new b("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // The index set is empty because a() creates no index on SystemIdInfo, where work_spec_id
        // alone is the primary key. WorkProgress below follows the same rule.
        e systemIdInfo = new e("SystemIdInfo", systemIdColumns, systemIdForeignKeys, new HashSet(0));
        found = e.a(db, "SystemIdInfo");
        if(!systemIdInfo.equals(found)) {
            return new s(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfo + "\n Found:\n" + found);
        }

        HashMap workNameColumns = new HashMap(2);
        workNameColumns.put("name", new a(1, 1, "name", "TEXT", null, true));
        // name is 1 and work_spec_id 2, following PRIMARY KEY(`name`, `work_spec_id`).
        workNameColumns.put("work_spec_id", new a(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet workNameForeignKeys = new HashSet(1);
        workNameForeignKeys.add(new b("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet workNameIndices = new HashSet(1);
        workNameIndices.add(new d("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id"), null));
        e workNameInfo = new e("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
        found = e.a(db, "WorkName");
        if(!workNameInfo.equals(found)) {
            return new s(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameInfo + "\n Found:\n" + found);
        }

        HashMap progressColumns = new HashMap(2);
        progressColumns.put("work_spec_id", new a(1, 1, "work_spec_id", "TEXT", null, true));
        progressColumns.put("progress", new a(0, 1, "progress", "BLOB", null, true));
        HashSet progressForeignKeys = new HashSet(1);
        progressForeignKeys.add(new b("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        e progressInfo = new e("WorkProgress", progressColumns, progressForeignKeys, new HashSet(0));
        found = e.a(db, "WorkProgress");
        if(!progressInfo.equals(found)) {
            return new s(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + progressInfo + "\n Found:\n" + found);
        }

        HashMap preferenceColumns = new HashMap(2);
        preferenceColumns.put("key", new a(1, 1, "key", "TEXT", null, true));
        preferenceColumns.put("long_value", new a(0, 1, "long_value", "INTEGER", null, false));
        // Preference declares neither foreign keys nor indices in a(), so both sets are empty.
        e preferenceInfo = new e("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
        found = e.a(db, "Preference");
        if(!preferenceInfo.equals(found)) {
            return new s(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceInfo + "\n Found:\n" + found);
        }

        return new s(true, null);
    }
}
