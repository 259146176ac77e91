/*
 * Shows work experience entries using the res_education row layout. Each row binds its
 * ExperienceAdd and index into an ExperienceViewHolder, which reports to the shared
 * ExperienceListener. The adapter edits the list it was given in place. Add, update and delete
 * each end with notifyDataSetChanged, so the rows and the positions they were bound with stay in
 * step with the list.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.ExperienceViewHolder;
import jci.nekhop.com.jciconnect.listener.ExperienceListener;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceViewHolder> {
    ArrayList<ExperienceAdd> experience;
    ExperienceListener experienceListener;

    public ExperienceAdapter(ArrayList<ExperienceAdd> experience, ExperienceListener experienceListener) {
        this.experience = experience;
        this.experienceListener = experienceListener;
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_education, parent, false);
        // Every holder receives the same fixed string "Experience" together with the context and
        // listener.
        return new ExperienceViewHolder(view, parent.getContext(), "Experience",experienceListener);
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, int position) {
        holder.bindData(experience.get(position), position);
    }

    @Override
    public int getItemCount() {
        return experience.size();
    }

    public void addItem(ExperienceAdd experienceAdd) {
        // Appends, so the new entry is shown last.
        experience.add(experienceAdd);
        notifyDataSetChanged();
    }

    public void updateItem(ExperienceAdd experienceAdd, int position) {
        experience.set(position,experienceAdd);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Removing shifts later entries up one index, and the full rebind refreshes their
        // positions.
        experience.remove(position);
        notifyDataSetChanged();
    }
}
