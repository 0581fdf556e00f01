/*
 * Shows the logged-in user's profile and sends a change request to HR. onCreate reads the user id
 * saved at login and asks the presenter to load the details, which come back through setData. The
 * submit button sends the trimmed request text through the presenter when a network connection
 * exists, and onSendRequestSuccess toasts the server's message. Both presenter calls use the same
 * stored user id, which is an empty string if none is saved.
 */
package com.lormetra.xconnect.lmpmbm.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ProfileActivityInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileSendRequestModule;
import com.lormetra.xconnect.lmpmbm.presenters.ProfileActivityPresenter;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

/**
 * The user's profile from the server, and a free-text request to HR to change it.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileActivityInterface.viewInterface {

    ImageView userImg;
    TextView userNameTxt, userTypeTxt, userEmailTxt, userPhoneTxt, userManagersTxt;
    EditText requestEt;
    Button requestSubmitBtn;

    ProfileActivityPresenter profileActivityPresenter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(getString(R.string.profileTxt));
        userImg = findViewById(R.id.userImg);
        userNameTxt = findViewById(R.id.userNameTxt);
        userTypeTxt = findViewById(R.id.userTypeTxt);
        userEmailTxt = findViewById(R.id.userEmailTxt);
        userPhoneTxt = findViewById(R.id.userPhoneTxt);
        userManagersTxt = findViewById(R.id.userManagersTxt);
        requestEt = findViewById(R.id.requestEt);
        requestSubmitBtn = findViewById(R.id.requestSubmitBtn);

        // Kept in a field because the click handler reads the user id again on each submit.
        sharedPreferences = getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        profileActivityPresenter = new ProfileActivityPresenter(this);
        profileActivityPresenter.getData(this, sharedPreferences.getString("user_id", ""));

        requestSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked before each send; without one, only a toast appears
                // and the typed text stays.
                if (CommonUtils.checkInternet(ProfileActivity.this)) {
                    profileActivityPresenter.sendRequest(ProfileActivity.this, sharedPreferences.getString("user_id", ""), requestEt.getText().toString().trim());
                } else {
                    CommonUtils.showLongCustomToast(ProfileActivity.this, getResources().getString(R.string.noInternetTxt));
                }
            }
        });
    }

    @Override
    public void setData(ProfileDetailsModule profileDetailsModule) {
        userNameTxt.setText(profileDetailsModule.getUser_name());
        userTypeTxt.setText(profileDetailsModule.getUtype_name());
        userEmailTxt.setText(profileDetailsModule.getUser_email());
        userPhoneTxt.setText(profileDetailsModule.getUser_phno());
        userManagersTxt.setText(profileDetailsModule.getUser_managers());
        // An empty image path shows the bundled no_img picture; any other value is handed to Glide
        // to load as the image source.
        if (profileDetailsModule.getUser_img().equals("")) {
            Glide.with(ProfileActivity.this).load(R.drawable.no_img).into(userImg);
        } else {
            Glide.with(ProfileActivity.this).load(profileDetailsModule.getUser_img()).into(userImg);
        }
    }

    @Override
    public void onSendRequestSuccess(ProfileSendRequestModule profileSendRequestModule) {
        CommonUtils.showLongCustomToast(ProfileActivity.this, profileSendRequestModule.getMessage());
        // The field is cleared only on a true status, so a rejected request keeps its text for
        // editing.
        if (profileSendRequestModule.isStatus()) {
            requestEt.setText("");
        }
    }
}
