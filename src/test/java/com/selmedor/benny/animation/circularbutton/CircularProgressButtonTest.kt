/*
 * Checks that showResult shrinks the 400 by 100 button to a 100-wide circle with no label once its
 * animation has run, and that reset restores the idle state, the 400 width and the "Sign in" text.
 * Idling the main looper for one second lets the morph finish before DONE is read; reset's effects
 * are asserted straight away, with no idling.
 */
package com.selmedor.benny.animation.circularbutton

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import animation.ButtonAnimationState
import animation.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CircularProgressButtonTest {
    @Test
    fun showResultMorphsIntoACircleAndResetBringsTheLabelBack() {
        val button = CircularProgressButton(RuntimeEnvironment.getApplication())
        button.layoutParams = ViewGroup.LayoutParams(400, 100)
        button.text = "Sign in"
        button.layout(0, 0, 400, 100)

        button.showResult(Color.RED, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ButtonState.DONE, button.state)
        assertEquals(100, button.layoutParams.width)
        assertEquals("", button.text.toString())

        button.reset(ButtonAnimationState.ERROR)
        assertEquals(ButtonState.IDLE, button.state)
        assertEquals(400, button.layoutParams.width)
        assertEquals("Sign in", button.text.toString())
    }
}
