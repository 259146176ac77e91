/*
 * Shows one experience entry as a read-only row, reusing the education layout's view ids. The
 * constructor finds the views, makes the degree view visible to hold the position, and hides the
 * edit icon; no click listener is set. bindData stores the entry and position and fills company
 * name, position, from, to and location.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;

public class ExperienceMemberViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView position, from, to, location;
    private ImageView edit;
    private ExperienceAdd experienceAdd;
    private int pos;
    Context context;

    public ExperienceMemberViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        onBind(itemView);
    }

    private void onBind(View itemView) {
        name = (TextView) itemView.findViewById(R.id.tv_name_education);
        position = (TextView) itemView.findViewById(R.id.tv_degree_education);
        from = (TextView) itemView.findViewById(R.id.tv_from_education);
        to = (TextView) itemView.findViewById(R.id.tv_to_education);
        location = (TextView) itemView.findViewById(R.id.tv_location_education);
        // The degree view is made visible because this holder always fills it with the job
        // position.
        position.setVisibility(View.VISIBLE);
        edit = (ImageView) itemView.findViewById(R.id.img_edit_education);
        edit.setVisibility(View.GONE);

    }

    public void bindData(ExperienceAdd experienceAdd, int pos) {
        this.experienceAdd = experienceAdd;
        this.pos = pos;
        name.setText(experienceAdd.getCompanyName());
        position.setText(experienceAdd.getPosition());
        // If getFrom returns a number, passing it straight to setText(int) would look it up as a
        // string resource id; String.valueOf turns it into text instead.
        from.setText(String.valueOf(experienceAdd.getFrom()));
        to.setText(String.valueOf(experienceAdd.getTo()));
        location.setText(experienceAdd.getLocationStr());
    }

}
