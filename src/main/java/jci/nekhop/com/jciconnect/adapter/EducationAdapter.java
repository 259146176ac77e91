/*
 * Shows CollegeAdd entries through SchoolViewHolder rows inflated from res_education. Each holder
 * gets the entry, its index and the shared SchoolListener. The adapter changes the constructor's
 * list in place. Add, delete and update each end with notifyDataSetChanged, so all rows rebind
 * with current positions.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.SchoolViewHolder;
import jci.nekhop.com.jciconnect.listener.SchoolListener;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public class EducationAdapter extends RecyclerView.Adapter<SchoolViewHolder> {
    ArrayList<CollegeAdd> schoolAdd;
    SchoolListener educationListener;

    public EducationAdapter(ArrayList<CollegeAdd> schoolAdd, String navigate, SchoolListener educationListener) {
        this.schoolAdd =schoolAdd;
        this.educationListener = educationListener;
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_education,parent,false);
        return new SchoolViewHolder(view,parent.getContext(),educationListener);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        holder.bindData(schoolAdd.get(position),position);
    }

    @Override
    public int getItemCount() {
        return schoolAdd.size();
    }

    /**
     * Appends, so the new entry is shown last.
     */
    public void addCollegeItem(CollegeAdd collegeAdd) {
        schoolAdd.add(collegeAdd);
        notifyDataSetChanged();
    }

    /**
     * Later entries move up one index, and the rebind gives their holders the new positions.
     */
    public void deleteItem(int position) {
        schoolAdd.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at an existing index. An index out of range makes set throw.
     */
    public void updateCollegeItem(CollegeAdd collegeAdd,int position) {
        schoolAdd.set(position,collegeAdd);
        notifyDataSetChanged();
    }
}
