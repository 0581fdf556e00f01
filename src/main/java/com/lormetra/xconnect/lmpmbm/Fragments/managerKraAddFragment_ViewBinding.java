/*
 * Fills three fields of the fragment with views found under the given root, and sets them back to
 * null on unbind, after which this binding cannot be used again.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

/**
 * Binds the set-KRA screen's button and its title and target fields.
 */
public class managerKraAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding that has already been
   * cleared.
   */
  private managerKraAddFragment target;

  @UiThread
  public managerKraAddFragment_ViewBinding(managerKraAddFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.claimBtn = Utils.findRequiredViewAsType(source, R.id.claimBtn, "field 'claimBtn'", Button.class);
    target.kraTargetEt = Utils.findRequiredViewAsType(source, R.id.kraTargetEt, "field 'kraTargetEt'", EditText.class);
    target.claimTitleEt = Utils.findRequiredViewAsType(source, R.id.claimTitleEt, "field 'claimTitleEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    managerKraAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claimBtn = null;
    target.kraTargetEt = null;
    target.claimTitleEt = null;
  }
}
