/*
 * Drives the astrology screens reached from the home cards and checks that each one shows what its
 * web request answered. Every test signs in with a profile and opens the home screen, then clicks
 * a card and follows the started activity with AppRun.next. The assertions get their expected text
 * in one of two ways. Dasha, sadhe sati, lal kitab and numerology answers are read back from the
 * preference cache. Match and report screens keep no copy, so the request captured in `sent` is
 * sent again to get the same answer. Tabs are reached through the pager's fragment tags, and the
 * partner form is driven through its date, time and place callbacks.
 */
package horoscope.kundali.astrology

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.activity.PlaceActivity
import horoscope.kundali.astrology.main.data.PlacesData
import horoscope.kundali.astrology.main.lalkitab.LalKitabActivity
import horoscope.kundali.astrology.main.matchmaking.MatchingDetailsActivity
import horoscope.kundali.astrology.main.matchmaking.PartnerDetailsActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Collections

/** Dashas, sadhe sati, lal kitab, match making and numerology, each run from the home screen. */
@RunWith(RobolectricTestRunner::class)
class DashaLalKitabMatchNumeroTest {
    /**
     * Filled by the request-finished listener and read by lastSentTo. It is a synchronized list
     * because the listener and the test read it from different calls, and iterating it still needs
     * the lock that lastSentTo takes.
     */
    private val sent = Collections.synchronizedList(ArrayList<Request<*>>())

    /**
     * Signs in with the test profile and grants location permission up front, so screens that ask
     * for it do not stop at a prompt. It also hooks the shared Volley queue so that every finished
     * request is recorded.
     */
    private fun signedIn() {
        AppRun.useApi(); AppRun.signedInProfile()
        shadowOf(AppRun.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only requests that reach the finished state are recorded. lastSentTo therefore waits for
        // a request to complete, not just to be queued.
        AppApplication.getInstance()!!.requestQueue!!.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { sent += it })
    }

    /**
     * Opens a new home screen each call, after signing in again, and returns whatever activity the
     * card click started.
     */
    private fun openFromHome(card: Int): Activity {
        signedIn()
        return click(AppRun.open(MainActivity::class.java), card)
    }

    /** Clicks [id] on [screen] and opens the screen it started. */
    private fun click(screen: Activity, id: Int): Activity {
        screen.findViewById<View>(id)!!.performClick()
        // Fails with a null dereference if the click started nothing.
        return AppRun.next(screen)!!
    }

    private fun string(id: Int) = AppRun.context.getString(id)

    /**
     * Waits until the screen has stored a non-empty answer under [key], then returns it. The key
     * is the assertion message, so a timeout names the missing cache entry.
     */
    private fun cached(key: String): String {
        assertTrue(key, AppRun.await { !AppRun.prefs.getString(key).isNullOrEmpty() })
        return AppRun.prefs.getString(key)!!
    }

    /**
     * Passes only when every text appears among the view tree's texts at some point before the
     * wait ends. The failure message lists both what was wanted and what was shown.
     */
    private fun assertShows(root: View, vararg texts: String) =
        assertTrue("${texts.toList()} in ${AppRun.texts(root)}", AppRun.await { AppRun.texts(root).containsAll(texts.toList()) })

    /** Selects tab [position] and gives the page the pager made for it. */
    private fun tab(screen: Activity, position: Int): View {
        screen.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(position)!!.select()
        val manager = (screen as AppCompatActivity).supportFragmentManager
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>". The
        // page's view only exists once the pager has created and attached that fragment, so the
        // lookup waits for it.
        AppRun.await { manager.findFragmentByTag("android:switcher:${R.id.view_pager}:$position")?.view != null }
        return manager.findFragmentByTag("android:switcher:${R.id.view_pager}:$position")!!.requireView()
    }

    /**
     * Takes the most recent matching request, so after several tab switches it returns the request
     * for the tab just opened. Matching is by URL suffix, so an endpoint that is a suffix of
     * another would also match that one.
     */
    private fun lastSentTo(endpoint: String): Request<*> {
        assertTrue(endpoint, AppRun.await { sent.any { it.url.endsWith(endpoint) } })
        return synchronized(sent) { sent.last { it.url.endsWith(endpoint) } }
    }

