/*
 * Pairs a module name with an Int icon value, both nullable.
 */
package horoscope.kundali.astrology.main.data

class MainModules {
    var module_name: String? = null
    var module_icon: Int? = null
}
