/*
 * Turns each main-menu click into the matching screen change on the main view. It keeps no state
 * beyond the view reference and applies no checks, so each click method calls exactly one redirect
 * method.
 */
package com.lormetra.xconnect.lmpmbm.presenters;

import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.interfaces.MainActivityInterface;

public class MainActivityPresenter implements MainActivityInterface.presenterInterface {

    /**
     * Set once in the constructor; every click method forwards to it.
     */
    private MainActivityInterface.viewInterface viewInterface;
    public MainActivityPresenter(MainActivity viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Override
    public void onClickAttendance() {
        viewInterface.redirectToAttendanceScreen();
    }

    @Override
    public void onClickLeaves() {
        viewInterface.redirectToLeavesScreen();
    }

    @Override
    public void onClickTrips() {
        viewInterface.redirectToTripsScreen();
    }

    @Override
    public void onClickClaim() {
        viewInterface.redirectToClaimScreen();
    }

    @Override
    public void onClickProfile() {
        viewInterface.redirectToProfileScreen();
    }

    @Override
    public void onClickCompOff() {
        viewInterface.redirectToCompOffScreen();
    }

    @Override
    public void onClickKRA() {
        viewInterface.redirectToKRAScreen();
    }
}
