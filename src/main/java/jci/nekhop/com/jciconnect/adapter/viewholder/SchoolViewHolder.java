/*
 * Shows one school or college entry with an edit icon that reports to a SchoolListener. The
 * constructor finds the views and makes this holder the edit icon's only click listener. bindData
 * stores the CollegeAdd and position, fills name, years and location, and shows the degree line
 * only when a degree is present. onClick hands the stored entry and position to onEditClickSchool.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.SchoolListener;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public class SchoolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView name;
    private TextView degree, from, to, location;
    private ImageView edit;
    CollegeAdd education;
    int position;
    Context context;
    SchoolListener educationListener;

    public SchoolViewHolder(View itemView, Context context, SchoolListener educationListener) {
        super(itemView);
        this.context = context;
        this.educationListener = educationListener;
        onBind(itemView);
    }

    private void onBind(View itemView) {
        name = (TextView) itemView.findViewById(R.id.tv_name_education);
        degree = (TextView) itemView.findViewById(R.id.tv_degree_education);
        from = (TextView) itemView.findViewById(R.id.tv_from_education);
        to = (TextView) itemView.findViewById(R.id.tv_to_education);
        location = (TextView) itemView.findViewById(R.id.tv_location_education);
        edit = (ImageView) itemView.findViewById(R.id.img_edit_education);
        // The edit icon is the only view wired to onClick, so every call comes from it.
        edit.setOnClickListener(this);

    }

    public void bindData(CollegeAdd education, int pos) {
        this.education = education;
        this.position = pos;
        name.setText(education.getName());
        from.setText(String.valueOf(education.getYearFrom()));
        to.setText(String.valueOf(education.getYearTo()));
        location.setText(education.getLocationStr());

        // Visibility is set in both branches because recycled holders keep the last item's state.
        // A null degree hides the line; an empty string still shows it.
        if (education.getDegree() != null) {
            degree.setVisibility(View.VISIBLE);
            degree.setText(education.getDegree());
        } else {
            degree.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Passes the entry and position saved by the last bindData; before any bind these are null
        // and 0.
        educationListener.onEditClickSchool(education, position);
    }
}
