/*
 * Wraps an inflated activity_kundali layout whose root is a LinearLayout and hands out typed
 * references to 28 AppCompatTextView children, so callers can fill them without repeated
 * findViewById calls. Both inflate overloads inflate the layout and pass its root to bind, and
 * bind can also be called on a view that was inflated elsewhere. bind looks up every child before
 * it calls the private constructor, so an instance exists only when all the views were found;
 * otherwise bind throws and names the first id it could not find. Once built, an instance keeps
 * the same views and never reassigns them.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityKundaliBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is set once by the constructor and is never null,
     * because bind reaches the constructor only after each lookup has succeeded. Callers write
     * text into these views directly.
     */
    @NonNull
    public final AppCompatTextView txtAscendant;

    @NonNull
    public final AppCompatTextView txtAscendantLord;

    @NonNull
    public final AppCompatTextView txtBirthdate;

    @NonNull
    public final AppCompatTextView txtBirthtime;

    @NonNull
    public final AppCompatTextView txtDayofBirth;

    @NonNull
    public final AppCompatTextView txtGan;

    @NonNull
    public final AppCompatTextView txtGender;

    @NonNull
    public final AppCompatTextView txtKaran;

    @NonNull
    public final AppCompatTextView txtLatitude;

    @NonNull
    public final AppCompatTextView txtLongitude;

    @NonNull
    public final AppCompatTextView txtNadi;

    @NonNull
    public final AppCompatTextView txtNaksahtraLord;

    @NonNull
    public final AppCompatTextView txtNakshatra;

    @NonNull
    public final AppCompatTextView txtNameAlphabet;

    @NonNull
    public final AppCompatTextView txtPaya;

    @NonNull
    public final AppCompatTextView txtPlaceofBirth;

    @NonNull
    public final AppCompatTextView txtSign;

    @NonNull
    public final AppCompatTextView txtSignLord;

    @NonNull
    public final AppCompatTextView txtSunrise;

    @NonNull
    public final AppCompatTextView txtSunset;

    @NonNull
    public final AppCompatTextView txtTatva;

    @NonNull
    public final AppCompatTextView txtTimezone;

    @NonNull
    public final AppCompatTextView txtTithi;

    @NonNull
    public final AppCompatTextView txtVarna;

    @NonNull
    public final AppCompatTextView txtVashya;

    @NonNull
    public final AppCompatTextView txtYog;

    @NonNull
    public final AppCompatTextView txtYoni;

    @NonNull
    public final AppCompatTextView txtYunja;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked each
     * view for null. The arguments are positional and all share one type, so swapping two of them
     * here or in the call from bind still compiles but sends text to the wrong view.
     */
    private ActivityKundaliBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtAscendant,
            @NonNull AppCompatTextView txtAscendantLord, @NonNull AppCompatTextView txtBirthdate,
            @NonNull AppCompatTextView txtBirthtime, @NonNull AppCompatTextView txtDayofBirth,
            @NonNull AppCompatTextView txtGan, @NonNull AppCompatTextView txtGender,
            @NonNull AppCompatTextView txtKaran, @NonNull AppCompatTextView txtLatitude,
            @NonNull AppCompatTextView txtLongitude, @NonNull AppCompatTextView txtNadi,
            @NonNull AppCompatTextView txtNaksahtraLord, @NonNull AppCompatTextView txtNakshatra,
            @NonNull AppCompatTextView txtNameAlphabet, @NonNull AppCompatTextView txtPaya,
            @NonNull AppCompatTextView txtPlaceofBirth, @NonNull AppCompatTextView txtSign,
            @NonNull AppCompatTextView txtSignLord, @NonNull AppCompatTextView txtSunrise,
            @NonNull AppCompatTextView txtSunset, @NonNull AppCompatTextView txtTatva,
            @NonNull AppCompatTextView txtTimezone, @NonNull AppCompatTextView txtTithi,
            @NonNull AppCompatTextView txtVarna, @NonNull AppCompatTextView txtVashya,
            @NonNull AppCompatTextView txtYog, @NonNull AppCompatTextView txtYoni,
            @NonNull AppCompatTextView txtYunja) {
        // Nothing is copied or checked here; each field holds the same object that bind found in
        // the view tree.
        this.rootView = rootView;
        this.txtAscendant = txtAscendant;
        this.txtAscendantLord = txtAscendantLord;
        this.txtBirthdate = txtBirthdate;
        this.txtBirthtime = txtBirthtime;
        this.txtDayofBirth = txtDayofBirth;
        this.txtGan = txtGan;
        this.txtGender = txtGender;
        this.txtKaran = txtKaran;
        this.txtLatitude = txtLatitude;
        this.txtLongitude = txtLongitude;
        this.txtNadi = txtNadi;
        this.txtNaksahtraLord = txtNaksahtraLord;
        this.txtNakshatra = txtNakshatra;
        this.txtNameAlphabet = txtNameAlphabet;
        this.txtPaya = txtPaya;
        this.txtPlaceofBirth = txtPlaceofBirth;
        this.txtSign = txtSign;
        this.txtSignLord = txtSignLord;
        this.txtSunrise = txtSunrise;
        this.txtSunset = txtSunset;
        this.txtTatva = txtTatva;
        this.txtTimezone = txtTimezone;
        this.txtTithi = txtTithi;
        this.txtVarna = txtVarna;
        this.txtVashya = txtVashya;
        this.txtYog = txtYog;
        this.txtYoni = txtYoni;
        this.txtYunja = txtYunja;
    }

    /**
     * Returns the root held since construction, which is the view that contains every bound child.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller must add it somewhere itself, for example as an activity's content
     * view.
     */
    @NonNull
    public static ActivityKundaliBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. When attachToParent is true, parent must be non-null or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityKundaliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build the root's layout
        // params from the parent's type without attaching it. The call therefore returns the
        // layout's own LinearLayout rather than the parent, and that is what bind needs.
        View root = inflater.inflate(R.layout.activity_kundali, parent, false);
        if (attachToParent) {
            // The root is added by hand after inflation, so the value handed to bind is the layout
            // root whether or not attachment was asked for.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the expected ids. ViewBindings.findChildViewById
     * searches only the children of rootView, so an id on rootView itself is not matched, and a
     * rootView that is not a ViewGroup finds nothing.
     */
    @NonNull
    public static ActivityKundaliBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // The labelled block lets every failed lookup jump to the one shared throw below. Control
        // never runs off the end of the block, because its last statement is a return.
        missingId: {
            // Lookups run in alphabetical order of field name, not in layout order, so when
            // several views are missing, the one reported is the first in this order. For example,
            // if txt_gan and txt_yoni are both absent, id still holds R.id.txt_gan when the break
            // happens, and txt_yoni is never checked.
            id = R.id.txt_ascendant;
            AppCompatTextView txtAscendant = ViewBindings.findChildViewById(rootView, id);
            if (txtAscendant == null) {
                break missingId;
            }

            id = R.id.txt_ascendant_lord;
            AppCompatTextView txtAscendantLord = ViewBindings.findChildViewById(rootView, id);
            if (txtAscendantLord == null) {
                break missingId;
            }

            id = R.id.txt_birthdate;
            AppCompatTextView txtBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (txtBirthdate == null) {
                break missingId;
            }

            id = R.id.txt_birthtime;
            AppCompatTextView txtBirthtime = ViewBindings.findChildViewById(rootView, id);
            if (txtBirthtime == null) {
                break missingId;
            }

            id = R.id.txt_dayofBirth;
            AppCompatTextView txtDayofBirth = ViewBindings.findChildViewById(rootView, id);
            if (txtDayofBirth == null) {
                break missingId;
            }

            id = R.id.txt_gan;
            AppCompatTextView txtGan = ViewBindings.findChildViewById(rootView, id);
            if (txtGan == null) {
                break missingId;
            }

            id = R.id.txt_gender;
            AppCompatTextView txtGender = ViewBindings.findChildViewById(rootView, id);
            if (txtGender == null) {
                break missingId;
            }

            id = R.id.txt_karan;
            AppCompatTextView txtKaran = ViewBindings.findChildViewById(rootView, id);
            if (txtKaran == null) {
                break missingId;
            }

            id = R.id.txt_latitude;
            AppCompatTextView txtLatitude = ViewBindings.findChildViewById(rootView, id);
            if (txtLatitude == null) {
                break missingId;
            }

            id = R.id.txt_longitude;
            AppCompatTextView txtLongitude = ViewBindings.findChildViewById(rootView, id);
            if (txtLongitude == null) {
                break missingId;
            }

            id = R.id.txt_nadi;
            AppCompatTextView txtNadi = ViewBindings.findChildViewById(rootView, id);
            if (txtNadi == null) {
                break missingId;
            }

            id = R.id.txt_naksahtra_lord;
            AppCompatTextView txtNaksahtraLord = ViewBindings.findChildViewById(rootView, id);
            if (txtNaksahtraLord == null) {
                break missingId;
            }

            id = R.id.txt_nakshatra;
            AppCompatTextView txtNakshatra = ViewBindings.findChildViewById(rootView, id);
            if (txtNakshatra == null) {
                break missingId;
            }

            id = R.id.txt_name_alphabet;
            AppCompatTextView txtNameAlphabet = ViewBindings.findChildViewById(rootView, id);
            if (txtNameAlphabet == null) {
                break missingId;
            }

            id = R.id.txt_paya;
            AppCompatTextView txtPaya = ViewBindings.findChildViewById(rootView, id);
            if (txtPaya == null) {
                break missingId;
            }

            id = R.id.txt_placeofBirth;
            AppCompatTextView txtPlaceofBirth = ViewBindings.findChildViewById(rootView, id);
            if (txtPlaceofBirth == null) {
                break missingId;
            }

            id = R.id.txt_sign;
            AppCompatTextView txtSign = ViewBindings.findChildViewById(rootView, id);
            if (txtSign == null) {
                break missingId;
            }

            id = R.id.txt_sign_lord;
            AppCompatTextView txtSignLord = ViewBindings.findChildViewById(rootView, id);
            if (txtSignLord == null) {
                break missingId;
            }

            id = R.id.txt_sunrise;
            AppCompatTextView txtSunrise = ViewBindings.findChildViewById(rootView, id);
            if (txtSunrise == null) {
                break missingId;
            }

            id = R.id.txt_sunset;
            AppCompatTextView txtSunset = ViewBindings.findChildViewById(rootView, id);
            if (txtSunset == null) {
                break missingId;
            }

            id = R.id.txt_tatva;
            AppCompatTextView txtTatva = ViewBindings.findChildViewById(rootView, id);
            if (txtTatva == null) {
                break missingId;
            }

            id = R.id.txt_timezone;
            AppCompatTextView txtTimezone = ViewBindings.findChildViewById(rootView, id);
            if (txtTimezone == null) {
                break missingId;
            }

            id = R.id.txt_tithi;
            AppCompatTextView txtTithi = ViewBindings.findChildViewById(rootView, id);
            if (txtTithi == null) {
                break missingId;
            }

            id = R.id.txt_varna;
            AppCompatTextView txtVarna = ViewBindings.findChildViewById(rootView, id);
            if (txtVarna == null) {
                break missingId;
            }

            id = R.id.txt_vashya;
            AppCompatTextView txtVashya = ViewBindings.findChildViewById(rootView, id);
            if (txtVashya == null) {
                break missingId;
            }

            id = R.id.txt_yog;
            AppCompatTextView txtYog = ViewBindings.findChildViewById(rootView, id);
            if (txtYog == null) {
                break missingId;
            }

            id = R.id.txt_yoni;
            AppCompatTextView txtYoni = ViewBindings.findChildViewById(rootView, id);
            if (txtYoni == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 28 text views were
            // found.
            id = R.id.txt_yunja;
            AppCompatTextView txtYunja = ViewBindings.findChildViewById(rootView, id);
            if (txtYunja == null) {
                break missingId;
            }

            // The cast throws a ClassCastException when rootView is some other view type, even
            // though every child was found. The arguments must follow the constructor's parameter
            // order exactly.
            return new ActivityKundaliBinding((LinearLayout) rootView, txtAscendant, txtAscendantLord, txtBirthdate,
                    txtBirthtime, txtDayofBirth, txtGan, txtGender, txtKaran, txtLatitude, txtLongitude, txtNadi,
                    txtNaksahtraLord, txtNakshatra, txtNameAlphabet, txtPaya, txtPlaceofBirth, txtSign, txtSignLord,
                    txtSunrise, txtSunset, txtTatva, txtTimezone, txtTithi, txtVarna, txtVashya, txtYog, txtYoni,
                    txtYunja);
        }
        // This line is reached only through a break, so id holds the id of the lookup that
        // returned null. getResourceName turns that id into a readable name of the form
        // package:id/entry, such as one ending in id/txt_gan. This String shares the label's name
        // without conflict, because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull promise made by bind and by
        // both inflate overloads, none of which has any other way to fail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
