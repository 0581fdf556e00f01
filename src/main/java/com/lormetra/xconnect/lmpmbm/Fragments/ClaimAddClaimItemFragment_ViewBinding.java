/*
 * Connects the views of the add-claim-item layout to ClaimAddClaimItemFragment's fields and
 * releases them again in unbind(). Each field is looked up by id under the root view and cast to
 * the field's declared type. A missing id or a mismatched widget type makes construction throw, so
 * layout and fields must change together. unbind() may be called only once.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ClaimAddClaimItemFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null between construction and the first unbind(); unbind() uses it to detect a
     * repeated call.
     */
    private ClaimAddClaimItemFragment target;

    @UiThread
    public ClaimAddClaimItemFragment_ViewBinding(ClaimAddClaimItemFragment target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        // spinnerCategory and spinnerCategoryType are separate widgets with separate ids, and are
        // bound in that order.
        target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
        target.spinnerCategoryType = Utils.findRequiredViewAsType(source, R.id.spinnerCategoryType, "field 'spinnerCategoryType'", Spinner.class);
        target.amountET = Utils.findRequiredViewAsType(source, R.id.amountET, "field 'amountET'", EditText.class);
        target.attachmentsLl = Utils.findRequiredViewAsType(source, R.id.attachmentsLl, "field 'attachmentsLl'", LinearLayout.class);
        // RecyclerView comes from the support library here, so the layout must use that same class
        // for the cast to succeed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", TextView.class);
        target.txtpdf = Utils.findRequiredViewAsType(source, R.id.txtpdf, "field 'txtpdf'", TextView.class);
        target.attachmentTitle = Utils.findRequiredViewAsType(source, R.id.attachmentTitle, "field 'attachmentTitle'", TextView.class);
        target.cityNameAT = Utils.findRequiredViewAsType(source, R.id.cityNameAT, "field 'cityNameAT'", AutoCompleteTextView.class);
        // lloutcityName is read from R.id.cityName, while cityNameAT on the line above uses its
        // own id, so the two names are not interchangeable.
        target.lloutcityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'lloutcityName'", LinearLayout.class);
        target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", LinearLayout.class);
        target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimAddClaimItemFragment target = this.target;
        // A second unbind() throws an IllegalStateException here instead of proceeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, so a view added above must also be
        // added to this list.
        target.mainLayout = null;
        target.spinnerCategory = null;
        target.spinnerCategoryType = null;
        target.amountET = null;
        target.attachmentsLl = null;
        target.recyclerView = null;
        target.addBtn = null;
        target.txtpdf = null;
        target.attachmentTitle = null;
        target.cityNameAT = null;
        target.lloutcityName = null;
        target.pdf = null;
        target.place = null;
    }
}
