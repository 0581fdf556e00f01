/*
 * Loads map points and distance-time details for one user on one date, passing each result to the
 * trips fragment. Both methods post the same JSON body, built by RequestJson.getTripMapPoints from
 * the user id and date, to two different endpoints. Each call opens a progress dialog and passes
 * the parsed module to the view before closing the dialog. On failure, each call only closes the
 * dialog. The two calls do not depend on each other and may run in either order.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.TripsFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.TripsFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.TripDistanceTimeModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripMapModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class TripsFragmentPresenter implements TripsFragmentInterface.presenterInterface{
    private TripsFragmentInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;

    public TripsFragmentPresenter(TripsFragment fragment) {
        this.viewInterface = fragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getTripDetails(Context context, String userId, String date) {
        CommonUtils.displayProgressDialog(context, "");
        // The body holds the user id and date as given, sent as application/json bytes.
        TypedByteArray input = new TypedByteArray("application/json", RequestJson.getTripMapPoints(userId,date).toString().getBytes());
        allAPIs.getTripMapPoints(input, new Callback<TripMapModule>() {
            @Override
            public void success(TripMapModule tripMapModule, Response response) {
                try {
                    // The map module reaches the view before the dialog closes; an exception from
                    // the view is shown as a long toast.
                    viewInterface.setData(tripMapModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // Failure closes the dialog and shows no message.
                CommonUtils.dismissProgressDialog();

            }
        });

    }

    @Override
    public void getTripDistanceDetails(Context context, String userId, String date) {
        CommonUtils.displayProgressDialog(context, "");
        // The distance request reuses the map-points body, so both endpoints receive identical
        // input for the same user and date.
        TypedByteArray input = new TypedByteArray("application/json", RequestJson.getTripMapPoints(userId,date).toString().getBytes());
        allAPIs.getTripDistanceDetails(input, new Callback<TripDistanceTimeModule>() {
            @Override
            public void success(TripDistanceTimeModule tripDistanceTimeModule, Response response) {

                try {
                    // Distance and time details go to the view, then the dialog is dismissed.
                    viewInterface.setTripDistanceDetails(tripDistanceTimeModule);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // A failed call only dismisses the dialog.
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
