/*
 * Renders MainActivity at a fixed phone size and waits for the UI to settle. It then prints the
 * whole semantics tree and saves a PNG of the window's decor view. Native graphics mode lets
 * view.draw produce real pixels.
 */
package com.lanvitor.inbox

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric, prints what the screen shows and writes target/start.png.
 * Not part of the test suite (the pom leaves it out); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waiting for idle lets the first composition and layout finish, so both the tree and the
        // picture show the settled screen.
        rule.waitForIdle()
        // A maxDepth of Int.MAX_VALUE prints every level of the tree.
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which follows the screen qualifiers in
        // @Config.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val file = File("target/start.png")
        // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
        // working directory, and writing fails if target does not exist.
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
