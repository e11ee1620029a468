/*
 * Records a reminder in the repository, and on success sets a wake-up alarm at scheduledTime for
 * the returned capture's id. A Skipped result emits TimePassed, and Ignored does nothing.
 */
package app.inbox.ui

import android.app.AlarmManager
import domain.ScheduleResult
import kotlinx.coroutines.CoroutineScope

internal class ScheduleReminderSuspend(
    private val viewModel: DraftViewModel,
    private val captureId: Long,
    private val scheduledTime: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.repository.schedule(captureId, scheduledTime, viewModel.now())) {
            is ScheduleResult.Success -> {
                val scheduler = viewModel.alarms
                val alarmManager = scheduler.alarmManager
                // With no alarm manager or no reminder intent, the schedule stays stored in the
                // repository but no alarm is set.
                if (alarmManager != null) {
                    val intent = scheduler.reminderIntent(result.capture.id, true)
                    if (intent != null) {
                        try {
                            // RTC_WAKEUP treats scheduledTime as wall-clock milliseconds and wakes
                            // the device when it comes. The fallback below keeps the same time and
                            // type.
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, intent)
                        } catch (e: SecurityException) {
                            // Bez zgody na dokładne alarmy ustawiamy alarm niedokładny.
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, intent)
                        }
                    }
                }
            }

            ScheduleResult.Skipped -> viewModel.events.emit(ScreenEvent.TimePassed)

            ScheduleResult.Ignored -> Unit
        }
    }
}
