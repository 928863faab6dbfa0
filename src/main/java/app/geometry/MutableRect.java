/*
 * Holds a rectangle's four edges as mutable floats. The edges are set through the constructor, set
 * or the single-edge setters, and are narrowed in place by intersect. isEmpty and toString read
 * the current edges.
 */
package app.geometry;

public final class MutableRect {
    private float bottom;
    private float left;
    private float right;
    private float top;

    public MutableRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    /**
     * Keeps the larger of each left/top pair and the smaller of each right/bottom pair. For
     * example, (0,0,10,10) intersected with (5,5,20,20) becomes (5,5,10,10). With no overlap, as
     * with (20,0,30,10), left becomes 20 and right becomes 10, which isEmpty then reports.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // A rectangle of zero width or height counts as empty, and so does an inverted one.
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void setBottom(float f) {
        this.bottom = f;
    }

    public final void setLeft(float f) {
        this.left = f;
    }

    public final void setRight(float f) {
        this.right = f;
    }

    public final void setTop(float f) {
        this.top = f;
    }

    @Override
    public String toString() {
        // Each edge is shown rounded half up to one decimal place.
        return "MutableRect(" + FloatFormatter.formatFloat(this.left, 1) + ", " + FloatFormatter.formatFloat(this.top, 1) + ", " + FloatFormatter.formatFloat(this.right, 1) + ", " + FloatFormatter.formatFloat(this.bottom, 1) + ')';
    }
}
