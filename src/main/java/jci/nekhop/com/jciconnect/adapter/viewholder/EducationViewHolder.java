/*
 * Shows an editable education entry: school name, optional degree, start and end year, and
 * location. Only the edit icon takes clicks, and it reports the bound entry and its index to an
 * EducationListener. The views are found once in the constructor. bindData refreshes them and
 * toggles the degree label on each reuse.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.EducationListener;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public class EducationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private ImageView edit;
    private TextView name;
    private TextView degree;
    private TextView from;
    private TextView to;
    private TextView location;
    Context context;
    CollegeAdd education;
    EducationListener educationListener;
    int position;
    public EducationViewHolder(View itemView, Context context,EducationListener educationListener) {
        super(itemView);
        this.context=context;
        this.educationListener=educationListener;
        onBind(itemView);
    }

   private void onBind(View itemView){
      name=(TextView)itemView.findViewById(R.id.tv_name_education);
      degree=(TextView)itemView.findViewById(R.id.tv_degree_education);
      from=(TextView)itemView.findViewById(R.id.tv_from_education);
      to=(TextView)itemView.findViewById(R.id.tv_to_education);
      location=(TextView)itemView.findViewById(R.id.tv_location_education);
      edit=(ImageView) itemView.findViewById(R.id.img_edit_education);
      // Only the edit icon gets the handler, so tapping the rest of the row does not call
      // onEditClick.
      edit.setOnClickListener(this);
   }
   public void bindData(CollegeAdd education, int position){
      this.education=education;
      this.position=position;
      name.setText(education.getName());
      // String.valueOf makes each year text. An int passed straight to setText would be looked up
      // as a resource id.
      from.setText(String.valueOf(education.getYearFrom()));
      to.setText(String.valueOf(education.getYearTo()));
      location.setText(education.getLocationStr());
      // A null degree hides the label with GONE. The VISIBLE branch is needed because a recycled
      // row may carry a hidden degree from an earlier entry.
      if (education.getDegree()!=null){
          degree.setVisibility(View.VISIBLE);
          degree.setText(education.getDegree());
      }else
          degree.setVisibility(View.GONE);
   }

    @Override
    public void onClick(View view) {
     // This passes the entry and index from the most recent bindData, so bindData must have run
     // before the icon is tapped.
     educationListener.onEditClick(education,position);
    }
}
