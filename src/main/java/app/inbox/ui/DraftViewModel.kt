/*
 * Holds the screens' shared state: the saved draft, one-shot events, repository lists turned into
 * state flows, the reminder being asked about, permission flags and a clock. Screens read these
 * directly. The repository, alarms and settings are public so that the screens' actions can use
 * them.
 */
package app.inbox.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reminder.AlarmScheduler
import com.lanvitor.inbox.R
import com.lanvitor.inbox.data.CaptureRepository
import domain.CaptureCounts
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import settings.SettingsStore

/** What a screen tells the person once, as a short message. */
enum class ScreenEvent(@StringRes val message: Int) {
    SaveFailed(R.string.event_save_failed),
    Exported(R.string.event_exported),
    ExportFailed(R.string.event_export_failed),
    TimePassed(R.string.event_time_passed),
    Copied(R.string.event_copied),
}

/** The text being typed, kept in the saved state so that it survives recreation. */
class DraftState(val text: StateFlow<String>)

/** The stats screen's source: every note's creation time, null until first read. */
class StatsSource(val timestamps: StateFlow<List<Long>?>)

/**
 * Writes the value into the handle under key; saving under draft updates draftState's flow.
 */
internal fun SavedStateHandle.save(value: String, key: String) {
    this[key] = value
}

/** The one view model that every screen of the main screen shares. */
class DraftViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: CaptureRepository,
    val alarms: AlarmScheduler,
    val settings: SettingsStore,
) : ViewModel() {
    val savedState = savedStateHandle
    val draftState = DraftState(savedState.getStateFlow("draft", ""))

    /**
     * There is no replay, so an event emitted with no collector is dropped. With collectors,
     * tryEmit fails and the event is lost once eight events wait unconsumed.
     */
    val events = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 8)

    /**
     * Eagerly starts collecting when the model is built, so values are ready before a screen
     * subscribes. Each flow holds its initial value until the repository's first emission.
     */
    val inbox = repository.observeInbox().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val reminders = repository.observeReminders().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val archive = repository.observeArchive().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val counts = repository.observeCounts().stateIn(viewModelScope, SharingStarted.Eagerly, CaptureCounts(0, 0, 0))

    /** The reminder whose cancelling the reminders screen asks about. */
    val selectedReminder = MutableStateFlow<Long?>(null)

    /** Whether notifications may be posted and exact alarms set; read again on every resume. */
    val notificationsAllowed: MutableState<Boolean> = mutableStateOf(true)
    val exactAlarmsAllowed: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Null means not loaded yet, as distinct from an empty list when there are no notes.
     */
    val createdAt: StateFlow<List<Long>?> =
        repository.observeCreatedAt().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val stats = StatsSource(createdAt)

    /**
     * Held as a function value, so callers read the time through it.
     */
    val now: () -> Long = System::currentTimeMillis

    /**
     * tryEmit never suspends, so this can be called straight from a click.
     */
    fun copied() {
        events.tryEmit(ScreenEvent.Copied)
    }
}
