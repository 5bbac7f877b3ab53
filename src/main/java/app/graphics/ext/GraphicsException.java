/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package app.graphics.ext;

public class GraphicsException extends RuntimeException {
    public GraphicsException(String msg) {
        super(msg);
    }
}
