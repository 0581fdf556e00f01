/*
 * Contract for the splash screen: the presenter takes a login state String, and the view is told
 * which activity to open, by name.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

public interface SplashActivityInterface {
    interface viewInterface{
        void redirectToActivityFun(String redirectActivityName);
    }
    interface presenterInterface{
        void returnRedirectActivityFun(String userLoggedIn);
    }
}
