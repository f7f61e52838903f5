/*
 * Checks that parseDuration turns "HH:MM:SS" into seconds (1·3600 + 2·60 + 3 = 3723; 75 minutes
 * give 4500) and returns -1 for any other form.
 */
package vast

import org.junit.Assert.assertEquals
import org.junit.Test

class DurationParserTest {
    @Test
    fun parsesHoursMinutesSecondsAndRejectsOtherForms() {
        assertEquals(3723, DurationParser.parseDuration("01:02:03"))
        assertEquals(4500, DurationParser.parseDuration("00:75:00"))
        assertEquals(-1, DurationParser.parseDuration(""))
        assertEquals(-1, DurationParser.parseDuration("02:03"))
        assertEquals(-1, DurationParser.parseDuration("00:0a:03"))
    }
}
