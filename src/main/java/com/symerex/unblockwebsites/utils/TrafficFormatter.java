/*
 * Turns byte counts into display strings, always with Locale.US so the decimal mark stays a dot.
 */
package com.symerex.unblockwebsites.utils;

import java.util.Locale;

/**
 * Formats traffic counters for display.
 */
public class TrafficFormatter {

    /**
     * A readable size with its unit: SI units step by 1000 (kB, MB), binary ones by 1024 (KiB,
     * MiB). Below one step the size is shown in bytes.
     */
    public static String formatBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Negative counts also land here and print as plain bytes.
        if (bytes < unit) {
            return bytes + " B";
        }
        String prefixes = si ? "kMGTPE" : "KMGTPE";
        double value = bytes;
        int exp = 0;
        // Divides until the value is below one unit: 1,572,864 binary gives 1536, then 1.5 with
        // exp 2, so charAt(1) is M and the result is 1.5 MiB. exp stops at 6, which is E.
        while (value >= unit && exp < prefixes.length()) {
            value /= unit;
            exp++;
        }
        return String.format(Locale.US, "%.1f %s%sB", value, prefixes.charAt(exp - 1), si ? "" : "i");
    }

    /**
     * The number of megabytes (1024 * 1024 bytes), with two decimals; the caller adds the unit.
     */
    public static String formatMegabytes(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0));
    }
}
