/*
 * Callbacks for the registration flow. One takes an int visibility for a progress indicator, two
 * deliver parsed answers, and one reports a server message.
 */
package ralmenix.com.ralmenix.registaration.view;

import ralmenix.com.ralmenix.registaration.model.ModelForCourse;
import ralmenix.com.ralmenix.registaration.model.ModelForRegistration;

/**
 * Callbacks for the course list and the admission request.
 */
public interface RegistrationView {

    void onSetProgressBarVisibility(int visibility);

    void registerSuccess(ModelForRegistration modelForRegistration);

    void courseSuccess(ModelForCourse modelForCourse);

    void registerServerError(String message);
}
