/*
 * Declares a Room database whose concrete class supplies three DAO accessors, and keeps eight
 * schema migrations that step the version one at a time from 1 up to 9.
 */
package com.fenmevik.karaoke.data.local.db

import app.billing.LocalDao
import app.billing.PurchaseSyncer
import app.billing.SessionStore
import app.db.SchemaMigration
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun getSessionStore(): SessionStore
    abstract fun getSecondDao(): LocalDao
    abstract fun getThirdDao(): PurchaseSyncer

    companion object {
        @JvmField
        val MIGRATION_1_2 = SchemaMigration(1, 2, 0)
        @JvmField
        val MIGRATION_2_3 = SchemaMigration(2, 3, 1)
        @JvmField
        val MIGRATION_3_4 = SchemaMigration(3, 4, 2)
        @JvmField
        val MIGRATION_4_5 = SchemaMigration(4, 5, 3)
        @JvmField
        val MIGRATION_5_6 = SchemaMigration(5, 6, 4)
        @JvmField
        val MIGRATION_6_7 = SchemaMigration(6, 7, 5)
        @JvmField
        val MIGRATION_7_8 = SchemaMigration(7, 8, 6)
        @JvmField
        val MIGRATION_8_9 = SchemaMigration(8, 9, 7)
    }

}
