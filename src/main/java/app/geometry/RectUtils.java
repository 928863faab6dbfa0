/*
 * Builds a rectangle from a packed top-left offset plus a packed width and height.
 */
package app.geometry;

public abstract class RectUtils {
    public static final Rect2 fromOffsetAndSize(long offset, long size) {
        return new Rect2(Offset.getX(offset), Offset.getY(offset), Offset.getX(offset) + Size.getWidth(size), Offset.getY(offset) + Size.getHeight(size));
    }
}
