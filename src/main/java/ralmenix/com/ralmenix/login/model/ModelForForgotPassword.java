package ralmenix.com.ralmenix.login.model;

/**
 * The forgot-password answer, whose message is shown either way.
 */
public class ModelForForgotPassword {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
