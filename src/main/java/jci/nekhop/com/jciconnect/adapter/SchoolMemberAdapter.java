/*
 * Shows one res_education row per SchoolAdd in the list it was given, and has
 * SchoolMemberViewHolder fill each row. The adapter keeps the caller's list object and reads it on
 * every count and bind.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.school.SchoolAdd;

public class SchoolMemberAdapter extends RecyclerView.Adapter<SchoolMemberViewHolder> {
    ArrayList<SchoolAdd> schoolAdd;

    public SchoolMemberAdapter(ArrayList<SchoolAdd> schoolAdd) {
        this.schoolAdd = schoolAdd;
    }

    @Override
    public SchoolMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_education, parent, false);
        return new SchoolMemberViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(SchoolMemberViewHolder holder, int position) {
        // The position indexes schoolAdd directly, so it has to be below getItemCount, which reads
        // the same list.
        holder.bindData(schoolAdd.get(position), position);
    }

    @Override
    public int getItemCount() {
        return schoolAdd.size();
    }
}
