package ralmenix.com.ralmenix.login.model;

/**
 * The Facebook Graph user JSON stored under "facebook" at sign-up.
 */
public class FBGraphResponse {

    private String name;
    private String email;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
