/*
 * Displays experience entries read-only, reusing the res_education row layout. Each row's
 * ExperienceAdd and index are bound into an ExperienceMemberViewHolder. The holder gets no
 * listener, and the adapter offers no add, update or delete methods.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.ExperienceMemberViewHolder;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;

public class ExperienceMemberAdapter extends RecyclerView.Adapter<ExperienceMemberViewHolder> {

    ArrayList<ExperienceAdd> experienceAdd;

    public ExperienceMemberAdapter(ArrayList<ExperienceAdd> experienceAdd) {
        this.experienceAdd=experienceAdd;
    }

    @Override
    public ExperienceMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_education, parent, false);
        // Only the view and context are passed, so no callback is attached to these rows.
        return new ExperienceMemberViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ExperienceMemberViewHolder holder, int position) {
        holder.bindData(experienceAdd.get(position), position);
    }

    @Override
    public int getItemCount() {
        return experienceAdd.size();
    }
}
