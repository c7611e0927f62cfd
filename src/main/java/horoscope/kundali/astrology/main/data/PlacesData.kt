package horoscope.kundali.astrology.main.data

/**
 * One element of the `geonames` array that geo_details/ answers with, read by Gson.
 */
class PlacesData {
    var place_name: String = ""
    var country_code: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var timezone_id: String = ""
}
