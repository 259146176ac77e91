/*
 * Shows college entries in rows inflated from res_education. Each row's CollegeAdd and index are
 * bound into an EducationViewHolder, which forwards actions to the shared EducationListener. The
 * adapter edits the list passed to its constructor in place. Add, update and delete each end with
 * notifyDataSetChanged, so all rows rebind with their current positions.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.EducationViewHolder;
import jci.nekhop.com.jciconnect.listener.EducationListener;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public class CollegeAdapter extends RecyclerView.Adapter<EducationViewHolder> {
    ArrayList<CollegeAdd> collegeAdds;
    EducationListener educationListener;

    public CollegeAdapter(ArrayList<CollegeAdd> collegeAdds, String navigate, EducationListener educationListener) {
        this.collegeAdds = collegeAdds;
        this.educationListener = educationListener;
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_education, parent, false);
        return new EducationViewHolder(view, parent.getContext(),educationListener);
    }

    @Override
    public void onBindViewHolder(EducationViewHolder holder, int position) {
        holder.bindData(collegeAdds.get(position), position);
    }

    @Override
    public int getItemCount() {
        return collegeAdds.size();
    }

    /**
     * Appends, so the new college entry is listed last.
     */
    public void addCollegeItem(CollegeAdd collegeAdd) {
        collegeAdds.add(collegeAdd);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at an existing position. An index outside the list makes set throw.
     */
    public void updateCollegeItem(CollegeAdd collegeAdd, int position) {
        collegeAdds.set(position,collegeAdd);
        notifyDataSetChanged();

    }

    /**
     * Later entries shift up one index, and the full rebind refreshes the positions their holders
     * use.
     */
    public void deleteItem(int position) {
        collegeAdds.remove(position);
        notifyDataSetChanged();
    }
}
