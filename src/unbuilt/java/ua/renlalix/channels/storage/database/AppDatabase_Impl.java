/*
 * Defines the SQLite schema for seven tables (channel, company, message, user, operator_settings,
 * channel_users_join, message_unread_count), checks an existing database file against it, and
 * hands out DAO objects bound to this database. createOpenHelper plugs a RoomOpenHelper delegate
 * into the configured SupportSQLiteOpenHelper factory. Room then calls the delegate's
 * createAllTables and onCreate for a new file, the migration hooks and onValidateSchema for an
 * upgraded one, and onOpen when the database opens. onOpen stores the connection and starts the
 * invalidation tracker, which watches the same seven table names used by createInvalidationTracker
 * and clearAllTables. Each DAO getter builds its implementation lazily under a lock and passes
 * this database to it, so all DAOs share the same open helper and transaction state.
 */
package ua.renlalix.channels.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ua.renlalix.channels.storage.database.channel.ChannelDao;
import ua.renlalix.channels.storage.database.channel.ChannelDaoImpl;
import ua.renlalix.channels.storage.database.channel_users.ChannelUsersDao;
import ua.renlalix.channels.storage.database.channel_users.ChannelUsersDaoImpl;
import ua.renlalix.channels.storage.database.company.CompanyDao;
import ua.renlalix.channels.storage.database.company.CompanyDaoImpl;
import ua.renlalix.channels.storage.database.message.MessageDao;
import ua.renlalix.channels.storage.database.message.MessageDaoImpl;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettingsDao;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettingsDaoImpl;
import ua.renlalix.channels.storage.database.summary.ChannelSummaryDao;
import ua.renlalix.channels.storage.database.summary.ChannelSummaryDaoImpl;
import ua.renlalix.channels.storage.database.unread.MessageUnreadCountDao;
import ua.renlalix.channels.storage.database.unread.MessageUnreadCountDaoImpl;
import ua.renlalix.channels.storage.database.user.UserDao;
import ua.renlalix.channels.storage.database.user.UserDaoImpl;

