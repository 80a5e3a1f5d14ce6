/*
 * Stores server add-ons in one SQLite table and serves them back in pages or by a name search.
 * Each write invalidates every paging source registered in sources, so the lists reading the table
 * reload. Only unlock sets the unlocked column, and inserts keep its value.
 */
package com.norrora.ohioaddonmcpe.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.paging.PagingSource
import com.norrora.ohioaddonmcpe.model.RawResourceDto

/**
 * Keeps the add-ons fetched from the server and their unlock state.
 */
class ResourceDatabase(context: Context) : SQLiteOpenHelper(context, "resources.db", null, 1) {
    /** Paging sources reading the table; invalidated when it changes. */
    val sources = mutableListOf<PagingSource<*, *>>()

    /**
     * toDto reads columns by position, so this column order must match it.
     */
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE resource (id TEXT PRIMARY KEY, type TEXT, name TEXT, category TEXT, images TEXT, " +
                "file TEXT, rewarded INTEGER, unlocked INTEGER DEFAULT 0)"
    )

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * The list is swapped out under the lock and invalidated outside it; an invalidated paging
     * source cannot be reused, so it is removed from the list.
     */
    private fun changed() = synchronized(sources) { sources.toList().also { sources.clear() } }.forEach { it.invalidate() }

    /**
     * Adds new add-ons and updates known ones, keeping their unlock state.
     */
    fun insert(items: List<RawResourceDto>) {
        writableDatabase.run {
            // The whole batch runs in one transaction.
            beginTransaction()
            items.forEach {
                val values = ContentValues().apply {
                    put("id", it.id); put("type", it.type); put("name", it.name); put("category", it.category)
                    // Images are stored as one newline-joined string and split back in toDto.
                    put("images", it.images.joinToString("\n")); put("file", it.file); put("rewarded", it.rewarded)
                }
                // An existing id makes the ignoring insert return -1, and the update then rewrites
                // the other columns; unlocked is not in values, so an unlocked add-on stays
                // unlocked.
                if (insertWithOnConflict("resource", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1L)
                    update("resource", values, "id = ?", arrayOf(it.id))
            }
            setTransactionSuccessful()
            endTransaction()
        }
        changed()
    }

    fun unlock(id: String) {
        writableDatabase.execSQL("UPDATE resource SET unlocked = 1 WHERE id = ?", arrayOf(id))
        changed()
    }

    /**
     * ORDER BY rowid keeps the order rows were first inserted; limit 20 with offset 40 returns the
     * third page of 20.
     */
    fun page(type: String, limit: Int, offset: Int) =
        query("SELECT * FROM resource WHERE type = ? ORDER BY rowid LIMIT ? OFFSET ?", type, "$limit", "$offset")

    /**
     * LIKE matches the text anywhere in the name, case-insensitively for ASCII.
     */
    fun search(text: String) = query("SELECT * FROM resource WHERE name LIKE ? ORDER BY name", "%$text%")

    /**
     * All rows are read into a list, and use closes the cursor.
     */
    private fun query(sql: String, vararg args: String) = readableDatabase.rawQuery(sql, args).use { c ->
        List(c.count) { c.moveToPosition(it); c.toDto() }
    }

    private fun Cursor.toDto() = RawResourceDto(
        getString(0), getString(1), getString(2), getString(3), getString(4).split("\n"),
        getString(5), getInt(6) == 1, getInt(7) == 1
    )
}
