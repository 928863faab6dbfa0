package app.geometry;

public abstract class SizeUtils {
    public static final Rect2 toRect(long size) {
        // Anchored at the origin, so right and bottom equal width and height.
        return RectUtils.fromOffsetAndSize(Offset.Companion.getZero(), size);
    }

    // packs width into the high 32 bits and height into the low 32 bits
    public static final long size(float width, float height) {
        long packedWidth = Float.floatToRawIntBits(width);
        return Size.create(Float.floatToRawIntBits(height) & 0xffffffffL | packedWidth << 32);
    }

    public static final long center(long size) {
        // 9205357640488583168L is the pair of NaNs that marks an unspecified size
        if (size == 9205357640488583168L) {
            ThrowHelper.fail("Size is unspecified");
        }
        // Halves each dimension, e.g. a 100 by 40 size gives center (50, 20).
        return PackedFloatUtils.offset(Float.intBitsToFloat((int) (size >> 32)) / 2.0F, Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F);
    }
}
