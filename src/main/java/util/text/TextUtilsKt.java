/*
 * Joins list elements into an Appendable: the prefix, the elements divided by a separator, a
 * truncation marker once a limit is passed, then the postfix. joinTo does the work, and
 * joinToString runs it on a fresh StringBuilder. joinToString$default first fills skipped
 * arguments from a bit mask.
 */
package util.text;

import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.List;

public abstract class TextUtilsKt {
    public static final void appendElement(Appendable appendable, Object obj, Function1 transform) throws IOException {
        // When a transform is supplied it handles every element, and its result must be a
        // CharSequence or the cast fails.
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(obj));
            return;
        }
        // Null and CharSequence values go straight to append, and under the Appendable contract a
        // null appends the text null.
        if (!(obj == null ? true : obj instanceof CharSequence)) {
            if (obj instanceof Character) {
                appendable.append(((Character) obj).charValue());
                return;
            } else {
                appendable.append(String.valueOf(obj));
                return;
            }
        }
        appendable.append((CharSequence) obj);
    }

    public static final Appendable joinTo(List list, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 transform) {
        try {
            appendable.append(charSequence2);
            int i2 = 0;
            int size = list.size();
            for (int i3 = 0; i3 < size; i3++) {
                Object obj = list.get(i3);
                i2++;
                // The separator is written before the limit check, so [a, b, c] with limit 2
                // yields a, b, ... with a separator before the marker.
                if (i2 > 1) {
                    appendable.append(charSequence);
                }
                if (i < 0 || i2 <= i) {
                    appendElement(appendable, obj, transform);
                } else {
                    break;
                }
            }
            // A negative limit turns truncation off, and an empty list never gets the marker.
            if (i >= 0 && i2 > i) {
                appendable.append(charSequence4);
            }
            appendable.append(charSequence3);
            return appendable;
        } catch (IOException e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    public static final String joinToString(List list, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 transform) {
        return ((StringBuilder) joinTo(list, new StringBuilder(), charSequence, charSequence2, charSequence3, i, charSequence4, transform)).toString();
    }

    public static String joinToString$default(List list, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 transform, int i2, Object obj) {
        // Mask bits 1 through 32 choose defaults for the separator, prefix, postfix, limit,
        // truncation marker and transform in that order; mask 9 sets only the separator to ", "
        // and the limit to -1.
        if ((i2 & 1) != 0) {
            charSequence = ", ";
        }
        CharSequence charSequence5 = charSequence;
        if ((i2 & 2) != 0) {
            charSequence2 = "";
        }
        CharSequence charSequence6 = charSequence2;
        if ((i2 & 4) != 0) {
            charSequence3 = "";
        }
        CharSequence charSequence7 = charSequence3;
        if ((i2 & 8) != 0) {
            i = -1;
        }
        int i3 = i;
        if ((i2 & 16) != 0) {
            charSequence4 = "...";
        }
        CharSequence charSequence8 = charSequence4;
        if ((i2 & 32) != 0) {
            transform = null;
        }
        return joinToString(list, charSequence5, charSequence6, charSequence7, i3, charSequence8, transform);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast lets the original IOException propagate unchanged while callers see
        // an unchecked type.
        throw (T) throwable;
    }
}
