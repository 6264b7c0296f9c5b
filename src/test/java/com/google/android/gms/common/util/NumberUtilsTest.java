/*
 * Checks that NumberUtils.parseHexLong reads up to sixteen hex digits into a long, and that it
 * throws NumberFormatException on seventeen digits or on an empty string.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class NumberUtilsTest {
    @Test
    public void parsesHex() {
        assertEquals(0xfffffffffffffffL, NumberUtils.parseHexLong("fffffffffffffff"));
        // Sixteen digits with the top bit set give a negative long rather than an error.
        assertEquals(0x8000000000000001L, NumberUtils.parseHexLong("8000000000000001"));
    }

    @Test
    public void rejectsTooLongOrEmptyInput() {
        assertThrows(NumberFormatException.class, () -> NumberUtils.parseHexLong("10000000000000000"));
        assertThrows(NumberFormatException.class, () -> NumberUtils.parseHexLong(""));
    }
}
