/*
 * Loads a profile by id and submits a free-text request tied to that id, both as JSON bodies
 * posted through the shared API service. Each call shows a progress dialog, builds its body with
 * RequestJson, and passes the parsed module to the activity on success. The success handlers here
 * have no try/catch, so an exception thrown by the view leaves the callback uncaught. The send
 * path checks the request text before any dialog or network work.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ProfileActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileSendRequestModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;
import com.lormetra.xconnect.lmpmbm.views.ProfileActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ProfileActivityPresenter implements ProfileActivityInterface.presenterInterface {

    private ProfileActivityInterface.viewInterface viewInterface;
    private AllAPIs allAPIs;
    /**
     * Request body shared by both calls and reassigned by each before its API request.
     */
    private TypedInput input;
    public ProfileActivityPresenter(ProfileActivity mProfileActivityView) {

        this.viewInterface = mProfileActivityView;

        allAPIs = ServiceGenerator.createService( AllAPIs.class);
    }

    @Override
    public void getData(final Context context, String id) {
        CommonUtils.displayProgressDialog(context, "");
        input = new TypedByteArray("application/json", RequestJson.getProfileDetails(id).toString().getBytes());
        allAPIs.getProfileDetails(input, new Callback<ProfileDetailsModule>() {
            @Override
            public void success(ProfileDetailsModule profileDetailsModule, Response response) {

                // The data goes to the view first, and the dialog is dismissed afterwards.
                viewInterface.setData(profileDetailsModule);
                CommonUtils.dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                // A failed profile load closes the dialog and shows nothing.
                CommonUtils.dismissProgressDialog();

            }
        });
    }

    @Override
    public void sendRequest(final Context context, final String id, String request) {

        // Only the exact empty string is rejected with a short toast; a text of spaces is still
        // sent, and a null request would throw from equals.
        if (request.equals("")) {
            CommonUtils.showShortCustomToast(context, "Request should not be Empty.");
        }
        else
        {
            CommonUtils.displayProgressDialog(context, "");
            // The id and the request text are both placed in the body.
            input = new TypedByteArray("application/json", RequestJson.getProfileSendRequest(id,request).toString().getBytes());
            allAPIs.getProfileSendRequest(input, new Callback<ProfileSendRequestModule>() {
                @Override
                public void success(ProfileSendRequestModule profileSendRequestModule, Response response) {

                   viewInterface.onSendRequestSuccess(profileSendRequestModule);
                      CommonUtils.dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {

                    CommonUtils.dismissProgressDialog();
                    // The dialog closes first, then the Retrofit error message is shown as a long
                    // toast.
                    CommonUtils.showLongCustomToast(context, error.getMessage());

                }
            });

        }






    }
}
