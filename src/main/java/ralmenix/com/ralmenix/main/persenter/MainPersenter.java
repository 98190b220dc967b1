/*
 * Declares the main screen's presenter calls: subject list, progress display, password change.
 */
package ralmenix.com.ralmenix.main.persenter;

public interface MainPersenter {
    void getList(String userId);
    void setProgressBarVisiblity(int visibility);

    void changePassword(String id, String password);
}
