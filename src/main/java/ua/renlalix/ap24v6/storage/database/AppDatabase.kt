/*
 * Declares the Room database type with four abstract DAO accessors. Its companion does not build a
 * database. It returns the instance held by AppDatabaseHolder, so every caller of getInstance
 * shares that one object.
 */
package ua.renlalix.ap24v6.storage.database

import androidx.room.RoomDatabase

import ua.renlalix.ap24v6.storage.database.dao.CurrencyExchangeDao
import ua.renlalix.ap24v6.storage.database.dao.DaoMarker
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksDao
import ua.renlalix.ap24v6.storage.database.dao.TemplateDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun currencyExchangeDao() : CurrencyExchangeDao
    abstract fun serviceLinksDao() : ServiceLinksDao
    abstract fun markerDao(): DaoMarker
    abstract fun templateDao() : TemplateDao

    companion object {
        /** The database StartupAction opens at app start. */
        @JvmStatic
        fun getInstance(): AppDatabase = AppDatabaseHolder.database
    }
}
