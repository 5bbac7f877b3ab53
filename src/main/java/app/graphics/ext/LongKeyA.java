/*
 * LongKey subclass that only forwards its long value to the superclass constructor.
 */
package app.graphics.ext;

public class LongKeyA extends LongKey {

    public LongKeyA(long k) {
        super(k);
    }
}
