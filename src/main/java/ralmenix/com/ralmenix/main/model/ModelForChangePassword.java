package ralmenix.com.ralmenix.main.model;

/**
 * The change-password answer, whose message is shown.
 */
public class ModelForChangePassword {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
