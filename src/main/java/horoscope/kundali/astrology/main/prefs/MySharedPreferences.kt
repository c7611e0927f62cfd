/*
 * Wraps one SharedPreferences file in a singleton and holds the key strings the app stores in it.
 * getInstance must run first with a non-null Context. It binds the companion's preferences field
 * to a private file named after the package, and every read, write and clear method then goes
 * through that one field. Each writer opens an editor, sets one value and calls apply, so the
 * in-memory map changes at once while the disk write happens in the background. Doubles are kept
 * as their raw bits in a long slot, and the companion also lists pairs of keys ending in _hi and
 * _en.
 */
package horoscope.kundali.astrology.main.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Instances hold no preference state, since every method reads the companion's shared preferences
 * field. Calling any of them before getInstance has bound that field throws
 * UninitializedPropertyAccessException.
 */
class MySharedPreferences private constructor() {
    private val PREF_KEY_IS_FIRST_TIME = "IS_FIRST_TIME"
    private val PREF_KEY_DEVICE_TOKEN = "DEVICE_TOKEN"

    /**
     * Each put method opens and applies its own editor, so a run of puts makes that many separate
     * commits. A null value removes the key, because SharedPreferences treats putString with null
     * like remove, and a later getString then returns null or the given default.
     */
    fun putString(key: String?, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Stores the IEEE 754 bit pattern, so no precision is lost. For example, 1.0 becomes the long
     * 4607182418800017408. Reading this key with getLong returns that bit pattern, not 1. Only
     * getDouble_to_Long turns it back into a double.
     */
    fun putDouble_to_Long(key: String?, value: Double) {
        val editor = preferences.edit()
        editor.putLong(key, java.lang.Double.doubleToLongBits(value))
        editor.apply()
    }

    fun putLong(key: String?, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun putInt(key: String?, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putStringSet(key: String?, value: Set<String>?) {
        val editor = preferences.edit()
        editor.putStringSet(key, value)
        editor.apply()
    }



    /**
     * The default is turned into bits before the lookup and back afterwards, so a missing key
     * returns exactly the given default, including NaN or -0.0. A key written with putLong instead
     * comes back as the double whose bits equal that long.
     */
    fun getDouble_to_Long(key: String?, value: Double): Double {
        return java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToLongBits(value)))
    }

    fun getString(key: String?, value: String?): String? {
        return preferences.getString(key, value)
    }

    /**
     * Same as the two-argument overload with a null default, so a stored null and a missing key
     * look the same.
     */
    fun getString(key: String?): String? {
        return preferences.getString(key, null)
    }

    /**
     * A missing key reads as false, so an absent flag cannot be told apart from one stored as
     * false.
     */
    fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getLong(key: String?): Long {
        return preferences.getLong(key, 0)
    }



    /**
     * Returns 0 for a missing key. Use the overload below with a sentinel default to detect
     * absence.
     */
    fun getInt(key: String?): Int {
        return preferences.getInt(key, 0)
    }

    /**
     * The caller picks the value for a missing key. Unlike the other getters, the key parameter is
     * non-null here.
     */
    fun getInt(key: String, value: Int): Int {
        return preferences.getInt(key, value)
    }

    /**
     * Removes only the named key. Other keys and the file itself stay.
     */
    fun clearSharePreference(key: String?) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Clears the signed-in user's stored state in eight separate apply calls. The string keys are
     * removed through null puts, and the two flags are set to false rather than removed. Keys such
     * as KEY_First_Name, KEY_Last_Name, KEY_Login_Type and the language settings are left as they
     * are.
     */
    fun clearUserSharePreferences() {
        putString(KEY_User_Id, null)
        putBoolean(KEY_Is_Login, false)
        putBoolean(KEY_USER_DATA_FINISH, false)
        putString(KEY_Push_notify_Token, null)
        putString(KEY_Display_Name, null)
        putString(KEY_Photo_Url, null)
        putString(KEY_User_Name, null)
        putString(KEY_User_UUID, null)
    }

    /**
     * Wipes every key in the file, including settings and language choices, not only the user keys
     * that clearUserSharePreferences resets.
     */
    fun clearSharePreferences() {
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    companion object {
        @JvmStatic
        val PREFERENCE_NAME: String = "My_Shared_Preferences"

        @JvmStatic
        val KEY_ASTRO_API: String = "KEY_ASTRO_API"

        @JvmStatic
        val KEY_ASTRO_USER_ID: String = "KEY_ASTRO_USER_ID"

        @JvmStatic
        val KEY_Ad_Remove_Count: String = "Ad_Remove_Count"

        @JvmStatic
        val KEY_Rate_this_app_Count: String = "Rate_this_app_Count"

        @JvmStatic
        val KEY_USER_DATA: String = "USER_DATA"

        @JvmStatic
        val KEY_SELECTED_LANGUAGE: String = "KEY_SELECTED_LANGUAGE"

        @JvmStatic
        val KEY_USER_DATA_FINISH: String = "KEY_USER_DATA_FINISH"

        @JvmStatic
        val KEY_Device_lang: String = "Device_lang"

        @JvmStatic
        val KEY_Device_lang_CONSTANT: String = "Device_lang_CONSTANT"

        @JvmStatic
        val KEY_Push_notify_Token: String = "Push_notify_Token"

        @JvmStatic
        val KEY_Current_Latitude: String = "Current_Latitude"

        @JvmStatic
        val KEY_Current_Longitude: String = "Current_Longitude"

        @JvmStatic
        val KEY_Current_Timezone: String = "Current_Timezone"

        @JvmStatic
        val KEY_Altitude: String = "Altitude"

        /**
         * The stored key string differs from the constant's name, so values saved under this key
         * appear as Unit_Dist in the file.
         */
        @JvmStatic
        val KEY_set_KM_Mile: String = "Unit_Dist"

        @JvmStatic
        val KEY_PLACE_API_KEY: String = "place_api_key_android"

        @JvmStatic
        val KEY_Curr_Timestamp: String = "Curr_Timestamp"

        @JvmStatic
        val KEY_Display_Name: String = "name"

        @JvmStatic
        val KEY_Last_Name: String = "Last_name"

        @JvmStatic
        val KEY_First_Name: String = "First_name"

        /**
         * The key contains a space. It is still a valid key, but any lookup must use this exact
         * string.
         */
        @JvmStatic
        val KEY_Photo_Url: String = "Photo Url"

        @JvmStatic
        val KEY_User_Name: String = "User_Name"

        @JvmStatic
        val KEY_User_UUID: String = "User_UUID"

        @JvmStatic
        val KEY_Login_Type: String = "Login_Type"


        @JvmStatic
        val KEY_User_Id: String = "User_Id"

        @JvmStatic
        val KEY_Is_Login: String = "Is_Login"

        @JvmStatic
        val KEY_User_Profile_Updated: String = "User_Profile_Updated"

        @JvmStatic
        val KEY_Is_first_time_fetch_Data: String = "Is_first_time_fetch_Data"


        @JvmField
        val KEY_IS_CONSENT: String = "consent"

        /**
         * Declared var, so reassigning it changes the key that all later reads and writes through
         * this constant use. Values saved under the earlier string stay in the file.
         */
        @JvmStatic
        var KEY_FIRST_TIME_INTERSTITIAL: String = "FirstTimeInterstitial"

        @JvmStatic
        val KEY_Login_help: String = "Login_help"

        @JvmStatic
        val KEY_CURRENT_DATE: String = "current_date"

        // API Constants
        @JvmStatic
        val KEY_DAILY_NAKSHATRA_PREDICTION_API_HI: String = "daily_nakshatra_prediction_hi"

        /**
         * These keys come in pairs that differ only by an _hi or _en suffix, which gives each
         * entry one slot per suffix.
         */
        @JvmStatic
        val KEY_DAILY_NAKSHATRA_PREDICTION_API_EN: String = "daily_nakshatra_prediction_en"

        @JvmStatic
        val KEY_RUDRAKSHA_SUGGESTION_API_HI: String = "rudraksha_suggestion_hi"

        @JvmStatic
        val KEY_RUDRAKSHA_SUGGESTION_API_EN: String = "rudraksha_suggestion_en"

        @JvmStatic
        val KEY_BASIC_GEM_API_HI: String = "basic_gem_suggestion_hi"

        @JvmStatic
        val KEY_BASIC_GEM_API_EN: String = "basic_gem_suggestion_en"

        @JvmStatic
        val KEY_MANGLIK_API_HI: String = "manglik_hi"

        @JvmStatic
        val KEY_MANGLIK_API_EN: String = "manglik_en"

        @JvmStatic
        val KEY_NUMERO_TABLE_API_HI: String = "numero_table_hi"

        @JvmStatic
        val KEY_NUMERO_TABLE_API_EN: String = "numero_table_en"

        @JvmStatic
        val KEY_NUMERO_RADICAL_NUM_API_HI: String = "numero_radical_num_hi"

        @JvmStatic
        val KEY_NUMERO_RADICAL_NUM_API_EN: String = "numero_radical_num_en"

        @JvmStatic
        val KEY_NUMERO_FAV_TIME_API_HI: String = "numero_fav_time_hi"

        @JvmStatic
        val KEY_NUMERO_FAV_TIME_API_EN: String = "numero_fav_time_en"

        @JvmStatic
        val KEY_NUMERO_FAV_VASTU_API_HI: String = "numero_fav_vastu_hi"

        @JvmStatic
        val KEY_NUMERO_FAV_VASTU_API_EN: String = "numero_fav_vastu_en"

        @JvmStatic
        val KEY_NUMERO_FAST_TIMING_API_HI: String = "numero_fast_time_hi"

        @JvmStatic
        val KEY_NUMERO_FAST_TIMING_API_EN: String = "numero_fast_time_en"

        @JvmStatic
        val KEY_NUMERO_FAV_LORD_API_HI: String = "numero_fav_lord_hi"

        @JvmStatic
        val KEY_NUMERO_FAV_LORD_API_EN: String = "numero_fav_lord_en"

        @JvmStatic
        val KEY_NUMERO_GAYATRI_MANTRA_API_HI: String = "numero_fav_mantra_hi"

        @JvmStatic
        val KEY_NUMERO_GAYATRI_MANTRA_API_EN: String = "numero_fav_mantra_en"

        @JvmStatic
        val KEY_SADHESATI_CURRENT_STATUS_API_HI: String = "sadhesati_current_status_hi"

        @JvmStatic
        val KEY_SADHESATI_CURRENT_STATUS_API_EN: String = "sadhesati_current_status_en"

        @JvmStatic
        val KEY_SADHESATI_LIFE_DETAILS_API_HI: String = "sadhesati_life_details_hi"

        @JvmStatic
        val KEY_SADHESATI_LIFE_DETAILS_API_EN: String = "sadhesati_life_details_en"

        @JvmStatic
        val KEY_SADHESATI_REMEDIES_API_HI: String = "sadhesati_remedies_hi"

        @JvmStatic
        val KEY_SADHESATI_REMEDIES_API_EN: String = "sadhesati_remedies_en"

        @JvmStatic
        val KEY_PITRI_DOSHA_API_HI: String = "pitra_dosha_report_hi"

        @JvmStatic
        val KEY_PITRI_DOSHA_API_EN: String = "pitra_dosha_report_en"

        @JvmStatic
        val KEY_KAL_SARPA_API_HI: String = "kalsarpa_details_hi"

        @JvmStatic
        val KEY_KAL_SARPA_API_EN: String = "kalsarpa_details_en"

        @JvmStatic
        val KEY_CURRENT_DASHA_API_HI: String = "current_vdasha_all_hi"

        @JvmStatic
        val KEY_CURRENT_DASHA_API_EN: String = "current_vdasha_all_en"

        @JvmStatic
        val KEY_MAJOR_CHAR_DASHA_API_HI: String = "major_chardasha_hi"

        @JvmStatic
        val KEY_MAJOR_CHAR_DASHA_API_EN: String = "major_chardasha_en"

        @JvmStatic
        val KEY_YOGINI_DASHA_API_HI: String = "major_yogini_dasha_hi"

        @JvmStatic
        val KEY_YOGINI_DASHA_API_EN: String = "major_yogini_dasha_en"

        @JvmStatic
        val KEY_MUHURAT_API_HORA_HI: String = "muhurat_hora_hi"

        @JvmStatic
        val KEY_MUHURAT_HORA_API_EN: String = "muhurat_hora_en"

        @JvmStatic
        val KEY_MUHURAT_CHOGADHIYA_API_HI: String = "muhurat_chogadhiya_hi"

        @JvmStatic
        val KEY_MUHURAT_CHOGADHIYA_API_EN: String = "muhurat_chogadhiya_en"

        @JvmStatic
        val KEY_ADVANCED_PANCHANG_API_HI: String = "advanced_panchang_hi"

        @JvmStatic
        val KEY_ADVANCED_PANCHANG_API_EN: String = "advanced_panchang_en"

        @JvmStatic
        val KEY_PUJA_SUGGESTION_API_HI: String = "puja_suggestion_hi"

        @JvmStatic
        val KEY_PUJA_SUGGESTION_API_EN: String = "puja_suggestion_en"

        @JvmStatic
        val KEY_JAIMINI_DETAILS_API_HI: String = "jaimini_details_hi"

        @JvmStatic
        val KEY_JAIMINI_DETAILS_API_EN: String = "jaimini_details_en"

        @JvmStatic
        val KEY_LALKITAB_HOROSCOPE_API_HI: String = "lalkitab_horoscope_hi"

        @JvmStatic
        val KEY_LALKITAB_HOROSCOPE_API_EN: String = "lalkitab_horoscope_en"

        @JvmStatic
        val KEY_LALKITAB_DEBTS_API_HI: String = "lalkitab_debts_hi"

        @JvmStatic
        val KEY_LALKITAB_DEBTS_API_EN: String = "lalkitab_debts_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_SUN_API_HI: String = "lalkitab_planet_sun_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_SUN_API_EN: String = "lalkitab_planet_sun_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_MOON_API_HI: String = "lalkitab_planet_moon_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_MOON_API_EN: String = "lalkitab_planet_moon_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_MARS_API_HI: String = "alkitab_planet_mars_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_MARS_API_EN: String = "alkitab_planet_mars_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_MERCURY_API_HI: String = "alkitab_planet_mercury_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_MERCURY_API_EN: String = "alkitab_planet_mercury_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_JUPITER_API_HI: String = "alkitab_planet_jupiter_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_JUPITER_API_EN: String = "alkitab_planet_jupiter_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_VENUS_API_HI: String = "alkitab_planet_venus_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_VENUS_API_EN: String = "alkitab_planet_venus_en"

        @JvmStatic
        val KEY_LALKITAB_PLANET_SATURN_API_HI: String = "alkitab_planet_saturn_hi"

        @JvmStatic
        val KEY_LALKITAB_PLANET_SATURN_API_EN: String = "alkitab_planet_saturn_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_SUN_API_HI: String = "house_report_planet_sun_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_SUN_API_EN: String = "house_report_planet_sun_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_MOON_API_HI: String = "house_report_planet_moon_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_MOON_API_EN: String = "house_report_planet_moon_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_MARS_API_HI: String = "house_report_planet_mars_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_MARS_API_EN: String = "house_report_planet_mars_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_MERCURY_API_HI: String = "house_report_planet_mercury_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_MERCURY_API_EN: String = "house_report_planet_mercury_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_JUPITER_API_HI: String = "house_report_planet_jupiter_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_JUPITER_API_EN: String = "house_report_planet_jupiter_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_VENUS_API_HI: String = "house_report_planet_venus_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_VENUS_API_EN: String = "house_report_planet_venus_en"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_SATURN_API_HI: String = "house_report_planet_saturn_hi"

        @JvmStatic
        val KEY_HOUSE_REPORT_PLANET_SATURN_API_EN: String = "house_report_planet_saturn_en"

        @JvmField
        val AppLaunch_FirstTime = "AppLaunch_FirstTime"

        /**
         * Created eagerly when the companion object loads. Because the constructor is private,
         * this is the only instance, and getInstance always returns it.
         */
        val sharePref: MySharedPreferences = MySharedPreferences()
        /**
         * The first successful call binds the file. Every later call returns sharePref without
         * using its context, so null is accepted then.
         */
        fun getInstance(context: Context?): MySharedPreferences {
            // Lazily bind the app-private preferences file, double-checked under a lock
            if (!::preferences.isInitialized) {
                // Locking on the class object lets two threads that both see the field unset bind
                // it only once. The inner check stops the second thread from rebinding.
                synchronized(MySharedPreferences::class.java) {
                    if (!::preferences.isInitialized) {
                        // On the first call a null context throws NullPointerException here, and
                        // preferences stays unbound. The file name is the package name, not
                        // PREFERENCE_NAME.
                        preferences = context!!.getSharedPreferences(
                            context.packageName,
                            Context.MODE_PRIVATE
                        )
                    }
                }
            }

            return sharePref
        }

        /**
         * Shared by the single instance and by every caller that uses this class. Code that
         * assigns this field directly switches all reads and writes to the new file.
         */
        lateinit var preferences: SharedPreferences
    }
}
