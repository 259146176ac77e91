/*
 * Shows a read-only education entry: school name, degree, start and end year, and location. It
 * registers no click handler, and it hides the edit icon when the holder is built. bindData
 * refreshes all five labels each time the row is reused.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;

public class CollegeMemberViewHolder extends RecyclerView.ViewHolder {
    private ImageView edit;
    private TextView name;
    private TextView degree;
    private TextView from;
    private TextView to;
    private TextView location;
    Context context;
    private CollegeAdd collegeAdd;
    private int pos;
    public CollegeMemberViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        onBind(itemView);
    }

   private void onBind(View itemView){
      name=(TextView)itemView.findViewById(R.id.tv_name_education);
      degree=(TextView)itemView.findViewById(R.id.tv_degree_education);
      from=(TextView)itemView.findViewById(R.id.tv_from_education);
      to=(TextView)itemView.findViewById(R.id.tv_to_education);
      location=(TextView)itemView.findViewById(R.id.tv_location_education);
      // The degree label is forced visible and the edit icon hidden once here. bindData never
      // changes either visibility, so every reuse of this holder keeps that state.
      degree.setVisibility(View.VISIBLE);
      edit=(ImageView) itemView.findViewById(R.id.img_edit_education);
      edit.setVisibility(View.GONE);
   }
   public void bindData(CollegeAdd collegeAdd, int position){
        this.collegeAdd=collegeAdd;
       this.pos=position;
       name.setText(collegeAdd.getName());
       degree.setText(collegeAdd.getDegree());
       // Both years go through String.valueOf, so they are shown as text rather than read as
       // resource ids by setText.
       from.setText(String.valueOf(collegeAdd.getYearFrom()));
       to.setText(String.valueOf(collegeAdd.getYearTo()));
       location.setText(collegeAdd.getLocationStr());
   }

}
