/*
 * Declares three presenter calls: progress visibility, login with credentials, forgotten password.
 */
package ralmenix.com.ralmenix.login.presenter;

public interface LoginPresenter {

    void setProgressBarVisiblity(int visibility);
    void doLogin(String username, String password);
    void forgotPassword(String username);
}