    /**
     * Splits a URL-encoded form body on "&" and decodes each name and value. A pair with no "="
     * yields its whole text as both name and value, and a repeated name keeps its last value. For
     * example, "f_day=5&f_month=11" becomes f_day→5 and f_month→11.
     */
    private fun form(request: Request<*>): Map<String, String> = String(request.body).split("&")
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** What the stand-in answers to the same request (the match screens keep no copy). */
    private fun answerTo(request: Request<*>): JSONObject {
        // Sends the same URL, headers, content type and body again over a plain connection. The
        // assertions hold only if the server answers this second copy exactly as it answered the
        // screen.
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"; connection.doOutput = true
        request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        connection.setRequestProperty("Content-Type", request.bodyContentType)
        connection.outputStream.use { it.write(request.body) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /**
     * Opens the dasha card, waits for the answer cached under [key], and expects the screen title
     * plus whatever [firstRow] pulls from the first period.
     */
    private fun dashaJob(card: Int, title: Int, key: String, firstRow: (String) -> List<String>) {
        val screen = openFromHome(card)
        assertShows(screen.window.decorView, string(title), *firstRow(cached(key)).toTypedArray())
    }

    @Test
    fun vimshottariDashaShowsMajorAndMinorPeriods() = dashaJob(R.id.card_dasha, R.string.dasha, MySharedPreferences.KEY_CURRENT_DASHA_API_EN) { answer ->
        listOf("major", "minor").flatMap {
            val period = JSONObject(answer).getJSONObject(it).getJSONArray("dasha_period").getJSONObject(0)
            // substringBefore(" ") keeps the date part of a date-and-time string. A value with no
            // space is kept whole.
            listOf(period.getString("planet"), period.getString("start").substringBefore(" "), period.getString("end").substringBefore(" "))
        }
    }

    @Test
    fun charDashaShowsSignPeriods() = dashaJob(R.id.card_char_dasha, R.string.char_dasha, MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_EN) { answer ->
        val period = JSONArray(answer).getJSONObject(0)
        // These four fields are compared in full, so the screen must show them exactly as stored.
        listOf("sign_name", "start_date", "end_date", "duration").map { period.getString(it) }
    }

    @Test
    fun yoginiDashaShowsPeriods() = dashaJob(R.id.card_yogini_dasha, R.string.yogini_dasha, MySharedPreferences.KEY_YOGINI_DASHA_API_EN) { answer ->
        val period = JSONArray(answer).getJSONObject(0)
        // Only the start date is compared, cut at its first space.
        listOf(period.getString("dasha_name"), period.getString("start_date").substringBefore(" "))
    }

    @Test
    fun sadheSatiShowsItsThreeTabs() {
        // Each tab's expectations come from its own cache key, and each tab is checked after it is
        // selected. Tabs 1 and 2 load lazily, so their keys may only fill once their tab is shown.
        val screen = openFromHome(R.id.card_sadhesati)
        assertShows(screen.window.decorView, string(R.string.sadhesati))
        val status = JSONObject(cached(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN))
        assertShows(tab(screen, 0), status.getString("moon_sign"), status.getString("saturn_sign"), status.getString("what_is_sadhesati"))
        val life = tab(screen, 1)
        val period = JSONArray(cached(MySharedPreferences.KEY_SADHESATI_LIFE_DETAILS_API_EN)).getJSONObject(0)
        assertShows(life, period.getString("type"), period.getString("date"), period.getString("summary"))
        val remedies = tab(screen, 2)
        val list = JSONObject(cached(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_EN)).getJSONArray("remedies")
        // Two remedies are checked, so the remedies array must hold at least two entries.
        assertShows(remedies, list.getString(0), list.getString(1))
    }

    /** Offline, the sadhe sati and lal kitab tabs show the answers stored on the last visit. */
    @Test
    fun storedTabAnswersShowOffline() {
        // The first pass visits sadhe sati up to tab 2 and lal kitab up to tab 1, so every answer
        // used below is cached before the network goes away.
        tab(openFromHome(R.id.card_sadhesati), 2)
        tab(click(AppRun.open(MainActivity::class.java), R.id.card_lalkitab), 1)
        val status = JSONObject(cached(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN))
        val period = JSONArray(cached(MySharedPreferences.KEY_SADHESATI_LIFE_DETAILS_API_EN)).getJSONObject(0)
        val remedy = JSONObject(cached(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_EN)).getJSONArray("remedies").getString(0)
        val house = JSONArray(cached(MySharedPreferences.KEY_LALKITAB_HOROSCOPE_API_EN)).getJSONObject(0)
        val debt = JSONArray(cached(MySharedPreferences.KEY_LALKITAB_DEBTS_API_EN)).getJSONObject(0)
        // With no active network info the app treats the device as offline, so the reopened
        // screens must fill every tab from the stored answers.
        shadowOf(AppRun.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val sadheSati = click(AppRun.open(MainActivity::class.java), R.id.card_sadhesati)
        assertShows(tab(sadheSati, 0), status.getString("moon_sign"), status.getString("saturn_sign"))
        assertShows(tab(sadheSati, 1), period.getString("type"), period.getString("summary"))
        assertShows(tab(sadheSati, 2), remedy)
        val lalKitab = click(AppRun.open(MainActivity::class.java), R.id.card_lalkitab)
        assertShows(tab(lalKitab, 0), house.getString("sign_name"))
        assertShows(tab(lalKitab, 1), debt.getString("debt_name"))
    }

    @Test
    fun lalKitabShowsItsTabsAndEachPlanetRowAsksForThatPlanetsRemedies() {
        signedIn()
        val home = AppRun.open(MainActivity::class.java)
        // The rashi report is opened from the same home screen before lal kitab, so one home
        // instance starts both screens in turn.
        assertShows(click(home, R.id.card_rashi_report).window.decorView, string(R.string.rashi_report))
        val screen = click(home, R.id.card_lalkitab)
        assertTrue(screen is LalKitabActivity)
        val house = JSONArray(cached(MySharedPreferences.KEY_LALKITAB_HOROSCOPE_API_EN)).getJSONObject(0)
        // JSONArray.join wraps each string in quotes; removing them turns a planet list of Sun and
        // Moon into "Sun , Moon". An empty list joins to an empty string and is then expected as
        // "-".
        val planets = house.getJSONArray("planet").join(" , ").replace("\"", "").ifEmpty { "-" }
        assertShows(screen.window.decorView, string(R.string.lal_kitab))
        assertShows(tab(screen, 0), house.getString("sign_name"), planets)
        val debt = JSONArray(cached(MySharedPreferences.KEY_LALKITAB_DEBTS_API_EN)).getJSONObject(0)
        assertShows(tab(screen, 1), debt.getString("debt_name"), debt.getString("indications"), debt.getString("events"))
        val remedies = tab(screen, 2)
        // Each row id is paired with the lowercase planet name that must end the request URL.
        val rows = mapOf(R.id.ll_sun to "sun", R.id.ll_moon to "moon", R.id.ll_mars to "mars", R.id.ll_mercury to "mercury",
            R.id.ll_jupiter to "jupiter", R.id.ll_venus to "venus", R.id.ll_saturn to "saturn")
        for ((row, planet) in rows) {
            // Every row is clicked on the same tab page, and each click starts its own planet
            // screen.
            remedies.findViewById<View>(row)!!.performClick()
            val planetScreen = AppRun.next(screen)!!
            // The endpoint constant is followed directly by the planet name, so each row's request
            // is told apart by that suffix.
            val answer = answerTo(lastSentTo(AppConstants.NUMERO_LALKITAB_REMEDIES_API + planet))
            assertShows(planetScreen.window.decorView, planet, answer.getString("planet"), answer.getString("house"), answer.getString("lal_kitab_desc"))
        }
    }

    @Test
    fun numerologyShowsTheTableAndEachCardAsksItsOwnReport() {
        val screen = openFromHome(R.id.card_numerology)
        val table = JSONObject(cached(MySharedPreferences.KEY_NUMERO_TABLE_API_EN))
        // These five fields of the cached table are expected on the screen, along with the title
        // and the profile's full name.
        val shown = listOf("radical_number", "radical_ruler", "destiny_number", "fav_stone", "friendly_num").map { table.getString(it) }
        assertShows(screen.window.decorView, string(R.string.numerology), "Asha Rao", *shown.toTypedArray())
        val cards = mapOf(R.id.card_radical_num to AppConstants.NUMERO_RADICAL_NUMBER_API, R.id.card_fast_timing to AppConstants.NUMERO_FAST_TIMING_API,
            R.id.card_fav_lord to AppConstants.NUMERO_FAV_LORD_API, R.id.card_fav_time to AppConstants.NUMERO_FAV_TIME_API,
            R.id.card_place_vastu to AppConstants.NUMERO_FAV_VASTU_API, R.id.card_gayatri_mantra to AppConstants.NUMERO_GAYATRI_MANTRA_API)
        for ((card, endpoint) in cards) {
            // Each card opens a report screen from the same numerology screen. The last request to
            // the card's endpoint is sent again to learn the title and description that screen
            // should show.
            val report = click(screen, card)
            val answer = answerTo(lastSentTo(endpoint))
            assertShows(report.window.decorView, answer.getString("title"), answer.getString("description"))
        }
    }

    @Test
    fun matchMakingFromThePartnerFormShowsFourTabsForThePartnersPmTime() {
        val partner = openFromHome(R.id.card_make_matching) as PartnerDetailsActivity
        partner.findViewById<EditText>(R.id.edt_partner_name)!!.setText("Ravi")
        // The month is passed as the picker's zero-based index. Index 10 must reach the request as
        // "11", and the time 19:45 as hour "19" and minute "45".
        partner.onDateSet(null, 1992, 10, 5)
        partner.onTimeSet(null, 19, 45)
        val place = click(partner, R.id.ll_partner_birth_place) as PlaceActivity
        place.edt_city_name.setText("Mumbai")
        place.findViewById<View>(R.id.ll_search_place)!!.performClick()
        val list = place.findViewById<RecyclerView>(R.id.rv_city_list)!!
        assertTrue(AppRun.await { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_main)!!.performClick()
        // Robolectric does not pass the place screen's result back by itself, so it is handed to
        // the partner form here.
        shadowOf(partner).receiveResult(place.intent, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        // Proceed is clicked again on each poll until a screen starts. Until the timezone lookup
        // for the chosen place returns, a click only shows a validation message.
        assertTrue(AppRun.await { partner.findViewById<View>(R.id.txt_proceed)!!.performClick(); shadowOf(partner).peekNextStartedActivity() != null })
        val match = AppRun.next(partner)!!
        assertShows(match.window.decorView, string(R.string.match_result))
        // Each pair holds the endpoint that a tab requests and a dotted path into its answer. A
        // numeric step indexes an array, so "female_planet_details.0.nakshatra" means key, then
        // element 0, then key.
        val shownField = listOf(AppConstants.MATCH_MANGLIK_REPORT to "female.manglik_report", AppConstants.MATCH_ASTRO_DETAILS to "female_astro_details.Naksahtra",
            AppConstants.MATCH_PLANETS_DETAILS to "female_planet_details.0.nakshatra", AppConstants.MATCH_ASHTAKOOT_POINTS to "conclusion.report")
        for ((position, endpointAndField) in shownField.withIndex()) {
            val page = tab(match, position)
            val request = lastSentTo(endpointAndField.first)
            // Ashtakoot weighs the two charts differently, so the female user's chart goes in the female fields there.
            val partnerSide = if (endpointAndField.first == AppConstants.MATCH_ASHTAKOOT_POINTS) "m_" else "f_"
            // The first city result must give latitude "19.0760", and the partner's birth must
            // arrive under the prefix chosen above.
            assertEquals(listOf("5", "11", "1992", "19", "45", "19.0760"), listOf("day", "month", "year", "hour", "min", "lat").map { form(request)[partnerSide + it] })
            var value: Any = answerTo(request)
            // Walks the path one step at a time. An array step is parsed as an index, and any
            // other step is looked up as an object key.
            for (step in endpointAndField.second.split(".")) value = if (value is JSONArray) value.get(step.toInt()) else (value as JSONObject).get(step)
            assertShows(page, value.toString())
        }
    }

    @Test
    fun partnerTimeOfTwelveAmSendsHourZero() {
        signedIn()
        // The activity is opened directly with the extras the partner form would pass. Only the
        // birth time built from hour "0" differs from the earlier run.
        val intent = Intent(AppRun.context, MatchingDetailsActivity::class.java).putExtra(AppConstants.argument_Title, string(R.string.match_result))
            .putExtra("partner_name", "Ravi").putExtra("partner_birth_date", "5-11-1992").putExtra("partner_birth_time", DateTimeUtils.setAM_PM("0", "5"))
            .putExtra("partner_latitude", "19.0760").putExtra("partner_longitude", "72.8777").putExtra("partner_timezone", "5.5")
        val match = AppRun.open(MatchingDetailsActivity::class.java, intent)
        val endpoints = listOf(AppConstants.MATCH_MANGLIK_REPORT, AppConstants.MATCH_ASTRO_DETAILS, AppConstants.MATCH_PLANETS_DETAILS, AppConstants.MATCH_ASHTAKOOT_POINTS)
        for ((position, endpoint) in endpoints.withIndex()) {
            tab(match, position)
            val partnerSide = if (endpoint == AppConstants.MATCH_ASHTAKOOT_POINTS) "m_" else "f_"
            // Every one of the four tab requests must carry hour "0" and a zero-padded minute
            // "05". The endpoint is the assertion message, so a failure names the tab.
            assertEquals(endpoint, listOf("0", "05"), listOf("hour", "min").map { form(lastSentTo(endpoint))[partnerSide + it] })
        }
    }

    @Test
    fun partnerFormChecksNameThenPlaceThenTimezoneThenNetwork() {
        signedIn()
        val partner = AppRun.open(PartnerDetailsActivity::class.java,
            Intent(AppRun.context, PartnerDetailsActivity::class.java).putExtra(AppConstants.argument_Title, string(R.string.matching)))
        val proceed = partner.findViewById<View>(R.id.txt_proceed)!!
        val name = partner.findViewById<EditText>(R.id.edt_partner_name)!!
        // The first click has an empty name, so the error must land on the name field before any
        // other check runs.
        proceed.performClick()
        assertEquals(string(R.string.name), name.error?.toString())
        name.setText("Ravi")
        proceed.performClick()
        assertEquals(string(R.string.validation_location), ShadowToast.getTextOfLatestToast())
        partner.findViewById<View>(R.id.ll_partner_birth_place)!!.performClick()
        // The place screen's intent is consumed without running it. The result is supplied by hand
        // instead.
        val placeRequest = shadowOf(partner).nextStartedActivity
        val mumbai = PlacesData().apply { place_name = "Mumbai"; country_code = "IN"; latitude = "19.0760"; longitude = "72.8777"; timezone_id = "Asia/Kolkata" }
        // The place goes back as Gson JSON under the object-class extra, and the form reads it
        // from there.
        shadowOf(partner).receiveResult(placeRequest, Activity.RESULT_OK, Intent().putExtra(AppConstants.argument_OBJECT_CLASS, Gson().toJson(mumbai)))
        proceed.performClick()
        // A place alone is not enough: the form still needs a timezone, and the lookup it starts
        // for one must already have been sent.
        assertEquals(string(R.string.validation_timezone), ShadowToast.getTextOfLatestToast())
        lastSentTo(AppConstants.TIMEZONE_API)
        // With the network gone, the last check must raise the no-internet dialog, and no next
        // screen may be started.
        shadowOf(AppRun.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        proceed.performClick()
        assertEquals(string(R.string.No_Internet_Connection), shadowOf(AppRun.latestDialog() as android.app.AlertDialog).title)
        assertNull(shadowOf(partner).nextStartedActivity)
    }
}
