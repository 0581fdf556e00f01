/*
 * Runs the claim header screen. It lists the items already added for an employee, shows one item's
 * details, and submits the claim once local checks pass. Requests go through the AllAPIs service
 * from the constructor, with JSON bodies from RequestJson held in the shared in field. Each
 * request shows a progress dialog; on success the result goes to the view before the dialog
 * closes, and on failure the dialog closes without telling the view. addClaim sends only employee,
 * title and date, while claimItemsCount is checked locally and never sent.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import android.content.Context;
import android.widget.Toast;

import com.lormetra.xconnect.lmpmbm.Fragments.ClaimAddFragment;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimAddFragmentInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddClaimResultModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimItemViewDetailsModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class ClaimAddFragmentPresenter implements ClaimAddFragmentInterface.presenterInterface{

    private ClaimAddFragmentInterface.viewInterface viewInterface;
    private TypedInput in;
    private AllAPIs allAPIs;

    public ClaimAddFragmentPresenter(ClaimAddFragment claimAddFragment) {
        viewInterface = claimAddFragment;
        allAPIs = ServiceGenerator.createService(AllAPIs.class);
    }

    @Override
    public void getItemDetails(final Context context, String employeeId) {

        // There is no connectivity check here, unlike addClaim and itemDetails, so offline the
        // dialog opens and the failure callback closes it.
        CommonUtils.displayProgressDialog(context,"");

        in = new TypedByteArray("application/json", RequestJson.getAddedClaimItems(employeeId).toString().getBytes());

        allAPIs.getAddedClaimItems(in, new Callback<ClaimAddedItemDetailsModule>() {
            @Override
            public void success(ClaimAddedItemDetailsModule getClaimItemDetailsModule, Response response) {
                try {
                    // The added items reach the view through setItemDetails; an exception shows as
                    // a long toast with its message.
                    viewInterface.setItemDetails(getClaimItemDetailsModule);
                    CommonUtils.dismissProgressDialog();
                }catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();}
            }
            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
            }
        });

    }

    @Override
    public void addClaim(final Context context, String employeeId, String title, String claimDate, int claimItemsCount) {

        // Checks run in order: title, date, item count. They stop at the first failure with one
        // toast, and only when all three pass is the dialog shown and the claim posted.
        if(CommonUtils.checkInternet(context)){
            if(title.equals(""))
            {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.claim_title_empty_error));
            }
            else if(claimDate.equals("")){
                CommonUtils.showShortCustomToast(context, context.getString(R.string.claim_date_empty_error));
            }
            else if(claimItemsCount==0) {
                CommonUtils.showShortCustomToast(context, context.getString(R.string.claim_items_empty_error));
            }
            else{
                // The dialog opens only after validation, so a failed check never leaves one on
                // screen.
                CommonUtils.displayProgressDialog(context, "");
                in = new TypedByteArray("application/json", RequestJson.addClaim(employeeId, title, claimDate).toString().getBytes());
                allAPIs.addClaim(in, new Callback<ClaimAddClaimResultModule>() {
                    @Override
                    public void success(ClaimAddClaimResultModule getClaimAddClaimResultModule, Response response) {
                        try {
                            // The server's result goes to onAddClaimSuccess; this presenter does
                            // not inspect it.
                            viewInterface.onAddClaimSuccess(getClaimAddClaimResultModule);
                            CommonUtils.dismissProgressDialog();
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
        }else {
            CommonUtils.showShortCustomToast(context,context.getString(R.string.noInternetTxt));
        }
    }

    @Override
    public void itemDetails(final Context context, String itemId, String categoryId) {

        // Offline, only a toast is shown and no dialog opens; otherwise itemId and categoryId both
        // go into the request body.
        if(CommonUtils.checkInternet(context)){
            CommonUtils.displayProgressDialog(context,"");

            in = new TypedByteArray("application/json", RequestJson.getClaimItemDetails(itemId,categoryId).toString().getBytes());

            allAPIs.getClaimItemDetails(in, new Callback<ClaimItemViewDetailsModule>() {
                @Override
                public void success(ClaimItemViewDetailsModule getClaimItemViewDetailsModule, Response response) {
                    try{
                        // The single item's details go to onItemDetailSuccess before the dialog
                        // closes.
                        viewInterface.onItemDetailSuccess(getClaimItemViewDetailsModule);
                        CommonUtils.dismissProgressDialog();
                    }catch (Exception e){Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();}
                }
                @Override
                public void failure(RetrofitError error) {
                    CommonUtils.dismissProgressDialog();
                }
            });
        }else {
            CommonUtils.showShortCustomToast(context,context.getString(R.string.noInternetTxt));
        }
    }
}
