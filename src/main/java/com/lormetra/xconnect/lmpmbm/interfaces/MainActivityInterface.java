/*
 * Pairs seven presenter click handlers with seven view redirects, one for each home section:
 * attendance, trips, claim, leaves, comp-off, KRA and profile. None of them take arguments.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface MainActivityInterface {
    interface viewInterface{
        void redirectToAttendanceScreen();
        void redirectToTripsScreen();
        void redirectToClaimScreen();
        void redirectToLeavesScreen();
        void redirectToCompOffScreen();
        void redirectToKRAScreen();
        void redirectToProfileScreen();
    }
    interface presenterInterface{
        void onClickAttendance();
        void onClickTrips();
        void onClickClaim();
        void onClickLeaves();
        void onClickCompOff();
        void onClickKRA();
        void onClickProfile();
    }
}
