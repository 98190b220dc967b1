/*
 * Models an answer made of an error flag and a list of subjects, each an id and a name. The fields
 * are private with no setters, and nothing here assigns them.
 */
package ralmenix.com.ralmenix.main.model;

import java.util.List;

/**
 * The subjects of the student's course, one drawer item each.
 */
public class ModelForNavigation {

    private boolean error;
    private List<SubjectBean> subject;

    public boolean isError() {
        return error;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public static class SubjectBean {

        private String subject_id;
        private String subject;

        public String getSubject_id() {
            return subject_id;
        }

        public String getSubject() {
            return subject;
        }
    }
}
