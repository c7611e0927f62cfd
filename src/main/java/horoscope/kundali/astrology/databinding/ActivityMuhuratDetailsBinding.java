/*
 * Binds activity_muhurat_details: a LinearLayout root, a RecyclerView and three AppCompatTextView
 * children. bind finds the list first and then the three text views, and constructs the binding
 * only when all four exist. The list's adapter and layout manager are not set here, so the caller
 * must attach them before any items appear.
 */
package horoscope.kundali.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import horoscope.kundali.astrology.R;

public final class ActivityMuhuratDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null after construction. Its id is rvMuhuratList, unlike the snake_case ids of the other
     * views, and bind looks it up under that exact name.
     */
    @NonNull
    public final RecyclerView rvMuhuratList;

    @NonNull
    public final AppCompatTextView txtCurrentDate;

    @NonNull
    public final AppCompatTextView txtEndTime;

    @NonNull
    public final AppCompatTextView txtTitleName;

    /**
     * Private and reached only from bind, after all four null checks. The three text views share a
     * type, so swapping their positions here would still compile but put text in the wrong views.
     */
    private ActivityMuhuratDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvMuhuratList, @NonNull AppCompatTextView txtCurrentDate,
            @NonNull AppCompatTextView txtEndTime, @NonNull AppCompatTextView txtTitleName) {
        this.rootView = rootView;
        this.rvMuhuratList = rvMuhuratList;
        this.txtCurrentDate = txtCurrentDate;
        this.txtEndTime = txtEndTime;
        this.txtTitleName = txtTitleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMuhuratDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMuhuratDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; when attachToParent is true, a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_muhurat_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMuhuratDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // The list is checked first, so if both it and txt_end_time are missing, the message
            // names rvMuhuratList.
            id = R.id.rvMuhuratList;
            RecyclerView rvMuhuratList = ViewBindings.findChildViewById(rootView, id);
            if (rvMuhuratList == null) {
                break missingId;
            }

            id = R.id.txt_current_date;
            AppCompatTextView txtCurrentDate = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentDate == null) {
                break missingId;
            }

            id = R.id.txt_end_time;
            AppCompatTextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
            if (txtEndTime == null) {
                break missingId;
            }

            id = R.id.txt_title_name;
            AppCompatTextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleName == null) {
                break missingId;
            }

            // Every view has been found by this point, but the cast to LinearLayout still throws a
            // ClassCastException for any other root type.
            return new ActivityMuhuratDetailsBinding((LinearLayout) rootView, rvMuhuratList, txtCurrentDate,
                    txtEndTime, txtTitleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
