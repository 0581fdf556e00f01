/*
 * Declares the contract between the add-trip screen and its presenter. The presenter side takes a
 * Context plus string form fields to submit a trip, or to load the commute types and the starting
 * and ending point choices. The view side receives each result as its model object.
 */
package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripModeOfCommuteTypes;
import com.lormetra.xconnect.lmpmbm.pojo.TripsStartingEndingPointsModel;

public interface TripsAddFragmentInterface {

    interface viewInterface{

        void onAddTripSuccess(LeaveRequestSubmitModule leaveRequestSubmitModule);

        void setTripType(TripModeOfCommuteTypes tripModeOfCommuteTypes);

        void setStartingPoint(TripsStartingEndingPointsModel tripsStartingEndingPointsModel);

        void setEndingPoint(TripsStartingEndingPointsModel tripsStartingEndingPointsModel);

    }

    interface presenterInterface{

        void addTrip(Context context, String user_id,String trip_title, String starting_point_id, String ending_point_id, String trip_type, String trip_date, String city_id, String city, String amount, String remarks, String bill_images, String claim_status);

        void getTripType(Context context);

        void getStartingPoint(Context context, String user_id, String trip_date);

        /**
         * Takes the chosen starting_point_id in addition to the user and date that
         * getStartingPoint takes.
         */
        void getEndingPoint(Context context,String user_id,String trip_date,String starting_point_id);

    }

}
