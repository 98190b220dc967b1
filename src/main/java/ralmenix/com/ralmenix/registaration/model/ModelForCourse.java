/*
 * Models the course list answer: an error flag and a list of courses, each an id and a display
 * name. getCourse returns null until something sets the list.
 */
package ralmenix.com.ralmenix.registaration.model;

import java.util.List;

/**
 * The course list offered at registration.
 */
public class ModelForCourse {

    private boolean error;
    private List<CourseBean> course;

    public boolean isError() {
        return error;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {

        private String id;
        private String course_name;

        public String getId() {
            return id;
        }

        public String getCourse_name() {
            return course_name;
        }
    }
}
