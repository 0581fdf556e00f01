/*
 * A form that sends an HR support ticket built from the spinner's support type, a subject and a
 * message. The click handler checks the subject first and then the message, marking only the first
 * empty one. It then needs a network connection before sendTicket runs. sendTicket posts a JSON
 * body made from the stored user id and name plus the trimmed fields, and toasts the server's
 * message. The activity closes only when the reply's status is true, so a rejected ticket keeps
 * the typed text for another try.
 */
package com.lormetra.xconnect.lmpmbm.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Raises an HR support ticket: support type, subject and message. The server's message is shown
 * and the screen closes once the ticket is stored.
 */
public class AskHrSupportActivity extends AppCompatActivity {

    Spinner supportTypeSpinner;
    EditText subjectEt, messageEt;
    Button sendTicketBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_hr_support);
        setTitle(getString(R.string.supportTxt));
        supportTypeSpinner = findViewById(R.id.supportTypeSpinner);
        subjectEt = findViewById(R.id.subjectEt);
        messageEt = findViewById(R.id.messageEt);
        sendTicketBtn = findViewById(R.id.sendTicketBtn);

        sendTicketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a subject of only spaces count as empty; setError puts the
                // mandatory text on that field, and the message is not checked until the subject
                // is filled.
                if (subjectEt.getText().toString().trim().isEmpty()) {
                    subjectEt.setError(getString(R.string.mandatoryTxt));
                } else if (messageEt.getText().toString().trim().isEmpty()) {
                    messageEt.setError(getString(R.string.mandatoryTxt));
                } else if (CommonUtils.checkInternet(AskHrSupportActivity.this)) {
                    sendTicket();
                } else {
                    CommonUtils.showLongCustomToast(AskHrSupportActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });
    }

    public void sendTicket() {
        SharedPreferences sharedPreferences = getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // The same trim is applied as in the check, so the server gets exactly the text that
        // passed it, without leading or trailing spaces.
        TypedByteArray input = new TypedByteArray("application/json", RequestJson.sendSupport(sharedPreferences.getString("user_id", ""), sharedPreferences.getString("user_name", ""),
                supportTypeSpinner.getSelectedItem().toString(), subjectEt.getText().toString().trim(), messageEt.getText().toString().trim()).toString().getBytes());
        CommonUtils.displayProgressDialog(this, "");
        ServiceGenerator.createService(AllAPIs.class).sendsupport(input, new Callback<LeaveRequestSubmitModule>() {
            @Override
            public void success(LeaveRequestSubmitModule result, Response response) {
                CommonUtils.dismissProgressDialog();
                CommonUtils.showLongCustomToast(AskHrSupportActivity.this, result.getMessage());
                if (result.isStatus()) {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                // Network and conversion failures toast Retrofit's error message and leave the
                // form open with its input.
                CommonUtils.showLongCustomToast(AskHrSupportActivity.this, error.getMessage());
            }
        });
    }
}
