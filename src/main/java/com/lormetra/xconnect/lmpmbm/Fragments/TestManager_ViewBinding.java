/*
 * Connects TestManager to its layout. The constructor looks up each @BindView id in the inflated
 * view and stores it in the matching field, and unbind sets those fields back to null.
 * ButterKnife.bind in TestManager's onCreateView reaches this constructor.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class TestManager_ViewBinding implements Unbinder {
    private TestManager target;

    @UiThread
    public TestManager_ViewBinding(TestManager target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or its view
        // has another type.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
        target.claimDateET = Utils.findRequiredViewAsType(source, R.id.claimDateET, "field 'claimDateET'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.datePickerClaimDate = Utils.findRequiredViewAsType(source, R.id.datePickerClaimDate, "field 'datePickerClaimDate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestManager target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.errorMsg = null;
        target.claimDateET = null;
        target.recyclerView = null;
        target.datePickerClaimDate = null;
    }
}
