package horoscope.kundali.astrology.main.data

/**
 * The string fields default to empty; an explicit null in the stored data can still replace the
 * default.
 */
class UserData {
    /**
     * The two flags start null, so a missing value differs from false.
     */
    var is_deleted: Boolean? = null
    var is_active: Boolean? = null
    var uuid: String? = ""
    var first_name: String = ""
    var last_name: String = ""
    var birth_full_date: String? = ""
    var birth_place: String = ""
    var birth_day: String = ""
    var birth_month: String = ""
    var birth_year: String = ""
    var gender: Int? = 0
    var birth_hour_24: String = ""
    var birth_minute: String = ""
    var birth_timezone: String = ""
    var birth_latitude: String = ""
    var birth_longitude: String = ""
    var profile_url: String? = ""
    var device_token: String? = ""
    var email_id: String? = ""
    var mobile: String? = ""
    var country_name: String = ""
    var country_code: String = ""
    var mobile_country_code: String? = ""
    var last_seen: String? = ""
}
