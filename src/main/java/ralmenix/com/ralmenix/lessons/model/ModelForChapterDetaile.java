package ralmenix.com.ralmenix.lessons.model;

/**
 * A chapter list of LessonsFragment, the older units screen; nothing fills it.
 */
public class ModelForChapterDetaile {

    public static class ChapterBean {
    }
}
