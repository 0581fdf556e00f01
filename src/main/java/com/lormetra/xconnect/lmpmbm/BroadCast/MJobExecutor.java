/*
 * Background task that does no work and only returns a fixed status string.
 */
package com.lormetra.xconnect.lmpmbm.BroadCast;

import android.os.AsyncTask;

public class MJobExecutor extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        return "BackGround Long running task running..";
    }

}
