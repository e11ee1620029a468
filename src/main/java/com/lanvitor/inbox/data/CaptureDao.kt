/*
 * Room's access to the captures table, whose place column holds a CaptureSource name such as
 * INBOX.
 */
package com.lanvitor.inbox.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CaptureDao {
    /**
     * Returns the row id Room gives the new note.
     */
    @Insert
    suspend fun insert(entity: CaptureEntity): Long

    @Update
    suspend fun update(entity: CaptureEntity)

    /**
     * Removes every note of one place in a single statement.
     */
    @Query("DELETE FROM captures WHERE place = :place")
    suspend fun deletePlace(place: String)

    @Query("SELECT * FROM captures WHERE place = :place")
    suspend fun list(place: String): List<CaptureEntity>

    /**
     * Emits the place's list again whenever the captures table changes.
     */
    @Query("SELECT * FROM captures WHERE place = :place")
    fun observe(place: String): Flow<List<CaptureEntity>>

    /**
     * Reads the creation times of all notes, whatever their place.
     */
    @Query("SELECT createdAtMillis FROM captures")
    fun observeCreatedAt(): Flow<List<Long>>

    /**
     * Null when no note has this id.
     */
    @Query("SELECT * FROM captures WHERE id = :id")
    suspend fun get(id: Long): CaptureEntity?
}
