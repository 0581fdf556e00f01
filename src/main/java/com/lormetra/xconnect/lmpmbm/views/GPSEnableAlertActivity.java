package com.lormetra.xconnect.lmpmbm.views;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.lormetra.xconnect.lmpmbm.R;

/**
 * Dialog-styled prompt opened by GpsLocationReceiver when the location providers change: while
 * GPS is off it asks to turn location on and opens the location settings, or closes.
 */
public class GPSEnableAlertActivity extends AppCompatActivity {

    Button gpsSettingsBtn, gpsCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsenable_alert);
        setTitle(getString(R.string.gps_off_title));
        gpsSettingsBtn = findViewById(R.id.gpsSettingsBtn);
        gpsCloseBtn = findViewById(R.id.gpsCloseBtn);

        gpsSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes behind the settings screen, so back from settings returns to
                // the screen underneath instead of the prompt.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                finish();
            }
        });
        gpsCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver also fires when location is turned on, and location can come back on while
        // the prompt is open; then there is nothing to ask.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts here. With network location alone turned on, the prompt
        // stays open.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            finish();
        }
    }
}
