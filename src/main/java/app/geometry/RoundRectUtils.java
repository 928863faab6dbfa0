/*
 * Builds and inspects RoundRect values, whose corner radii are packed x/y pairs made by
 * PackedFloats.cornerRadius and read back with CornerRadius.getX and getY.
 */
package app.geometry;

public abstract class RoundRectUtils {
    /**
     * Packs one radius and shares it among all four corners, so every corner gets the same
     * elliptical radius.
     */
    public static final RoundRect roundRect(float left, float top, float right, float bottom, float radiusX, float radiusY) {
        long radius = PackedFloats.cornerRadius(radiusX, radiusY);
        return new RoundRect(left, top, right, bottom, radius, radius, radius, radius, null);
    }

    /**
     * Copies the rect's edges and takes each corner's packed radius as given, in the order
     * top-left, top-right, bottom-right, bottom-left.
     */
    public static final RoundRect roundRectFromRect(Rect2 rect2, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        return new RoundRect(rect2.getLeft(), rect2.getTop(), rect2.getRight(), rect2.getBottom(), topLeft, topRight, bottomRight, bottomLeft, null);
    }

    /**
     * Unpacks the radius and repacks it through roundRect, so all four corners get that radius.
     */
    public static final RoundRect roundRectWithRadius(float left, float top, float right, float bottom, long radius) {
        return roundRect(left, top, right, bottom, CornerRadius.getX(radius), CornerRadius.getY(radius));
    }

    /**
     * Keeps only the four edges and drops the corner radii.
     */
    public static final Rect2 boundingRect(RoundRect roundRect) {
        return new Rect2(roundRect.getLeft(), roundRect.getTop(), roundRect.getRight(), roundRect.getBottom());
    }

    // true when all four corners share one radius whose x and y are equal
    public static final boolean hasEqualCircularCorners(RoundRect roundRect) {
        // Every component is compared with the top-left x using ==, so a NaN anywhere makes the
        // result false.
        return CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getY(roundRect.getTopLeftRadius())
                && CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getX(roundRect.getTopRightRadius())
                && CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getY(roundRect.getTopRightRadius())
                && CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getX(roundRect.getBottomRightRadius())
                && CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getY(roundRect.getBottomRightRadius())
                && CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getX(roundRect.getBottomLeftRadius())
                && CornerRadius.getX(roundRect.getTopLeftRadius()) == CornerRadius.getY(roundRect.getBottomLeftRadius());
    }
}
