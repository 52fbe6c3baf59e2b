/*
 * Pins O's results with plain JUnit and no Robolectric runner: emptiness of strings, maps and
 * lists, numeric strings, defaults, and joined text.
 */
package com.telmeren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeren.event.MapOption;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class OTest {
    @Test
    public void emptyChecks() {
        // a StringBuilder's text, a reply map, a list, a missing value
        assertTrue(O.iE(null) && O.iE("") && O.iE(new MapOption()) && O.iE(new ArrayList<>()));
        // The test expects a single space, the number 0, a one-entry map and a one-element list
        // all to count as not empty.
        assertFalse(O.iE(" ") || O.iE(0) || O.iE(MapOption.By("a", 1)) || O.iE(Collections.singletonList(1)));
        assertTrue(O.iNE("北京") && !O.iNE(""));
        assertTrue(O.iN(null) && O.iN("") && !O.iN("20260101"));
        assertTrue(O.iNN("127.0.0.1") && !O.iNN(null));
    }

    @Test
    public void numbersAndDefaults() {
        // horoscope scores, list indexes
        assertFalse(O.isNaN("85") || O.isNaN("-3") || O.isNaN("0.857"));
        assertTrue(O.isNaN("") || O.isNaN(null));
        // "8." and "1e3" are expected to fail the number check while "-3" and "0.857" pass, so a
        // trailing dot and an exponent are rejected.
        assertTrue(O.isNaN("abc") && O.isNaN("8.") && O.isNaN("1e3"));
        assertEquals("--", O.Default(null, "--"));
        assertEquals("--", O.Default("", "--"));
        assertEquals("x", O.Default("x", "--"));
        // PaiPanBazi's 合冲害 text
        assertEquals("", O.s("", "", "。"));
        assertEquals("子丑合。", O.s("子丑合", "", "。"));
        assertEquals("天干无合。", O.sD(null, "天干无合。", "天干有", "。"));
        // A non-null value yields prefix, value and suffix: 天干有 + 甲己合 + 。.
        assertEquals("天干有甲己合。", O.sD("甲己合", "天干无合。", "天干有", "。"));
    }
}
