package ralmenix.com.ralmenix.lessons.adapter;

/**
 * The chapters adapter that LessonsFragment, the older units screen, declares and never creates.
 */
public class LessonInnerAdpater {
}
