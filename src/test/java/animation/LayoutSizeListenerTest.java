/*
 * Checks that LayoutSizeListener copies an animator's current int value into the view's layout
 * height, once for each mode value, 0 and 1.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutSizeListenerTest {
    @Test
    public void bothModesApplyTheAnimatedHeight() {
        for (int mode = 0; mode < 2; mode++) {
            View view = new View(RuntimeEnvironment.getApplication());
            view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            ValueAnimator animator = ValueAnimator.ofInt(10, 90);
            // Seeking to the full duration puts the animator at its end value, 90. The update must
            // therefore read 90, not the start value 10 that the layout params already hold.
            animator.setCurrentPlayTime(animator.getDuration());
            new LayoutSizeListener(view, mode).onAnimationUpdate(animator);
            assertEquals(90, view.getLayoutParams().height);
        }
    }
}
