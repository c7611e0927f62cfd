/*
 * Binds the raw_lalkitab_debts layout to four AppCompatTextView fields and its LinearLayout root.
 * Data flows one way: inflate turns the layout resource into a view tree, optionally adds it to a
 * parent, and passes the root to bind. bind locates each text view by id and calls the private
 * constructor. The fields are final and public, so callers write text into them directly but
 * cannot swap the views.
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

public final class RawLalkitabDebtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtDebtsEvents;

  @NonNull
  public final AppCompatTextView txtDebtsIndications;

  @NonNull
  public final AppCompatTextView txtDebtsName;

  @NonNull
  public final AppCompatTextView txtDebtsNumber;

  private RawLalkitabDebtsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtDebtsEvents, @NonNull AppCompatTextView txtDebtsIndications,
      @NonNull AppCompatTextView txtDebtsName, @NonNull AppCompatTextView txtDebtsNumber) {
    this.rootView = rootView;
    this.txtDebtsEvents = txtDebtsEvents;
    this.txtDebtsIndications = txtDebtsIndications;
    this.txtDebtsName = txtDebtsName;
    this.txtDebtsNumber = txtDebtsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawLalkitabDebtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawLalkitabDebtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_lalkitab_debts, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own
    // root. Had the inflater attached it, its return value would have been the parent, and bind
    // would have received the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawLalkitabDebtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_debts_events;
      AppCompatTextView txtDebtsEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtsEvents == null) {
        break missingId;
      }

      id = R.id.txt_debts_indications;
      AppCompatTextView txtDebtsIndications = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtsIndications == null) {
        break missingId;
      }

      id = R.id.txt_debts_name;
      AppCompatTextView txtDebtsName = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtsName == null) {
        break missingId;
      }

      id = R.id.txt_debts_number;
      AppCompatTextView txtDebtsNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtsNumber == null) {
        break missingId;
      }

      return new RawLalkitabDebtsBinding((LinearLayout) rootView, txtDebtsEvents,
          txtDebtsIndications, txtDebtsName, txtDebtsNumber);
    }
    // Reached only by a break, with id holding the first missing view, for example txt_debts_name
    // when the first two were found. getResourceName turns that id into the package:type/entry
    // string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
