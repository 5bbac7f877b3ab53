/*
 * Stores an integer x and y coordinate, compared by value.
 */
package app.graphics;

import app.graphics.geom.GeometryBase;

import java.io.Serializable;

public class Point2 extends GeometryBase implements Serializable {
    public int x, y;

    public Point2() {
        this.x = 0;
        this.y = 0;
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * hashCode comes from GeometryBase, which hashes the same x and y, so equal points hash alike.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof Point2) {
            Point2 pt = (Point2) obj;
            return (x == pt.x) && (y == pt.y);
        }
        return false;
    }

    public String toString() {
        return Point2.class.getName() + "[x=" + x + ",y=" + y + "]";
    }
}
