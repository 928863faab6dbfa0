/*
 * Exposes a fixed false duration-assertions flag through a static getter and keeps four per-thread
 * DecimalFormat holders, each given its own ThreadLocal when the class loads.
 */
package duration.format;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public abstract class DurationFormats {
    public static final boolean isDurationAssertionsEnabled() {
        return durationAssertionsEnabled;
    }

    private static final boolean durationAssertionsEnabled = false;

    @NotNull
    private static final ThreadLocal<DecimalFormat>[] precisionFormats = new ThreadLocal[4];

    static {
        int length = precisionFormats.length;
        for (int i = 0; i < length; i++) {
            precisionFormats[i] = new ThreadLocal<>();
        }
    }
}
