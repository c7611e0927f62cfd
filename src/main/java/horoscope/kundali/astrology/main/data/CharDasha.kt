/*
 * Holds a sign's name, start date, end date and duration as strings.
 */
package horoscope.kundali.astrology.main.data

class CharDasha {
    var sign_name: String? = null
    var start_date: String? = null
    var end_date: String? = null
    var duration: String? = null
}
