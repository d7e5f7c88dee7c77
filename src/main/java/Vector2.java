/**
 * A 2D vector in screen-free units; new Vector2(degrees) is the unit vector at that angle,
 * counter-clockwise from the positive x axis.
 */
final class Vector2 {

    private final double x, y;

    Vector2(int degrees) {
        this(Math.cos(Math.toRadians(degrees)), Math.sin(Math.toRadians(degrees)));
    }

    private Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Reflects v across the y axis. */
    static Vector2 mirror(Vector2 v) {
        return new Vector2(-v.x, v.y);
    }

    /** Turns v half a turn. */
    static Vector2 rotate(Vector2 v) {
        return new Vector2(-v.x, -v.y);
    }

    /** Turns v a quarter turn counter-clockwise. */
    static Vector2 perpendicular(Vector2 v) {
        return new Vector2(-v.y, v.x);
    }

    Vector2 scale(int factor) {
        return new Vector2(x * factor, y * factor);
    }

    double x() {
        return x;
    }
}
