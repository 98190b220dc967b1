package ralmenix.com.ralmenix.login.model;

/**
 * The login answer: on success the student's id, to which the OTP was sent.
 */
public class ModelForLogin {

    private boolean error;
    private String msg;
    private String id;

    public boolean isError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }
}
