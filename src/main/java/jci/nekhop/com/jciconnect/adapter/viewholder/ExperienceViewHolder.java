/*
 * Shows one experience entry with an edit icon that reports back to an ExperienceListener. The
 * constructor finds the education layout's views, shows the degree view to hold the position, and
 * makes this holder the edit icon's click listener. bindData stores the entry and adapter position
 * and fills the text views. onClick passes those stored values to onEditClick, so a click before
 * the first bindData would pass null and 0.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.ExperienceListener;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;

public class ExperienceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView name;
    private TextView position, from, to, location;
    private ImageView edit;
    ExperienceAdd experienceAdd;
    int pos;
    Context context;
    String type;
    private ExperienceListener experienceListener;

    public ExperienceViewHolder(View itemView, Context context, String type, ExperienceListener experienceListener) {
        super(itemView);
        this.context = context;
        this.type = type;
        this.experienceListener = experienceListener;
        onBind(itemView);
    }

    private void onBind(View itemView) {
        name = (TextView) itemView.findViewById(R.id.tv_name_education);
        position = (TextView) itemView.findViewById(R.id.tv_degree_education);
        from = (TextView) itemView.findViewById(R.id.tv_from_education);
        to = (TextView) itemView.findViewById(R.id.tv_to_education);
        location = (TextView) itemView.findViewById(R.id.tv_location_education);
        position.setVisibility(View.VISIBLE);
        edit = (ImageView) itemView.findViewById(R.id.img_edit_education);
        // Only the edit icon is given this listener, so onClick can skip any check of the view id.
        edit.setOnClickListener(this);

    }

    public void bindData(ExperienceAdd experienceAdd, int pos) {
        this.experienceAdd = experienceAdd;
        this.pos = pos;
        name.setText(experienceAdd.getCompanyName());
        position.setText(experienceAdd.getPosition());
        // String.valueOf keeps a numeric year out of the setText(int) overload, which would treat
        // it as a resource id.
        from.setText(String.valueOf(experienceAdd.getFrom()));
        to.setText(String.valueOf(experienceAdd.getTo()));
        location.setText(experienceAdd.getLocationStr());
    }

    @Override
    public void onClick(View v) {
        experienceListener.onEditClick(experienceAdd,pos);
    }
}
