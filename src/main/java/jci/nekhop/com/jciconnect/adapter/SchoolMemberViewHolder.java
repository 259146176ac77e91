/*
 * Holds the views of one education row. It looks up the five text views and the edit icon once, at
 * construction, and fills the text views from a SchoolAdd each time the row is bound. The row is
 * display-only: the edit icon is hidden, and bindData also hides the degree text.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.school.SchoolAdd;

public class SchoolMemberViewHolder extends RecyclerView.ViewHolder {

    Context context;
    private SchoolAdd schoolAdd;
    private TextView name, degree, from, to, location;
    private ImageView edit;


    private int pos;

    public SchoolMemberViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        onBind(itemView);
    }

    private void onBind(View itemView) {

        name = (TextView) itemView.findViewById(R.id.tv_name_education);
        degree = (TextView) itemView.findViewById(R.id.tv_degree_education);
        from = (TextView) itemView.findViewById(R.id.tv_from_education);
        to = (TextView) itemView.findViewById(R.id.tv_to_education);
        location = (TextView) itemView.findViewById(R.id.tv_location_education);
        // This visible state lasts only until the first bind, because bindData sets the degree
        // view to GONE every time.
        degree.setVisibility(View.VISIBLE);
        edit = (ImageView) itemView.findViewById(R.id.img_edit_education);
        edit.setVisibility(View.GONE);
    }

    public void bindData(SchoolAdd schoolAdd, int position) {
        this.schoolAdd = schoolAdd;
        pos = position;
        name.setText(schoolAdd.getName());
        degree.setVisibility(View.GONE);
        // String concatenation turns the year into text, so setText always receives a
        // CharSequence, whatever type the getter returns.
        from.setText("" + schoolAdd.getYearFrom());
        to.setText("" + schoolAdd.getYearTo());
        location.setText(schoolAdd.getLocationStr());
    }
}
