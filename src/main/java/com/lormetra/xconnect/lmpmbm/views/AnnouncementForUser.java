/*
 * Loads the organisation's announcements for the stored user and lists each one's text above its
 * date. onCreate sets up the list and its empty-view text, then getAnnouncements posts a JSON body
 * built from the org and user ids saved at login. The success callback turns each returned item
 * into a two-line row, while failure only logs. A blocking progress dialog covers the call and is
 * dismissed on both paths.
 */
package com.lormetra.xconnect.lmpmbm.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.RequestJson;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.api.AllAPIs;
import com.lormetra.xconnect.lmpmbm.pojo.AnnouncementPojoModule;
import com.lormetra.xconnect.lmpmbm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The organisation's announcements with their dates. The server marks the ones it lists as read,
 * so home's announcement badge then counts only newer ones.
 */
public class AnnouncementForUser extends AppCompatActivity {

    ListView announcementList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_for_user);
        setTitle(getString(R.string.announcementsTxt));
        announcementList = findViewById(R.id.announcementList);
        // ListView shows this view while it has no adapter or an empty one, so the
        // no-announcements text also stays up after a failed call, since failure sets no adapter.
        announcementList.setEmptyView(findViewById(R.id.noAnnouncementsTxt));
        getAnnouncements();
    }

    public void getAnnouncements() {
        SharedPreferences sharedPreferences = getSharedPreferences("Log In Details", Context.MODE_PRIVATE);
        // Ids not yet saved are sent as empty strings rather than stopping the call; getBytes uses
        // the platform default charset, which is UTF-8 on Android.
        TypedByteArray input = new TypedByteArray("application/json", RequestJson.announcementForUser(sharedPreferences.getString("org_id", ""), sharedPreferences.getString("user_id", "")).toString().getBytes());
        CommonUtils.displayProgressDialog(this, "");
        ServiceGenerator.createService(AllAPIs.class).getAnnouncement(input, new Callback<AnnouncementPojoModule>() {
            @Override
            public void success(AnnouncementPojoModule announcementPojoModule, Response response) {
                CommonUtils.dismissProgressDialog();
                List<Map<String, String>> rows = new ArrayList<>();
                for (AnnouncementPojoModule.MonthListBean announcement : announcementPojoModule.getmessage()) {
                    // The keys andata and andate must match the from-array given to the
                    // SimpleAdapter below, which maps them in order to text1 and text2 of the
                    // built-in two-line item.
                    Map<String, String> row = new HashMap<>();
                    row.put("andata", announcement.getandata());
                    row.put("andate", announcement.getandate());
                    rows.add(row);
                }
                announcementList.setAdapter(new SimpleAdapter(AnnouncementForUser.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"andata", "andate"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }

            @Override
            public void failure(RetrofitError error) {
                CommonUtils.dismissProgressDialog();
                // The error goes only to the debug log; the user sees the empty-view text and no
                // toast.
                Log.d("errorAnnouncement", String.valueOf(error));
            }
        });
    }
}
