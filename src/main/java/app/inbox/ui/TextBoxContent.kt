/*
 * Draws an icon of the given size at the centre of a box node that fills the available space,
 * written as direct Composer calls. invoke skips its group, or creates or reuses a ComposeUiNode,
 * sets the box measure policy, locals, key hash and modifier, then composes an Icon as its only
 * child before endNode closes the node.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.inbox.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

class TextBoxContent(
    val imageVector: ImageVector,
    val contentDescription: String,
    val size: Float,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The body is skipped only when the low two bits of p2 equal 2 and composer.skipping also
        // holds.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fill: Modifier = Modifier.fillMaxSize()
            // Children are centred, and false leaves min constraints unpropagated, so the icon is
            // measured with no minimum and keeps its own size.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            // fillMaxSize is materialized against the current composition before the node opens.
            val boxModifier = composer.materialize(fill)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A first composition builds a node from the factory; recompositions reuse the one
            // already there.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written again only on first insert or when the stored value differs
            // from composer.compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
            // The icon takes the plain Modifier, not the box's fill, sized in dp; for example size
            // 24f gives 24.dp on each side.
            val iconModifier = modifier.size(size.dp)
            val icon: @Composable () -> Unit = { Icon(imageVector, contentDescription, iconModifier) }
            (icon as (Composer, Int) -> Unit)(composer, 0)
            composer.endNode()
        }
        return Unit
    }

}
