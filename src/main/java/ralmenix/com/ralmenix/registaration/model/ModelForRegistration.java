package ralmenix.com.ralmenix.registaration.model;

/**
 * The admission answer: on success the new student's id, to which the OTP was sent.
 */
public class ModelForRegistration {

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
