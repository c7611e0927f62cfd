// Stand-in for the astrology web API (api.vedicrishiastro.com/v1) that the report screens call.
// It is NOT an astrology engine: it is a small local HTTP server (127.0.0.1 only) that answers the
// endpoints the app calls with the JSON shapes its screens parse. Each answer is computed from the
// request's own form parameters (mean planetary motions, simple sunrise arithmetic, digit sums),
// and the texts are short sentences built from those values. Basic credentials other than the
// configured user id and key get a 401.
package astroapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AstroApiServer {

    static final String[] SIGNS = w("Aries Taurus Gemini Cancer Leo Virgo Libra Scorpio Sagittarius Capricorn Aquarius Pisces");
    // Bodies 0..9; the first nine are also the rows of the attribute tables below.
    static final String[] BODIES = w("Sun Moon Mars Mercury Jupiter Venus Saturn Rahu Ketu Ascendant");
    static final int[] SIGN_LORD = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    static final String[] NAKSHATRAS = w("Ashwini Bharani Krittika Rohini Mrigashira Ardra Punarvasu Pushya Ashlesha Magha"
            + " Purva_Phalguni Uttara_Phalguni Hasta Chitra Swati Vishakha Anuradha Jyeshtha Mula Purva_Ashadha"
            + " Uttara_Ashadha Shravana Dhanishta Shatabhisha Purva_Bhadrapada Uttara_Bhadrapada Revati");
    static final int[] DASHA_LORD = {8, 5, 0, 1, 2, 7, 4, 6, 3};
    static final int[] DASHA_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    static final String[] DAYS = w("Sunday Monday Tuesday Wednesday Thursday Friday Saturday Saturday Tuesday");
    static final String[] GEM = c("Ruby,Pearl,Red Coral,Emerald,Yellow Sapphire,Diamond,Blue Sapphire,Hessonite,Cat's Eye");
    static final String[] SEMI_GEM = c("Garnet,Moonstone,Carnelian,Peridot,Citrine,White Topaz,Amethyst,Zircon,Tiger's Eye");
    static final String[] FINGER = c("Ring finger,Little finger,Ring finger,Little finger,Index finger,Middle finger,Middle finger,Middle finger,Little finger");
    static final String[] METAL = c("Gold,Silver,Copper,Bronze,Gold,Silver,Iron,Lead,Mixed metal");
    static final String[] DEITY = c("Surya,Chandra,Mangal,Budh,Brihaspati,Shukra,Shani,Rahu,Ketu");
    static final String[] COLOR = c("Orange,White,Red,Green,Yellow,Pink,Blue,Brown,Grey");
    static final String[] DIRECTION = c("East,North-West,South,North,North-East,South-East,West,South-West,South-West");
    static final String[] HOUSE_TOPIC = c("self and body,wealth and speech,siblings and courage,home and mother,children and learning,"
            + "health and service,partnership and marriage,longevity and change,fortune and faith,career and status,"
            + "gains and friends,expenses and retreat");
    static final String[] TITHI = w("Pratipada Dwitiya Tritiya Chaturthi Panchami Shashthi Saptami Ashtami Navami Dashami"
            + " Ekadashi Dwadashi Trayodashi Chaturdashi Purnima");
    static final String[] YOGA = w("Vishkumbha Priti Ayushman Saubhagya Shobhana Atiganda Sukarma Dhriti Shula Ganda Vriddhi"
            + " Dhruva Vyaghata Harshana Vajra Siddhi Vyatipata Variyan Parigha Shiva Siddha Sadhya Shubha Shukla Brahma Indra Vaidhriti");
    static final String[] KARANA = w("Bava Balava Kaulava Taitila Garaja Vanija Vishti");
    static final String[] HINDU_MONTH = w("Chaitra Vaishakha Jyeshtha Ashadha Shravana Bhadrapada Ashwin Kartika Margashirsha Pausha Magha Phalguna");
    static final String[] RITU = w("Vasant Grishma Varsha Sharad Hemant Shishir");
    static final String[] YONI = w("Ashwa Gaja Mesha Sarpa Sarpa Shwan Marjar Mesha Marjar Mushak Mushak Gau Mahish Vyaghra"
            + " Mahish Vyaghra Mrig Mrig Shwan Vanar Nakul Vanar Simha Ashwa Simha Gau Gaja");
    static final String[] GAN = w("Deva Manushya Rakshasa");
    static final String GAN_OF_NAK = "012101002211020202211022110"; // index into GAN per nakshatra
    static final String[] VARNA = w("Kshatriya Vaishya Shudra Brahmin");
    static final int[] VARNA_RANK = {2, 1, 0, 3};
    static final String[] VASHYA = w("Chatushpad Chatushpad Manav Jalchar Vanchar Manav Manav Keet Manav Jalchar Manav Jalchar");
    static final String[] NADI = w("Adi Madhya Antya");
    static final String[] TATVA = w("Fire Earth Air Water");
    static final String[] PAYA = w("Gold Silver Copper Iron");
    static final String[] YUNJA = w("Purva Madhya Antya");
    static final String[] TARA = w("Janma Sampat Vipat Kshema Pratyari Sadhaka Vadha Mitra Ati-Mitra");
    static final String[] TONE = w("favourable steady mixed demanding");
    static final String[] YOGINI = w("Mangala Pingala Dhanya Bhramari Bhadrika Ulka Siddha Sankata");
    static final String[] CHAUGHADIYA = w("Udveg Char Labh Amrit Kaal Shubh Rog");
    static final int[] CHALDEAN = {0, 5, 3, 1, 6, 4, 2};
    static final String[] RAJJU = w("Pada Kati Nabhi Kantha Siro");
    static final String[] KALSARPA = w("Anant Kulik Vasuki Shankhpal Padma Mahapadma Takshak Karkotak Shankhchood Ghatak Vishdhar Sheshnag");
    static final int[] NUMBER_PLANET = {0, 0, 1, 4, 7, 3, 5, 8, 6, 2};
    static final String CHALDEAN_LETTER_VALUES = "12345835112345781234666517";
    // name, country code, latitude, longitude, timezone id
    static final String[][] PLACES = {
            {"Delhi", "IN", "28.6139", "77.2090", "Asia/Kolkata"}, {"New Delhi", "IN", "28.6139", "77.2090", "Asia/Kolkata"},
            {"Mumbai", "IN", "19.0760", "72.8777", "Asia/Kolkata"}, {"Kolkata", "IN", "22.5726", "88.3639", "Asia/Kolkata"},
            {"Chennai", "IN", "13.0827", "80.2707", "Asia/Kolkata"}, {"Bengaluru", "IN", "12.9716", "77.5946", "Asia/Kolkata"},
            {"Hyderabad", "IN", "17.3850", "78.4867", "Asia/Kolkata"}, {"Jaipur", "IN", "26.9124", "75.7873", "Asia/Kolkata"},
            {"Varanasi", "IN", "25.3176", "82.9739", "Asia/Kolkata"}, {"Ahmedabad", "IN", "23.0225", "72.5714", "Asia/Kolkata"},
            {"Pune", "IN", "18.5204", "73.8567", "Asia/Kolkata"}, {"Lucknow", "IN", "26.8467", "80.9462", "Asia/Kolkata"},
            {"Kathmandu", "NP", "27.7172", "85.3240", "Asia/Kathmandu"}, {"Dubai", "AE", "25.2048", "55.2708", "Asia/Dubai"},
            {"Singapore", "SG", "1.3521", "103.8198", "Asia/Singapore"}, {"London", "GB", "51.5074", "-0.1278", "Europe/London"},
            {"New York", "US", "40.7128", "-74.0060", "America/New_York"}, {"Toronto", "CA", "43.6532", "-79.3832", "America/Toronto"},
            {"Sydney", "AU", "-33.8688", "151.2093", "Australia/Sydney"}};
    static final double NAK_SPAN = 360.0 / 27;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d-M-yyyy");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("d-M-yyyy H:mm");
    static final DateTimeFormatter PADDED_DATE_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private final String userId;
    private final String apiKey;
    private HttpServer server;

    public AstroApiServer(String userId, String apiKey) {
        this.userId = userId;
        this.apiKey = apiKey;
    }

    public static AstroApiServer fromSettings() {
        return new AstroApiServer(System.getProperty("remoteconfig.ASTRO_USER_ID", "demo-user"),
                System.getProperty("remoteconfig.ASTRO_API_KEY", "demo-key"));
    }

    public static void main(String[] args) throws IOException {
        AstroApiServer apiServer = fromSettings();
        apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(apiServer.endpoint());
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        String expected = "Basic " + Base64.getEncoder().encodeToString((userId + ":" + apiKey).getBytes(StandardCharsets.ISO_8859_1));
        String path = exchange.getRequestURI().getPath();
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            answer = o("status", false, "error", "Unauthorized: the user id or API key does not match.");
        } else {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String rest = path.startsWith("/v1/") ? path.substring(4) : "";
            int slash = rest.indexOf('/');
            String name = slash < 0 ? rest : rest.substring(0, slash);
            String argument = slash < 0 ? "" : rest.substring(slash + 1).replace("/", "").toLowerCase(Locale.ROOT);
            try {
                answer = path.startsWith("/v1/") ? answer(name, argument, form) : null;
            } catch (RuntimeException e) {
                status = 500;
                answer = o("status", false, "error", String.valueOf(e));
            }
            if (answer == null) {
                status = 404;
                answer = o("status", false, "error", "Unknown endpoint: " + path);
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The answer for one endpoint, or null when the endpoint is unknown. */
    static JsonElement answer(String name, String argument, Map<String, String> form) {
        switch (name) {
            case "geo_details": return geoDetails(form);
            case "timezone": return timezone(form);
            case "match_astro_details": return o("male_astro_details", astroDetails(new Chart(form, "m_")), "female_astro_details", astroDetails(new Chart(form, "f_")));
            case "match_planet_details": return o("male_planet_details", planets(new Chart(form, "m_")), "female_planet_details", planets(new Chart(form, "f_")));
            case "match_manglik_report": return matchManglik(new Chart(form, "m_"), new Chart(form, "f_"));
            case "match_ashtakoot_points": return ashtakoot(new Chart(form, "m_"), new Chart(form, "f_"));
            case "match_rajju_dosha": return rajju(new Chart(form, "m_"), new Chart(form, "f_"));
            default:
        }
        Chart chart = new Chart(form, "");
        switch (name) {
            case "birth_details": return birthDetails(chart);
            case "astro_details": return astroDetails(chart);
            case "planets": return planets(chart);
            case "sarvashtak": return sarvashtak(chart);
            case "advanced_panchang": return panchang(chart);
            case "basic_gem_suggestion": return gems(chart);
            case "daily_nakshatra_prediction": return dailyNakshatra(chart);
            case "general_house_report": return houseReport(chart, argument);
            case "jaimini_details": return jaimini(chart);
            case "kalsarpa_details": return kalsarpa(chart);
            case "manglik": return manglik(chart);
            case "hora_muhurta": return muhurta(chart, true);
            case "chaughadiya_muhurta": return muhurta(chart, false);
            case "pitra_dosha_report": return pitraDosha(chart);
            case "puja_suggestion": return pujas(chart);
            case "rudraksha_suggestion": return rudraksha(chart);
            case "current_vdasha_all": return vimshottari(chart);
            case "major_chardasha": return charDasha(chart);
            case "major_yogini_dasha": return yoginiDasha(chart);
            case "sadhesati_current_status": return sadhesatiStatus(chart);
            case "sadhesati_life_details": return sadhesatiLife(chart);
            case "sadhesati_remedies": return sadhesatiRemedies(chart);
            case "lalkitab_horoscope": return lalkitabHoroscope(chart);
            case "lalkitab_debts": return lalkitabDebts(chart);
            case "lalkitab_remedies": return lalkitabRemedies(chart, argument);
            case "numero_table": return numeroTable(chart, form.getOrDefault("name", ""));
            case "numero_report": case "numero_fasts_report": case "numero_fav_lord": case "numero_fav_time":
            case "numero_place_vastu": case "numero_fav_mantra": return numeroText(chart, name);
            default: return null;
        }
    }

    /** One person's birth moment and the sidereal longitudes computed from it. */
    static final class Chart {
        final LocalDateTime local;
        final double timezone, latitude, longitude, days;
        final double[] degree, speed = new double[10];

        Chart(Map<String, String> form, String prefix) {
            int year = Math.max(1, Math.min(9999, (int) num(form, prefix + "year", 2000)));
            local = LocalDate.of(year, 1, 1).atStartOfDay().plusMonths((long) num(form, prefix + "month", 1) - 1)
                    .plusDays((long) num(form, prefix + "day", 1) - 1)
                    .plusMinutes((long) (num(form, prefix + "hour", 12) * 60 + num(form, prefix + "min", 0)));
            timezone = num(form, prefix + "tzone", 0);
            latitude = Math.max(-89, Math.min(89, num(form, prefix + "lat", 0)));
            longitude = num(form, prefix + "lon", 0);
            days = daysSinceJ2000(local, timezone);
            degree = positions(days, latitude, longitude);
            double[] before = positions(days - 0.5, latitude, longitude), after = positions(days + 0.5, latitude, longitude);
            for (int i = 0; i < 10; i++) speed[i] = round(((after[i] - before[i] + 540) % 360) - 180, 4);
        }

        int sign(int body) { return (int) (degree[body] / 30) % 12; }
        int house(int body) { return (sign(body) - sign(9) + 12) % 12 + 1; }
        int nakshatra(int body) { return (int) (degree[body] / NAK_SPAN) % 27; }
        int pada(int body) { return (int) ((degree[body] % NAK_SPAN) / (NAK_SPAN / 4)) + 1; }
        String signName(int body) { return SIGNS[sign(body)]; }
    }

    static double daysSinceJ2000(LocalDateTime local, double timezone) {
        return (local.toEpochSecond(ZoneOffset.UTC) - timezone * 3600 - 946728000L) / 86400.0;
    }

    /** Sidereal longitudes (degrees) of the nine bodies and the ascendant from mean circular motion. */
    static double[] positions(double d, double latitude, double longitude) {
        double[] out = new double[10];
        double meanAnomaly = Math.toRadians(357.529 + 0.98560028 * d);
        out[0] = 280.466 + 0.9856474 * d + 1.915 * Math.sin(meanAnomaly) + 0.02 * Math.sin(2 * meanAnomaly);
        out[1] = 218.3165 + 13.17639648 * d + 6.289 * Math.sin(Math.toRadians(134.963 + 13.064993 * d));
        double earthX = -Math.cos(Math.toRadians(out[0])), earthY = -Math.sin(Math.toRadians(out[0]));
        double[][] orbits = {{2, 355.4333, 0.5240329, 1.5237}, {3, 252.2509, 4.0923344, 0.3871}, {4, 34.3515, 0.0830853, 5.2026},
                {5, 181.9798, 1.6021302, 0.7233}, {6, 50.0775, 0.0334442, 9.5549}};
        for (double[] orbit : orbits) {
            double mean = Math.toRadians(orbit[1] + orbit[2] * d);
            out[(int) orbit[0]] = Math.toDegrees(Math.atan2(orbit[3] * Math.sin(mean) - earthY, orbit[3] * Math.cos(mean) - earthX));
        }
        out[7] = 125.0445 - 0.0529538 * d;
        out[8] = out[7] + 180;
        double ramc = Math.toRadians(280.46061837 + 360.98564736629 * d + longitude), obliquity = Math.toRadians(23.4393);
        out[9] = Math.toDegrees(Math.atan2(Math.cos(ramc),
                -(Math.sin(ramc) * Math.cos(obliquity) + Math.tan(Math.toRadians(latitude)) * Math.sin(obliquity))));
        double ayanamsa = 23.853 + d / 365.25 * 0.013969;
        for (int i = 0; i < 10; i++) out[i] = ((out[i] - ayanamsa) % 360 + 360) % 360;
        return out;
    }

    /** Local sunrise and sunset (hours) for the chart's date and place. */
    static double[] sunTimes(Chart c) {
        double declination = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + c.local.getDayOfYear()) / 365.0));
        double cosHour = Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(c.latitude)) * Math.tan(declination)));
        double halfDay = Math.toDegrees(Math.acos(cosHour)) / 15, noon = 12 + c.timezone - c.longitude / 15;
        return new double[]{noon - halfDay, noon + halfDay};
    }

    static JsonObject birthDetails(Chart c) {
        double[] sun = sunTimes(c);
        return o("year", c.local.getYear(), "month", c.local.getMonthValue(), "day", c.local.getDayOfMonth(),
                "hour", c.local.getHour(), "minute", c.local.getMinute(), "latitude", c.latitude, "longitude", c.longitude,
                "timezone", c.timezone, "ayanamsha", round(23.853 + c.days / 365.25 * 0.013969, 4),
                "sunrise", clock(sun[0], true), "sunset", clock(sun[1], true));
    }

    static JsonObject astroDetails(Chart c) {
        int moonSign = c.sign(1), nak = c.nakshatra(1), pada = c.pada(1), asc = c.sign(9);
        double elongation = (c.degree[1] - c.degree[0] + 360) % 360;
        int tithi = (int) (elongation / 12);
        return o("ascendant", SIGNS[asc], "ascendant_lord", BODIES[SIGN_LORD[asc]], "Varna", VARNA[moonSign % 4],
                "Vashya", VASHYA[moonSign], "Yoni", YONI[nak], "Gan", GAN[GAN_OF_NAK.charAt(nak) - '0'],
                "Nadi", NADI[zigzag(nak % 6, 3)], "SignLord", BODIES[SIGN_LORD[moonSign]], "sign", SIGNS[moonSign],
                "Naksahtra", NAKSHATRAS[nak], "NaksahtraLord", BODIES[DASHA_LORD[nak % 9]], "Charan", pada,
                "Yog", YOGA[(int) (((c.degree[0] + c.degree[1]) % 360) / NAK_SPAN)], "Karan", karana((int) (elongation / 6)),
                "Tithi", tithiName(tithi), "yunja", YUNJA[nak * 3 / 27], "tatva", TATVA[moonSign % 4],
                "name_alphabet", String.valueOf("ABCDEGHIJKLMNOPRSTUVY".charAt((nak * 4 + pada - 1) % 21)),
                "paya", PAYA[(c.house(1) - 1) % 4]);
    }

    static JsonArray planets(Chart c) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 10; i++) {
            double inSign = c.degree[i] % 30;
            int stage = Math.min(4, (int) (inSign / 6));
            list.add(o("id", i, "name", BODIES[i], "fullDegree", round(c.degree[i], 4), "normDegree", round(inSign, 4),
                    "speed", c.speed[i], "isRetro", i < 9 && c.speed[i] < 0, "sign", c.signName(i),
                    "signLord", BODIES[SIGN_LORD[c.sign(i)]], "nakshatra", NAKSHATRAS[c.nakshatra(i)],
                    "nakshatraLord", BODIES[DASHA_LORD[c.nakshatra(i) % 9]], "nakshatra_pad", c.pada(i), "house", c.house(i),
                    "is_planet_set", false, "planet_awastha", w("Bala Kumara Yuva Vriddha Mrita")[c.sign(i) % 2 == 0 ? stage : 4 - stage]));
        }
        return list;
    }

    static JsonObject sarvashtak(Chart c) {
        JsonObject points = new JsonObject();
        for (int s = 0; s < 12; s++) {
            JsonObject row = new JsonObject();
            int total = 0;
            for (int p : new int[]{0, 1, 2, 3, 4, 5, 6, 9}) {
                int bindus = 0;
                for (int r : new int[]{0, 1, 2, 3, 4, 5, 6, 9}) {
                    int place = (s - c.sign(r) + p + 24) % 12 + 1;
                    if (place != 3 && place != 5 && place != 6 && place != 9 && place != 12) bindus++;
                }
                row.addProperty(BODIES[p].toLowerCase(Locale.ROOT), bindus);
                total += bindus;
            }
            row.addProperty("total", total);
            points.add(SIGNS[s].toLowerCase(Locale.ROOT), row);
        }
        return o("ashtak_varga", o("type", "sarvashtak", "sign", c.signName(9)),
                "ashtak_points", points);
    }

    static JsonObject panchang(Chart c) {
        double[] sun = sunTimes(c);
        double clockHours = c.local.getHour() + c.local.getMinute() / 60.0, elongation = (c.degree[1] - c.degree[0] + 360) % 360;
        double yogaSum = (c.degree[0] + c.degree[1]) % 360, dayLength = sun[1] - sun[0];
        int tithi = (int) (elongation / 12), weekday = c.local.getDayOfWeek().getValue() % 7, sunSign = c.sign(0);
        double moonrise = (sun[0] + elongation / 360 * 24) % 24;
        int[] rahu = {7, 1, 6, 4, 5, 3, 2}, gulika = {6, 5, 4, 3, 2, 1, 0}, yama = {4, 3, 2, 1, 0, 6, 5};
        int amanta = (sunSign + 1) % 12, shaka = c.local.getYear() - (c.local.getMonthValue() < 4 ? 79 : 78);
        return o("day", DAYS[weekday],
                "tithi", o("details", o("tithi_number", tithi + 1, "tithi_name", tithiName(tithi)),
                        "end_time", endTime(clockHours, 12 - elongation % 12, 12.19)),
                "nakshatra", o("details", o("nak_number", c.nakshatra(1) + 1, "nak_name", NAKSHATRAS[c.nakshatra(1)]),
                        "end_time", endTime(clockHours, NAK_SPAN - c.degree[1] % NAK_SPAN, 13.18)),
                "yog", o("details", o("yog_number", (int) (yogaSum / NAK_SPAN) + 1, "yog_name", YOGA[(int) (yogaSum / NAK_SPAN)]),
                        "end_time", endTime(clockHours, NAK_SPAN - yogaSum % NAK_SPAN, 14.16)),
                "karan", o("details", o("karan_name", karana((int) (elongation / 6))), "end_time", endTime(clockHours, 6 - elongation % 6, 12.19)),
                "paksha", tithi < 15 ? "Shukla" : "Krishna", "sunrise", clock(sun[0], true), "sunset", clock(sun[1], true),
                "moonrise", clock(moonrise, true), "moonset", clock(moonrise + 12.4, true), "moon_sign", c.signName(1),
                "ritu", RITU[amanta / 2],
                "hindu_maah", o("amanta", HINDU_MONTH[amanta], "purnimanta", HINDU_MONTH[(amanta + (tithi < 15 ? 0 : 1)) % 12]),
                "shaka_samvat", shaka, "shaka_samvat_name", "Samvatsara " + ((shaka + 11) % 60 + 1) + " of 60",
                "vikram_samvat", shaka + 135, "vkram_samvat_name", "Samvatsara " + ((shaka + 135 + 9) % 60 + 1) + " of 60",
                "abhijit_muhurta", o("start", clock(sun[0] + dayLength * 7 / 15, false), "end", clock(sun[0] + dayLength * 8 / 15, false)),
                "rahukaal", period(sun[0], dayLength / 8, rahu[weekday]), "guliKaal", period(sun[0], dayLength / 8, gulika[weekday]),
                "yamghant_kaal", period(sun[0], dayLength / 8, yama[weekday]),
                "disha_shool", c("West,East,North,North,South,West,East")[weekday]);
    }

    static JsonObject endTime(double clockHours, double degreesLeft, double degreesPerDay) {
        double at = ((clockHours + degreesLeft / degreesPerDay * 24) % 24 + 24) % 24;
        return o("hour", (int) at, "minute", (int) ((at - (int) at) * 60));
    }

    static JsonObject period(double start, double length, int index) {
        return o("start", clock(start + length * index, true), "end", clock(start + length * (index + 1), true));
    }

    static JsonObject gems(Chart c) {
        int asc = c.sign(9);
        JsonObject answer = new JsonObject();
        String[] kinds = {"LIFE", "BENEFIC", "LUCKY"};
        int[] fromAscendant = {0, 4, 8};
        for (int k = 0; k < 3; k++) {
            int p = SIGN_LORD[(asc + fromAscendant[k]) % 12];
            answer.add(kinds[k], o("name", GEM[p], "semi_gem", SEMI_GEM[p],
                    "wear_finger", FINGER[p], "weight_caret", (3 + (c.local.getDayOfMonth() + k) % 5) + "-" + (6 + (c.local.getDayOfMonth() + k) % 5),
                    "wear_metal", METAL[p], "wear_day", DAYS[p], "gem_deity", DEITY[p]));
        }
        return answer;
    }

    static JsonObject dailyNakshatra(Chart c) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        double[] today = positions(daysSinceJ2000(now, 0), c.latitude, c.longitude);
        int birthStar = c.nakshatra(1), transitStar = (int) (today[1] / NAK_SPAN) % 27, tara = (transitStar - birthStar + 27) % 27 % 9;
        String[] fields = "health emotions profession luck personal_life travel".split(" ");
        JsonObject prediction = new JsonObject();
        for (int k = 0; k < fields.length; k++) {
            prediction.addProperty(fields[k], capital(fields[k].replace('_', ' ')) + " looks " + TONE[(tara + 2 * k + birthStar) % 4]
                    + " today: the Moon moves through " + NAKSHATRAS[transitStar] + ", the " + TARA[tara] + " tara counted from "
                    + NAKSHATRAS[birthStar] + ".");
        }
        return o("birth_moon_sign", c.signName(1), "birth_moon_nakshatra", NAKSHATRAS[birthStar],
                "prediction_date", now.format(DATE), "prediction", prediction);
    }

    static JsonObject houseReport(Chart c, String planet) {
        int p = bodyIndex(planet);
        if (p < 0) return null;
        return o("planet", BODIES[p], "house_report", BODIES[p] + " sits in house " + c.house(p) + " (" + c.signName(p)
                + ") counted from a " + c.signName(9) + " ascendant, so it colours the matters of " + HOUSE_TOPIC[c.house(p) - 1]
                + ". Its sign lord " + BODIES[SIGN_LORD[c.sign(p)]] + " sits in house " + c.house(SIGN_LORD[c.sign(p)]) + ".");
    }

    static JsonObject jaimini(Chart c) {
        List<Integer> order = new ArrayList<>(List.of(0, 1, 2, 3, 4, 5, 6));
        order.sort((a, b) -> Double.compare(c.degree[b] % 30, c.degree[a] % 30));
        String[] karakas = "atma_karaka amatya_karaka bhatri_karaka matri_karaka putra_karaka gnati_karaka dara_karaka".split(" ");
        JsonObject karaka = new JsonObject();
        for (int k = 0; k < 7; k++) {
            int p = order.get(k);
            karaka.add(karakas[k], o("planet_id", String.valueOf(p), "planet_name", BODIES[p], "full_degree", String.valueOf(round(c.degree[p], 4)),
                    "sign", c.signName(p), "speed", String.valueOf(c.speed[p])));
        }
        int atma = order.get(0), lagnaLord = SIGN_LORD[c.sign(9)];
        int pad = (2 * c.sign(lagnaLord) - c.sign(9) + 24) % 12;
        int upPadLord = SIGN_LORD[(c.sign(9) + 11) % 12];
        return o("jaimini_karaka", karaka, "janma_lagna", c.signName(9), "kakamsha_lagna", SIGNS[(int) (c.degree[atma] * 9 / 30) % 12],
                "pad_lagna", SIGNS[pad], "up_pad_lagna", SIGNS[(2 * c.sign(upPadLord) - (c.sign(9) + 11) + 36) % 12]);
    }

    static JsonObject kalsarpa(Chart c) {
        int ahead = 0;
        for (int p = 0; p < 7; p++) if ((c.degree[p] - c.degree[7] + 360) % 360 < 180) ahead++;
        boolean present = ahead == 0 || ahead == 7;
        int house = c.house(7);
        String type = KALSARPA[house - 1];
        String oneLine = present ? "All seven planets lie on one side of the Rahu-Ketu axis, forming " + type + " kalsarpa."
                : ahead + " of the seven planets lie on one side of the Rahu-Ketu axis and " + (7 - ahead) + " on the other, so no kalsarpa forms.";
        return o("present", present, "type", type, "one_line", oneLine,
                "report", o("house_id", house, "report", "Rahu is in house " + house + " (" + c.signName(7) + ") and Ketu in house "
                        + c.house(8) + " (" + c.signName(8) + "); the axis touches " + HOUSE_TOPIC[house - 1] + "."));
    }

    static JsonObject manglik(Chart c) {
        int fromAscendant = c.house(2), fromMoon = (c.sign(2) - c.sign(1) + 12) % 12 + 1, fromVenus = (c.sign(2) - c.sign(5) + 12) % 12 + 1;
        JsonArray byHouse = new JsonArray(), byAspect = new JsonArray(), cancel = new JsonArray();
        String[] references = {"the ascendant", "the Moon", "Venus"};
        int[] houses = {fromAscendant, fromMoon, fromVenus};
        for (int k = 0; k < 3; k++) {
            if (" 1 2 4 7 8 12 ".contains(" " + houses[k] + " "))
                byHouse.add("Mars is in house " + houses[k] + " counted from " + references[k] + ".");
        }
        for (int aspect : new int[]{4, 7, 8}) {
            int target = (fromAscendant + aspect - 2) % 12 + 1;
            if (target == 7 || target == 1) byAspect.add("Mars in house " + fromAscendant + " aspects house " + target + ".");
        }
        int marsSign = c.sign(2);
        if (marsSign == 0 || marsSign == 7) cancel.add("Mars is in its own sign " + SIGNS[marsSign] + ".");
        if (marsSign == 9) cancel.add("Mars is exalted in Capricorn.");
        if ((c.sign(4) - marsSign + 12) % 3 == 0) cancel.add("Jupiter is in a kendra from Mars (" + c.signName(4) + ").");
        double present = Math.min(100, byHouse.size() * 25 + byAspect.size() * 12.5);
        double after = round(Math.max(0, present * (1 - 0.4 * cancel.size())), 2);
        String status = after >= 50 ? "Highly manglik" : after > 0 ? "Mildly manglik" : "Not manglik";
        return o("manglik_present_rule", o("based_on_aspect", byAspect, "based_on_house", byHouse), "manglik_cancel_rule", cancel,
                "is_mars_manglik_cancelled", present > 0 && cancel.size() > 0, "manglik_status", status,
                "percentage_manglik_present", present, "percentage_manglik_after_cancellation", after, "is_present", present > 0,
                "manglik_report", "Mars is in " + SIGNS[marsSign] + ", house " + fromAscendant + "; " + byHouse.size() + " house rules and "
                        + byAspect.size() + " aspect rules apply, " + cancel.size() + " cancel, leaving " + after + "% (" + status.toLowerCase(Locale.ROOT) + ").");
    }

    static JsonObject matchManglik(Chart male, Chart female) {
        JsonObject m = manglik(male), f = manglik(female);
        double mp = m.get("percentage_manglik_after_cancellation").getAsDouble(), fp = f.get("percentage_manglik_after_cancellation").getAsDouble();
        boolean match = (mp > 0) == (fp > 0) || Math.abs(mp - fp) < 25;
        return o("male", m, "female", f, "conclusion", o("match", match, "report", "Manglik share after cancellation is " + mp
                + "% for the boy and " + fp + "% for the girl, so the match is " + (match ? "acceptable" : "not advised") + " on this count."));
    }

    static JsonObject muhurta(Chart c, boolean hora) {
        double[] sun = sunTimes(c);
        double day = (sun[1] - sun[0]), night = 24 - day;
        int weekday = c.local.getDayOfWeek().getValue() % 7, count = hora ? 12 : 8, start = 0;
        while (CHALDEAN[start] != weekday) start++;
        JsonArray days = new JsonArray(), nights = new JsonArray();
        for (int i = 0; i < count; i++) {
            String dayName = hora ? BODIES[CHALDEAN[(start + i) % 7]] : CHAUGHADIYA[(weekday * 3 + i) % 7];
            String nightName = hora ? BODIES[CHALDEAN[(start + 12 + i) % 7]] : CHAUGHADIYA[(weekday * 3 + 5 + 5 * i) % 7];
            String key = hora ? "hora" : "muhurta";
            days.add(o(key, dayName, "time", clock(sun[0] + day * i / count, false) + " - " + clock(sun[0] + day * (i + 1) / count, false)));
            nights.add(o(key, nightName, "time", clock(sun[1] + night * i / count, false) + " - " + clock(sun[1] + night * (i + 1) / count, false)));
        }
        return o(hora ? "hora" : "chaughadiya", o("day", days, "night", nights));
    }

    static JsonObject pitraDosha(Chart c) {
        JsonArray rules = new JsonArray();
        if (c.sign(0) == c.sign(7)) rules.add("The Sun and Rahu share " + c.signName(0) + ".");
        if (c.sign(0) == c.sign(6)) rules.add("The Sun and Saturn share " + c.signName(0) + ".");
        if (c.house(7) == 9) rules.add("Rahu is in the ninth house.");
        if (c.house(0) == 9 && (c.sign(6) == c.sign(0) || c.house(6) == 3)) rules.add("The Sun in the ninth house is pressed by Saturn.");
        boolean present = rules.size() > 0;
        return o("what_is_pitri_dosha", "Pitri dosha is read here from the Sun, Rahu and Saturn and the ninth house, which is "
                        + SIGNS[(c.sign(9) + 8) % 12] + " in this chart.", "is_pitri_dosha_present", present,
                "conclusion", present ? rules.size() + " rule(s) match, so pitri dosha is present in this chart."
                        : "None of the checked rules match, so pitri dosha is not present in this chart.");
    }

    static JsonObject pujas(Chart c) {
        boolean[] present = {manglik(c).get("is_present").getAsBoolean(), kalsarpa(c).get("present").getAsBoolean(),
                pitraDosha(c).get("is_pitri_dosha_present").getAsBoolean(), sadhesatiStatus(c).get("is_undergoing_sadhesati").getAsBoolean()};
        String[] titles = c("Mangal Dosha Puja,Kaal Sarp Puja,Pitra Dosha Puja,Shani Puja"), ids = w("MANGLIK KALSARPA PITRA SADHESATI");
        String[] reasons = {"Mars in house " + c.house(2), "Rahu in house " + c.house(7), "the Sun in " + c.signName(0), "Saturn moving over the Moon's area"};
        JsonArray suggestions = new JsonArray();
        int priority = 1, found = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < 4; k++) {
                if (present[k] != (pass == 0)) continue;
                if (present[k]) found++;
                suggestions.add(o("status", present[k], "priority", priority++, "title", titles[k], "puja_id", ids[k],
                        "summary", titles[k] + (present[k] ? " is suggested because of " : " is not needed; checked ") + reasons[k] + ".",
                        "one_line", present[k] ? "Suggested" : "Not required"));
            }
        }
        return o("summary", found + " of 4 checks in this chart call for a puja.", "suggestions", suggestions);
    }

    static JsonObject rudraksha(Chart c) {
        int lord = DASHA_LORD[c.nakshatra(1) % 9];
        return o("name", (lord + 1) + " Mukhi", "recommend", (lord + 1) + " Mukhi rudraksha, ruled by " + BODIES[lord],
                "detail", "Your Moon star " + NAKSHATRAS[c.nakshatra(1)] + " is ruled by " + BODIES[lord] + ", so a " + (lord + 1)
                        + " faced rudraksha is suggested, best worn on a " + DAYS[lord] + ".");
    }

    static JsonObject vimshottari(Chart c) {
        int nak = c.nakshatra(1), first = nak % 9;
        double elapsed = (c.degree[1] % NAK_SPAN) / NAK_SPAN;
        LocalDateTime start = plusYears(c.local, -elapsed * DASHA_YEARS[first]), now = LocalDateTime.now(), current = start;
        JsonArray major = new JsonArray(), minor = new JsonArray();
        int currentLord = first;
        for (int k = 0; k < 9; k++) {
            int lord = (first + k) % 9;
            LocalDateTime end = plusYears(start, DASHA_YEARS[lord]);
            major.add(o("planet", BODIES[DASHA_LORD[lord]], "start", start.format(DATE_TIME), "end", end.format(DATE_TIME)));
            if (!now.isBefore(start) && now.isBefore(end) || k == 0) { current = start; currentLord = lord; }
            start = end;
        }
        for (int k = 0; k < 9; k++) {
            int lord = (currentLord + k) % 9;
            LocalDateTime end = plusYears(current, DASHA_YEARS[currentLord] * DASHA_YEARS[lord] / 120.0);
            minor.add(o("planet", BODIES[DASHA_LORD[lord]], "start", current.format(DATE_TIME), "end", end.format(DATE_TIME)));
            current = end;
        }
        return o("major", o("planet", BODIES[DASHA_LORD[currentLord]], "dasha_period", major),
                "minor", o("planet", minor.get(0).getAsJsonObject().get("planet").getAsString(), "dasha_period", minor));
    }

    static JsonArray charDasha(Chart c) {
        int asc = c.sign(9), step = asc % 2 == 0 ? 1 : 11;
        LocalDateTime start = c.local;
        JsonArray list = new JsonArray();
        for (int k = 0; k < 12; k++) {
            int sign = (asc + step * k) % 12, lordSign = c.sign(SIGN_LORD[sign]);
            int years = (sign % 2 == 0 ? lordSign - sign + 12 : sign - lordSign + 12) % 12;
            if (years == 0) years = 12;
            LocalDateTime end = plusYears(start, years);
            list.add(o("sign_name", SIGNS[sign], "duration", years + " years",
                    "start_date", start.format(DATE), "end_date", end.format(DATE)));
            start = end;
        }
        return list;
    }

    static JsonArray yoginiDasha(Chart c) {
        int first = (c.nakshatra(1) + 3) % 8;
        LocalDateTime start = plusYears(c.local, -(c.degree[1] % NAK_SPAN) / NAK_SPAN * (first + 1)), until = plusYears(c.local, 90);
        JsonArray list = new JsonArray();
        for (int k = 0; start.isBefore(until); k++) {
            int yogini = (first + k) % 8;
            LocalDateTime end = plusYears(start, yogini + 1);
            list.add(o("dasha_name", YOGINI[yogini], "duration", (yogini + 1) + " years",
                    "start_date", start.format(PADDED_DATE_TIME), "end_date", end.format(PADDED_DATE_TIME)));
            start = end;
        }
        return list;
    }

    static JsonObject sadhesatiStatus(Chart c) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        double d = daysSinceJ2000(now, 0);
        double[] today = positions(d, c.latitude, c.longitude), tomorrow = positions(d + 1, c.latitude, c.longitude);
        int saturn = (int) (today[6] / 30) % 12, relative = (saturn - c.sign(1) + 12) % 12;
        boolean undergoing = relative == 11 || relative == 0 || relative == 1;
        return o("consideration_date", now.format(DATE), "is_saturn_retrograde", (tomorrow[6] - today[6] + 540) % 360 - 180 < 0,
                "moon_sign", c.signName(1), "saturn_sign", SIGNS[saturn], "is_undergoing_sadhesati", undergoing,
                "what_is_sadhesati", "Sadhesati is the stretch of about seven and a half years while Saturn"
                        + " passes the sign before the Moon, the Moon's own sign and the sign after it; for your Moon in "
                        + c.signName(1) + " that is " + SIGNS[(c.sign(1) + 11) % 12] + ", " + c.signName(1) + " and "
                        + SIGNS[(c.sign(1) + 1) % 12] + ". Saturn is in " + SIGNS[saturn] + " now.");
    }

    static JsonArray sadhesatiLife(Chart c) {
        JsonArray list = new JsonArray();
        int moon = c.sign(1), previous = -1;
        String[] types = {"Peak start", "Setting start", "Sadhesati end"};
        for (double d = c.days; d < c.days + 100 * 365.25; d += 5) {
            double[] now = positions(d, c.latitude, c.longitude), before = positions(d - 1, c.latitude, c.longitude);
            int relative = ((int) (now[6] / 30) - moon + 12) % 12;
            if (previous >= 0 && relative != previous && (relative == 11 || relative <= 1 || relative == 2 && previous == 1)) {
                LocalDateTime when = plusYears(c.local, (d - c.days) / 365.25);
                boolean retro = (now[6] - before[6] + 540) % 360 - 180 < 0;
                String type = relative == 11 ? (previous == 0 ? "Rising again" : "Rising start") : types[relative];
                list.add(o("moon_sign", SIGNS[moon], "saturn_sign", SIGNS[(int) (now[6] / 30) % 12], "is_saturn_retrograde", retro,
                        "type", type, "date", when.format(DATE), "millisecond", String.valueOf(when.toInstant(ZoneOffset.UTC).toEpochMilli()),
                        "summary", type + ": Saturn " + (retro ? "moving back" : "moving on") + " into " + SIGNS[(int) (now[6] / 30) % 12]
                                + " with the Moon in " + SIGNS[moon] + "."));
            }
            previous = relative;
        }
        return list;
    }

    static JsonObject sadhesatiRemedies(Chart c) {
        return o("what_is_sadhesati", sadhesatiStatus(c).get("what_is_sadhesati").getAsString(), "remedies", a(
                "Remedies for Saturn's passage over your Moon in " + c.signName(1) + ":",
                "Keep " + DAYS[6] + "s simple and give time to service.",
                "Wear " + COLOR[6].toLowerCase(Locale.ROOT) + " or dark clothes on " + DAYS[6] + "s only with moderation.",
                "Recite the name of " + DEITY[6] + " " + (c.nakshatra(1) % 3 + 1) * 108 + " times on " + DAYS[6] + "s.",
                "Help workers and elders; Saturn rules house " + c.house(6) + " (" + c.signName(6) + ") in your chart.",
                "These steps are suggestions built from the chart."));
    }

    static JsonArray lalkitabHoroscope(Chart c) {
        JsonArray houses = new JsonArray();
        for (int h = 1; h <= 12; h++) {
            JsonArray names = new JsonArray();
            for (int p = 0; p < 9; p++) if (c.house(p) == h) names.add(BODIES[p]);
            houses.add(o("sign", h, "sign_name", SIGNS[h - 1], "planet", names));
        }
        return houses;
    }

    static JsonArray lalkitabDebts(Chart c) {
        Object[][] rules = {{"Ancestors' debt", new int[]{5, 3, 7}, "2 5 9 12"}, {"Own debt", new int[]{5, 6, 7, 8}, "5"},
                {"Mother's debt", new int[]{8}, "4"}, {"Relatives' debt", new int[]{3, 8}, "1 8"}, {"Sister's debt", new int[]{1}, "3 6"},
                {"Woman's debt", new int[]{0, 7, 8}, "2 7"}, {"Debt of the unborn", new int[]{0, 5, 2}, "12"}, {"Debt of cruelty", new int[]{1, 2}, "6"}};
        JsonArray list = new JsonArray();
        for (Object[] rule : rules) {
            for (int p : (int[]) rule[1]) {
                if ((" " + rule[2] + " ").contains(" " + c.house(p) + " ")) {
                    list.add(o("debt_name", rule[0], "indications", BODIES[p] + " in house " + c.house(p) + " (" + c.signName(p) + ") points to this debt.",
                            "events", "It may show in matters of " + HOUSE_TOPIC[c.house(p) - 1] + "."));
                    break;
                }
            }
        }
        return list;
    }

    static JsonObject lalkitabRemedies(Chart c, String planet) {
        int p = bodyIndex(planet);
        if (p < 0) return null;
        int house = c.house(p);
        return o("planet", BODIES[p], "house", String.valueOf(house), "lal_kitab_desc", BODIES[p] + " in house " + house + " ("
                        + c.signName(p) + ") touches " + HOUSE_TOPIC[house - 1] + ".",
                "lal_kitab_remedies", a("Keep something " + COLOR[p].toLowerCase(Locale.ROOT) + " with you on " + DAYS[p] + "s.",
                        "Give away a " + METAL[p].toLowerCase(Locale.ROOT) + " item on a " + DAYS[p] + ".",
                        "Remember " + DEITY[p] + " in the morning while the " + BODIES[p] + " stays in house " + house + "."));
    }

    static JsonObject numeroTable(Chart c, String name) {
        int radical = reduce(c.local.getDayOfMonth()), planet = NUMBER_PLANET[radical];
        StringBuilder friendly = new StringBuilder(), neutral = new StringBuilder(), evil = new StringBuilder();
        for (int n = 1; n <= 9; n++) {
            if (n == radical) continue;
            StringBuilder target = (n + radical) % 3 == 0 ? friendly : (n + radical) % 3 == 1 ? neutral : evil;
            target.append(target.length() == 0 ? "" : ", ").append(n);
        }
        return o("name", name, "date", c.local.format(DATE), "destiny_number", destiny(c), "radical_number", radical,
                "name_number", nameNumber(name, c), "evil_num", evil.toString(), "fav_color", COLOR[planet], "fav_day", DAYS[planet],
                "fav_god", DEITY[planet], "fav_mantra", "Om " + DEITY[planet] + " namah", "fav_metal", METAL[planet],
                "fav_stone", GEM[planet], "fav_substone", SEMI_GEM[planet], "friendly_num", friendly.toString(),
                "neutral_num", neutral.toString(), "radical_ruler", BODIES[planet]);
    }

    static JsonObject numeroText(Chart c, String endpoint) {
        int radical = reduce(c.local.getDayOfMonth()), p = NUMBER_PLANET[radical];
        String ruler = "radical number " + radical + " (day " + c.local.getDayOfMonth() + ", ruled by " + BODIES[p] + ")";
        switch (endpoint) {
            case "numero_report": return o("title", "Radical number " + radical, "description", "Your " + ruler
                    + " works with destiny number " + destiny(c) + "; " + BODIES[p] + " sets the tone of your plans.");
            case "numero_fav_time": return o("title", "Favourable time", "description", "For " + ruler + ", " + DAYS[p]
                    + "s and dates adding up to " + radical + " suit new starts best.");
            case "numero_place_vastu": return o("title", "Place and vastu", "description", "For " + ruler + ", a home or desk facing "
                    + DIRECTION[p] + " with touches of " + COLOR[p].toLowerCase(Locale.ROOT) + " suits you.");
            case "numero_fasts_report": return o("title", "Fasting day", "description", "For " + ruler + ", a light fast on "
                    + DAYS[p] + " is suggested.");
            case "numero_fav_lord": return o("title", "Favourable lord", "description", "For " + ruler + ", worship of "
                    + DEITY[p] + " is suggested.");
            default: return o("title", "Favourable mantra", "description", "For " + ruler + ", recite \"Om " + DEITY[p]
                    + " namah\" " + radical * 12 + " times on " + DAYS[p] + "s.");
        }
    }

    static int destiny(Chart c) {
        return reduce(digitSum(c.local.getDayOfMonth()) + digitSum(c.local.getMonthValue()) + digitSum(c.local.getYear()));
    }

    /** Chaldean value of the name's letters; the screens send no name, so then the birth time's digits stand in. */
    static int nameNumber(String name, Chart c) {
        int sum = 0;
        for (char ch : name.toUpperCase(Locale.ROOT).toCharArray())
            if (ch >= 'A' && ch <= 'Z') sum += CHALDEAN_LETTER_VALUES.charAt(ch - 'A') - '0';
        return reduce(sum > 0 ? sum : digitSum(c.local.getHour()) + digitSum(c.local.getMinute()));
    }

    static JsonObject ashtakoot(Chart male, Chart female) {
        int ms = male.sign(1), fs = female.sign(1), mn = male.nakshatra(1), fn = female.nakshatra(1);
        int mGan = GAN_OF_NAK.charAt(mn) - '0', fGan = GAN_OF_NAK.charAt(fn) - '0';
        int mNadi = zigzag(mn % 6, 3), fNadi = zigzag(fn % 6, 3), distance = (fs - ms + 12) % 12 + 1;
        int mLord = SIGN_LORD[ms], fLord = SIGN_LORD[fs];
        double[] received = {
                VARNA_RANK[ms % 4] >= VARNA_RANK[fs % 4] ? 1 : 0,
                VASHYA[ms].equals(VASHYA[fs]) ? 2 : (ms + fs) % 3 == 0 ? 1 : 0,
                tara(fn, mn) + tara(mn, fn),
                YONI[mn].equals(YONI[fn]) ? 4 : 2,
                mLord == fLord ? 5 : Math.max(0, 5 - Math.abs(mLord - fLord)),
                mGan == fGan ? 6 : mGan + fGan == 1 ? 5 : mGan + fGan == 3 ? 0 : 1,
                " 2 12 5 9 6 8 ".contains(" " + distance + " ") ? 0 : 7,
                mNadi == fNadi ? 0 : 8};
        String[] koots = w("varna vashya tara yoni maitri gan bhakut nadi");
        String[][] attributes = {{VARNA[ms % 4], VARNA[fs % 4]}, {VASHYA[ms], VASHYA[fs]}, {NAKSHATRAS[mn], NAKSHATRAS[fn]},
                {YONI[mn], YONI[fn]}, {BODIES[mLord], BODIES[fLord]}, {GAN[mGan], GAN[fGan]}, {SIGNS[ms], SIGNS[fs]}, {NADI[mNadi], NADI[fNadi]}};
        JsonObject answer = new JsonObject();
        double total = 0;
        for (int k = 0; k < 8; k++) {
            total += received[k];
            answer.add(koots[k], o("description", capital(koots[k]) + " compares " + attributes[k][0] + " with " + attributes[k][1] + ".",
                    "male_koot_attribute", attributes[k][0], "female_koot_attribute", attributes[k][1],
                    "total_points", (double) (k + 1), "received_points", received[k]));
        }
        answer.add("total", o("total_points", 36.0, "received_points", total, "minimum_required", 18));
        answer.add("conclusion", o("status", total >= 18, "report", "The pair scores " + total + " of 36 points, "
                + (total >= 18 ? "at or above" : "below") + " the 18 needed."));
        return answer;
    }

    /** 1.5 points unless the star count from one star to the other falls on the 3rd, 5th or 7th tara. */
    static double tara(int from, int to) {
        return " 3 5 7 ".contains(" " + ((to - from + 27) % 27 + 1) % 9 + " ") ? 0 : 1.5;
    }

    static JsonObject rajju(Chart male, Chart female) {
        int m = zigzag(male.nakshatra(1) % 9, 5), f = zigzag(female.nakshatra(1) % 9, 5);
        boolean present = m == f;
        return o("is_present", present, "rajju_name", RAJJU[m], "rajju_report", "The boy's star " + NAKSHATRAS[male.nakshatra(1)]
                + " is in " + RAJJU[m] + " rajju and the girl's star " + NAKSHATRAS[female.nakshatra(1)] + " in " + RAJJU[f]
                + " rajju, so rajju dosha is " + (present ? "present." : "not present."));
    }

    /**
     * Only the nineteen places listed in PLACES can be found here, by a case-free substring of the
     * name, and an empty place gives no rows; the public service behind geo_details searches
     * places worldwide.
     */
    static JsonObject geoDetails(Map<String, String> form) {
        String typed = form.getOrDefault("place", "").trim().toLowerCase(Locale.ROOT);
        int maxRows = (int) num(form, "maxRows", 6);
        JsonArray found = new JsonArray();
        for (String[] place : PLACES) {
            if (found.size() < maxRows && !typed.isEmpty() && place[0].toLowerCase(Locale.ROOT).contains(typed))
                found.add(o("place_name", place[0], "country_code", place[1], "latitude", place[2], "longitude", place[3], "timezone_id", place[4]));
        }
        return o("geonames", found);
    }

    static JsonObject timezone(Map<String, String> form) {
        double hours;
        try {
            ZoneId zone = ZoneId.of(form.getOrDefault("country_code", ""));
            Instant now = Instant.now();
            hours = ("true".equals(form.get("isDst")) ? zone.getRules().getOffset(now) : zone.getRules().getStandardOffset(now)).getTotalSeconds() / 3600.0;
        } catch (RuntimeException unknownZone) {
            hours = Math.round(num(form, "lon", 0) / 15);
        }
        return o("timezone", hours);
    }

    // ---- small helpers shared by the endpoints ----

    static JsonObject o(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) object.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return object;
    }

    static JsonArray a(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) array.add(json(value));
        return array;
    }

    static JsonElement json(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    static double num(Map<String, String> form, String key, double fallback) {
        try {
            return Double.parseDouble(form.getOrDefault(key, "").trim().replaceAll("[^0-9.+-]", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String[] w(String words) {
        String[] list = words.split(" ");
        for (int i = 0; i < list.length; i++) list[i] = list[i].replace('_', ' ');
        return list;
    }

    static String[] c(String items) { return items.split(","); }

    static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /** Hours as "H:mm:ss" (withSeconds) or "HH:mm", wrapped into one day. */
    static String clock(double hours, boolean withSeconds) {
        int seconds = (int) Math.round(((hours % 24 + 24) % 24) * 3600) % 86400;
        return withSeconds ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }

    static LocalDateTime plusYears(LocalDateTime from, double years) {
        return from.plusSeconds((long) (years * 365.25 * 86400));
    }

    /** 0,1,..,n-1,n-1,..,1,0 repeating: position within a back-and-forth cycle. */
    static int zigzag(int index, int n) { return index < n ? index : 2 * n - 1 - index; }

    static int digitSum(int n) {
        int sum = 0;
        for (n = Math.abs(n); n > 0; n /= 10) sum += n % 10;
        return sum;
    }

    static int reduce(int n) {
        while (n > 9) n = digitSum(n);
        return Math.max(n, 1);
    }

    static String tithiName(int tithi) {
        return (tithi < 15 ? "Shukla " : "Krishna ") + (tithi == 29 ? "Amavasya" : TITHI[tithi % 15]);
    }

    static String karana(int half) {
        return half == 0 ? "Kimstughna" : half >= 57 ? w("Shakuni Chatushpada Naga")[half - 57] : KARANA[(half - 1) % 7];
    }

    static int bodyIndex(String planet) {
        for (int i = 0; i < 9; i++) if (BODIES[i].equalsIgnoreCase(planet)) return i;
        return -1;
    }

    static String capital(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
