/*
 * Binds thirteen views of TripsAddFragment by id into its fields in the constructor and sets each
 * back to null in unbind. They are three spinners, two edit texts, an auto-complete text view, a
 * check box, a button, a text view, two linear layouts, a relative layout and a RecyclerView.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class TripsAddFragment_ViewBinding implements Unbinder {
    private TripsAddFragment target;

    @UiThread
    public TripsAddFragment_ViewBinding(TripsAddFragment target, View source) {
        this.target = target;

        // Here mainLayout is a RelativeLayout, so the view with this id in the fragment's layout
        // must be one; any other type fails the lookup.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.spinnerStartPoint = Utils.findRequiredViewAsType(source, R.id.spinnerStartPoint, "field 'spinnerStartPoint'", Spinner.class);
        target.spinnerEndPoint = Utils.findRequiredViewAsType(source, R.id.spinnerEndPoint, "field 'spinnerEndPoint'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
        target.tripTitleEt = Utils.findRequiredViewAsType(source, R.id.tripTitleEt, "field 'tripTitleEt'", EditText.class);
        target.addTripBtn = Utils.findRequiredViewAsType(source, R.id.addTripBtn, "field 'addTripBtn'", Button.class);
        target.chkWindows = Utils.findRequiredViewAsType(source, R.id.chkWindows, "field 'chkWindows'", CheckBox.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.attachmentsLl = Utils.findRequiredViewAsType(source, R.id.attachmentsLl, "field 'attachmentsLl'", LinearLayout.class);
        target.attachmentTitle = Utils.findRequiredViewAsType(source, R.id.attachmentTitle, "field 'attachmentTitle'", TextView.class);
        target.cityNameAT = Utils.findRequiredViewAsType(source, R.id.cityNameAT, "field 'cityNameAT'", AutoCompleteTextView.class);
        target.claimadd = Utils.findRequiredViewAsType(source, R.id.claimadd, "field 'claimadd'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripsAddFragment target = this.target;
        // Only the first unbind works, because this.target is nulled next and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to its views, so none of them
        // may be used after unbind.
        target.mainLayout = null;
        target.spinnerStartPoint = null;
        target.spinnerEndPoint = null;
        target.spinnerType = null;
        target.tripTitleEt = null;
        target.addTripBtn = null;
        target.chkWindows = null;
        target.amount = null;
        target.attachmentsLl = null;
        target.attachmentTitle = null;
        target.cityNameAT = null;
        target.claimadd = null;
        target.recyclerView = null;
    }
}
