/*
 * Hands the work to the asynchronous executor and reports the job finished from its completion
 * callback.
 */
package com.lormetra.xconnect.lmpmbm.Services;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.lormetra.xconnect.lmpmbm.BroadCast.MJobExecutor;

/**
 * The job AttendanceFragment.setJobSchedulerFun describes: runs MJobExecutor in the background and
 * finishes the job when it returns.
 */
@SuppressLint("NewApi")
public class JobSchedulerService extends JobService {

    @SuppressLint("StaticFieldLeak")
    @Override
    public boolean onStartJob(final JobParameters params) {
        new MJobExecutor() {
            @Override
            protected void onPostExecute(String result) {
                Log.d("jobSchedulerInfo", result);
                // false: the job ended and needs no retry.
                jobFinished(params, false);
            }
        }.execute();
        // true tells the scheduler that work continues after return, so the jobFinished call above
        // must run to release the job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: a job the system stops is not rescheduled.
        return false;
    }
}
