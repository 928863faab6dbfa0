package util.text;

public abstract class MathKt {
    /**
     * For example, lerp(2, 6, 0.25) = 0.75*2 + 0.25*6 = 3. A t of 0 gives f, and a t of 1 gives
     * f2.
     */
    public static final float lerp(float f, float f2, float f3) {
        return ((1 - f3) * f) + (f2 * f3);
    }

    // Fast cube-root estimate from the float bits, refined by two Newton steps.
    public static final float cbrt(float f) {
        float iFloat = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(f) & 8589934591L) / 3) + 709952852);
        float f2 = iFloat - ((iFloat - (f / (iFloat * iFloat))) * 0.33333334f);
        return f2 - ((f2 - (f / (f2 * f2))) * 0.33333334f);
    }
}
