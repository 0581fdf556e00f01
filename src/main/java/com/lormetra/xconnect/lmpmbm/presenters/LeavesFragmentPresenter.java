/*
 * Fetches the leaves a user has been allocated and passes them to the leaves screen. The user id
 * is wrapped in a JSON body by RequestJson and posted through the API service built in the
 * constructor. A progress dialog covers the request and is closed by its callback.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.LeavesFragment;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.LeavesFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class LeavesFragmentPresenter implements LeavesFragmentInterface.presenterInterface {
    private AllAPIs allAPIs;
    private TypedInput input;
    private LeavesFragmentInterface.viewInterface viewInterface;

    public LeavesFragmentPresenter(LeavesFragment viewInterface) {
        this.viewInterface = viewInterface;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getUserAllocatedLeaves(final Context context, String userId) {
        CommonUtils.displayProgressDialog(context, "");
        JSONObject object = RequestJson.getUserAllocatedLeaves(userId);
        // The body is sent as JSON bytes, encoded in the platform default charset.
        input = new TypedByteArray("application/json", object.toString().getBytes());
        allAPIs.getUserAllocatedLeaves(input, new Callback<AllocatedLeavesModule>() {
            @Override
            public void success(AllocatedLeavesModule leaveTypesModule, Response response) {
                try{
                    // The view receives the response before the dialog is closed; if setData
                    // throws, its message is shown in a long toast.
                    viewInterface.setData(leaveTypesModule);
                    CommonUtils.dismissProgressDialog();
                }
                catch (Exception e){
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the dialog is closed; the screen keeps whatever it showed
                // before.
                CommonUtils.dismissProgressDialog();
            }
        });
    }
}
