/*
 * Binds activity_manglik: a LinearLayout root and five AppCompatTextView children, each exposed
 * under the name of its id. Callers either inflate or bind and then write into the fields. The
 * binding is constructed only after all five lookups succeed.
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

public final class ActivityManglikBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the other four text views are final and non-null after construction, each set once
     * from the results of bind's lookups.
     */
    @NonNull
    public final AppCompatTextView txtBasedOnAspect;

    @NonNull
    public final AppCompatTextView txtBasedOnHouse;

    @NonNull
    public final AppCompatTextView txtManglikPercentage;

    @NonNull
    public final AppCompatTextView txtManglikReport;

    @NonNull
    public final AppCompatTextView txtManglikStatus;

    /**
     * Private, so a binding can only come from bind after its null checks. The five text views are
     * positional and share one type, so their order here must match the call in bind.
     */
    private ActivityManglikBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtBasedOnAspect,
            @NonNull AppCompatTextView txtBasedOnHouse, @NonNull AppCompatTextView txtManglikPercentage,
            @NonNull AppCompatTextView txtManglikReport, @NonNull AppCompatTextView txtManglikStatus) {
        this.rootView = rootView;
        this.txtBasedOnAspect = txtBasedOnAspect;
        this.txtBasedOnHouse = txtBasedOnHouse;
        this.txtManglikPercentage = txtManglikPercentage;
        this.txtManglikReport = txtManglikReport;
        this.txtManglikStatus = txtManglikStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManglikBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManglikBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false gives the root layout params derived from
        // the parent while still returning the root itself for bind.
        View root = inflater.inflate(R.layout.activity_manglik, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManglikBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run alphabetically by field name: aspect, house, percentage, report, status.
            // If txt_manglik_report and txt_based_on_house are both missing, the exception names
            // txt_based_on_house, because it is checked second.
            id = R.id.txt_based_on_aspect;
            AppCompatTextView txtBasedOnAspect = ViewBindings.findChildViewById(rootView, id);
            if (txtBasedOnAspect == null) {
                break missingId;
            }

            id = R.id.txt_based_on_house;
            AppCompatTextView txtBasedOnHouse = ViewBindings.findChildViewById(rootView, id);
            if (txtBasedOnHouse == null) {
                break missingId;
            }

            id = R.id.txt_manglik_percentage;
            AppCompatTextView txtManglikPercentage = ViewBindings.findChildViewById(rootView, id);
            if (txtManglikPercentage == null) {
                break missingId;
            }

            id = R.id.txt_manglik_report;
            AppCompatTextView txtManglikReport = ViewBindings.findChildViewById(rootView, id);
            if (txtManglikReport == null) {
                break missingId;
            }

            id = R.id.txt_manglik_status;
            AppCompatTextView txtManglikStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtManglikStatus == null) {
                break missingId;
            }

            // All five views exist at this point, so only the cast to LinearLayout can still fail.
            return new ActivityManglikBinding((LinearLayout) rootView, txtBasedOnAspect, txtBasedOnHouse,
                    txtManglikPercentage, txtManglikReport, txtManglikStatus);
        }
        // id holds the id of the failed lookup, so the message names exactly one missing view even
        // when more are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