/**
 * Concrete database that AppDatabase's abstract DAO getters and Room's lifecycle hooks resolve to.
 * Every table name appears in several places here: createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker. Adding or renaming a table means
 * changing all of them together.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs and then keeps that one instance for the
   * life of the database. volatile lets the unlocked null check in the getter see an instance that
   * another thread has fully built and published.
   */
  private volatile ChannelDao _channelDao;

  private volatile ChannelUsersDao _channelUsersDao;

  /**
   * Filled only by attributeDao().
   */
  private volatile MessageUnreadCountDao _messageUnreadCountDao;

  private volatile CompanyDao _companyDao;

  private volatile MessageDao _messageDao;

  /**
   * Filled only by unreadCountDao().
   */
  private volatile ChannelSummaryDao _channelSummaryDao;

  private volatile OperatorSettingsDao _operatorSettingsDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 passed to Delegate is the schema version Room compares with the version stored in the
    // file to decide whether to create, migrate or just open. The two strings after the delegate
    // are compared with the value recorded in room_master_table. The first one must stay equal to
    // the literal inserted in createAllTables, or Room treats the schema as changed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // channelId is the only primary key column, and created and unread are the only other NOT
        // NULL columns, so a row needs just those three values. The session_data_ prefixed columns
        // are stored flat in this table rather than in a separate table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`channelId` TEXT NOT NULL, `companyId` TEXT, `name` TEXT, `type` TEXT, `photo` TEXT, `created` INTEGER NOT NULL, `alias` TEXT, `lastMyAckMsgId` TEXT, `lastMyAckReadMsgId` TEXT, `lastForeignAckMsgId` TEXT, `lastForeignAckReadMsgId` TEXT, `channelRole` TEXT, `subjectTag` TEXT, `subjectName` TEXT, `lastLocalForeignAckReadMsgId` TEXT, `unread` INTEGER NOT NULL, `lastReadMessageId` TEXT, `noSentInputMessage` TEXT, `session_data_lang` TEXT, `session_data_ip` TEXT, `session_data_url` TEXT, `session_data_platform` TEXT, `session_data_browserVersion` TEXT, `session_data_browserName` TEXT, `session_data_countryCode` TEXT, `session_data_countryName` TEXT, `session_data_cityName` TEXT, `session_data_ssoDataList` TEXT, PRIMARY KEY(`channelId`))");
        // Non-unique index, so many channels may share one companyId and lookups filtered by
        // company avoid a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_companyId` ON `channel` (`companyId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `company` (`companyId` TEXT NOT NULL, `name` TEXT, `photo` TEXT, `isOperatorCompany` INTEGER NOT NULL, `operator_name` TEXT, `operator_photo` TEXT, `operator_role` TEXT, `operator_id` TEXT, PRIMARY KEY(`companyId`))");
        // localId uses AUTOINCREMENT, so SQLite never reuses an id of a deleted row: if ids 1 to 5
        // exist and 5 is deleted, the next insert gets 6. msgId is nullable, and a row can exist
        // locally before a server id is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `reqId` TEXT, `created` INTEGER NOT NULL, `createdLocal` INTEGER NOT NULL, `createdServer` INTEGER NOT NULL, `companyId` TEXT, `channelId` TEXT, `userId` TEXT, `tag` TEXT, `subject_name` TEXT, `sendStatus` TEXT, `text` TEXT, `messagesFile` TEXT, `messageType` TEXT, `usersInvitedList` TEXT, `baseMsgId` TEXT, `msgForm_viewId` TEXT, `msgForm_viewModel` TEXT, `msgForm_view` TEXT, `msgForm_viewLocale` TEXT, `msgForm_responseData` TEXT, `msgForm_sentTime` INTEGER, `msgForm_responseTime` INTEGER, `msgForm_isInvalid` INTEGER, `msgGap_begin` TEXT, `msgGap_end` TEXT, `msgGap_beginCreated` INTEGER, `msgGap_endCreated` INTEGER, `msgSendType_type` TEXT, `msgSendType_send` INTEGER)");
        // The only unique index in the schema. Two rows with msgId "x" conflict, but SQLite allows
        // any number of rows whose msgId is NULL, so unsent local messages without a server id do
        // not clash.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_msgId` ON `message` (`msgId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_reqId` ON `message` (`reqId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_companyId` ON `message` (`companyId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_channelId` ON `message` (`channelId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_created` ON `message` (`created`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_sendStatus` ON `message` (`sendStatus`)");
        // Composite index whose column order matters. It serves queries that filter on channelId
        // and then order or range on created. A query filtering only on created uses
        // index_message_created instead.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_channelId_created` ON `message` (`channelId`, `created`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_channelId_messageType` ON `message` (`channelId`, `messageType`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `type` TEXT, `photo` TEXT, `name` TEXT, `role` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operator_settings` (`companyId` TEXT NOT NULL, `subjects` TEXT, `messages` TEXT, `bots` TEXT, PRIMARY KEY(`companyId`))");
        // Composite primary key of channelId and userId. Rows ("c1","u1") and ("c1","u2") can both
        // exist, but a second ("c1","u1") row conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_users_join` (`channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `type` TEXT NOT NULL, `role` TEXT, PRIMARY KEY(`channelId`, `userId`))");
        // unreadCount gets 0 when an insert omits it. onValidateSchema expects this same "0"
        // default, so changing one without the other makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_unread_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unreadCount` INTEGER NOT NULL DEFAULT 0, `alias` TEXT NOT NULL, `channelRole` TEXT NOT NULL)");
        // room_master_table is Room's bookkeeping table. It is never dropped in dropAllTables or
        // cleared in clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, so re-running creation overwrites
        // the stored value instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ab3afffbc2da59bd6f9cce2493baf14')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same seven tables that createAllTables creates. A table added there but left
        // out here would survive a destructive migration with its old layout.
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `company`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `operator_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_users_join`");
        _db.execSQL("DROP TABLE IF EXISTS `message_unread_count`");
        // Callbacks are told only after the drops, so onDestructiveMigration sees an empty schema.
        // Room recreates the tables afterwards.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables. Callbacks can therefore
        // seed data into existing tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before anything else so that code run by the tracker or by the
        // callbacks below can already use the database.
        mDatabase = _db;
        // Must run on every open, before any callback, so that table changes made from then on
        // reach observers.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before migrations run, so migration SQL is not blocked
        // by triggers tied to old table layouts.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected schema of every table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 28 equals the channel column count in createAllTables. Each entry gives
        // name, SQL type, NOT NULL flag, position in the primary key (0 when not in the key) and
        // default value.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(28);
        // Primary key position 1 marks channelId as the first and only key column, which matches
        // PRIMARY KEY(`channelId`).
        _columnsChannel.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
        _columnsChannel.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsChannel.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        // NOT NULL flag true here mirrors `created` INTEGER NOT NULL. A file whose column allows
        // NULL would fail the comparison.
        _columnsChannel.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsChannel.put("lastMyAckMsgId", new TableInfo.Column("lastMyAckMsgId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("lastMyAckReadMsgId", new TableInfo.Column("lastMyAckReadMsgId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("lastForeignAckMsgId", new TableInfo.Column("lastForeignAckMsgId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("lastForeignAckReadMsgId", new TableInfo.Column("lastForeignAckReadMsgId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("channelRole", new TableInfo.Column("channelRole", "TEXT", false, 0, null, 1));
        _columnsChannel.put("subjectTag", new TableInfo.Column("subjectTag", "TEXT", false, 0, null, 1));
        _columnsChannel.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0, null, 1));
        _columnsChannel.put("lastLocalForeignAckReadMsgId", new TableInfo.Column("lastLocalForeignAckReadMsgId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("lastReadMessageId", new TableInfo.Column("lastReadMessageId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("noSentInputMessage", new TableInfo.Column("noSentInputMessage", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_lang", new TableInfo.Column("session_data_lang", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_ip", new TableInfo.Column("session_data_ip", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_url", new TableInfo.Column("session_data_url", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_platform", new TableInfo.Column("session_data_platform", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_browserVersion", new TableInfo.Column("session_data_browserVersion", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_browserName", new TableInfo.Column("session_data_browserName", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_countryCode", new TableInfo.Column("session_data_countryCode", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_countryName", new TableInfo.Column("session_data_countryName", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_cityName", new TableInfo.Column("session_data_cityName", "TEXT", false, 0, null, 1));
        _columnsChannel.put("session_data_ssoDataList", new TableInfo.Column("session_data_ssoDataList", "TEXT", false, 0, null, 1));
        // The channel table declares no foreign keys, so an empty set is expected. Any foreign key
        // found on disk would make the tables differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(1);
        // Unique flag false and the single column list must match index_channel_companyId as
        // created. A different name, flag or column order counts as a mismatch.
        _indicesChannel.add(new TableInfo.Index("index_channel_companyId", false, Arrays.asList("companyId")));
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // Reads the actual columns, foreign keys and indices of the table from the open database,
        // giving the structure to compare with.
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        // Validation stops at the first table that differs and returns its expected and found
        // descriptions. Tables later in the order are not checked in that run.
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(ua.renlalix.channels.storage.database.channel.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsCompany = new HashMap<String, TableInfo.Column>(8);
        _columnsCompany.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 1, null, 1));
        _columnsCompany.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCompany.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsCompany.put("isOperatorCompany", new TableInfo.Column("isOperatorCompany", "INTEGER", true, 0, null, 1));
        _columnsCompany.put("operator_name", new TableInfo.Column("operator_name", "TEXT", false, 0, null, 1));
        _columnsCompany.put("operator_photo", new TableInfo.Column("operator_photo", "TEXT", false, 0, null, 1));
        _columnsCompany.put("operator_role", new TableInfo.Column("operator_role", "TEXT", false, 0, null, 1));
        _columnsCompany.put("operator_id", new TableInfo.Column("operator_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompany = new TableInfo("company", _columnsCompany, _foreignKeysCompany, _indicesCompany);
        final TableInfo _existingCompany = TableInfo.read(_db, "company");
        if (! _infoCompany.equals(_existingCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "company(ua.renlalix.channels.storage.database.company.Company).\n"
                  + " Expected:\n" + _infoCompany + "\n"
                  + " Found:\n" + _existingCompany);
        }
        // The capacity 31 equals the message column count. The nullable INTEGER columns such as
        // msgForm_sentTime have the NOT NULL flag false, which lets those fields be stored as
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(31);
        _columnsMessage.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("reqId", new TableInfo.Column("reqId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("createdLocal", new TableInfo.Column("createdLocal", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("createdServer", new TableInfo.Column("createdServer", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsMessage.put("subject_name", new TableInfo.Column("subject_name", "TEXT", false, 0, null, 1));
        _columnsMessage.put("sendStatus", new TableInfo.Column("sendStatus", "TEXT", false, 0, null, 1));
        _columnsMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsMessage.put("messagesFile", new TableInfo.Column("messagesFile", "TEXT", false, 0, null, 1));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, 1));
        _columnsMessage.put("usersInvitedList", new TableInfo.Column("usersInvitedList", "TEXT", false, 0, null, 1));
        _columnsMessage.put("baseMsgId", new TableInfo.Column("baseMsgId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgForm_viewId", new TableInfo.Column("msgForm_viewId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgForm_viewModel", new TableInfo.Column("msgForm_viewModel", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgForm_view", new TableInfo.Column("msgForm_view", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgForm_viewLocale", new TableInfo.Column("msgForm_viewLocale", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgForm_responseData", new TableInfo.Column("msgForm_responseData", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgForm_sentTime", new TableInfo.Column("msgForm_sentTime", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("msgForm_responseTime", new TableInfo.Column("msgForm_responseTime", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("msgForm_isInvalid", new TableInfo.Column("msgForm_isInvalid", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("msgGap_begin", new TableInfo.Column("msgGap_begin", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgGap_end", new TableInfo.Column("msgGap_end", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgGap_beginCreated", new TableInfo.Column("msgGap_beginCreated", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("msgGap_endCreated", new TableInfo.Column("msgGap_endCreated", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("msgSendType_type", new TableInfo.Column("msgSendType_type", "TEXT", false, 0, null, 1));
        _columnsMessage.put("msgSendType_send", new TableInfo.Column("msgSendType_send", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        // All eight message indices must be present with the same names, uniqueness and columns.
        // Only index_message_msgId is unique.
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(8);
        _indicesMessage.add(new TableInfo.Index("index_message_msgId", true, Arrays.asList("msgId")));
        _indicesMessage.add(new TableInfo.Index("index_message_reqId", false, Arrays.asList("reqId")));
        _indicesMessage.add(new TableInfo.Index("index_message_companyId", false, Arrays.asList("companyId")));
        _indicesMessage.add(new TableInfo.Index("index_message_channelId", false, Arrays.asList("channelId")));
        _indicesMessage.add(new TableInfo.Index("index_message_created", false, Arrays.asList("created")));
        _indicesMessage.add(new TableInfo.Index("index_message_sendStatus", false, Arrays.asList("sendStatus")));
        // The list order channelId then created must match the column order in the CREATE INDEX
        // statement.
        _indicesMessage.add(new TableInfo.Index("index_message_channelId_created", false, Arrays.asList("channelId", "created")));
        _indicesMessage.add(new TableInfo.Index("index_message_channelId_messageType", false, Arrays.asList("channelId", "messageType")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(ua.renlalix.channels.storage.database.message.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsUser.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(ua.renlalix.channels.storage.database.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsOperatorSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsOperatorSettings.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 1, null, 1));
        _columnsOperatorSettings.put("subjects", new TableInfo.Column("subjects", "TEXT", false, 0, null, 1));
        _columnsOperatorSettings.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, 1));
        _columnsOperatorSettings.put("bots", new TableInfo.Column("bots", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatorSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperatorSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperatorSettings = new TableInfo("operator_settings", _columnsOperatorSettings, _foreignKeysOperatorSettings, _indicesOperatorSettings);
        final TableInfo _existingOperatorSettings = TableInfo.read(_db, "operator_settings");
        if (! _infoOperatorSettings.equals(_existingOperatorSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "operator_settings(ua.renlalix.channels.storage.database.operator_settings.OperatorSettings).\n"
                  + " Expected:\n" + _infoOperatorSettings + "\n"
                  + " Found:\n" + _existingOperatorSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelUsersJoin = new HashMap<String, TableInfo.Column>(4);
        _columnsChannelUsersJoin.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
        // Positions 1 and 2 encode the composite key order (channelId, userId). Swapping them
        // would not match the stored PRIMARY KEY(`channelId`, `userId`).
        _columnsChannelUsersJoin.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        // type is NOT NULL but not part of the key, so its key position is 0.
        _columnsChannelUsersJoin.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChannelUsersJoin.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelUsersJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelUsersJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelUsersJoin = new TableInfo("channel_users_join", _columnsChannelUsersJoin, _foreignKeysChannelUsersJoin, _indicesChannelUsersJoin);
        final TableInfo _existingChannelUsersJoin = TableInfo.read(_db, "channel_users_join");
        if (! _infoChannelUsersJoin.equals(_existingChannelUsersJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_users_join(ua.renlalix.channels.storage.database.channel_users.ChannelUsersJoin).\n"
                  + " Expected:\n" + _infoChannelUsersJoin + "\n"
                  + " Found:\n" + _existingChannelUsersJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageUnreadCount = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageUnreadCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The default value "0" is the only non-null default in the schema and matches DEFAULT 0
        // in createAllTables.
        _columnsMessageUnreadCount.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, "0", 1));
        _columnsMessageUnreadCount.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
        _columnsMessageUnreadCount.put("channelRole", new TableInfo.Column("channelRole", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageUnreadCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageUnreadCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageUnreadCount = new TableInfo("message_unread_count", _columnsMessageUnreadCount, _foreignKeysMessageUnreadCount, _indicesMessageUnreadCount);
        final TableInfo _existingMessageUnreadCount = TableInfo.read(_db, "message_unread_count");
        if (! _infoMessageUnreadCount.equals(_existingMessageUnreadCount)) {
          return new RoomOpenHelper.ValidationResult(false, "message_unread_count(ua.renlalix.channels.storage.database.message_unread_count.MessageUnreadCount).\n"
                  + " Expected:\n" + _infoMessageUnreadCount + "\n"
                  + " Found:\n" + _existingMessageUnreadCount);
        }
        // Reached only when all seven tables match, so Room can open the database without
        // reporting an error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3ab3afffbc2da59bd6f9cce2493baf14", "f0ea09e0b90c57ee2ece5df194a5c94c");
    // Builds the platform helper configuration from the Room configuration's context and database
    // name. Room also opens a name that is null, as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events go
    // through the delegate above.
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the configuration decides which SupportSQLiteOpenHelper implementation
    // backs the database. This class only supplies the callback and configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes run in one transaction, so either every table is emptied or, if one
      // fails, none are.
      super.beginTransaction();
      // Deletes rows but keeps the tables, their indices and room_master_table. The schema version
      // and identity stay valid afterwards.
      for (String _table : new String[]{"channel", "company", "message", "user", "operator_settings", "channel_users_join", "message_unread_count"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws. Without setTransactionSuccessful the transaction rolls
      // back, but the checkpoint and VACUUM steps still run.
      super.endTransaction();
      // A FULL checkpoint writes pending write-ahead log pages back into the main file before
      // VACUUM, so the freed space can be reclaimed from it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already held an outer
      // transaction, endTransaction closes only the nested one and this check skips VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to these seven tables are reported to observers. A table left out of this list
    // would change without triggering any query refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","company","message","user","operator_settings","channel_users_join","message_unread_count");
  }

  @Override
  public ChannelDao channelDao() {
    // Fast path without locking once the instance exists. The volatile field ensures the returned
    // object is fully constructed.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      // Locks on the database object itself, and every DAO getter uses this same lock. Two threads
      // racing on different getters therefore serialize briefly.
      synchronized(this) {
        // Second check inside the lock. If two threads both saw null, only the first creates a
        // ChannelDaoImpl and the second returns that same instance.
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public ChannelUsersDao channelUsersDao() {
    if (_channelUsersDao != null) {
      return _channelUsersDao;
    } else {
      synchronized(this) {
        if(_channelUsersDao == null) {
          _channelUsersDao = new ChannelUsersDaoImpl(this);
        }
        return _channelUsersDao;
      }
    }
  }

  /**
   * Returns a MessageUnreadCountDao despite the getter's name. It uses the same lazy, locked
   * creation as the other getters.
   */
  @Override
  public MessageUnreadCountDao attributeDao() {
    if (_messageUnreadCountDao != null) {
      return _messageUnreadCountDao;
    } else {
      synchronized(this) {
        if(_messageUnreadCountDao == null) {
          _messageUnreadCountDao = new MessageUnreadCountDaoImpl(this);
        }
        return _messageUnreadCountDao;
      }
    }
  }

  @Override
  public CompanyDao companyDao() {
    if (_companyDao != null) {
      return _companyDao;
    } else {
      synchronized(this) {
        if(_companyDao == null) {
          _companyDao = new CompanyDaoImpl(this);
        }
        return _companyDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Returns a ChannelSummaryDao, built once and cached in _channelSummaryDao in the same way as
   * the other DAOs.
   */
  @Override
  public ChannelSummaryDao unreadCountDao() {
    if (_channelSummaryDao != null) {
      return _channelSummaryDao;
    } else {
      synchronized(this) {
        if(_channelSummaryDao == null) {
          _channelSummaryDao = new ChannelSummaryDaoImpl(this);
        }
        return _channelSummaryDao;
      }
    }
  }

  @Override
  public OperatorSettingsDao operatorSettingsDao() {
    if (_operatorSettingsDao != null) {
      return _operatorSettingsDao;
    } else {
      synchronized(this) {
        if(_operatorSettingsDao == null) {
          _operatorSettingsDao = new OperatorSettingsDaoImpl(this);
        }
        return _operatorSettingsDao;
      }
    }
  }

  /**
   * Last of the lazy DAO getters. Each implementation receives this database, so its queries use
   * the same open helper and invalidation tracker set up in onOpen.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
