/*
 * Callbacks a presenter makes back to the login screen: progress changes, login and
 * forgotten-password results as models, and server error messages as text.
 */
package ralmenix.com.ralmenix.login.view;

import ralmenix.com.ralmenix.login.model.ModelForForgotPassword;
import ralmenix.com.ralmenix.login.model.ModelForLogin;

public interface LoginView {

    void onSetProgressBarVisibility(int visibility);

    void loginSuccess(ModelForLogin modelForLogin);

    void forgotPasswordSuccess(ModelForForgotPassword modelForForgotPassword);

    void loginServerError(String message);
}
