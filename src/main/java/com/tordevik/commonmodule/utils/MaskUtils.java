/*
 * Masks a string by replacing its middle characters with asterisks, keeping more characters at
 * each end as the string gets longer.
 */
package com.tordevik.commonmodule.utils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MaskUtils {

    @NotNull
    public static final MaskUtils INSTANCE = new MaskUtils();

    /**
     * Returns null for null or empty input; otherwise the result always has the same length as the
     * input, since each branch adds exactly as many stars as characters it drops.
     */
    public static final String mask(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        String maskChar = "*";
        // Example: "abcdefghijk" (11 characters) keeps 3 and 4 characters around 4 stars, giving
        // "abc****hijk".
        if (str.length() > 7) {
            String prefix = StringsKt.take(str, 3);
            String suffix = StringsKt.takeLast(str, 4);
            int starCount = str.length() - 7;
            return prefix + StringsKt.repeat(maskChar, starCount) + suffix;
        }
        if (str.length() > 4) {
            String prefix = StringsKt.take(str, 2);
            String suffix = StringsKt.takeLast(str, 2);
            int starCount = str.length() - 4;
            return prefix + StringsKt.repeat(maskChar, starCount) + suffix;
        }
        if (str.length() > 2) {
            char charAt = StringsKt.first(str);
            char charAt2 = StringsKt.last(str);
            int starCount = str.length() - 2;
            return charAt + StringsKt.repeat(maskChar, starCount) + charAt2;
        }
        // Strings of one or two characters are replaced entirely by stars.
        int starCount = str.length();
        return StringsKt.repeat(maskChar, starCount);
    }
}
