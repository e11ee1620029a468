/*
 * Composes one CaptureDraft inside a column node padded by 16dp, written as direct Composer calls.
 * invoke either skips its group, or creates or reuses a ComposeUiNode, sets its measure policy,
 * locals, key hash and modifier, then composes InboxItemView.Content as its child. The copy
 * callback is kept in the composer's remembered slot, so recompositions reuse one instance while
 * viewModel stays the same.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.inbox.ui

import android.content.Context
import androidx.compose.foundation.layout.DefaultColumnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import components.InboxItemView
import domain.CaptureDraft
import kotlin.reflect.KFunction

class CardContent(
    val item: CaptureDraft,
    val context: Context,
    val viewModel: DraftViewModel,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p1 is unused; p2 must be the Composer and p3 the change flags, or the casts throw.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The body is skipped only when (changed and 0x11) is exactly 16 and composer.skipping holds.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val padded = Modifier.padding(16.dp)
            val measurePolicy = DefaultColumnMeasurePolicy
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            // The padding modifier is materialized against the current composition before the node
            // is opened.
            val columnModifier = composer.materialize(padded)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On first composition at this position a new node is built from the factory;
            // otherwise the node already there is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written again only on insert or when the remembered value no longer
            // equals compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
            // This group is closed by composer.endReplaceGroup() below, so the two calls must stay
            // paired.
            composer.startReplaceGroup(5004770)
            val modelChanged = composer.changedInstance(viewModel)
            var remembered = composer.rememberedValue()
            // The copy action is rebuilt only when the model instance changes or the slot still
            // holds Composer.Empty.
            if (modelChanged || remembered == Composer.Empty) {
                // This is a bound reference to model.copied(). Kind 0 makes it emit
                // ScreenEvent.Copied on the model's events.
                val copyAction = DelegatingAction(0, viewModel, DraftViewModel::class.java, "copied", "copied()V", 0, 0)
                composer.updateRememberedValue(copyAction)
                remembered = copyAction
            }
            // DelegatingAction extends FunctionReferenceImpl, so the remembered value casts to
            // KFunction; it is cast again to () -> Unit for the item view.
            val reference = remembered as KFunction<*>
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val content: @Composable () -> Unit = { InboxItemView.Content(item, context, reference as () -> Unit) }
            (content as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
        }
        return Unit
    }

}
