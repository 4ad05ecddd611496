/*
 * Checks both formatters at the boundaries where formatBytes switches from bytes to a prefix, and
 * at the top of the long range.
 */
package com.symerex.unblockwebsites.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The units that the traffic figures are shown in. */
public class TrafficFormatterTest {

    @Test
    public void unitsStepBy1000Or1024AtTheirBoundaries() {
        assertEquals("0 B", TrafficFormatter.formatBytes(0, true));
        assertEquals("999 B", TrafficFormatter.formatBytes(999, true));
        assertEquals("1.0 kB", TrafficFormatter.formatBytes(1000, true));
        assertEquals("1.0 MB", TrafficFormatter.formatBytes(1_000_000, true));
        assertEquals("1023 B", TrafficFormatter.formatBytes(1023, false));
        assertEquals("1.0 KiB", TrafficFormatter.formatBytes(1024, false));
        assertEquals("1.5 MiB", TrafficFormatter.formatBytes(1_572_864, false));
        // Long.MAX_VALUE divided by 1024 six times is just under 8, and one decimal rounds it up
        // to 8.0 EiB.
        assertEquals("8.0 EiB", TrafficFormatter.formatBytes(Long.MAX_VALUE, false));
        assertEquals("0.00", TrafficFormatter.formatMegabytes(0));
        // 2,621,440 is 2.5 times 1,048,576.
        assertEquals("2.50", TrafficFormatter.formatMegabytes(2_621_440));
    }
}
