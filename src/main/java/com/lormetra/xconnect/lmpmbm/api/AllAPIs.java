/*
 * Declares the app's HTTP calls for Retrofit 1. A RestAdapter turns this interface into a proxy,
 * and each method call sends one asynchronous request to its path, resolved against the adapter's
 * endpoint. The converted reply, or a failure, comes back through the Callback. Every POST method
 * takes the request body as a caller-built TypedInput, and every GET method sends no body and no
 * parameters. The Callback's type argument alone tells the converter which class to parse the
 * reply into, and several endpoints share one reply class. The interface holds no state.
 */
package com.lormetra.xconnect.lmpmbm.api;

import com.lormetra.xconnect.lmpmbm.pojo.AbsentUserList;
import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;
import com.lormetra.xconnect.lmpmbm.pojo.AnnouncementPojoModule;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLabelModule;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceLogsModule;
import com.lormetra.xconnect.lmpmbm.pojo.AttendanceStartStopModule;
import com.lormetra.xconnect.lmpmbm.pojo.BusinessUnitModulePojo;
import com.lormetra.xconnect.lmpmbm.pojo.CityListModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddClaimResultModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimAddedItemDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimCategoriesTypeModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimItemViewDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.CompOffLogModule;
import com.lormetra.xconnect.lmpmbm.pojo.CompoffDates;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardAttendanceData;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardGeoDataModule;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardInOutTimeModule;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardLeaveDataModule;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardReimbursmentModule;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardTripCommuteType;
import com.lormetra.xconnect.lmpmbm.pojo.DashboardTripDataModule;
import com.lormetra.xconnect.lmpmbm.pojo.DateAndCompoffModule;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForManagerList;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;
import com.lormetra.xconnect.lmpmbm.pojo.LabelDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveLogsModule;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveRequestSubmitModule;
import com.lormetra.xconnect.lmpmbm.pojo.LogInModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceCountDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceStatusDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompOffRequestModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompoffRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerKRAUserList;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestApproveOrRejectModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerSideFilterOption;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripDetailsModel;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripsModule;
import com.lormetra.xconnect.lmpmbm.pojo.MonthsListModule;
import com.lormetra.xconnect.lmpmbm.pojo.PreAttendanceRequirementModule;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileDetailsModule;
import com.lormetra.xconnect.lmpmbm.pojo.ProfileSendRequestModule;
import com.lormetra.xconnect.lmpmbm.pojo.TimeSheetPojoModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripDistanceTimeModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripMapModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripModeOfCommuteTypes;
import com.lormetra.xconnect.lmpmbm.pojo.TripsLogsModule;
import com.lormetra.xconnect.lmpmbm.pojo.TripsStartingEndingPointsModel;
import com.lormetra.xconnect.lmpmbm.pojo.UserLocationTypesModule;
import com.lormetra.xconnect.lmpmbm.pojo.UserTypeModuleForDashboard;
import com.lormetra.xconnect.lmpmbm.pojo.YearsListModule;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

/**
 * Retrofit reads the annotations and signatures here when a method is called through the proxy.
 * Each method returns void with the Callback last, which makes the call asynchronous. Changing a
 * return type or moving the Callback changes the call style, or makes the call fail when invoked.
 */
public interface AllAPIs {

    /**
     * Returns at once without blocking. Later, cb gets either success() with a parsed LogInModule
     * or failure() with a RetrofitError, and the same applies to every method below. Network
     * errors, non-2xx statuses and unparsable bodies all arrive through failure().
     */
    @POST("/api/v1/auth/login")
    void logIn(@Body TypedInput url, Callback<LogInModule> cb);

    /**
     * Differs from the next call only by path and reply type: this one posts to the status-list
     * path, the next to the plain attendance-list path. Swapping them would parse one reply shape
     * into the other's class.
     */
    @POST("/api/v1/getusersattendancestatuslist")
    void getAttendanceStatusDetails(@Body TypedInput url, Callback<ManagerAttendanceStatusDetailsModule> cb);

    @POST("/api/v1/getusersattendancelist")
    void getAttendanceCountDetails(@Body TypedInput url, Callback<ManagerAttendanceCountDetailsModule> cb);

    @POST("/api/v1/leaverequestsformanager")
    void getManagerLeaveRequests(@Body TypedInput url, Callback<ManagerLeaveRequestsModule> cb);

    @POST("/api/v1/userattendancedata")
    void getAttendanceRequirement(@Body TypedInput url, Callback<PreAttendanceRequirementModule> cb);

    @POST("/api/v1/leaverequestsdetails")
    void getLeaveRequestDetails(@Body TypedInput url, Callback<ManagerLeaveRequestDetailsModule> cb);

