/*
 * Renders a statistics screen that groups the view model's creation timestamps into day, week or
 * month buckets over a trailing window and shows each bucket as a labelled count with a
 * proportional bar. StatsScreen reads createdAt, keeps the chosen grain in saveable state, derives
 * a date window from that grain and passes the timestamps to bucketCounts. GrainChip switches the
 * grain and StatItem draws one bucket. While createdAt is null, no total or rows appear and the
 * export button is disabled.
 */
package app.inbox.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.inbox.core.bucketCounts
import app.inbox.stats.Bucket
import app.inbox.stats.DateRange
import app.inbox.stats.StatsPeriod as Grain
import com.lanvitor.inbox.R
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import model.StatsSummary

@Composable
fun StatsScreen(
    viewModel: DraftViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val createdAt = viewModel.createdAt.collectAsState().value
    // The grain is stored by enum name so that rememberSaveable can keep it across recreation,
    // starting at Day.
    val grainState = rememberSaveable { mutableStateOf<Any?>(Grain.Day.name) }
    // The cast and valueOf throw if the saved value is anything other than the name of a Grain
    // constant.
    val grainName = grainState.value as String
    val grain = Grain.valueOf(grainName)
    val context = LocalContext.current
    // CreateDocument lets the user pick where a CSV file is created. Its result is a nullable Uri,
    // null when the picker is cancelled, and that result goes to ScreenLambda together with the
    // view model and context.
    val csvExport = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) {
        ScreenLambda(2, viewModel, context).invoke(it)
    }
    // The same system zone feeds both today and bucketCounts, so the window and the bucket edges
    // are computed against one calendar.
    val zone = ZoneId.systemDefault()
    val today = LocalDate.now(zone)
    // A null createdAt leaves stats null. Each check further down keys off that null.
    val stats = createdAt?.let { timestamps ->
        val range = when (grain) {
            // This window runs from one day after the same date a month ago through today, so
            // today is included. For example, if today is the 15th, it spans the 16th of the
            // previous month to the 15th.
            Grain.Day -> DateRange(today.minusMonths(1).plusDays(1), today)
            // This window uses the same shape as the daily one, reaching back three months instead
            // of one.
            Grain.Week -> DateRange(today.minusMonths(3).plusDays(1), today)
            // This window starts on the first day of the month eleven months back, so it covers
            // twelve calendar months, the current partial month among them.
            Grain.Month -> DateRange(today.withDayOfMonth(1).minusMonths(11), today)
        }
        bucketCounts(
            timestamps,
            grain,
            range.start,
            range.end,
            zone,
            true,
        )
    }
    // The heading names the span that each grain's window covers.
    val title = when (grain) {
        Grain.Day -> stringResource(R.string.statistics_last_month)
        Grain.Week -> stringResource(R.string.statistics_last_quarter)
        Grain.Month -> stringResource(R.string.statistics_last_year)
    }
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .heightIn(min = 48.dp),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(
            text = stringResource(R.string.statistics_title),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics { heading() },
            style = MaterialTheme.typography.headlineMedium,
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip gets weight 1, so the three chips share the row width equally.
            val chipModifier = Modifier.weight(1f)
            GrainChip(
                text = stringResource(R.string.grain_day),
                selected = grain == Grain.Day,
                onClick = { StateUpdater(grainState, 3)() },
                modifier = chipModifier,
            )
            GrainChip(
                text = stringResource(R.string.grain_week),
                selected = grain == Grain.Week,
                onClick = { StateUpdater(grainState, 4)() },
                modifier = chipModifier,
            )
            GrainChip(
                text = stringResource(R.string.grain_month),
                selected = grain == Grain.Month,
                onClick = { StateUpdater(grainState, 5)() },
                modifier = chipModifier,
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        if (stats != null) {
            // The total is the sum of all bucket counts in the current window. It is 0 when the
            // list is empty.
            val total = stats.sumOf(Bucket::count)
            Box(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                // remember is keyed on total, so the StatsSummary state is rebuilt only when the
                // total changes.
                ComposeWrapper(remember(total) { mutableStateOf(StatsSummary(total)) }, 1).invoke(currentComposer, 0)
            }
        }
        Button(
            onClick = { FileActions(csvExport, 1).invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .heightIn(min = 48.dp),
            enabled = createdAt != null,
        ) {
            Text(stringResource(R.string.stats_action))
        }
        Text(
            text = stringResource(R.string.drafts_hint_tap),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (stats != null) {
            // maxOfOrNull returns null for an empty list, and the fallback 0 sends every StatItem
            // into its zero-percent branch.
            val maxCount = stats.maxOfOrNull(Bucket::count) ?: 0
            Column(
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // asReversed is a view, not a copy. Items are listed in the reverse of the order
                // bucketCounts returns them.
                stats.asReversed().forEach { StatItem(grain, it, maxCount) }
            }
        }
    }
}

/**
 * Shows a filled Button when the chip is selected and an OutlinedButton when it is not. The
 * selected semantics flag exposes that state to accessibility services, and the 48dp minimum
 * height keeps the touch target usable.
 */
@Composable
private fun GrainChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val chipModifier = modifier
        .heightIn(min = 48.dp)
        .semantics { this.selected = selected }
    if (selected) {
        Button(
            onClick = onClick,
            modifier = chipModifier,
        ) { Text(text) }
    } else {
        OutlinedButton(
            onClick = onClick,
            modifier = chipModifier,
        ) { Text(text) }
    }
}

@Composable
private fun StatItem(grain: Grain, stat: Bucket, maxCount: Int) {
    // The bar fraction is this bucket's count relative to the largest count. For example, a count
    // of 3 with a maximum of 12 gives 0.25, so the bar fills a quarter of the track. A zero
    // maximum yields 0 instead of a float division by zero.
    val percent = if (maxCount == 0) 0f else stat.count.toFloat() / maxCount
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A day bucket shows its start date, a week bucket shows its start and end dates, and
            // a month bucket shows its month and year.
            val text = when (grain) {
                Grain.Day -> stat.start.format(dayMonthFormatter)
                Grain.Week -> stat.start.format(dayMonthFormatter) + " – " + stat.end.format(dayMonthFormatter)
                Grain.Month -> stat.start.format(monthYearFormatter)
            }
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(text = stat.count.toString(), style = MaterialTheme.typography.titleMedium)
        }
        // The outer box is the full-width grey track, and the inner box is the filled part.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            // An empty bucket gets no inner box, so only the track shows.
            if (percent > 0) {
                Box(
                    Modifier
                        .fillMaxWidth(percent.coerceIn(0f, 1f))
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.primary),
                )
            }
        }
    }
}

/**
 * The formatters are fixed to the Russian locale, so labels use Russian month names whatever the
 * device locale is. DateTimeFormatter is immutable, so one top-level instance can serve every row.
 */
private val dayMonthFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.forLanguageTag("ru"))
/**
 * The LLLL pattern prints the standalone month name, which is the form used on its own next to a
 * year.
 */
private val monthYearFormatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.forLanguageTag("ru"))
