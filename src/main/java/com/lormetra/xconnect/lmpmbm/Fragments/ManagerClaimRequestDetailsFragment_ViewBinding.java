/*
 * Connects a ManagerClaimRequestDetailsFragment to its layout by looking up nine views by id and
 * storing them in the fragment's fields, and later clears them. The constructor does every lookup,
 * so it has to run before the fragment touches any of these fields, and it runs from
 * ButterKnife.bind in onCreateView. unbind sets each field back to null and may be called only
 * once.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetra.xconnect.lmpmbm.R;

public class ManagerClaimRequestDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private ManagerClaimRequestDetailsFragment target;

  @UiThread
  public ManagerClaimRequestDetailsFragment_ViewBinding(ManagerClaimRequestDetailsFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw an exception naming the
    // quoted field.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.remarksTitle = Utils.findRequiredViewAsType(source, R.id.remarksTitle, "field 'remarksTitle'", TextView.class);
    target.recyclerViewRemarks = Utils.findRequiredViewAsType(source, R.id.recyclerViewRemarks, "field 'recyclerViewRemarks'", RecyclerView.class);
    target.attachmentTitle = Utils.findRequiredViewAsType(source, R.id.attachmentTitle, "field 'attachmentTitle'", TextView.class);
    target.recyclerViewAttachmentImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttachmentImages, "field 'recyclerViewAttachmentImages'", RecyclerView.class);
    // Both action buttons are plain TextViews; setDetails switches their visibility according to
    // button_status.
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.acceptBtn, "field 'acceptBtn'", TextView.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.rejectBtn, "field 'rejectBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerClaimRequestDetailsFragment target = this.target;
    // Calling unbind twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the fragment, such as a late setDetails callback,
    // would find null references.
    target.mainLayout = null;
    target.name = null;
    target.recyclerView = null;
    target.remarksTitle = null;
    target.recyclerViewRemarks = null;
    target.attachmentTitle = null;
    target.recyclerViewAttachmentImages = null;
    target.acceptBtn = null;
    target.rejectBtn = null;
  }
}
