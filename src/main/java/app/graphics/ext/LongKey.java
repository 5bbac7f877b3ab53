package app.graphics.ext;

/**
 * A key that is identified by a long value.
 */
public class LongKey {

    public final long key;

    public LongKey(long k) {
        key = k;
    }
}
