/*
 * Turns colon-separated hours, minutes and seconds into total seconds, with -1 for blank text, a
 * part count other than three, or a non-integer part.
 */
package vast

class DurationParser {
    companion object {
        // Parses "HH:MM:SS" into seconds, or -1 when the text is malformed
        fun parseDuration(format: String): Int {
            if (format.isBlank()) {
                return -1
            }

            val parts = format.split(":")
            return if (parts.size != 3) {
                -1
            } else {
                val hours = parts[0].toIntOrNull() ?: return -1
                val minutes = parts[1].toIntOrNull() ?: return -1
                val seconds = parts[2].toIntOrNull() ?: return -1
                // No range checks are made, so "01:02:03" gives 3723 and "00:90:00" gives 5400.
                hours * 3600 + minutes * 60 + seconds
            }
        }
    }
}
