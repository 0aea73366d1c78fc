/*
 * Declares the server's endpoints as form-encoded POST calls. Each parameter is sent under its
 * @Field name, and Gson parses the reply into the Data* class in the return type.
 * ApiClient.getInstance supplies the implementation for the current base URL. Callbacks such as
 * BidReplyCallback, GameListCallback and ReferralDetailsCallback read the parsed replies.
 */
package api;

import com.dorlelor.app.responseclass.DataApp;
import com.dorlelor.app.responseclass.DataGames;
import com.dorlelor.app.responseclass.DataHistory;
import com.dorlelor.app.responseclass.DataLogIN;
import com.dorlelor.app.responseclass.DataMain;
import com.dorlelor.app.responseclass.DataProfileStatus;
import com.dorlelor.app.responseclass.DataReferral;
import com.dorlelor.app.responseclass.DataVerifyTransferCoin;
import com.dorlelor.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Every request the app sends to its server. "token" is the sign-in token where one is needed. */
public interface ApiService {
    /**
     * Sends the mobile number and referral code together. A call with the same mobile and the OTP
     * to verifyOtp returns a DataLogIN instead of the plain DataMain.
     */
    @FormUrlEncoded
    @POST("sendOtp")
    Call<DataMain> sendOtp(@Field("mobile") String mobile, @Field("referral_code") String referralCode);

    /**
     * ActivityCallback reads this DataMain reply. Status "success" restarts the countdown, and
     * anything else turns the resend button back on.
     */
    @FormUrlEncoded
    @POST("resendOtp")
    Call<DataMain> resendOtp(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("verifyOtp")
    Call<DataLogIN> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Keyed by an app field rather than a token, so it needs no sign-in. getAppDetails returns the
     * same DataApp shape for a token.
     */
    @FormUrlEncoded
    @POST("getAppInfo")
    Call<DataApp> getAppInfo(@Field("app") String app);

    @FormUrlEncoded
    @POST("getAppDetails")
    Call<DataApp> getAppDetails(@Field("token") String token);

    @FormUrlEncoded
    @POST("user_status")
    Call<DataProfileStatus> userStatus(@Field("token") String token);

    @FormUrlEncoded
    @POST("getUserDetails")
    Call<DataLogIN> getUserDetails(@Field("token") String token);

    /**
     * Retrofit takes the path from the annotation, not the method name. Renaming the method leaves
     * the request unchanged, but editing the string changes the endpoint.
     */
    @FormUrlEncoded
    @POST("GetUserInfo")
    Call<DataLogIN> GetUserInfo(@Field("token") String token, @Field("app") String app);

    @FormUrlEncoded
    @POST("updateProfile")
    Call<DataLogIN> updateProfile(@Field("token") String token, @Field("username") String username, @Field("email") String email);

    /**
     * ReferralDetailsCallback handles this reply. Code "505" signs out, and a "success" status
     * with data fills the referral screen.
     */
    @FormUrlEncoded
    @POST("claimReferral")
    Call<DataReferral> claimReferral(@Field("token") String token, @Field("app") String app);

    @FormUrlEncoded
    @POST("walletStatement")
    Call<DataWalletHistory> walletStatement(@Field("token") String token);

    /**
     * All ten fields are Strings, amount included, so the caller formats numbers itself. Swapping
     * two arguments still compiles and sends each value under the wrong field name.
     */
    @FormUrlEncoded
    @POST("requestWithdrawal")
    Call<DataMain> requestWithdrawal(@Field("token") String token, @Field("user_token") String userToken,
                                     @Field("method") String method, @Field("amount") String amount,
                                     @Field("account_holder_name") String accountHolderName,
                                     @Field("upi_bank_id") String upiBankId, @Field("remark") String remark,
                                     @Field("extra") String extra, @Field("note") String note,
                                     @Field("acc_holder") String accHolder);

    @FormUrlEncoded
    @POST("transferVerify")
    Call<DataVerifyTransferCoin> transferVerify(@Field("token") String token, @Field("mobile") String mobile);

    /**
     * The history calls share one shape: token, start_date, end_date and a DataHistory reply whose
     * rows HistoryAdapter shows. The dates are sent exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST("HistoryOfWins")
    Call<DataHistory> HistoryOfWins(@Field("token") String token, @Field("start_date") String start, @Field("end_date") String end);

    @FormUrlEncoded
    @POST("HistoryOfBids")
    Call<DataHistory> HistoryOfBids(@Field("token") String token, @Field("start_date") String start, @Field("end_date") String end);

    @FormUrlEncoded
    @POST("HistorySLBids")
    Call<DataHistory> HistorySLBids(@Field("token") String token, @Field("start_date") String start, @Field("end_date") String end);

    @FormUrlEncoded
    @POST("starLineBidHistory")
    Call<DataHistory> starLineBidHistory(@Field("token") String token, @Field("start_date") String start, @Field("end_date") String end);

    @FormUrlEncoded
    @POST("deasawarBidHistory")
    Call<DataHistory> deasawarBidHistory(@Field("token") String token, @Field("start_date") String start, @Field("end_date") String end);

    @FormUrlEncoded
    @POST("desawarWinHistory")
    Call<DataHistory> desawarWinHistory(@Field("token") String token, @Field("start_date") String start, @Field("end_date") String end);

    @FormUrlEncoded
    @POST("getSignUp")
    Call<DataLogIN> getSignUp(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("verifyUser")
    Call<DataLogIN> verifyUser(@Field("mobile") String mobile, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("setSecurityPin")
    Call<DataMain> setSecurityPin(@Field("token") String token, @Field("pin") String pin);

    /**
     * request_type is an int and goes out as its decimal text, since form fields are strings.
     */
    @FormUrlEncoded
    @POST("otpVerify")
    Call<DataLogIN> otpVerify(@Field("mobile") String mobile, @Field("otp") String otp, @Field("request_type") int requestType);

    /**
     * Each bid call posts one number and its points as strings. BidButtonClickListener only builds
     * bids whose points are one to nine digits and not zero. Playing also sends a session, and
     * BidEntryFragment's bids carry "Open" or "Close".
     */
    @FormUrlEncoded
    @POST("DesawarBP")
    Call<DataMain> DesawarBP(@Field("token") String token, @Field("game_name") String gameName, @Field("number") String number, @Field("points") String points);

    @FormUrlEncoded
    @POST("SLBP")
    Call<DataMain> SLBP(@Field("token") String token, @Field("game_name") String gameName, @Field("number") String number, @Field("points") String points);

    @FormUrlEncoded
    @POST("Playing")
    Call<DataMain> Playing(@Field("token") String token, @Field("game_name") String gameName, @Field("number") String number,
                           @Field("points") String points, @Field("session") String session);

    @FormUrlEncoded
    @POST("upiUpdate")
    Call<DataMain> upiUpdate(@Field("token") String token, @Field("upi_type") String upiType, @Field("upi_id") String upiId);

    @FormUrlEncoded
    @POST("transferCoin")
    Call<DataMain> transferCoin(@Field("token") String token, @Field("mobile") String mobile, @Field("amount") String amount);

    /**
     * GameListCallback copies this reply's data into GameListFragment.gameItems.
     */
    @FormUrlEncoded
    @POST("getGames")
    Call<DataGames> getGames(@Field("token") String token);
}
