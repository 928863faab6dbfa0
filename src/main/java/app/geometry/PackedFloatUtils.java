package app.geometry;

public abstract class PackedFloatUtils {
    // packs x into the high 32 bits and y into the low 32 bits
    public static final long offset(float x, float y) {
        long packedX = Float.floatToRawIntBits(x);
        return Offset.create(Float.floatToRawIntBits(y) & 0xffffffffL | packedX << 32);
    }

    // true when neither half has an all-ones exponent, i.e. neither is infinite nor NaN
    public static final boolean isFinite(long packed) {
        long exponentBits = packed & 0x7f8000007f800000L ^ 0x7f8000007f800000L;
        // After the XOR a half is zero only for an all-ones exponent; subtracting 1 then sets that
        // half's top bit.
        return (~exponentBits & exponentBits - 4294967297L & 0x8000000080000000L) == 0L;
    }

    // 9205357640488583168L is the pair of NaNs that marks an unspecified value
    public static final boolean isSpecified(long packed) {
        // Sign bits are masked off, so marker NaNs differing only in sign also match.
        return (packed & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }

    public static final boolean isUnspecified(long packed) {
        return (packed & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }
}
