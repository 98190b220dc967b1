/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable of the
 * answer model that Gson fills; a request is sent only when its Observable is subscribed. Most are
 * form-encoded POSTs whose field names are the backend's keys, course_list is a plain GET, and
 * admission is a multipart POST that sends its text values as request bodies beside the photo
 * part. The paths are relative and resolve against the base_url setting that AppController gives
 * the builder.
 */
package ralmenix.com.ralmenix.app;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;
import ralmenix.com.ralmenix.login.model.ModelForForgotPassword;
import ralmenix.com.ralmenix.login.model.ModelForLogin;
import ralmenix.com.ralmenix.main.model.ModelForChangePassword;
import ralmenix.com.ralmenix.main.model.ModelForNavigation;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.registaration.model.ModelForCourse;
import ralmenix.com.ralmenix.registaration.model.ModelForRegistration;

/**
 * The backend's calls. Every answer carries an error flag that is true on success.
 */
public interface RetrofitServices {

    @FormUrlEncoded
    @POST("login")
    Observable<ModelForLogin> doLogin(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("forgot_password")
    Observable<ModelForForgotPassword> forgotPassword(@Field("mobile") String mobile);

    @GET("course_list")
    Observable<ModelForCourse> getCourseList();

    @Multipart
    @POST("admission")
    Observable<ModelForRegistration> Admission(@Part("name") RequestBody name,
                                               @Part("mobile") RequestBody mobile,
                                               @Part("course") RequestBody course,
                                               @Part("fathername") RequestBody fathername,
                                               @Part("email") RequestBody email,
                                               @Part MultipartBody.Part photo);

    @FormUrlEncoded
    @POST("verify_otp")
    Observable<ModelForOTP> verifyOtp(@Field("otp") String otp, @Field("id") String id);

    /**
     * Takes the same otp and id fields as verify_otp and answers with the same ModelForOTP type.
     */
    @FormUrlEncoded
    @POST("verify_admission_otp")
    Observable<ModelForOTP> verifyAdmissionOtp(@Field("otp") String otp, @Field("id") String id);

    @FormUrlEncoded
    @POST("subject_list")
    Observable<ModelForNavigation> getList(@Field("id") String userId);

    @FormUrlEncoded
    @POST("change_password")
    Observable<ModelForChangePassword> changePassword(@Field("id") String id, @Field("password") String password);

    /**
     * The subject is sent under subject_id, and the answer is the units-and-chapters model that
     * LessonsPresenterCompl passes to its view.
     */
    @FormUrlEncoded
    @POST("unit_detail")
    Observable<ModelForUnitDetaile> getUnitDetail(@Field("subject_id") String subjectId);
}
