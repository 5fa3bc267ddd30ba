/*
 * Holds one shared ISO local date-time formatter, which Java reaches through a static getter.
 */
package unnamed

import java.time.format.DateTimeFormatter

object DateFormats {
    @JvmStatic
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
}
