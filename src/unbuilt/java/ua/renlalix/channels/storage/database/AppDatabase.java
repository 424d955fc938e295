/*
 * Room database singleton over the "channels-database" file exposing the DAOs. getInstance builds
 * it lazily with double-checked locking, permits main-thread queries and registers migrations for
 * versions 1 through 8. Each migration only adds columns or tables, so existing rows survive an
 * upgrade, and added nullable columns read as null for old rows. A new schema version needs a
 * matching Migration added to the builder here.
 */
package ua.renlalix.channels.storage.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import channels.sdk.core.ChannelsCore;

import ua.renlalix.channels.storage.database.channel.ChannelDao;
import ua.renlalix.channels.storage.database.channel_summary.ChannelSummaryDao;
import ua.renlalix.channels.storage.database.channel_users.ChannelUsersDao;
import ua.renlalix.channels.storage.database.company.CompanyDao;
import ua.renlalix.channels.storage.database.message.MessageDao;
import ua.renlalix.channels.storage.database.message_unread_count.MessageUnreadCountDao;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettingsDao;
import ua.renlalix.channels.storage.database.user.UserDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * volatile is required for the double-checked locking in getInstance, so other threads see a
     * fully built instance and never a partially constructed one.
     */
    private static volatile AppDatabase instance;

    public abstract ChannelDao channelDao();

    public abstract CompanyDao companyDao();

    public abstract MessageDao messageDao();

    public abstract ChannelSummaryDao unreadCountDao();

    public abstract UserDao userDao();

    public abstract OperatorSettingsDao operatorSettingsDao();

    public abstract ChannelUsersDao channelUsersDao();

    public abstract MessageUnreadCountDao attributeDao();

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The ChannelsCore instance is passed as the Context Room needs to locate the
                    // database file.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(ChannelsCore.getInstance(), AppDatabase.class, "channels-database");
                    // Without this Room throws IllegalStateException on any query from the main
                    // thread.
                    builder.allowMainThreadQueries();
                    // Room applies these in sequence for an upgrade; for example, a version-3
                    // database runs 3→4, 4→5, 5→6, 6→7 and 7→8 in that order.
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                            MIGRATION_7_8);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * SQLite ADD COLUMN leaves the new column null in every existing row.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE channel ADD COLUMN alias TEXT");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE channel ADD COLUMN noSentInputMessage TEXT");
        }
    };

    /**
     * The largest step adds columns to message, company, user and channel, and creates two new
     * tables in one pass.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE message ADD COLUMN tag TEXT");
            database.execSQL("ALTER TABLE message ADD COLUMN subject_name TEXT");
            database.execSQL("ALTER TABLE message ADD COLUMN msgSendType_type TEXT");
            database.execSQL("ALTER TABLE message ADD COLUMN msgSendType_send INTEGER");

            database.execSQL("ALTER TABLE company ADD COLUMN operator_name TEXT");
            database.execSQL("ALTER TABLE company ADD COLUMN operator_photo TEXT");
            database.execSQL("ALTER TABLE company ADD COLUMN operator_role TEXT");
            database.execSQL("ALTER TABLE company ADD COLUMN operator_id TEXT");

            database.execSQL("ALTER TABLE user ADD COLUMN role TEXT");

            // companyId is the single key, so one settings row exists per company.
            database.execSQL("CREATE TABLE operator_settings (companyId TEXT NOT NULL, subjects TEXT, messages TEXT, " +
                    "bots TEXT, PRIMARY KEY(companyId))");
            // The composite key (channelId, userId) allows one row per user per channel; a
            // duplicate pair is rejected.
            database.execSQL("CREATE TABLE channel_users_join (channelId TEXT NOT NULL, userId TEXT NOT NULL, type TEXT NOT " +
                    "NULL, role TEXT, PRIMARY KEY(channelId, userId))");

            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_lang TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_ip TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_url TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_platform TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_browserVersion TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_browserName TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_ssoDataList TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_countryCode TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_countryName TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN session_data_cityName TEXT");

            database.execSQL("ALTER TABLE channel ADD COLUMN subjectTag TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN subjectName TEXT");
            database.execSQL("ALTER TABLE channel ADD COLUMN channelRole TEXT");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only allows adding a NOT NULL column with a non-null default, so DEFAULT 0
            // fills existing company rows with 0.
            database.execSQL("ALTER TABLE company ADD COLUMN isOperatorCompany INTEGER DEFAULT 0 NOT NULL");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE message ADD COLUMN baseMsgId TEXT");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE message ADD COLUMN msgForm_viewLocale TEXT");
        }
    };
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps this from failing if the table is already present; id
            // autoincrements, and alias and channelRole must be given on every insert since they
            // have no default.
            database.execSQL("CREATE TABLE IF NOT EXISTS message_unread_count " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "unreadCount INTEGER DEFAULT 0 NOT NULL, " +
                    "alias TEXT NOT NULL, " +
                    "channelRole TEXT NOT NULL)");
        }
    };
}
