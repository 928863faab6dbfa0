package app.geometry;

public abstract class PackedFloats {
    // packs x into the high 32 bits and y into the low 32 bits
    public static final long cornerRadius(float x, float y) {
        long packedX = Float.floatToRawIntBits(x);
        // Masking y keeps its sign bit from spreading into the high word that holds x.
        return CornerRadius.create(Float.floatToRawIntBits(y) & 0xffffffffL | packedX << 32);
    }

    // bit 2 of the mask marks y as omitted, in which case it defaults to x
    public static long cornerRadius$default(float f, float f2, int mask, Object marker) {
        if ((mask & 2) != 0) {
            f2 = f;
        }
        return cornerRadius(f, f2);
    }
}
