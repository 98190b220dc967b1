/*
 * Carries the answer to an OTP check: an error flag, a message, and the student's profile. The
 * profile fields are all strings: id, name, photo, parent name, course, enrolment number,
 * admission date, contact details, centre and address. Every field is private and read only
 * through its getter. Nothing here assigns them, so each getter returns null or false until the
 * object is filled from outside. Getter names keep the fields' underscores, as in getEnroll_no.
 */
package ralmenix.com.ralmenix.otpverify.model;

/**
 * The verified student's profile. It is stored as JSON under "login_json_data".
 */
public class ModelForOTP {

    private boolean error;
    private String msg;
    private String id;
    private String name;
    private String photo;
    private String fathername;
    private String course;
    private String enroll_no;
    private String admission_date;
    private String mobile;
    private String dob;
    private String email;
    private String center_name;
    private String address;
    private String city;
    private String pincode;

    public boolean isError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFathername() {
        return fathername;
    }

    public String getCourse() {
        return course;
    }

    public String getEnroll_no() {
        return enroll_no;
    }

    public String getAdmission_date() {
        return admission_date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getCenter_name() {
        return center_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }
}
