/*
 * Wraps one inflated raw_char_dasha layout and exposes its four text views as final fields
 * alongside the LinearLayout root. inflate creates the view tree, optionally attaches it to a
 * parent, and always finishes through bind. bind is also the entry point for a tree inflated
 * elsewhere from the same layout. The constructor is private, so every instance comes out of bind
 * with all four views found.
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

public final class RawCharDashaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtEndDate;

  @NonNull
  public final AppCompatTextView txtSignName;

  @NonNull
  public final AppCompatTextView txtStartDate;

  private RawCharDashaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtEndDate, @NonNull AppCompatTextView txtSignName,
      @NonNull AppCompatTextView txtStartDate) {
    this.rootView = rootView;
    this.txtDuration = txtDuration;
    this.txtEndDate = txtEndDate;
    this.txtSignName = txtSignName;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawCharDashaBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout parameters from a container
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawCharDashaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_char_dasha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawCharDashaBinding bind(@NonNull View rootView) {
    int id;
    // Each findChildViewById searches the views under rootView, not rootView itself. If rootView
    // is not a ViewGroup, the first lookup yields null and the message names txt_duration.
    missingId: {
      id = R.id.txt_duration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_end_date;
      AppCompatTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_sign_name;
      AppCompatTextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      AppCompatTextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type makes this line
      // throw ClassCastException after all four lookups have succeeded.
      return new RawCharDashaBinding((LinearLayout) rootView, txtDuration, txtEndDate, txtSignName,
          txtStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
