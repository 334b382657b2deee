/*
 * Checks isHdQuality: 720 as the smaller side in both orientations, a codec-prefixed path, a
 * smaller size and a label that is not a size.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.InputUtils;

/**
 * The rule that decides which options need pro while offline.
 */
public class InputUtilsTest {

    @Test
    public void hdIsASmallerSideOf720OrMoreInEitherOrientation() {
        assertTrue(InputUtils.isHdQuality("720x1280"));
        assertTrue(InputUtils.isHdQuality("1280x720"));
        assertTrue(InputUtils.isHdQuality("avc1/1080x1920"));
        // The smaller side here is 480, below 720.
        assertFalse(InputUtils.isHdQuality("480x852"));
        // No x in the label, so parsing fails and the result is false.
        assertFalse(InputUtils.isHdQuality("GIF"));
    }
}
