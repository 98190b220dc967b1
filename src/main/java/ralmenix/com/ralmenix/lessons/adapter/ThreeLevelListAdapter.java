package ralmenix.com.ralmenix.lessons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile.UnitBean.ChaptersBean;

/**
 * Top level of the study list: one group per unit, whose single child is a second expandable list
 * of that unit's chapters, driven by SecondLevelAdapter.
 */
public class ThreeLevelListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final String[] parentHeaders;
    private final List<List<ChaptersBean>> secondLevel;

    public ThreeLevelListAdapter(Context context, String[] parentHeaders, List<List<ChaptersBean>> secondLevel) {
        this.context = context;
        this.parentHeaders = parentHeaders;
        this.secondLevel = secondLevel;
    }

    @Override
    public int getGroupCount() {
        return parentHeaders.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole chapter list of a unit is one child.
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return parentHeaders[groupPosition];
    }

    @Override
    public List<ChaptersBean> getChild(int groupPosition, int childPosition) {
        return secondLevel.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_first, parent, false);
        ((TextView) row.findViewById(R.id.list_tilte_name)).setText(getGroup(groupPosition));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SecondLevelExpandableListView chapters = new SecondLevelExpandableListView(context);
        List<ChaptersBean> chapterList = getChild(groupPosition, childPosition);
        // Each chapter is both a group header and the data of its own content row.
        chapters.setAdapter(new SecondLevelAdapter(context, chapterList, chapterList));
        return chapters;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * An expandable list that takes the full height of its rows, since it sits inside another list.
     */
    static class SecondLevelExpandableListView extends ExpandableListView {

        SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
