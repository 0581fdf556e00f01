package com.lormetra.xconnect.lmpmbm.BroadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

/**
 * Turns incoming SMS PDUs into a local "otp" broadcast that carries the message text.
 */
public class MySMSBroadCastReceiver extends BroadcastReceiver {

    public MySMSBroadCastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        SmsMessage[] message = null;
        // The text builds up across PDUs, so the broadcast holds every body, not only the last
        // one.
        String str = "";
        // An intent with no extras sends nothing.
        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");
            message = new SmsMessage[pdus.length];

            for (int i = 0; i < message.length; i++) {
                message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                str += "\r\nMessage: ";
                str += message[i].getMessageBody().toString();
                str += "\r\n";

                message[i].getOriginatingAddress();
            }
            // One local broadcast is sent once all PDUs are read, so a message split into three
            // PDUs gives one broadcast of the whole text.
            Intent local = new Intent("otp");
            local.putExtra("message", str);
            LocalBroadcastManager.getInstance(context).sendBroadcast(local);
        }
    }
}
