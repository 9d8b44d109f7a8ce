package app.autoscroll;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;

public abstract class AutoScroller implements View.OnTouchListener {

	public static final int tapTimeout = ViewConfiguration.getTapTimeout();
	public final View target;

	public final ScrollState scroller = new ScrollState();

	public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

	public boolean enabled;

	public boolean pendingCancel;
	public boolean active;
	public boolean started;

	/**
	 * Whether the scroller has to be (re)started on the next scroll step.
	 */
	public boolean animating;

	/**
	 * How the edges are activated: 0 and 1 = inside the edge (1 also keeps the
	 * full weight beyond the edge while scrolling is active); 2 = outside the edge.
	 */
	public int edgeMode;

	/**
	 * The size of the edge where activation will occur, expressed relative to the
	 * size of the touched view.
	 */
	public float[] relativeEdge;

	/**
	 * The maximum size of the activation edge.
	 */
	public float[] maxEdge;

	/**
	 * The scroll speed relative to the size of the target.
	 */
	public float[] rampUp;

	/**
	 * The smallest (minimum) scroll speed regardless of how close the user is to
	 * the edge.
	 */
	public float[] minSpeed;

	/**
	 * The largest (maximum) scroll speed regardless of how close the user is to
	 * the edge.
	 */
	public float[] maxSpeed;

	/**
	 * The delay after touch or last activation before scrolling starts in
	 * milliseconds (0 = no delay).
	 */
	public int activationDelay;

	public ScrollRunnable runnable;

	public AutoScroller(View target) {
		/* initialize the edge handling */
		this.target = target;
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

		relativeEdge = new float[2];
		maxEdge = new float[2];

		rampUp = new float[2];
		minSpeed = new float[2];
		maxSpeed = new float[2];

		/* set default values */
		float density = metrics.density;
		// Speeds are in pixels per millisecond, rounded to whole pixels per second first. At
		// density 2.0, (int)(1575 * 2 + 0.5) = 3150 gives 3.15, and the minimum is 630 / 1000 =
		// 0.63.
		maxSpeed[0] = ((float) ((int) (1575 * density + 0.5f))) / 1000f;
		maxSpeed[1] = ((float) ((int) (1575 * density + 0.5f))) / 1000f;

		minSpeed[0] = ((float) ((int) (315 * density + 0.5f))) / 1000f;
		minSpeed[1] = ((float) ((int) (315 * density + 0.5f))) / 1000f;

		edgeMode = 1;
		maxEdge[0] = Float.MAX_VALUE;
		maxEdge[1] = Float.MAX_VALUE;

		relativeEdge[0] = 0.2f;
		relativeEdge[1] = 0.2f;

		rampUp[0] = 0.001f;
		rampUp[1] = 0.001f;

		activationDelay = tapTimeout;

		scroller.rampUpTime = 500;
		scroller.rampDownTime = 500;

	}

	public final boolean canScrollFurther() {
		int verticalDirection = (int) Math.signum(scroller.deltaY);
		boolean canScroll = false;
		if (verticalDirection != 0) {
			// Only a ListViewAutoScroller subclass works here; any other subclass throws
			// ClassCastException.
			ListView list = ((ListViewAutoScroller) this).listView;
			final int count = list.getCount();
			if (count != 0) {
				int childCount = list.getChildCount();
				int firstPosition = list.getFirstVisiblePosition();
				if (verticalDirection > 0) {
					// Downward scrolling is possible while items remain below or the last child
					// extends past the list's bottom. Upward scrolling works the same way at the
					// top.
					if (firstPosition + childCount < count
						|| list.getChildAt(childCount - 1).getBottom() > list
							.getHeight()) {
						canScroll = true;
					}
				} else if (verticalDirection < 0) {
					if (firstPosition > 0 || list.getChildAt(0).getTop() < 0) {
						canScroll = true;
					}
				}
			}
		}
		return canScroll;
	}

	public static float clamp(float n, float lower, float upper) {
		if (n > upper) {
			return upper;
		} else if (n < lower) {
			return lower;
		}

		return n;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (!enabled) {
			return false;
		}

		boolean res = false;

		final int actionMasked = event.getActionMasked();
		switch (actionMasked) {
			case MotionEvent.ACTION_DOWN:
				// Makes the first scroll step send ACTION_CANCEL to the target, so the target
				// stops its own handling of the press.
				pendingCancel = true;
				started = false;
				// No break here, fall through to the ACTION_MOVE handler.
			case MotionEvent.ACTION_MOVE:
				float dX = computeAxisDelta(event.getX(), v.getWidth(), target.getWidth(), 0);

				float dY = computeAxisDelta(event.getY(), v.getHeight(), target.getHeight(), 1);


				scroller.deltaX = dX;
				scroller.deltaY = dY;

				if (!active && canScrollFurther()) {
					if (runnable == null) {
						runnable = new ScrollRunnable();
					}
					active = true;
					animating = true;

					// The first start in a gesture waits activationDelay, the tap timeout, so a
					// tap does not scroll. Restarts later in the same gesture run at once.
					if (!started && activationDelay > 0) {

						ViewCompat.postOnAnimationDelayed(target, runnable, activationDelay);
					} else {

						runnable.run();
					}
					started = true;
				}

				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopScrolling();
				break;
			default:
				break;
		}
		// Always false, so the touch is never consumed and the view still handles it.
		return res;
	}

