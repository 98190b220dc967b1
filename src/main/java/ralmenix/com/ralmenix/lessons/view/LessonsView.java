package ralmenix.com.ralmenix.lessons.view;

import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;

/**
 * Callbacks for loading a subject's units and chapters.
 */
public interface LessonsView {

    void onSetProgressBarVisibility(int visiblity);

    void unitDetailServerError(String message);

    void unitDetailSuccess(ModelForUnitDetaile modelForUnitDetaile);
}
