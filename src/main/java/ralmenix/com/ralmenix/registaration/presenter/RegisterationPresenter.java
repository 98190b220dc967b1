/*
 * Declares the calls the registration screen makes: setting progress, submitting the multipart
 * form, and fetching courses.
 */
package ralmenix.com.ralmenix.registaration.presenter;

import okhttp3.MultipartBody;

public interface RegisterationPresenter {
    void setProgressBarVisiblity(int visiblity);
    void doRegister(String name, String mobile, String course_name, String fathername,

                    String email,    MultipartBody.Part profile_image);
    void getCourseList();
}
