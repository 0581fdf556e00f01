package com.lormetra.xconnect.lmpmbm.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Helpers every screen uses: the connectivity check, the one progress dialog and the toasts; and
 * the bill photos the claim and trip forms attach.
 */
public class CommonUtils {

    /**
     * The one progress dialog on screen. A second display closes the first, so the first dismiss
     * closes the dialog that is showing.
     */
    private static ProgressDialog progressDialog;

    /**
     * The active network is null when the device has no default network, such as in airplane mode;
     * a network that exists but is still connecting also gives false.
     */
    public static boolean checkInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void displayProgressDialog(Context context, String message) {
        // Closed first so a dialog already on screen is not left showing once the field points at
        // the new one.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back cannot close it; only dismissProgressDialog does, so every request path has to call
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing, and twice in a row.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next check starts from null.
        progressDialog = null;
    }

    public static void showShortCustomToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongCustomToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the gallery for a photo; the picked one comes back to the fragment's onActivityResult
     * with requestCode.
     */
    public static void pickImage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started from the fragment so the result goes to the fragment's onActivityResult, not
        // only the activity's.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The photo at uri as JPEG bytes in Base64 without line breaks, the form bills are sent in.
     */
    public static String jpegBase64(Context context, Uri uri) throws FileNotFoundException {
        Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 80 on the 0 to 100 scale; the picked photo is re-encoded as JPEG whatever format
        // it came in.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // The default flags would put a line break every 76 characters.
        return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }
}
