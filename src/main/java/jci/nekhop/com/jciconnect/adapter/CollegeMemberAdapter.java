/*
 * Displays college entries read-only, reusing the res_education row layout. Each row binds its
 * CollegeAdd and index into a CollegeMemberViewHolder. The holder gets no listener, and the
 * adapter has no add, update or delete methods.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.CollegeMemberViewHolder;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public class CollegeMemberAdapter extends RecyclerView.Adapter<CollegeMemberViewHolder> {

    ArrayList<CollegeAdd> collegeAdd;

    public CollegeMemberAdapter(ArrayList<CollegeAdd> collegeAdd) {
        this.collegeAdd=collegeAdd;
    }

    @Override
    public CollegeMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is given only the view and context, so no callback is wired up for these
        // rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_education, parent, false);
        return new CollegeMemberViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(CollegeMemberViewHolder holder, int position) {
        holder.bindData(collegeAdd.get(position), position);
    }

    @Override
    public int getItemCount() {
        return collegeAdd.size();
    }
}
