/*
 * JVM unit tests, run without Robolectric, for small classes in app.state and for
 * ViewModelFactory. Each test builds one object directly and checks a single rule. The rules
 * covered are offset bookkeeping in SegmentIndex, ProvidedValue.merge, cancelling the scope when
 * forgotten, the ShutdownCheck predicate, state delegation and factory lookup by class.
 */
package app.state

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.inbox.ui.ViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LibraryCopiesTest {
    /**
     * position serves as the index key and nodeCount as the size that offsets add up.
     */
    private fun item(position: Int, nodes: Int) = KeyedItem().apply { this.position = position; nodeCount = nodes }

    @Test
    fun segmentIndexShiftsTheLaterOffsetsWhenACountChanges() {
        val index = SegmentIndex(0, arrayListOf(item(10, 3), item(20, 2), item(30, 4)))
        // Each offset is the sum of the node counts before it, so counts 3, 2 and 4 give offsets
        // 0, 3 and 5.
        val offsets = { listOf(10, 20, 30).map { (index.index[it] as ItemSpan).offset } }
        assertEquals(listOf(0, 3, 5), offsets())
        // Raising key 20's count from 2 to 5 adds 3 to every later offset, so key 30 moves from 5
        // to 8 while earlier offsets stay put; a known key returns true.
        assertTrue(index.updateCount(20, 5))
        assertEquals(listOf(0, 3, 8), offsets())
        // An unknown key returns false.
        assertFalse(index.updateCount(99, 1))
        // A negative first argument is refused.
        assertThrows(IllegalArgumentException::class.java) { SegmentIndex(-1, arrayListOf<KeyedItem>()) }
    }

    @Test
    fun providedValueMergesToItsParentOrNothing() {
        val local = compositionLocalOf { 0 }
        // When the fourth argument is false, merge returns the held value; when it is true, merge
        // returns null; a null value with false throws IllegalStateException.
        assertEquals("up", ProvidedValue(local, "up", false, null, false).merge())
        assertNull(ProvidedValue(local, "up", true, null, false).merge())
        assertThrows(IllegalStateException::class.java) { ProvidedValue(local, null, false, null, false).merge() }
    }

    @Test
    fun releasableSourceCancelsItsScopeWhenForgotten() {
        val scope = CoroutineScope(Job())
        ReleasableSource(scope).onForgotten()
        // onForgotten cancels the scope's Job, so the scope is no longer active.
        assertFalse(scope.isActive)
    }

    @Test
    fun shutdownCheckHoldsOnlyForShutDown() {
        // A continuation that ignores its result, needed only to satisfy invoke's signature.
        val done = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {}
        }
        // The check returns true for ShutDown and false for Idle.
        assertEquals(true, ShutdownCheck(2, null).invoke(Recomposer.State.ShutDown, done))
        assertEquals(false, ShutdownCheck(2, null).invoke(Recomposer.State.Idle, done))
    }

    @Test
    fun delegatingStateReadsAndWritesTheWrappedState() {
        val inner = mutableStateOf<Any?>(1)
        val state = DelegatingState(inner, EmptyCoroutineContext)
        state.value = 2
        // A write through the wrapper lands in the inner state, and a read returns it.
        assertEquals(2 to 2, inner.value to state.value)
        // The context given is exposed unchanged as coroutineContext.
        assertSame(EmptyCoroutineContext, state.coroutineContext)
    }

    /**
     * An empty ViewModel whose class serves as the factory's lookup key.
     */
    class Counter : ViewModel()

    @Test
    fun theFactoryBuildsFromTheMatchingInitializerOrRefuses() {
        val factory = ViewModelFactory(arrayOf(ViewModelInitializer(Counter::class) { Counter() }))
        /**
         * create finds the initializer registered for Counter's class and runs its lambda.
         */
        assertTrue(factory.create(Counter::class.java, MutableCreationExtras()) is Counter)
        /**
         * A class with no initializer, even the ViewModel base class, is refused with an error
         * whose message starts with the shown text.
         */
        val error = assertThrows(IllegalArgumentException::class.java) { factory.create(ViewModel::class.java, MutableCreationExtras()) }
        assertTrue(error.message!!.startsWith("No initializer set for given class"))
    }
}
