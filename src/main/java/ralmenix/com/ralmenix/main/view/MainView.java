/*
 * Callbacks a main screen receives from its presenter: progress visibility, a navigation list, a
 * server error message and a password change result.
 */
package ralmenix.com.ralmenix.main.view;

import ralmenix.com.ralmenix.main.model.ModelForChangePassword;
import ralmenix.com.ralmenix.main.model.ModelForNavigation;

public interface MainView {
    void onSetProgressBarVisibility(int visiblity);

    void listSuccess(ModelForNavigation modelForNavigationOrg);

    void listServerError(String msg);

    void chnagePasswordSuccess(ModelForChangePassword modelForChangePassword);
}
