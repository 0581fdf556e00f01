/*
 * Links the seven view fields of ClaimAddFragment to their views in the inflated layout and clears
 * them again on unbind. The constructor looks up each id in the source view and casts it to the
 * field's type. unbind may run only once, because it drops its reference to the fragment.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ClaimAddFragment_ViewBinding implements Unbinder {
  private ClaimAddFragment target;

  /**
   * Every lookup is required, so a missing id or a view of another type fails here instead of
   * leaving a field null.
   */
  @UiThread
  public ClaimAddFragment_ViewBinding(ClaimAddFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.claimTitleEt = Utils.findRequiredViewAsType(source, R.id.claimTitleEt, "field 'claimTitleEt'", EditText.class);
    target.datePickerClaimDate = Utils.findRequiredViewAsType(source, R.id.datePickerClaimDate, "field 'datePickerClaimDate'", LinearLayout.class);
    target.claimDateET = Utils.findRequiredViewAsType(source, R.id.claimDateET, "field 'claimDateET'", EditText.class);
    target.addClaimItemBtn = Utils.findRequiredViewAsType(source, R.id.addClaimItemBtn, "field 'addClaimItemBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.claimBtn = Utils.findRequiredViewAsType(source, R.id.claimBtn, "field 'claimBtn'", Button.class);
  }

  /**
   * Clears the reference first, so a second call finds it null and throws, then sets each bound
   * field to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClaimAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.claimTitleEt = null;
    target.datePickerClaimDate = null;
    target.claimDateET = null;
    target.addClaimItemBtn = null;
    target.recyclerView = null;
    target.claimBtn = null;
  }
}