	/**
	 * <p>Returns the weight of the edge zone for the given distance from the
	 * edge.</p>
	 */
	public final float computeEdgeWeight(float delta, float edgeSize) {

		final float result;

		// A zero-sized edge would divide by zero below.
		if (edgeSize == 0) {
			return 0f;
		}

		switch (edgeMode) {
			case 0:
			case 1:
				if (delta < edgeSize) {
					if (delta >= 0) {
						// Weight grows toward the edge: with edgeSize 100, delta 25 gives 0.75.
						result = 1.0f - delta / edgeSize;
					} else if (active && edgeMode == 1) {
						result = 1.0f;
					} else {
						result = 0.0f;
					}
				} else {
					result = 0.0f;
				}
				break;
			case 2:
				if (delta < 0) {
					// Outside mode grows without bound past the edge. The caller clamps the
					// interpolated weight to 1.
					result = delta / -edgeSize;
				} else {
					result = 0.0f;
				}
				break;
			default: {
				result = 0.0f;
				break;
			}
		}
		return result;
	}

	/**
	 * Computes the scroll delta for the provided axis.
	 *
	 * @param mouseMinusEdge   the touch position along the axis, in pixels
	 * @param measuredDistance the size of the touched view in pixels
	 * @param targetDistance   the size of the target in pixels
	 * @param axis             0 for the horizontal axis, 1 for the vertical axis
	 *
	 * @return The scrolling delta for this axis.
	 */
	public final float computeAxisDelta(float mouseMinusEdge,
								   float measuredDistance,
								   float targetDistance,
								   int axis) {
		float delta = 0f;

		final float relativeEdge = this.relativeEdge[axis];
		final float maxEdge = this.maxEdge[axis];

		// With the defaults a 1000 px view gets a 200 px edge, since maxEdge does not cap it.
		float edgeSize = clamp(measuredDistance * relativeEdge, 0f, maxEdge);

		float nearEdge = computeEdgeWeight(mouseMinusEdge, edgeSize);
		float farEdge = computeEdgeWeight((measuredDistance - mouseMinusEdge), edgeSize);

		// Nearness to the far edge gives a positive delta and nearness to the near edge a negative
		// one. If both apply equally, they cancel.
		float edgeWeight = farEdge - nearEdge;

		if (edgeWeight < 0) {

			float interpolatedWeight = -interpolator.getInterpolation(-edgeWeight);

			// Constrain the interpolated weight to the allowed range.
			edgeWeight = clamp(interpolatedWeight, -1f, 1f);
		} else if (edgeWeight > 0) {
			float interpolatedWeight = interpolator.getInterpolation(edgeWeight);

			// Constrain the interpolated weight to the allowed range.
			edgeWeight = clamp(interpolatedWeight, -1f, 1f);
		} else {
			// Return early.
			return 0.0f;
		}

		if (edgeWeight == 0) {
			return 0.0f;
		}

		float rampUp = this.rampUp[axis];
		float minSpeed = this.minSpeed[axis];
		float maxSpeed = this.maxSpeed[axis];

		// For example, rampUp 0.001 on a 1000 px target gives a scale of 1. A weight of 0.25 gives
		// 0.25, which the clamp raises to minSpeed.
		float speedScale = rampUp * targetDistance;

		if (edgeWeight > 0) {
			// Any nonzero weight scrolls at least minSpeed.
			delta = clamp(edgeWeight * speedScale, minSpeed, maxSpeed);
		} else {
			// The weight is negative, so negate it; clamp the speed; then negate
			// it again.
			delta = -clamp(-edgeWeight * speedScale, minSpeed, maxSpeed);
		}

		return delta;
	}

	public final void stopScrolling() {
		// If the runnable has not yet run its first step, only deactivate. Otherwise ramp down
		// from the current progress.
		if (animating) {
			active = false;
		} else {
			final long currentAnimationTime =
					AnimationUtils.currentAnimationTimeMillis();
			// Ramp-down time is the time already scrolled, capped at rampDownTime and at least 0.
			int elapsed = (int) (currentAnimationTime - scroller.startTime);
			int duration = 0;
			if (elapsed > scroller.rampDownTime) {
				duration = scroller.rampDownTime;
			} else if (elapsed >= 0) {
				duration = elapsed;
			}
			scroller.effectDuration = duration;
			scroller.scaleFactor = scroller.computeProgress(currentAnimationTime);
			scroller.stopTime = currentAnimationTime;
		}
	}

