/*
 * Holds a color as one packed 32-bit ARGB int and offers constants for common opaque colors. The
 * constructors check and pack the channels into rgb, and the getters, equals, hashCode and
 * toString all read that single int back.
 */
package app.graphics;

import app.messages.MessageBundle;

import java.io.Serializable;

public class Color2 implements Serializable {
    public final static Color2 WHITE = new Color2(255, 255, 255);
    public final static Color2 LIGHT_GRAY = new Color2(192, 192, 192);
    public final static Color2 GRAY = new Color2(128, 128, 128);
    public final static Color2 DARK_GRAY = new Color2(64, 64, 64);
    public final static Color2 BLACK = new Color2(0, 0, 0);
    public final static Color2 RED = new Color2(255, 0, 0);
    public final static Color2 PINK = new Color2(255, 175, 175);
    public final static Color2 ORANGE = new Color2(255, 200, 0);
    public final static Color2 YELLOW = new Color2(255, 255, 0);
    public final static Color2 GREEN = new Color2(0, 255, 0);
    public final static Color2 MAGENTA = new Color2(255, 0, 255);
    public final static Color2 CYAN = new Color2(0, 255, 255);
    public final static Color2 BLUE = new Color2(0, 0, 255);

    public float frgbvalue[];
    /**
     * Packed as alpha in bits 24–31, red 16–23, green 8–15 and blue 0–7, so RED is 0xFFFF0000,
     * which is negative as an int.
     */
    public int rgb;

    @Override
    public String toString() {
        return getClass().getName() + "[r=" + getRed() + ",g=" + getGreen() + ",b=" + (rgb & 0xFF) + "]";
    }

    public Color2(int red, int green, int blue) {
        // A channel passes only if masking with 0xFF leaves it unchanged, that is 0 to 255: 256
        // masks to 0 and -1 masks to 255, so both are rejected.
        if (((red & 0xFF) != red) || ((green & 0xFF) != green)
                || ((blue & 0xFF) != blue)) {
            throw new IllegalArgumentException(
                    MessageBundle.getMessage("awt.109")); //$NON-NLS-1$
        }
        // Alpha is fixed at 255, so colors from this constructor are opaque.
        rgb = red << 16 | green << 8 | blue | 0xFF << 24;
    }

    public Color2(int red, int green, int blue, int alpha) {
        if (((red & 0xFF) != red) || ((green & 0xFF) != green)
                || ((blue & 0xFF) != blue) || ((alpha & 0xFF) != alpha)) {
            throw new IllegalArgumentException(
                    MessageBundle.getMessage("awt.109")); //$NON-NLS-1$
        }
        rgb = red << 16 | green << 8 | blue | alpha << 24;
    }



    public int getGreen() {
        // The shift is arithmetic and copies the sign bit set by alpha; the mask drops it, e.g.
        // 0xFF00FF00 >> 8 is 0xFFFF00FF, and & 0xFF gives 255.
        return (rgb >> 8) & 0xFF;
    }

    public int getRed() {
        return (rgb >> 16) & 0xFF;
    }

    public boolean equals(Object object) {
        // Alpha is part of rgb, so colors with the same red, green and blue but a different alpha
        // are unequal.
        return (object instanceof Color2) && ((Color2) object).rgb == rgb;
    }

    public int hashCode() {
        return rgb;
    }

}
