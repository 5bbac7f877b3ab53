/*
 * Plain JUnit checks of small value types, run without Robolectric. Color2 must reject any
 * component outside 0..255, alpha included, with one fixed message. It must pack its components
 * into rgb with alpha 255 when only three are given, so 0x10, 0x20, 0x30 gives 0xFF102030 and an
 * alpha of 0 gives 0x00102030. Dimension and Point2 must compare and hash by value, and LongKeyB
 * must carry the bundled message.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import app.graphics.ext.LongKeyB;

import org.junit.Test;

public class GraphicsTest {

    @Test
    public void colourRejectsAComponentOutOfRangeWithItsMessage() {
        try {
            new Color2(0, 256, 0);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("Each colour component must lie between 0 and 255", ex.getMessage());
        }
        try {
            new Color2(0, 0, 0, -1);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("Each colour component must lie between 0 and 255", ex.getMessage());
        }
    }

    @Test
    public void colourPacksItsComponentsWithOpaqueAlphaByDefault() {
        assertEquals(0xFF102030, new Color2(0x10, 0x20, 0x30).rgb);
        assertEquals(0x00102030, new Color2(0x10, 0x20, 0x30, 0).rgb);
        assertEquals(0x10, new Color2(0x10, 0x20, 0x30, 200).getRed());
    }

    @Test
    public void sizesAndPointsAreEqualAndHashAlikeByValue() {
        assertEquals(new Dimension(2, 3), new Dimension(2, 3));
        assertEquals(new Dimension(2, 3).hashCode(), new Dimension(2, 3).hashCode());
        assertNotEquals(new Dimension(2, 3), new Dimension(3, 2));
        // Swapped width and height must also hash differently, so a hash that just adds the two
        // values would fail here.
        assertNotEquals(new Dimension(2, 3).hashCode(), new Dimension(3, 2).hashCode());
        assertEquals(new Point2(4, 5), new Point2(4, 5));
        assertEquals(new Point2(4, 5).hashCode(), new Point2(4, 5).hashCode());
        assertNotEquals(new Point2(4, 5), new Point2(5, 4));
    }

    @Test
    public void longKeyMessageIsReadFromTheBundle() {
        assertEquals("The key does not belong to this object", LongKeyB.ERROR_MESSAGE);
    }
}
