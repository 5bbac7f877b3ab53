/*
 * Stores an integer width and height with value-based equality, hashing and text form.
 */
package app.graphics;

import app.graphics.geom.SizeBase;

import java.io.Serializable;

public class Dimension extends SizeBase implements Serializable {
    public int width, height;

    public Dimension() {
        this.width = 0;
        this.height = 0;
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof Dimension) {
            Dimension dims = (Dimension) obj;
            return (dims.width == this.width) && (dims.height == this.height);
        }
        return false;
    }

    public int hashCode() {
        // Mixes both fields so swapped sizes usually differ: width 10, height 2 gives 41*31+2 =
        // 1273, while 2 by 10 gives 33*31+10 = 1033.
        return (width + 31) * 31 + height;
    }

    public String toString() {
        return Dimension.class.getName() + "[width=" + width + ",height=" + height + "]";
    }
}