    /**
     * ManagerLeaveRequestApproveOrRejectModule is also the reply type for the claim and comp-off
     * approve-or-reject calls below. A field change there affects all three decisions.
     */
    @POST("/api/v1/approveorrejectleave")
    void getLeaveAcceptOrReject(@Body TypedInput url, Callback<ManagerLeaveRequestApproveOrRejectModule> cb);

    /**
     * LeaveRequestSubmitModule is the reply class for this call and for many other write and count
     * endpoints in this interface. Editing its fields changes how all of those replies are parsed.
     */
    @POST("/api/v1/addclaimitem")
    void addClaimItem(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/claimrequestsformanager")
    void getManagerClaimRequests(@Body TypedInput url, Callback<ManagerClaimRequestsModule> cb);

    @POST("/api/v1/totaldaytrip")
    void getTripDistanceDetails(@Body TypedInput url, Callback<TripDistanceTimeModule> cb);

    @POST("/api/v1/getusertriplog")
    void getTripLogs(@Body TypedInput url, Callback<TripsLogsModule> cb);

    @POST("/api/v1/getattendancelog")
    void getAttendanceLog(@Body TypedInput url, Callback<AttendanceLogsModule> cb);

    @POST("/api/v1/getclaimrequestdetails")
    void getClaimRequestDetails(@Body TypedInput url, Callback<ManagerClaimRequestDetailsModule> cb);

    @POST("/api/v1/approveorrejectclaim")
    void getClaimAcceptOrReject(@Body TypedInput url, Callback<ManagerLeaveRequestApproveOrRejectModule> cb);

    @POST("/api/v1/getclaimitemdetails")
    void getClaimItemDetails(@Body TypedInput url, Callback<ClaimItemViewDetailsModule> cb);

    /**
     * This call and the next share TripsStartingEndingPointsModel, so both endpoints must reply in
     * the same shape. This method posts to the end-points path, and getTripStartingPoints posts to
     * gettrippoints.
     */
    @POST("/api/v1/gettripendpoints")
    void getTripEndingPoints(@Body TypedInput url, Callback<TripsStartingEndingPointsModel> cb);

    @POST("/api/v1/gettrippoints")
    void getTripStartingPoints(@Body TypedInput url, Callback<TripsStartingEndingPointsModel> cb);

    @POST("/api/v1/getusertripdetailsformanager")
    void getTripDetailsForManager(@Body TypedInput url, Callback<ManagerTripDetailsModel> cb);

    /**
     * The method name and the path differ. To trace this call on the server, search by the
     * getLeaveNotification path, not by the method name.
     */
    @POST("/api/v1/getLeaveNotification")
    void getAttendanceDateCompoff(@Body TypedInput url, Callback<DateAndCompoffModule> cb);

    @POST("/api/v1/applyleave")
    void applyLeave(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * The path says month and year, but nothing here adds them. Any such filter has to be inside
     * the caller's TypedInput body.
     */
    @POST("/api/v1/getusersleavesformonthandyear")
    void getLeaveLogs(@Body TypedInput url, Callback<LeaveLogsModule> cb);

    @POST("/api/v1/getusertripundermanager")
    void getManagerTrips(@Body TypedInput url, Callback<ManagerTripsModule> cb);

    @POST("/api/v1/tripmapdata")
    void getTripMapPoints(@Body TypedInput url, Callback<TripMapModule> cb);

    /**
     * Posts to submitApraiserkra, while submitKRA further down posts to a separate submitkra path.
     * Both use the shared LeaveRequestSubmitModule reply.
     */
    @POST("/api/v1/submitApraiserkra")
    void submitApraiserkra(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/addCompoff")
    void applyCompOff(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getusersclaimslog")
    void getClaimRequests(@Body TypedInput url, Callback<ClaimRequestsModule> cb);

    /**
     * The reply parses into ClaimAddClaimResultModule, the same class used by addKRAForusers, not
     * the shared LeaveRequestSubmitModule.
     */
    @POST("/api/v1/addclaim")
    void addClaim(@Body TypedInput url, Callback<ClaimAddClaimResultModule> cb);

    @POST("/api/v1/postAttendanceLabel")
    void startLabelAttendance(@Body TypedInput url, Callback<AttendanceLabelModule> cb);

    @POST("/api/v1/getUserCompoffRequest")
    void getUserAllocatedCompOff(@Body TypedInput url, Callback<CompoffDates> cb);

    @POST("/api/v1/getuserstotalandpendingleaves")
    void getUserAllocatedLeaves(@Body TypedInput url, Callback<AllocatedLeavesModule> cb);

    @POST("/api/v1/approveOrRejectAttendance")
    void approveOrRejectAttendance(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/usersprofileupdaterequest")
    void getProfileSendRequest(@Body TypedInput url, Callback<ProfileSendRequestModule> cb);

    @POST("/api/v1/getusersprofile")
    void getProfileDetails(@Body TypedInput url, Callback<ProfileDetailsModule> cb);

    @GET("/api/v1/gettriptypes")
    void getTripTypes(Callback<TripModeOfCommuteTypes> cb);

    /**
     * This path and the three that follow are spelled cliam. The request URL is the literal
     * string, so changing the spelling would address a different server path.
     */
    @POST("/api/v1/getcliamitems")
    void getAddedClaimItems(@Body TypedInput url, Callback<ClaimAddedItemDetailsModule> cb);

    @POST("/api/v1/getcliamcategories")
    void getClaimCategories(@Body TypedInput url, Callback<ClaimCategoriesModule> cb);

    @POST("/api/v1/getcliamtypes")
    void getClaimCategoryTypes(@Body TypedInput url, Callback<ClaimCategoriesTypeModule> cb);

    @POST("/api/v1/getcliamcities")
    void getCityDetails(@Body TypedInput url, Callback<CityListModule> cb);

    /**
     * Months and years come from two separate bodiless GETs, with separate reply classes. A screen
     * that needs both has to wait for two callbacks, which can arrive in either order.
     */
    @GET("/api/v1/getmonthslist")
    void getMonths(Callback<MonthsListModule> cb);

    @GET("/api/v1/getyearslist")
    void getYears(Callback<YearsListModule> cb);

    @POST("/api/v1/getCompOffDetails")
    void getCompOffLogs(@Body TypedInput url, Callback<CompOffLogModule> cb);

    /**
     * The method name begins with a capital letter. The reply is the shared
     * LeaveRequestSubmitModule, not a comp-off-specific class.
     */
    @POST("/api/v1/getUserCompOffRequestDetails")
    void CompOffState(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getLabel")
    void getLabelDetails(@Body TypedInput url, Callback<LabelDetailsModule> cb);

    @POST("/api/v1/getCompOffDetailsForManagers")
    void getManagerCompOffRequests(@Body TypedInput url, Callback<ManagerCompOffRequestModule> cb);

    @POST("/api/v1/compoffRequestsDetails")
    void getCompoffRequestDetails(@Body TypedInput url, Callback<ManagerCompoffRequestDetailsModule> cb);

    @POST("/api/v1/approveOrRejectCompoff")
    void getCompoffAcceptOrReject(@Body TypedInput url, Callback<ManagerLeaveRequestApproveOrRejectModule> cb);

    /**
     * The name and the path differ: inOutFunction posts to getGeoCheck, and the reply is only the
     * shared submit-style class.
     */
    @POST("/api/v1/getGeoCheck")
    void inOutFunction(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * This call and the next two each post a caller-built body to a different trip path,
     * addmaintrail, addsubtrail1 and addtripmain. Nothing here enforces an order between them; any
     * required order has to come from the callers.
     */
    @POST("/api/v1/addmaintrail")
    void startOrUpdateTripMovement(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/addsubtrail1")
    void storedLatLongUpdateFun(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/addtripmain")
    void addTripDetails(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getAnnouncement")
    void getAnnouncement(@Body TypedInput url, Callback<AnnouncementPojoModule> cb);

    @POST("/api/v1/sendticket")
    void sendsupport(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * The delete call uses ClaimAddedItemDetailsModule as its reply, the same class as
     * getAddedClaimItems. Both replies must therefore have the same shape.
     */
    @POST("/api/v1/deleteclaimitems")
    void deleteAddedClaimItems(@Body TypedInput url, Callback<ClaimAddedItemDetailsModule> cb);

    @POST("/api/v1/validateempclaimamt")
    void validateClaimAmount(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * Unlike most write calls here, the reply has its own class, AttendanceStartStopModule, rather
     * than the shared submit-style class.
     */
    @POST("/api/v1/attendance")
    void startStopAttendance(@Body TypedInput url, Callback<AttendanceStartStopModule> cb);

    @POST("/api/v1/addkra")
    void addKRAForusers(@Body TypedInput url, Callback<ClaimAddClaimResultModule> cb);

    @POST("/api/v1/getKraLists")
    void getKRAListForManagerAndUser(@Body TypedInput url, Callback<KRAForManagerList> cb);

    /**
     * Returns the full AbsentUserList. getCountUserListToManager further down posts to a count
     * path and parses only into the shared submit-style class.
     */
    @POST("/api/v1/getUserListToManager")
    void getUserListToManager(@Body TypedInput url,Callback<AbsentUserList> cb);

    /**
     * This call and getKraAcheivedByCycle below both parse into KRAForUserDetailsList. They differ
     * only by path, so a selection by cycle has to travel in the body.
     */
    @POST("/api/v1/getKraAcheived")
    void getKRAacheived(@Body TypedInput url,Callback<KRAForUserDetailsList> cb);

    @GET("/api/v1/getUserType")
    void getUserType(Callback<UserTypeModuleForDashboard> cb);

    @POST("/api/v1/getGeoFenceChartData")
    void getGeoChartData(@Body TypedInput url, Callback<DashboardGeoDataModule> cb);

    /**
     * DashboardTripCommuteType is also the reply for the claims-category snapshot chart below. A
     * commute chart and a claims chart depend on one class.
     */
    @POST("/api/v1/getCommuteTypeChartData")
    void getTripsCommuteChartData(@Body TypedInput url, Callback<DashboardTripCommuteType> cb);

    /**
     * This call and getOutTimeChartData share DashboardInOutTimeModule, so the in-time and
     * out-time charts parse the same structure.
     */
    @POST("/api/v1/getInTimeChartData")
    void getInTimeChartData(@Body TypedInput url, Callback<DashboardInOutTimeModule> cb);

    @POST("/api/v1/getOutTimeChartData")
    void getOutTimeChartData(@Body TypedInput url, Callback<DashboardInOutTimeModule> cb);

    @POST("/api/v1/getTripsChartData")
    void getTripsChartData(@Body TypedInput url,Callback<DashboardTripDataModule> cb);

    @POST("/api/v1/getLeaveChartData")
    void getLeaveChartData(@Body TypedInput url, Callback<DashboardLeaveDataModule> cb);

    @POST("/api/v1/getClaimsCategoryTrendsChartData")
    void getClaimCategoryTrendsChartData(@Body TypedInput url, Callback<DashboardReimbursmentModule> cb);

    @POST("/api/v1/getClaimsCategorySnapshotChartData")
    void getClaimCategorySnapshotChartData(@Body TypedInput url, Callback<DashboardTripCommuteType> cb);

    /**
     * This call and the count calls after it reuse LeaveRequestSubmitModule. The counts therefore
     * arrive in whatever fields that shared class maps.
     */
    @POST("/api/v1/getCountOfClaimsPending")
    void getCountOfClaimsPending(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getCountOfLeavesPending")
    void getCountOfLeavesPending(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getCountOfAnnouncement")
    void getCountOfAnnouncement(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getCountUserListToManager")
    void getCountUserListToManager(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getAttendanceChartData")
    void getAttendanceChartData(@Body TypedInput url, Callback<DashboardAttendanceData> cb);

    @POST("/api/v1/getAbscondingStaffInfo")
    void getAbscondingStaffInfo(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * Posts to addDirectTripToClaims. The method name refers to a claim item, but the reply is the
     * shared submit-style class, not a claim class.
     */
    @POST("/api/v1/addDirectTripToClaims")
    void addClaimItemForTrip(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * The name and the path differ: badgeCompOff posts to getCountOfCompoffPending, alongside the
     * other pending-count calls.
     */
    @POST("/api/v1/getCountOfCompoffPending")
    void badgeCompOff(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    @POST("/api/v1/getKraAcheivedByCycle")
    void getKraAcheivedByCycle(@Body TypedInput url, Callback<KRAForUserDetailsList> cb);

    /**
     * This call and getKraCycleListUser at the end share ManagerSideFilterOption. Both are
     * bodyless GETs, to getAllCycles and getCycleLists respectively.
     */
    @GET("/api/v1/getAllCycles")
    void getKraCycleList(Callback<ManagerSideFilterOption> cb);

    /**
     * This call and the next are bodyless lookups of location and business-unit lists. Each parses
     * into its own reply class.
     */
    @GET("/api/v1/getLocation")
    void getLocationTypes(Callback<UserLocationTypesModule> cb);

    @GET("/api/v1/getBusinessUnit")
    void getBusinesTypes(Callback<BusinessUnitModulePojo> cb);

    /**
     * Posts to getUserLists and parses into ManagerKRAUserList. This is a different path and class
     * from getUserListToManager above.
     */
    @POST("/api/v1/getUserLists")
    void getUserListForManager(@Body TypedInput url, Callback<ManagerKRAUserList> cb);

    @POST("/api/v1/submitkra")
    void submitKRA(@Body TypedInput url, Callback<LeaveRequestSubmitModule> cb);

    /**
     * The name and the path differ: getTeamSheet issues a GET to getProjectAndTask and parses into
     * TimeSheetPojoModule.
     */
    @GET("/api/v1/getProjectAndTask")
    void getTeamSheet(Callback<TimeSheetPojoModule> cb);

    /**
     * The user-side counterpart of getKraCycleList. It has a different path, but both parse into
     * the same ManagerSideFilterOption class.
     */
    @GET("/api/v1/getCycleLists")
    void getKraCycleListUser(Callback<ManagerSideFilterOption> cb);

}
