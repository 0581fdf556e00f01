/*
 * Pairs a view and presenter for the trips screen: the presenter fetches a user's trip details and
 * trip distance for a date, and the view receives them as model objects.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.TripDistanceTimeModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripMapModule;

public interface TripsFragmentInterface {

    interface viewInterface{

        void setData(TripMapModule tripMapModule);

        void setTripDistanceDetails(TripDistanceTimeModule tripDistanceTimeModule);
    }

    interface presenterInterface{

        void getTripDetails(Context context,String user_id, String date);

        void getTripDistanceDetails(Context context,String user_id,String date);

    }

}
