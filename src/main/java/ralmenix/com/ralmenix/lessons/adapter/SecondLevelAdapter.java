/*
 * Expandable list adapter for one unit's chapters: each group row shows a chapter title, and its
 * single child row shows icons for the chapter's PDF, book, video and audio content. Group rows
 * come from headers, but child rows read data at the group position, so the two lists are expected
 * to line up. Tapping an icon stores the chapter as JSON under the preference key "chapter" and
 * then opens FileViewActivity with the matching viewer fragment.
 */
package ralmenix.com.ralmenix.lessons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.fileview.AudioFragment;
import ralmenix.com.ralmenix.fileview.BookFragment;
import ralmenix.com.ralmenix.fileview.FileViewActivity;
import ralmenix.com.ralmenix.fileview.PDFFragment;
import ralmenix.com.ralmenix.fileview.VideoFragment;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile.UnitBean.ChaptersBean;

public class SecondLevelAdapter extends BaseExpandableListAdapter {
    /**
     * Indexed by group position, not child position, in getChild and getChildView; it must hold at
     * least as many entries as headers.
     */
    private final List<ChaptersBean> data;
    ImageView ivGroupIndicator;
    List<ChaptersBean> headers;
    private Context context;

    //constructor of the adapter where passing parametrs as the header of all the list and child

    public SecondLevelAdapter(Context context, List<ChaptersBean> headers, List<ChaptersBean> data) {
        //initilize the value to the variable used in the program
        this.context = context;
        this.data = data;
        this.headers = headers;
    }

    @Override
    public ChaptersBean getGroup(int groupPosition) {
        return this.headers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //this is the parents list
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // set the HeaderLayout with row_second.xml
        LayoutInflater inflator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row_second layout each time without using convertView, so no state from
        // another chapter's row can carry over.
        View row = inflator.inflate(R.layout.row_second, null);

        //id for the textview used in row_second.xml
        TextView text = row.findViewById(R.id.list_tilte_inner_name);
        // getChapter() must not be null here, since calling toString() on null throws.
        String groupText = getGroup(groupPosition).getChapter().toString();
        text.setText(groupText);
        return row;
    }

    @Override
    public ChaptersBean getChild(int groupPosition, int childPosition) {

        // childPosition is ignored: with one child per group, the child of group i is simply
        // data.get(i).
        return data.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //this is the next nested child list
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // set the contentLayout with row_third.xml
        View childView;
        ImageView pdf,youtube,audioview,webview;

        LayoutInflater inflator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        childView = inflator.inflate(R.layout.row_third, null);

        pdf=childView.findViewById(R.id.pdf);
        youtube=childView.findViewById(R.id.youtube);
        audioview=childView.findViewById(R.id.audioview);
        webview=childView.findViewById(R.id.webview);

        final ChaptersBean chapterBean = data.get(groupPosition);

        viewAllAUDIoVideoPdfData(pdf, youtube, audioview, webview, chapterBean);

        return childView;
    }

    /**
     * Each icon is shown only when its field is non-empty and is hidden with GONE otherwise, so
     * absent content leaves no gap. Every field checked must be non-null, since equals is called
     * on it.
     */
    private void viewAllAUDIoVideoPdfData(ImageView pdf, ImageView youtube, ImageView audioview, ImageView webview, final ChaptersBean chapterBean) {

        if (!chapterBean.getPDF().equals("")){
            pdf.setVisibility(View.VISIBLE);
        } else {
            pdf.setVisibility(View.GONE);
        }
        if (!chapterBean.getBook_content().equals("")){
            webview.setVisibility(View.VISIBLE);
        } else {
            webview.setVisibility(View.GONE);
        }
        // The youtube icon follows the video field, and the webview icon above follows
        // book_content.
        if (!chapterBean.getVideo().equals("")){
            youtube.setVisibility(View.VISIBLE);
        } else {
            youtube.setVisibility(View.GONE);
        }
        // Audio counts as present if any of the five audio fields is non-empty: with getAudio()
        // empty and getAudio3() set, the all-empty test is false, so the icon is shown.
        if (!(chapterBean.getAudio().equals("") && chapterBean.getAudio2().equals("") && chapterBean.getAudio3().equals("") && chapterBean.getAudio4().equals("") && chapterBean.getAudio5().equals(""))){
            audioview.setVisibility(View.VISIBLE);
        } else {
            audioview.setVisibility(View.GONE);
        }

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the chapter JSON synchronously, so the value is stored before
                // FileViewActivity is started with PDFFragment.
                AppController.getInstance().getPreferenceEditor().putString("chapter", AppController.getInstance().getGson().toJson(chapterBean)).commit();

                PDFFragment pdfFragment = new PDFFragment();

                FileViewActivity.instansiate(pdfFragment,context,PDFFragment.TAG,"PDF View");
            }
        });

        // The book, video and audio handlers repeat the same two steps as the PDF one, differing
        // only in the fragment, its TAG and the title passed to FileViewActivity.
        webview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().getPreferenceEditor().putString("chapter", AppController.getInstance().getGson().toJson(chapterBean)).commit();

                BookFragment bookFragment = new BookFragment();

                FileViewActivity.instansiate(bookFragment,context,BookFragment.TAG,"Book View");
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().getPreferenceEditor().putString("chapter", AppController.getInstance().getGson().toJson(chapterBean)).commit();

                VideoFragment videoFragment = new VideoFragment();

                FileViewActivity.instansiate(videoFragment,context,VideoFragment.TAG,"Video View");
            }
        });

        audioview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().getPreferenceEditor().putString("chapter", AppController.getInstance().getGson().toJson(chapterBean)).commit();

                AudioFragment audioFragment = new AudioFragment();

                FileViewActivity.instansiate(audioFragment,context,AudioFragment.TAG,"Audio View");
            }
        });

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child row per chapter, which is why getChild and getChildView can ignore
        // childPosition.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
