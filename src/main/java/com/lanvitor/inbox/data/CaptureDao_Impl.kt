/*
 * Implements CaptureDao against the `captures` SQLite table. Writes go through two statement
 * adapters built once in init. Reads prepare SQL, bind a place or id, and map each row into a
 * CaptureEntity. Every call runs on a connection from the RoomDatabase: writes inside a
 * transaction, reads marked read-only. The two observe methods return Flows that re-run their
 * query whenever the captures table changes, and observeCreatedAt takes its query from the
 * companion's runQuery.
 */
package com.lanvitor.inbox.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:unnecessary-parentheses-before-trailing-lambda", "ktlint:standard:property-naming")
class CaptureDao_Impl(
  __db: RoomDatabase,
) : CaptureDao {
  /**
   * Source of connections for every method; set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Insert statement and its binder, built once and reused by each insert call.
   */
  private val __insertAdapterOfCaptureEntity: EntityInsertAdapter<CaptureEntity>

  /**
   * Update-by-id statement and its binder, reused by each update call.
   */
  private val __updateAdapterOfCaptureEntity: EntityDeleteOrUpdateAdapter<CaptureEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCaptureEntity = object : EntityInsertAdapter<CaptureEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. An entity with
      // id 0 gets a fresh key, while id 42 is inserted as 42; if 42 already exists, OR ABORT fails
      // the statement.
      protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `captures` (`id`,`text`,`createdAtMillis`,`place`,`processedAtMillis`,`reminderAtMillis`,`notifiedAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Binds parameters 1 to 7 in the query's column order, and binds each nullable time as SQL
      // NULL rather than as a number.
      protected override fun bind(statement: SQLiteStatement, entity: CaptureEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.text)
        statement.bindLong(3, entity.createdAtMillis)
        statement.bindText(4, entity.place)
        val _tmpProcessedAtMillis: Long? = entity.processedAtMillis
        if (_tmpProcessedAtMillis == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpProcessedAtMillis)
        }
        val _tmpReminderAtMillis: Long? = entity.reminderAtMillis
        if (_tmpReminderAtMillis == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpReminderAtMillis)
        }
        val _tmpNotifiedAtMillis: Long? = entity.notifiedAtMillis
        if (_tmpNotifiedAtMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpNotifiedAtMillis)
        }
      }
    }
    this.__updateAdapterOfCaptureEntity = object : EntityDeleteOrUpdateAdapter<CaptureEntity>() {
      // The id is written back to itself and also used in WHERE, so the key never changes. An
      // entity whose id matches no row updates nothing.
      protected override fun createQuery(): String =
        "UPDATE OR ABORT `captures` SET `id` = ?,`text` = ?,`createdAtMillis` = ?,`place` = ?,`processedAtMillis` = ?,`reminderAtMillis` = ?,`notifiedAtMillis` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CaptureEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.text)
        statement.bindLong(3, entity.createdAtMillis)
        statement.bindText(4, entity.place)
        val _tmpProcessedAtMillis: Long? = entity.processedAtMillis
        if (_tmpProcessedAtMillis == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpProcessedAtMillis)
        }
        val _tmpReminderAtMillis: Long? = entity.reminderAtMillis
        if (_tmpReminderAtMillis == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpReminderAtMillis)
        }
        val _tmpNotifiedAtMillis: Long? = entity.notifiedAtMillis
        if (_tmpNotifiedAtMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpNotifiedAtMillis)
        }
        // Parameter 8 is the WHERE id. Left unbound it would be NULL, and `id = NULL` matches no
        // row.
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the row id SQLite gave the row, which is the fresh key
   * when the entity's id was 0.
   */
  public override suspend fun insert(entity: CaptureEntity): Long = performSuspending(__db,
      false, true) { _connection ->
      __insertAdapterOfCaptureEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Writes every column of the row whose id equals entity.id.
   */
  public override suspend fun update(entity: CaptureEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
      __updateAdapterOfCaptureEntity.handle(_connection, entity)
  }

  /**
   * Removes every capture tagged with this place; if none match, the table is unchanged.
   */
  public override suspend fun deletePlace(place: String): Unit = performSuspending(__db, false,
      true) { _connection ->
      val _sql: String = "DELETE FROM captures WHERE place = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, place)
        // A single step executes the DELETE, which yields no rows.
        _stmt.step()
      }
  }

  /**
   * Read-only and without a transaction. Returns all rows for the place in whatever order SQLite
   * yields them, since the query has no ORDER BY, or an empty list when none match.
   */
  public override suspend fun list(place: String): List<CaptureEntity> = performSuspending(__db,
      true, false) { _connection ->
      val _sql: String = "SELECT * FROM captures WHERE place = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, place)
        // Column positions are looked up by name once, before the loop, because SELECT * does not
        // fix their order; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfPlace: Int = getColumnIndexOrThrow(_stmt, "place")
        val _columnIndexOfProcessedAtMillis: Int = getColumnIndexOrThrow(_stmt,
            "processedAtMillis")
        val _columnIndexOfReminderAtMillis: Int = getColumnIndexOrThrow(_stmt, "reminderAtMillis")
        val _columnIndexOfNotifiedAtMillis: Int = getColumnIndexOrThrow(_stmt, "notifiedAtMillis")
        val _result: MutableList<CaptureEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CaptureEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpPlace: String
          _tmpPlace = _stmt.getText(_columnIndexOfPlace)
          // Each nullable time checks isNull first, so a NULL stays null instead of being read as
          // a number.
          val _tmpProcessedAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfProcessedAtMillis)) {
            _tmpProcessedAtMillis = null
          } else {
            _tmpProcessedAtMillis = _stmt.getLong(_columnIndexOfProcessedAtMillis)
          }
          val _tmpReminderAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReminderAtMillis)) {
            _tmpReminderAtMillis = null
          } else {
            _tmpReminderAtMillis = _stmt.getLong(_columnIndexOfReminderAtMillis)
          }
          val _tmpNotifiedAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfNotifiedAtMillis)) {
            _tmpNotifiedAtMillis = null
          } else {
            _tmpNotifiedAtMillis = _stmt.getLong(_columnIndexOfNotifiedAtMillis)
          }
          _item = CaptureEntity(_tmpId,_tmpText,_tmpCreatedAtMillis,_tmpPlace,_tmpProcessedAtMillis,_tmpReminderAtMillis,_tmpNotifiedAtMillis)
          _result.add(_item)
        }
        _result
      }
  }

  /**
   * Same query and row mapping as list, but createFlow re-runs it and emits a fresh list each time
   * the captures table changes.
   */
  public override fun observe(place: String): Flow<List<CaptureEntity>>
      = createFlow(__db, false, arrayOf("captures")) { _connection ->
      val _sql: String = "SELECT * FROM captures WHERE place = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, place)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfPlace: Int = getColumnIndexOrThrow(_stmt, "place")
        val _columnIndexOfProcessedAtMillis: Int = getColumnIndexOrThrow(_stmt,
            "processedAtMillis")
        val _columnIndexOfReminderAtMillis: Int = getColumnIndexOrThrow(_stmt, "reminderAtMillis")
        val _columnIndexOfNotifiedAtMillis: Int = getColumnIndexOrThrow(_stmt, "notifiedAtMillis")
        val _result: MutableList<CaptureEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CaptureEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpPlace: String
          _tmpPlace = _stmt.getText(_columnIndexOfPlace)
          val _tmpProcessedAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfProcessedAtMillis)) {
            _tmpProcessedAtMillis = null
          } else {
            _tmpProcessedAtMillis = _stmt.getLong(_columnIndexOfProcessedAtMillis)
          }
          val _tmpReminderAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReminderAtMillis)) {
            _tmpReminderAtMillis = null
          } else {
            _tmpReminderAtMillis = _stmt.getLong(_columnIndexOfReminderAtMillis)
          }
          val _tmpNotifiedAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfNotifiedAtMillis)) {
            _tmpNotifiedAtMillis = null
          } else {
            _tmpNotifiedAtMillis = _stmt.getLong(_columnIndexOfNotifiedAtMillis)
          }
          _item = CaptureEntity(_tmpId,_tmpText,_tmpCreatedAtMillis,_tmpPlace,_tmpProcessedAtMillis,_tmpReminderAtMillis,_tmpNotifiedAtMillis)
          _result.add(_item)
        }
        _result
      }
  }

  /**
   * Emits the full list of creation times again whenever captures changes; the query itself is in
   * runQuery.
   */
  public override fun observeCreatedAt(): Flow<List<Long>> = createFlow(__db, false, arrayOf("captures")) { _connection ->
      runQuery(_connection)
  }

  /**
   * Because id is the primary key, one step reads the only possible match; when no row matches,
   * the result is null.
   */
  public override suspend fun get(id: Long): CaptureEntity? = performSuspending(__db, true, false)
      { _connection ->
      val _sql: String = "SELECT * FROM captures WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfPlace: Int = getColumnIndexOrThrow(_stmt, "place")
        val _columnIndexOfProcessedAtMillis: Int = getColumnIndexOrThrow(_stmt,
            "processedAtMillis")
        val _columnIndexOfReminderAtMillis: Int = getColumnIndexOrThrow(_stmt, "reminderAtMillis")
        val _columnIndexOfNotifiedAtMillis: Int = getColumnIndexOrThrow(_stmt, "notifiedAtMillis")
        val _result: CaptureEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpPlace: String
          _tmpPlace = _stmt.getText(_columnIndexOfPlace)
          val _tmpProcessedAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfProcessedAtMillis)) {
            _tmpProcessedAtMillis = null
          } else {
            _tmpProcessedAtMillis = _stmt.getLong(_columnIndexOfProcessedAtMillis)
          }
          val _tmpReminderAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReminderAtMillis)) {
            _tmpReminderAtMillis = null
          } else {
            _tmpReminderAtMillis = _stmt.getLong(_columnIndexOfReminderAtMillis)
          }
          val _tmpNotifiedAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfNotifiedAtMillis)) {
            _tmpNotifiedAtMillis = null
          } else {
            _tmpNotifiedAtMillis = _stmt.getLong(_columnIndexOfNotifiedAtMillis)
          }
          _result = CaptureEntity(_tmpId,_tmpText,_tmpCreatedAtMillis,_tmpPlace,_tmpProcessedAtMillis,_tmpReminderAtMillis,_tmpNotifiedAtMillis)
        } else {
          _result = null
        }
        _result
      }
  }

  public companion object {
    /** Every note's creation time, read over the given connection. */
    public fun runQuery(_connection: SQLiteConnection): List<Long> {
      // No place filter, so every row in the table contributes one value.
      val _sql: String = "SELECT createdAtMillis FROM captures"
      return _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // Index 0 because the query selects a single column.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      }
    }

    /**
     * Empty because every column maps directly to a Long or String without any type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
