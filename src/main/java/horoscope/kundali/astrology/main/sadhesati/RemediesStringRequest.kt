/*
 * Builds the form-encoded POST for the remedies endpoint from the birth and language fields held
 * by RemediesFragment. Volley asks for the parameters and headers when it sends the request, so
 * the values are read from the fragment at that moment and not when the request is constructed.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.util.Log

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import horoscope.kundali.astrology.main.utils.AppConstants

class RemediesStringRequest(private val fragment: RemediesFragment, url:String?, listener: Response.Listener<String>?,
                         errorListener: Response.ErrorListener?
): StringRequest(Request.Method.POST, url, listener, errorListener){
    /**
     * Each value is a string copied from the fragment; a field never filled by getPrefValue goes
     * out as the empty string it was initialized to.
     */
    override fun getParams(): Map<String, String> {

        val params: MutableMap<String, String> = HashMap()

        params.put(AppConstants.PARAM_DAY, fragment.day)
        params.put(AppConstants.PARAM_MONTH, fragment.month)
        params.put(AppConstants.PARAM_YEAR, fragment.year)
        params.put(AppConstants.PARAM_HOUR, fragment.hour)
        params.put(AppConstants.PARAM_MIN, fragment.minute)
        params.put(AppConstants.PARAM_LATITUDE,fragment.latitude)
        params.put(AppConstants.PARAM_LONGITUDE, fragment.longitude)
        params.put(AppConstants.PARAM_TIME_ZONE, fragment.timezone)



        Log.e("params", "" + params)

        return params
    }
    override fun getHeaders(): Map<String, String> {
            val headers: MutableMap<String, String> = HashMap()
            val authorization = AppConstants.basic(
                    AppConstants.USER_ID,
                    AppConstants.API_KEY)
            // When the credential string is null, neither header is set, so the language header is
            // sent only together with Authorization.
            if (authorization != null) {
                headers["Authorization"] = authorization
                headers.put("Accept-language",fragment.language_code)


            }
            return headers
        }

}
