/*
 * Shows a screen built from fragment_crm_main and binds its annotated fields with ButterKnife.
 * Once the view exists, it sets the host activity's title.
 */
package com.lormetra.xconnect.lmpmbm.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;

public class CRMFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_crm_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws a NullPointerException if the fragment is not attached to an
        // activity when this runs.
        Objects.requireNonNull(getActivity()).setTitle("ADD KRA");
    }
}
