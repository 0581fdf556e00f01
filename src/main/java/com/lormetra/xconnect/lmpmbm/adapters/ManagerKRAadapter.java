package com.lormetra.xconnect.lmpmbm.adapters;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter for the appraiser's user list. Only a field of UserlistForManagerKRAFragment names it;
 * nothing creates one, so it declares no rows of its own.
 */
public abstract class ManagerKRAadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
