package app.graphics.geom;

/**
 * Base of the size classes.
 */
public abstract class SizeBase {
}
