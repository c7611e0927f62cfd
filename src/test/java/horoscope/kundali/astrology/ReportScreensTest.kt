package horoscope.kundali.astrology

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences as Keys
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The report screens opened from the home cards, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {
    @Before
    fun signedIn() {
        // MySharedPreferences keeps the first test's store for the whole run, so each test starts it empty.
        AppRun.prefs.clearSharePreferences()
        AppRun.useApi(); AppRun.signedInProfile()
        shadowOf(AppRun.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun fromHome(card: Int): Activity {
        val home = AppRun.open(MainActivity::class.java)
        home.findViewById<View>(card)!!.performClick()
        return AppRun.next(home)!!
    }

    private fun cached(key: String) = AppRun.prefs.getString(key)

    private fun offline() = shadowOf(AppRun.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /** Opens the card's screen, waits for the answer the app caches under [key] and checks the screen shows [field] of it. */
    private fun showsAnswer(card: Int, key: String, field: (JSONObject) -> String): Activity {
        val screen = fromHome(card)
        assertTrue(AppRun.await { !cached(key).isNullOrEmpty() })
        val expected = field(JSONObject(cached(key)!!))
        assertTrue(AppRun.texts(screen).toString(), AppRun.await { expected in AppRun.texts(screen) })
        return screen
    }

    @Test fun dailyPanchang() { showsAnswer(R.id.card_daily_panchang, Keys.KEY_ADVANCED_PANCHANG_API_EN) { it.getJSONObject("tithi").getJSONObject("details").getString("tithi_name") } }
    @Test fun gemstone() { showsAnswer(R.id.card_gemstone, Keys.KEY_BASIC_GEM_API_EN) { it.getJSONObject("LIFE").getString("name") } }
    @Test fun dailyNakshatra() { showsAnswer(R.id.card_nakshatra, Keys.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN) { it.getJSONObject("prediction").getString("health") } }
    @Test fun jaimini() { showsAnswer(R.id.card_jaimini_details, Keys.KEY_JAIMINI_DETAILS_API_EN) { it.getString("janma_lagna") } }
    @Test fun kaalSarpa() { showsAnswer(R.id.card_kal_sarpa, Keys.KEY_KAL_SARPA_API_EN) { it.getString("one_line") } }
    @Test fun manglik() { showsAnswer(R.id.card_manglik, Keys.KEY_MANGLIK_API_EN) { it.getString("manglik_report") } }
    @Test fun pitraDosha() { showsAnswer(R.id.card_pitri_dosha, Keys.KEY_PITRI_DOSHA_API_EN) { it.getString("conclusion") } }
    @Test fun pujaSuggestion() { showsAnswer(R.id.card_puja_suggestion, Keys.KEY_PUJA_SUGGESTION_API_EN) { it.getString("summary") } }
    @Test fun rudraksha() { showsAnswer(R.id.card_rudraksha, Keys.KEY_RUDRAKSHA_SUGGESTION_API_EN) { it.getString("recommend") } }

    /** The card's title picks the endpoint: hora lists planets, chogadiya lists muhurtas, each under its own key. */
    @Test
    fun horaAndChogadiyaMuhurat() {
        showsAnswer(R.id.card_hora, Keys.KEY_MUHURAT_HORA_API_EN) { it.getJSONObject("hora").getJSONArray("day").getJSONObject(0).getString("hora") }
        showsAnswer(R.id.card_chogadia, Keys.KEY_MUHURAT_CHOGADHIYA_API_EN) { it.getJSONObject("chaughadiya").getJSONArray("day").getJSONObject(0).getString("muhurta") }
    }

    /** The planet picker fetches and stores each planet's report under its own key; offline, a stored planet still shows and another asks for the network. */
    @Test
    fun houseReportPlanetPicker() {
        val mars = Keys.KEY_HOUSE_REPORT_PLANET_MARS_API_EN
        var screen = fromHome(R.id.card_house_report)
        AppRun.latestDialog()!!.findViewById<View>(R.id.ll_mars)!!.performClick()
        assertTrue(AppRun.await { !cached(mars).isNullOrEmpty() })
        val report = JSONObject(cached(mars)!!)
        assertEquals("Mars", report.getString("planet"))
        assertTrue(AppRun.await { report.getString("house_report") in AppRun.texts(screen) })
        assertEquals(null, cached(Keys.KEY_HOUSE_REPORT_PLANET_SUN_API_EN))

        offline()
        screen = fromHome(R.id.card_house_report)
        AppRun.latestDialog()!!.findViewById<View>(R.id.ll_mars)!!.performClick()
        assertTrue(report.getString("house_report") in AppRun.texts(screen))
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        screen.findViewById<View>(R.id.img_info)!!.performClick()
        AppRun.latestDialog()!!.findViewById<View>(R.id.ll_sun)!!.performClick()
        assertEquals(AppRun.context.getString(R.string.No_Internet_Connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    /** A stored answer is shown as it is, with no network and no dialog. */
    @Test
    fun cacheHitNeedsNoRequest() {
        val stored = JSONObject().put("name", "Stored name").put("recommend", "Stored recommendation").put("detail", "Stored detail")
        AppRun.prefs.putString(Keys.KEY_RUDRAKSHA_SUGGESTION_API_EN, stored.toString())
        offline()
        val screen = fromHome(R.id.card_rudraksha)
        assertTrue(AppRun.texts(screen).containsAll(listOf("Stored name", "Stored recommendation", "Stored detail")))
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    /** Hindi reads and writes the _HI key only: the English answer stored before is neither shown nor overwritten. */
    @Test
    fun hindiUsesItsOwnCacheKey() {
        val english = JSONObject().put("name", "English name").put("recommend", "English recommendation").put("detail", "English detail").toString()
        AppRun.prefs.putString(Keys.KEY_RUDRAKSHA_SUGGESTION_API_EN, english)
        AppRun.prefs.putString(Keys.KEY_SELECTED_LANGUAGE, "hi")
        val screen = showsAnswer(R.id.card_rudraksha, Keys.KEY_RUDRAKSHA_SUGGESTION_API_HI) { it.getString("recommend") }
        assertTrue("English name" !in AppRun.texts(screen))
        assertEquals(english, cached(Keys.KEY_RUDRAKSHA_SUGGESTION_API_EN))
    }

    @Test
    fun noNetworkAndNoCacheShowsTheNoInternetDialog() {
        offline()
        fromHome(R.id.card_manglik)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(AppRun.context.getString(R.string.No_Internet_Connection), shadowOf(dialog).title)
    }

    /** A 404 from the API is a ClientError: the work-in-progress dialog opens and nothing is cached. */
    @Test
    fun clientErrorOpensWorkInProgress() {
        System.setProperty("astro.api.endpoint", AppRun.api.endpoint() + "missing/")
        try {
            fromHome(R.id.card_gemstone)
            assertTrue(AppRun.await { AppRun.latestDialog()?.findViewById<View>(R.id.txt_okay) != null })
            assertTrue(AppRun.latestDialog()!!.isShowing)
            assertEquals(null, cached(Keys.KEY_BASIC_GEM_API_EN))
        } finally {
            AppRun.useApi()
        }
    }
}
