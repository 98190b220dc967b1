/*
 * Gson fills this unit_detail answer by matching field names through reflection, so the private
 * fields' names, PDF and book_content included, must match the backend's JSON keys; the unit list
 * is the only renamed field. Each UnitBean holds a title and its chapters. Each ChaptersBean holds
 * one chapter's name and its addresses for a PDF, book content, a video and five audio tracks.
 */
package ralmenix.com.ralmenix.lessons.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A subject's units, listed under the JSON key "0", each with its chapters and their content
 * addresses. An address that a chapter lacks is an empty string.
 */
public class ModelForUnitDetaile {

    private boolean error;
    /**
     * The backend's key is "0", which cannot be a Java field name, so the annotation maps it.
     */
    @SerializedName("0")
    private List<UnitBean> databeen;

    public boolean isError() {
        return error;
    }

    public List<UnitBean> getDatabeen() {
        return databeen;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class UnitBean {

        private String units;
        private List<ChaptersBean> chapters;

        public String getUnits() {
            return units;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        /**
         * Also saved whole as JSON under the "chapter" preference, where the book and video
         * screens read it back, so renaming a field also changes what those saved values hold.
         */
        public static class ChaptersBean {

            private String chapter;
            private String PDF;
            private String book_content;
            private String video;
            private String audio;
            private String audio2;
            private String audio3;
            private String audio4;
            private String audio5;

            public String getChapter() {
                return chapter;
            }

            public String getPDF() {
                return PDF;
            }

            public String getBook_content() {
                return book_content;
            }

            public String getVideo() {
                return video;
            }

            public String getAudio() {
                return audio;
            }

            public String getAudio2() {
                return audio2;
            }

            public String getAudio3() {
                return audio3;
            }

            public String getAudio4() {
                return audio4;
            }

            public String getAudio5() {
                return audio5;
            }
        }
    }
}
