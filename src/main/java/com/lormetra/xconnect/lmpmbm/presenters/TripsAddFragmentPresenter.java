/*
 * Backs the add-trip form by loading the starting points, the ending points for a chosen start,
 * and the commute modes, then validating and submitting a new trip. Each loader shows a progress
 * dialog, calls the shared API service, and hands the parsed model to the fragment. addTrip checks
 * connectivity first and then the form fields in a fixed order. It builds and sends the request
 * only when every check passes, reporting the outcome through onAddTripSuccess or a toast.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.TripsAddFragment;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.TripsAddFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripModeOfCommuteTypes;
import com.lormetra.xconnect.lmpmbm.pojo.TripsStartingEndingPointsModel;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class TripsAddFragmentPresenter  implements TripsAddFragmentInterface.presenterInterface{
    private TripsAddFragmentInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;
    /**
     * Request body field shared by the three calls that send one; each call replaces it before
     * passing it to its own API request.
     */
    private TypedInput input;
    public TripsAddFragmentPresenter(TripsAddFragment fragment) {

        this.viewInterface = fragment;
        allAPIs = ServiceGenerator.createService( AllAPIs.class);
    }

    @Override
    public void getStartingPoint(final Context context, String userId, String tripDate) {

        CommonUtils.displayProgressDialog(context, "");
        // The starting-point request takes the user id and trip date; the ending-point request
        // also takes the chosen starting id.
        input = new TypedByteArray("application/json", RequestJson.getTripStartingPoints(userId,tripDate).toString().getBytes());
        allAPIs.getTripStartingPoints(input, new Callback<TripsStartingEndingPointsModel>() {

            @Override
            public void success(TripsStartingEndingPointsModel startingPointsModelResponse, Response response) {

                try {
                    // Starting points reach the view before the dialog closes; an exception from
                    // the view becomes a long toast.
                    viewInterface.setStartingPoint(startingPointsModelResponse);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // A failed load only closes the dialog.
                CommonUtils.dismissProgressDialog();

            }
        });
    }

    @Override
    public void getEndingPoint(final Context context, String userId, String tripDate, String startingPointId) {
        CommonUtils.displayProgressDialog(context, "");
        input = new TypedByteArray("application/json", RequestJson.getTripEndingPoints(userId,tripDate,startingPointId).toString().getBytes());
        allAPIs.getTripEndingPoints(input, new Callback<TripsStartingEndingPointsModel>() {
            @Override
            public void success(TripsStartingEndingPointsModel endingPointsModelResponse, Response response) {

                try {
                    // Ending points arrive in the same model type as starting points and are
                    // passed on through setEndingPoint.
                    viewInterface.setEndingPoint(endingPointsModelResponse);
                    CommonUtils.dismissProgressDialog();
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // A failed load only closes the dialog, without a message.
                CommonUtils.dismissProgressDialog();

            }
        });
    }

    @Override
    public void getTripType(final Context context) {
        CommonUtils.displayProgressDialog(context, "");
        // The commute modes need no request body.
        allAPIs.getTripTypes(new Callback<TripModeOfCommuteTypes>() {
            @Override
            public void success(TripModeOfCommuteTypes tripModeList, Response response) {
                try {
                    // Here the dialog is closed before the view gets the list, so it is already
                    // gone even if setTripType throws.
                    CommonUtils.dismissProgressDialog();
                    viewInterface.setTripType(tripModeList);
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                CommonUtils.dismissProgressDialog();

            }
        });

    }

    @Override
    public void addTrip(final Context context, String userId, String tripTitle, String startingPointId, String endingPointID, String tripType, String tripDate, String cityId, String city, String amount, String remarks, String billImages, String claimStatus) {

        // Connectivity is checked first; without it, no field is validated and only the
        // no-internet toast is shown.
        if (CommonUtils.checkInternet(context))
        {
            // The checks run in order and stop at the first failure, each with its own short
            // toast. Only an exactly empty title is caught, so for example a title of one space
            // passes.
            if (tripTitle.equals("")) {

                CommonUtils.showShortCustomToast(context, context.getString(R.string.trip_title_empty_error));
            }
            else if (startingPointId.equals("0"))
            {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.trip_starting_point_empty));
            }
            else if (endingPointID.equals("0"))
            {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.trip_ending_point_empty));
            }
            else if (tripType.equals(context.getResources().getString(R.string.mode_of_commute_txt))) {

                CommonUtils.showShortCustomToast(context, context.getString(R.string.mode_of_commute_empty));

            } else
            {
                CommonUtils.displayProgressDialog(context, "");
                // The date and the claim fields are sent as strings and are not checked here.
                input = new TypedByteArray("application/json", RequestJson.addTripDetails(userId,tripTitle,startingPointId,endingPointID,tripType,tripDate,cityId,city,amount,remarks,billImages,claimStatus).toString().getBytes());
                // The add-trip response is parsed into LeaveRequestSubmitModule, the same module
                // type the leave submission uses.
                allAPIs.addTripDetails(input, new Callback<LeaveRequestSubmitModule>() {
                    @Override
                    public void success(LeaveRequestSubmitModule addTripModel, Response response) {

                        try {
                            // The result goes to the view before the dialog is dismissed;
                            // exceptions are shown as a long toast.
                            viewInterface.onAddTripSuccess(addTripModel);
                            CommonUtils.dismissProgressDialog();
                        } catch (Exception ex) {
                            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        CommonUtils.dismissProgressDialog();
                        // After closing the dialog, the Retrofit error message is shown as a long
                        // toast.
                        CommonUtils.showLongCustomToast(context, error.getMessage());

                    }
                });
            }

        }
        else
        {
            // Reached only when checkInternet reports no connection.
            CommonUtils.showShortCustomToast(context, context.getString(R.string.noInternetTxt));
        }
    }
}
