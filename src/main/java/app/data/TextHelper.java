/*
 * Starts a StringBuilder from a text, or appends two pieces to a builder and returns the whole
 * string.
 */
package app.data;

/**
 * Builds display texts from pieces.
 */
public class TextHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
