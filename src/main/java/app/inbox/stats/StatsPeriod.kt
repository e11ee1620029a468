/*
 * Defines the stats periods and the plain date-range types; bucketCounts walks the periods with
 * startOf and then repeated calls to next.
 */
package app.inbox.stats

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The period that one bar of the stats counts: a day, a week from Monday, or a calendar month. */
enum class StatsPeriod {
    Day, Week, Month;

    /** The first day of the period that holds [date]. */
    fun startOf(date: LocalDate): LocalDate = when (this) {
        Day -> date
        // previousOrSame leaves a Monday as it is; a Sunday goes back six days.
        Week -> date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        Month -> date.withDayOfMonth(1)
    }

    /** The first day of the period after the one that starts on [start]. */
    fun next(start: LocalDate): LocalDate = when (this) {
        Day -> start.plusDays(1)
        Week -> start.plusWeeks(1)
        // From the first of a month this always lands on the next first. From a later day,
        // plusMonths clamps to the end of a shorter month.
        Month -> start.plusMonths(1)
    }
}

/** How many notes were made from [start] to [end], both days included. */
data class Bucket(val start: LocalDate, val end: LocalDate, val count: Int)

/** The days a stats window covers, both ends included. */
data class DateRange(val start: LocalDate, val end: LocalDate)
