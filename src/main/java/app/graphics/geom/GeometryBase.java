/*
 * Supplies a shared hashCode and a shallow clone for geometry subclasses.
 */
package app.graphics.geom;

import app.graphics.Point2;

public abstract class GeometryBase implements Cloneable {

    @Override
    public int hashCode() {
        // Needs a Point2 for the cast; each int is widened to double and its bits folded, so (0,0)
        // hashes to (0+31)*31+0 = 961.
        long bitsX = Double.doubleToLongBits(((Point2) this).x);
        long bitsY = Double.doubleToLongBits(((Point2) this).y);
        return ((int) (bitsX ^ (bitsX >>> 32)) + 31) * 31 + (int) (bitsY ^ (bitsY >>> 32));
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError();
        }
    }
}
