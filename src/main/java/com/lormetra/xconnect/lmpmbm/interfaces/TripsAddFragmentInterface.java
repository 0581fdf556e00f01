package com.lormetra.xconnect.lmpmbm.interfaces;

import android.content.Context;

import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripModeOfCommuteTypes;
import com.lormetra.xconnect.lmpmbm.pojo.TripsStartingEndingPointsModel;

public interface TripsAddFragmentInterface {

    interface viewInterface{

        void onAddTripSuccess(LeaveRequestSubmitModule tripsMapModule);

        void setTripType(TripModeOfCommuteTypes tripModeOfCommuteTypes);

        void setStartingPoint(TripsStartingEndingPointsModel tripsStartingEndingPointsModel);

        void setEndingPoint(TripsStartingEndingPointsModel tripsStartingEndingPointsModel);

    }

    interface presenterInterface{

        void addTrip(Context context, String user_id,String trip_type_id, String starting_point_location, String ending_point_location, String start_date, String end_date, String start_time, String end_time, String total_traveled_distance, String mode_id, String remarks, String location_status);

        void getTripType(Context context);

        void getStartingPoint(Context context, String user_id, String trip_type_id);

        void getEndingPoint(Context context,String user_id,String latlong,String starting_point_location);

    }

}
