/*
 * Stand-in for the device that runs the app: Robolectric is the app's host here.
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.ServiceGenerator.ServiceGenerator;
import com.lormetra.xconnect.lmpmbm.views.LogInActivity;
import com.lormetra.xconnect.lmpmbm.views.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Stand-in for the device: starts the app under Robolectric, the app's host here. It runs the
 * stand-in server on this machine, launches SplashActivity, lets the splash route, and writes the
 * shown screen's visible texts (target/app-start/screen.txt) and a picture of it
 * (target/app-start/screen.png). Run it with: mvn test -Dtest=AppHost
 * With -Dlmpmbm.phone=NUMBER it also logs in on the login screen: it types the number, taps Get OTP,
 * types the code the server sent to that phone and taps Verify, then records the screen that opens.
 * With -Dlmpmbm.taps=ID,ID,... it then taps the views of those ids in turn (a screen a tap opens
 * takes the next taps) and records the last screen. A tap reaches the dialog the screen shows
 * first, ID=TEXT types the text into that view in place of a tap, "menu:TITLE" picks that item of the
 * screen's options menu (or of its drawer), "login:PHONE" starts the app again and logs in with that
 * phone (the server keeps its data), and "back" closes the screen.
 * The device stands at -Dlmpmbm.location=LAT,LNG (a GPS fix; by default the seed office's), with
 * GPS on and the permissions the app asks for (location, SMS for the code, and storage at check-in) granted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("lmpmbm.port", 8089));
        ServiceGenerator.API_BASE_URL = "http://127.0.0.1:" + server.getPort();
        try {
            // the device's clock shows the real time, as a phone's does
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            standAt(System.getProperty("lmpmbm.location", "12.9716,77.5946"));
            Activity shown = launch(server, System.getProperty("lmpmbm.phone", ""));
            Deque<Activity> behind = new ArrayDeque<>();
            for (String tap : System.getProperty("lmpmbm.taps", "").split(",")) {
                if (tap.equals("back")) {
                    // Unlike back on a device, this does not resume the screen behind; it only
                    // becomes the shown screen again.
                    shown.finish();
                    shown = behind.pop();
                } else if (tap.startsWith("menu:")) {
                    pick(shown, tap.substring(5));
                    settle();
                } else if (tap.startsWith("login:")) {
                    shown.finish();
                    behind.clear();
                    shown = launch(server, tap.substring(6));
                } else if (!tap.isEmpty()) {
                    String[] idAndText = tap.split("=", 2);
                    View view = find(shown, idAndText[0]);
                    if (idAndText.length > 1) {
                        ((TextView) view).setText(idAndText[1]);
                    } else {
                        view.performClick();
                    }
                    settle();
                    Intent opened = shadowOf(shown).getNextStartedActivity();
                    if (opened != null) {
                        behind.push(shown);
                        shown = open(opened);
                    }
                }
            }
            File out = new File("target/app-start");
            out.mkdirs();
            View root = shown.getWindow().getDecorView();
            try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
                texts.println(shown.getClass().getSimpleName() + ": " + shown.getTitle());
                writeTexts(root, texts);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Shown: " + shown.getClass().getName() + "; texts and picture in " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Starts the app from its splash and, when the splash routes to login and phone is given, logs in with it. */
    private static Activity launch(StubServer server, String phone) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity shown = open(shadowOf(splash).getNextStartedActivity());
        if (shown instanceof LogInActivity && !phone.isEmpty()) {
            ((TextView) shown.findViewById(R.id.phoneNumberEt)).setText(phone);
            shown.findViewById(R.id.logInBtn).performClick();
            settle();
            ((TextView) shown.findViewById(R.id.otpEt)).setText(server.getStore().userByPhone(phone).otp);
            shown.findViewById(R.id.otpSubmitBtn).performClick();
            shown = open(shadowOf(shown).getNextStartedActivity());
        }
        return shown;
    }

    /** Picks the item of that title in the screen's options menu, else in its navigation drawer. */
    private static void pick(Activity shown, String title) {
        RoboMenu options = new RoboMenu(shown);
        shown.onCreateOptionsMenu(options);
        for (int i = 0; i < options.size(); i++) {
            if (options.getItem(i).getTitle().toString().equals(title)) {
                shown.onOptionsItemSelected(options.getItem(i));
                return;
            }
        }
        NavigationView drawer = shown.findViewById(R.id.nav_view);
        Menu menu = drawer == null ? options : drawer.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                ((NavigationView.OnNavigationItemSelectedListener) shown).onNavigationItemSelected(menu.getItem(i));
            }
        }
    }

    /** Grants the app's permissions, turns GPS on and gives a fix at "LAT,LNG". */
    private static void standAt(String latLng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String[] parts = latLng.split(",");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The view of that id in the dialog the screen shows, else in the screen. */
    private static View find(Activity shown, String id) {
        int viewId = shown.getResources().getIdentifier(id, "id", shown.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(viewId) : null;
        return view != null ? view : shown.findViewById(viewId);
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the server's replies arrive on the main looper. */
    private static void settle() throws InterruptedException {
        // This waits about two seconds of real time (100 idles, 20 ms apart). On a device, a reply
        // that comes later than that would still arrive; here it is missed.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void writeTexts(View view, PrintWriter texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
