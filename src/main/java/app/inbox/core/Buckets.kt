/*
 * Groups note timestamps into stats buckets. Each timestamp becomes a local day in the given zone
 * once, up front. Then one Bucket is built for each period, from the period holding start through
 * the one holding end.
 */
package app.inbox.core

import app.inbox.stats.Bucket
import app.inbox.stats.StatsPeriod
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Counts the notes made at [timestamps] per [period], one bucket for each period from the one
 * holding [start] to the one holding [end], oldest first, empty ones included. With [clip] the
 * first and last buckets end at [start] and [end]; without it each bucket spans its whole period.
 */
fun bucketCounts(
    timestamps: List<Long>,
    period: StatsPeriod,
    start: LocalDate,
    end: LocalDate,
    zone: ZoneId,
    clip: Boolean,
): List<Bucket> {
    val days = timestamps.map { Instant.ofEpochMilli(it).atZone(zone).toLocalDate() }
    val buckets = mutableListOf<Bucket>()
    var from = period.startOf(start)
    while (!from.isAfter(end)) {
        val next = period.next(from)
        val first = if (clip && from < start) start else from
        // For weeks with clip, a start on a Wednesday and an end on the next Tuesday give two
        // buckets: Wednesday to Sunday, then Monday to Tuesday.
        val last = next.minusDays(1).let { if (clip && it > end) end else it }
        buckets += Bucket(first, last, days.count { it in first..last })
        from = next
    }
    return buckets
}
