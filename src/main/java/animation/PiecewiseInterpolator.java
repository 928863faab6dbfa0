/*
 * Maps a progress value onto a curve given as equally spaced samples by interpolating linearly
 * between the two samples around it; inputs at or beyond the ends return exactly 0 or 1.
 */
package animation;

import android.view.animation.Interpolator;

/**
 * An abstract base class for piecewise interpolators.
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    private final float[] mValues;
    private final float mStepSize;

    public PiecewiseInterpolator(float[] values) {
        mValues = values;
        mStepSize = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float t) {
        if (t >= 1.0f) {
            return 1.0f;
        }

        if (t <= 0.0f) {
            return 0.0f;
        }

        // Capping the index keeps idx + 1 in range. With 5 samples and t = 0.6, idx = 2 and weight
        // = (0.6 − 0.5) / 0.25 = 0.4.
        final int idx = Math.min(
                (int) (t * (mValues.length - 1)), mValues.length - 2);
        final float stepSize = mStepSize;
        final float weight = (t - idx * stepSize) / stepSize;
        final float value = mValues[idx];
        return value + weight * (mValues[idx + 1] - value);
    }
}
