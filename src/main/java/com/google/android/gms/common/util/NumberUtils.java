package com.google.android.gms.common.util;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Provides helper methods to work with numbers.
 */
@KeepForSdk
@VisibleForTesting
public class NumberUtils {
    /**
     * Returns a long representation of the passed in string.
     *
     * @param input The hex string representation of a long.
     * @throws NumberFormatException If the input length exceeds the
     * maximum length which represents a valid unsigned long. 
     */
    @KeepForSdk
    public static long parseHexLong(@RecentlyNonNull String input) {
        // Input to parse should be <= 16 as any more is an invalid number.
        if (input.length() > 16) {
            throw new NumberFormatException(
                "Invalid input: " + input + " exceeds 16 characters");
        } else if (input.length() == 16) {
            // A 16-digit value above 7fffffffffffffff overflows Long.parseLong, so each 8-digit
            // half is parsed alone and OR-ed back, e.g. "ffffffffffffffff" gives -1.
            return Long.parseLong(input.substring(8), 16) | (Long.parseLong(
                input.substring(0, 8), 16) << 32);
        }

        // Up to 15 hex digits always fit a signed long; empty or non-hex input throws
        // NumberFormatException.
        return Long.parseLong(input, 16);
    }

    private NumberUtils() {
    }
}
