/*
 * Pages a Room query by wrapping its SQL in LIMIT/OFFSET subqueries, and the page keys are row
 * offsets. Each load runs on the database's query executor and, inside one transaction, counts the
 * query's rows and reads one page through the private query helper. That helper copies the source
 * query's arguments and appends the limit and offset. The first load registers a weak observer on
 * the listed tables, and a change to any of them invalidates this source. Subclasses turn each
 * page's cursor into values in convertRows.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Room's LIMIT/OFFSET PagingSource (room-paging), which the repository does not serve at Room
 * 2.6.1: the same constructor and convertRows as Room's, so the class can give way to the
 * artifact once it is on the class path.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    /**
     * Kept in a field because the tracker holds it only weakly. Any invalidated table among those
     * passed in invalidates this source.
     */
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    /**
     * compareAndSet lets only the first load, even among concurrent ones, register the observer.
     */
    private val registered = AtomicBoolean(false)

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override val jumpingSupported: Boolean
        get() = true

    /**
     * Centers the refresh window on the anchor. An anchor of 50 with initialLoadSize 30 gives key
     * 35, and an anchor of 10 gives max(0, -5) = 0. The key is null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            db.runInTransaction<LoadResult<Int, Value>> {
                val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", -1, -1) { it.moveToFirst(); it.getInt(0) }
                val key = params.key ?: 0
                // A prepend before key 10 with loadSize 30 reads only 10 rows, from offset max(0,
                // -20) = 0, so no row at or after the key is read again.
                val limit = if (params is LoadParams.Prepend && key < params.loadSize) key else params.loadSize
                // A refresh key at or past the count reads the last full page: count 100, key 120
                // and loadSize 30 give offset 70. An append reads from its key.
                val offset = when (params) {
                    is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
                    is LoadParams.Append -> key
                    is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
                }
                val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", limit, offset) { convertRows(it) }
                val next = offset + rows.size
                // With count 100, offset 70 and 30 rows, next is 100, so nextKey is null and
                // itemsAfter is 0. An empty page ends paging in both directions, and offset 0 has
                // no previous page.
                LoadResult.Page(
                    data = rows,
                    prevKey = if (rows.isEmpty() || offset <= 0) null else offset,
                    nextKey = if (rows.isEmpty() || rows.size < limit || next >= count) null else next,
                    itemsBefore = offset,
                    itemsAfter = maxOf(0, count - next)
                )
            }
        }

    /** Runs sql with the source query's arguments, then limit and offset when they are not -1. */
    private fun <R> query(sql: String, limit: Int, offset: Int, read: (Cursor) -> R): R {
        val extra = if (limit == -1) 0 else 2
        val statement = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extra)
        statement.copyArgumentsFrom(sourceQuery)
        if (extra == 2) {
            // Binding positions are one-based and argCount already includes the two extra slots.
            // With 2 source arguments, limit binds at 3 and offset at 4.
            statement.bindLong(statement.argCount - 1, limit.toLong())
            statement.bindLong(statement.argCount, offset.toLong())
        }
        val cursor = db.query(statement, null)
        try {
            return read(cursor)
        } finally {
            // The cursor is closed and the pooled statement is released even when read throws.
            cursor.close()
            statement.release()
        }
    }
}
