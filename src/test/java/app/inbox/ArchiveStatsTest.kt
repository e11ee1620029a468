/*
 * Drives the archive tab through the real activity under Robolectric: clearing with a confirmation
 * dialog, exporting notes to a picked document, a failing export, the stats counts per grain and
 * the stats CSV. Notes are written straight through the repository, and the document picker is
 * answered by giving the started request a result.
 */
package app.inbox

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanvitor.inbox.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

@RunWith(RobolectricTestRunner::class)
class ArchiveStatsTest {
    @get:Rule
    val rule: MainRule = createAndroidComposeRule<MainActivity>()

    private val today = LocalDate.now()
    /**
     * Exports go to a file in app storage, so the test can read back what was written.
     */
    private val out = File(app.filesDir, "out.txt")

    private fun archived(vararg texts: String) = runBlocking {
        texts.forEach { insert(it) }
        // Every inbox note is marked processed at time 5, which moves all of them into the
        // archive.
        app.repository.observeInbox().first().forEach { app.repository.markProcessed(it.id, 5L) }
    }

    private fun archive() = runBlocking { app.repository.observeArchive().first().map { it.text } }

    /** Answers the document picker that the last click opened with [uri]; returns its request. */
    private fun pickDocument(uri: Uri): Intent {
        val shadow = shadowOf(rule.activity)
        val request = shadow.peekNextStartedActivityForResult().intent
        shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
        return request
    }

    private fun madeDaysAgo(vararg days: Long) =
        days.forEach { insert("n$it", today.minusDays(it).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()) }

    @Test
    fun clearingEmptiesTheArchiveOnlyAfterConfirming() {
        archived("a", "b")
        rule.tap("Архив")
        rule.tap("Очистить")
        // Requiring a dialog ancestor picks the dialog's button over the screen button with the
        // same label.
        rule.onNode(hasText("Отмена") and hasAnyAncestor(isDialog())).performClick()
        rule.waitForIdle()
        assertEquals(2, archive().size)
        rule.tap("Очистить")
        rule.onNode(hasText("Очистить") and hasAnyAncestor(isDialog())).performClick()
        rule.eventually { archive().isEmpty() }
    }

    @Test
    fun exportWritesTheNotesToThePickedDocument() {
        archived("a", "b")
        rule.tap("Архив")
        rule.tap("Экспорт")
        pickDocument(Uri.fromFile(out))
        rule.eventually { ShadowToast.getTextOfLatestToast() == "Файл сохранён" }
        // Compared as sets, so the order of the lines in the file is not checked.
        assertEquals(setOf("a", "b"), out.readLines().toSet())
    }

    @Test
    fun aFailingDocumentSaysTheExportFailed() {
        archived("a")
        rule.tap("Архив")
        rule.tap("Экспорт")
        // A content uri with no provider behind it makes the write fail.
        pickDocument(Uri.parse("content://nowhere/doc"))
        rule.eventually { ShadowToast.getTextOfLatestToast() == "Не удалось сохранить файл" }
    }

    @Test
    fun eachGrainCountsTheNotesOfItsWindow() {
        // Six notes: two from today and one each from 10, 60, 200 and 400 days back. The expected
        // totals are 3 under the first grain, 4 by week and 5 by month, so no window takes in all
        // six.
        madeDaysAgo(0, 0, 10, 60, 200, 400)
        rule.tap("Архив")
        rule.tap("Статистика")
        rule.eventually { rule.onAllNodes(hasText("Всего: 3")).fetchSemanticsNodes().isNotEmpty() }
        // The first grain also shows today's date as a day and a short month name in Russian.
        rule.onNodeWithText(today.format(java.time.format.DateTimeFormatter.ofPattern("d MMM", java.util.Locale.forLanguageTag("ru")))).assertExists()
        rule.tap("Неделя")
        rule.onNodeWithText("Всего: 4").assertExists()
        rule.tap("Месяц")
        rule.onNodeWithText("Всего: 5").assertExists()
    }

    @Test
    fun theCsvHasTheHeaderAndARowPerPeriod() {
        madeDaysAgo(0, 0, 200)
        rule.tap("Архив")
        rule.tap("Статистика")
        rule.eventually { rule.onAllNodes(hasText("Всего: 2")).fetchSemanticsNodes().isNotEmpty() }
        rule.tap("Экспорт в CSV")
        // The picker request carries the suggested file name as its title extra.
        assertEquals("inbox-статистика.csv", pickDocument(Uri.fromFile(out)).getStringExtra(Intent.EXTRA_TITLE))
        rule.eventually { ShadowToast.getTextOfLatestToast() == "Файл сохранён" }
        val lines = out.readLines()
        // The header begins with a Unicode byte order mark, before the column names.
        assertEquals("\uFEFFпериод,начало,конец,количество", lines.first())
        val first = today.minusDays(200)
        val monday = { d: LocalDate -> d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) }
        // Rows are counted by their first column, the name of the period.
        val rows = lines.drop(1).groupingBy { it.substringBefore(',') }.eachCount()
        // One row per day from 200 days ago through today makes 201; weeks and months count every
        // period from the one holding the oldest note to the current one, both ends included, so a
        // first note in March and today in October give 8 month rows.
        assertEquals(
            mapOf(
                "день" to 201,
                "неделя" to ChronoUnit.WEEKS.between(monday(first), monday(today)).toInt() + 1,
                "месяц" to ChronoUnit.MONTHS.between(first.withDayOfMonth(1), today.withDayOfMonth(1)).toInt() + 1,
            ),
            rows,
        )
        // Today's day row starts and ends today and counts the two notes made today.
        assertEquals("день,$today,$today,2", lines.single { it.startsWith("день,$today") })
    }
}