	public static final class ScrollState {

		/**
		 * Time in milliseconds over which the scroll speed ramps up.
		 */
		public int rampUpTime;

		/**
		 * The longest time in milliseconds that the scroller takes to
		 * slow down to a complete stop.
		 */
		public int rampDownTime;

		public float deltaX;
		public float deltaY;

		/**
		 * The scroll progress at the time stopping was requested.
		 */
		public float scaleFactor;

		/**
		 * The amount of time over which the current scroll effect
		 * is to be terminated (for example, for ramp down).
		 */
		public int effectDuration;

		/**
		 * The time when scrolling started.
		 */
		public long startTime = Long.MIN_VALUE;

		/**
		 * The time when stopping was requested, or -1 if it has
		 * not been requested.
		 */
		public long stopTime = -1;

		/**
		 * The time when the last scroll sample was delivered.
		 */
		public long lastUpdateTime = 0;

		/**
		 * Progress rises from 0 to 0.5 over rampUpTime. After a stop it moves from 1 - scaleFactor
		 * to 1 over effectDuration. For example, a stop at 0.5 goes from 0.5 to 1.
		 */
		public final float computeProgress(long now) {
			final long animationTime;
			animationTime = now;

			float scale;
			if (animationTime < startTime) {
				scale = 0f;
			} else if ((stopTime < 0) || (animationTime < stopTime)) {
				scale = clamp((animationTime - startTime) / (float) rampUpTime,
						0f, 1f);

				// Ramp up to half of the full progress.
				scale *= 0.5f;

			} else {
				float anchorTime = (animationTime - stopTime);
				anchorTime /= effectDuration;

				scale = clamp(anchorTime, 0f, 1f);

				// Move from (1 - scaleFactor) towards 1, where the scroll speed becomes zero.
				scale *= scaleFactor;

				scale += (1 - scaleFactor);

			}

			return scale;
		}
	}

	public final class ScrollRunnable implements Runnable {
		@Override
		public final void run() {
			final ScrollState scroller = AutoScroller.this.scroller;

			if (!active) {
				return;
			}

			if (animating) {
				animating = false;

				final long currentAnimationTime = AnimationUtils.currentAnimationTimeMillis();
				scroller.startTime = currentAnimationTime;
				scroller.stopTime = -1;
				scroller.lastUpdateTime = currentAnimationTime;
				scroller.scaleFactor = 0.5f;
			}

			final long stopTime = scroller.stopTime;

			// A stopTime of -1 means no stop was requested. Scrolling ends once the ramp-down has
			// fully elapsed.
			if ((stopTime > 0) && (AnimationUtils.currentAnimationTimeMillis() >
								   (stopTime + scroller.effectDuration))) {

				active = false;
			} else {
				if (!canScrollFurther()) {
					active = false;
					return;
				} else if (pendingCancel) {
					pendingCancel = false;
					long now = SystemClock.uptimeMillis();
					MotionEvent cancelEvent = MotionEvent.obtain(now, now,
							MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
					target.onTouchEvent(cancelEvent);
					cancelEvent.recycle();
				}

				// lastUpdateTime is set when a start is prepared above. A value of 0 means no
				// start has happened.
				if (scroller.lastUpdateTime == 0) {
					throw new RuntimeException("Cannot compute scroll delta before " +
											   "calling start()");
				}

				final long now = AnimationUtils.currentAnimationTimeMillis();

				final float valueProgression = scroller.computeProgress(now);
				final long deltaTime = now - scroller.lastUpdateTime;
				scroller.lastUpdateTime = now;

				// 4p - 4p² is 0 at p = 0 and at p = 1, and 1 at p = 0.5. Speed therefore peaks
				// when ramp-up ends and drops to zero when ramp-down completes. For example, p =
				// 0.25 gives 0.75.
				final float constraintProgression =
						valueProgression * 4.0f + -4.0f * valueProgression * valueProgression;

				// Only the vertical delta scrolls, and the cast truncates toward zero. For
				// example, 16 ms × 0.75 × 0.63 = 7.56 scrolls 7 px.
				int scrollDelta = (int) (deltaTime * constraintProgression * scroller.deltaY);

				ListViewCompat.scrollListBy(((ListViewAutoScroller) AutoScroller.this).listView, scrollDelta);

				ViewCompat.postOnAnimation(target, this);
			}
		}
	}

}
