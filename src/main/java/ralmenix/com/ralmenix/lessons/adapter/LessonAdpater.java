/*
 * Shows one row_first row per unit, with the title taken from getUnits. The adapter keeps the list
 * it was given instead of a copy, so the owner refills that same list and then calls
 * notifyDataChanged to redraw every row.
 */
package ralmenix.com.ralmenix.lessons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;

/**
 * One row per unit title, over the list that its fragment refills.
 */
public class LessonAdpater extends RecyclerView.Adapter<LessonAdpater.ViewHolder> {
    private final Context context;
    /**
     * Shared with the owner, and getItemCount reads its size on each call, so it must stay
     * non-null and be cleared and refilled, not replaced.
     */
    private final List<ModelForUnitDetaile.UnitBean> unit;

    public LessonAdpater(Context context, List<ModelForUnitDetaile.UnitBean> unit) {
        this.context = context;
        this.unit = unit;
    }

    /**
     * Redraws the rows after the unit list was refilled in place.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_first, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so the title is set on every bind and not only when the row is
        // created.
        holder.title.setText(unit.get(position).getUnits());
    }

    @Override
    public int getItemCount() {
        return unit.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.list_tilte_name);
        }
    }
}
