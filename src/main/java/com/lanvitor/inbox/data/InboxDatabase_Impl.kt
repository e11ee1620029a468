package com.lanvitor.inbox.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@Generated(value = ["androidx.room.RoomProcessor"])
public class InboxDatabase_Impl : InboxDatabase() {
  private val _captureDao: Lazy<CaptureDao> = lazy {
    CaptureDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "0e7757ce4da38d296eae418725fdf334", "fb85eaf497cddba760460c51b96bdab9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `captures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `place` TEXT NOT NULL, `processedAtMillis` INTEGER, `reminderAtMillis` INTEGER, `notifiedAtMillis` INTEGER)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_captures_place` ON `captures` (`place`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e7757ce4da38d296eae418725fdf334')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `captures`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Drop leftover FTS content sync triggers before migrating.
        val existingTableNames = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.step()) {
                    add(cursor.getText(0))
                }
            }
        }
        for (tableName in existingTableNames) {
            if (tableName.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS $tableName")
            }
        }
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCaptures: MutableMap<String, TableInfo.Column> = mutableMapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "text" to TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "createdAtMillis" to TableInfo.Column("createdAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "place" to TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "processedAtMillis" to TableInfo.Column("processedAtMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "reminderAtMillis" to TableInfo.Column("reminderAtMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "notifiedAtMillis" to TableInfo.Column("notifiedAtMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val _foreignKeysCaptures: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCaptures: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCaptures.add(TableInfo.Index("index_captures_place", false, listOf("place"), listOf("ASC")))
        val _infoCaptures: TableInfo = TableInfo("captures", _columnsCaptures, _foreignKeysCaptures, _indicesCaptures)
        val _existingCaptures: TableInfo = read(connection, "captures")
        if (!_infoCaptures.equals(_existingCaptures)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |captures(com.lanvitor.inbox.data.CaptureEntity).
              | Expected:
              |""".trimMargin() + _infoCaptures + """
              |
              | Found:
              |""".trimMargin() + _existingCaptures)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "captures")
  }

  public override fun clearAllTables() {
    performClear(false, "captures")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap[CaptureDao::class] = CaptureDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun captureDao(): CaptureDao = _captureDao.value
}
