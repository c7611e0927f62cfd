/*
 * Binds activity_match_making, whose LinearLayout root holds three CardView children exposed as
 * fields. bind checks the astro details card, then the manglik report card, then the planet
 * details card. It builds the binding only when all three are present and otherwise throws with
 * the first missing id.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityMatchMakingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Final and non-null once constructed, as are the other two cards; the binding sets no
     * listeners on any of them.
     */
    @NonNull
    public final CardView cardMatchAstroDetails;

    @NonNull
    public final CardView cardMatchManglikReport;

    @NonNull
    public final CardView cardMatchPlanetDetails;

    /**
     * Private; bind is its only caller and passes the cards in the same order as its lookups.
     */
    private ActivityMatchMakingBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardMatchAstroDetails, @NonNull CardView cardMatchManglikReport,
            @NonNull CardView cardMatchPlanetDetails) {
        this.rootView = rootView;
        this.cardMatchAstroDetails = cardMatchAstroDetails;
        this.cardMatchManglikReport = cardMatchManglikReport;
        this.cardMatchPlanetDetails = cardMatchPlanetDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatchMakingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatchMakingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_match_making, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatchMakingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups stop at the first null. If the manglik card is missing, the planet card is
            // never looked up and id stays R.id.card_match_manglik_report.
            id = R.id.card_match_astro_details;
            CardView cardMatchAstroDetails = ViewBindings.findChildViewById(rootView, id);
            if (cardMatchAstroDetails == null) {
                break missingId;
            }

            id = R.id.card_match_manglik_report;
            CardView cardMatchManglikReport = ViewBindings.findChildViewById(rootView, id);
            if (cardMatchManglikReport == null) {
                break missingId;
            }

            id = R.id.card_match_planet_details;
            CardView cardMatchPlanetDetails = ViewBindings.findChildViewById(rootView, id);
            if (cardMatchPlanetDetails == null) {
                break missingId;
            }

            return new ActivityMatchMakingBinding((LinearLayout) rootView, cardMatchAstroDetails,
                    cardMatchManglikReport, cardMatchPlanetDetails);
        }
        // Turns the stored id into its resource name for the message, for example one ending in
        // id/card_match_astro_details when the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
