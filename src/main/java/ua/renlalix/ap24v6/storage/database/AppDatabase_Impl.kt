/*
 * Implements AppDatabase for Room. It builds the open helper from the configuration and a pair of
 * schema hashes, and registers seven tables with the invalidation tracker. Each DAO is created
 * lazily the first time its accessor is called. clearAllTables deletes every row from those same
 * seven tables inside one transaction, then checkpoints the write-ahead log and vacuums the file.
 * No auto-migrations or migration specs are declared. The type-converter map lists the DAO and
 * base classes, each with an empty converter list.
 */
package ua.renlalix.ap24v6.storage.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import ua.renlalix.ap24v6.services.map.database.MapDatabaseBase
import ua.renlalix.ap24v6.storage.database.dao.BaseDao
import ua.renlalix.ap24v6.storage.database.dao.CurrencyExchangeDao
import ua.renlalix.ap24v6.storage.database.dao.AbstractDao
import ua.renlalix.ap24v6.storage.database.dao.DaoMarker
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksDao
import ua.renlalix.ap24v6.storage.database.dao.TemplateDao
import ua.renlalix.ap24v6.storage.database.dao.UpdateStatementDao

@Suppress("UNCHECKED_CAST")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built only once, on first access, and is bound to this database. Kotlin's default
   * synchronized lazy makes concurrent first calls receive the same instance.
   */
  private val _currencyExchangeDao: Lazy<CurrencyExchangeDao> = lazy {
    CurrencyExchangeDao(this)
  }

  private val _templateDao: Lazy<TemplateDao> = lazy {
    TemplateDao(this)
  }

  /**
   * This is the object markerDao returns, so callers of markerDao get an UpdateStatementDao seen
   * through the DaoMarker type.
   */
  private val _updateStatementDao: Lazy<UpdateStatementDao> = lazy {
    UpdateStatementDao(this)
  }

  private val _serviceLinksDao: Lazy<ServiceLinksDao> = lazy {
    ServiceLinksDao(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    // Queries that observe any of these tables are notified when writes touch them. Keep this list
    // in step with the one in clearAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CurrencyExchange", "template",
        "StatementsActivity", "StatementsCategories", "StatementsEvents", "serviceLinks", "Mapitem")
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : androidx.work.impl.l(this, 1) {
          // On first creation of the file this only forwards to the registered callbacks and adds
          // no schema work of its own.
          override fun onCreate(db: SupportSQLiteDatabase) {
            mCallbacks?.forEach { it.onCreate(db) }
          }

          override fun onOpen(db: SupportSQLiteDatabase) {
            // The opened connection must be stored before the tracker is initialised on it;
            // callbacks run last, so they see a ready database.
            mDatabase = db
            internalInitInvalidationTracker(db)
            mCallbacks?.forEach { it.onOpen(db) }
          }
        }, "d96af352ec5dff542198522463c546be", "cd23fea8618046372128357a984d9069")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
        config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Returns an empty list, so Room applies no automatic migrations.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return mutableListOf()
  }

  public override fun clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      // All deletes share one transaction, so a failure part way rolls back every table rather
      // than leaving some emptied.
      beginTransaction()
      for (table in arrayOf("CurrencyExchange", "template", "StatementsActivity", "StatementsCategories", "StatementsEvents", "serviceLinks", "Mapitem")) {
        _db.execSQL("DELETE FROM `$table`")
      }
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // These steps run in finally, even if a delete threw. VACUUM is skipped while a transaction
      // is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      mutableSetOf<Class<out AutoMigrationSpec>>()

  public override
      fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
      CurrencyExchangeDao::class.java to emptyList(),
      TemplateDao::class.java to emptyList(),
      DaoMarker::class.java to emptyList(),
      BaseDao::class.java to emptyList(),
      AbstractDao::class.java to emptyList(),
      ServiceLinksDao::class.java to emptyList(), MapDatabaseBase::class.java to emptyList())

  public override fun currencyExchangeDao(): CurrencyExchangeDao = _currencyExchangeDao.value

  public override fun serviceLinksDao(): ServiceLinksDao = _serviceLinksDao.value

  public override fun markerDao(): DaoMarker = _updateStatementDao.value

  public override fun templateDao(): TemplateDao = _templateDao.value
}
