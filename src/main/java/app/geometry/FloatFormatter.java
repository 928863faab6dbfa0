/*
 * Formats a float as text rounded half up to a given number of decimal places, and spells out NaN
 * and the two infinities.
 */
package app.geometry;

public abstract class FloatFormatter {
    public static final String formatFloat(float value, int precision) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0f ? "-Infinity" : "Infinity";
        }
        // A negative precision is treated as zero, so the result is printed as a whole number.
        int precision2 = Math.max(precision, 0);
        float pow = (float) Math.pow(10.0f, precision2);
        float scaled = value * pow;
        int truncated = (int) Math.floor(scaled);
        // Rounds half up. For example, 2.345f at precision 1 scales to about 23.45 and floors to
        // 23; the 0.45 remainder is below 0.5, so the result is 2.3.
        float rounded = (scaled - ((float) truncated) >= 0.5f ? truncated + 1 : truncated) / pow;
        if (precision2 > 0) {
            return String.valueOf(rounded);
        }
        return String.valueOf((int) rounded);
    }
}
