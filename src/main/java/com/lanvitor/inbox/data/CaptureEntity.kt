/*
 * Maps capture rows to and from domain drafts, storing the draft's source in the place column by
 * its name.
 */
package com.lanvitor.inbox.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import domain.CaptureDraft
import domain.CaptureSource

/** Persisted form of a CaptureDraft, tagged by the place it belongs to. */
@Entity(tableName = "captures")
data class CaptureEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val text: String,
    val createdAtMillis: Long,
    val place: String,
    val processedAtMillis: Long?,
    val reminderAtMillis: Long?,
    val notifiedAtMillis: Long?,
)

/**
 * CaptureSource.valueOf throws if place is not exactly one of its names, so rows must hold names
 * such as those toEntity writes.
 */
fun CaptureEntity.toDomain() = CaptureDraft(
    id = id,
    text = text,
    createdAtMillis = createdAtMillis,
    source = CaptureSource.valueOf(place),
    processedAtMillis = processedAtMillis,
    reminderAtMillis = reminderAtMillis,
    notifiedAtMillis = notifiedAtMillis,
)

fun CaptureDraft.toEntity() = CaptureEntity(
    id = id,
    text = text,
    createdAtMillis = createdAtMillis,
    place = source.name,
    processedAtMillis = processedAtMillis,
    reminderAtMillis = reminderAtMillis,
    notifiedAtMillis = notifiedAtMillis,
)
