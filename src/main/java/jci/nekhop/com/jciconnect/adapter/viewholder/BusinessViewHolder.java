/*
 * Renders one business post: its title, the author's name and designation, a formatted creation
 * date, the description, a business logo, an optional media image and an edit icon. The
 * constructor wires three click targets to one handler: the edit icon, the share label and the
 * whole row. onClick tells them apart by view id and calls the matching BusinessPostListener
 * method with the post and index stored by the last bindData call.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.listener.BusinessPostListener;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;

public class BusinessViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tvBusinessperson;
    private TextView tvDate;
    private TextView tvDescription;
    private TextView tvShare;
    private TextView tvTitle;
    private TextView tvDesignation;
    private ImageView tvEdit;
    private ImageView imgProfile;
    private ImageView  imgPost;
    BusinessPostListener businessPostListener;
    BusinessPostData businessPostData;
    int position;
    private Context context;
    public BusinessViewHolder(View itemView, Context context,BusinessPostListener businessPostListener) {
        super(itemView);
      this.context=context;
      this.businessPostListener=businessPostListener;
      onBind(itemView);
    }

   private void onBind(View itemView){
    tvBusinessperson=(TextView)itemView.findViewById(R.id.tv_person_name_business_post);
    tvDesignation=(TextView)itemView.findViewById(R.id.tv_designation_business_post);
    tvDate=(TextView)itemView.findViewById(R.id.tv_date_business_post);
    tvDescription=(TextView) itemView.findViewById(R.id.tv_descriptionbusiness_post);
    tvShare=(TextView)itemView.findViewById(R.id.tv_share_business_post);
    tvTitle=(TextView)itemView.findViewById(R.id.tv_title_business_post);
    imgProfile=(ImageView)itemView.findViewById(R.id.img_profile_business_post);
    imgPost=(ImageView)itemView.findViewById(R.id.img_post_business_post);
    tvEdit=(ImageView) itemView.findViewById(R.id.tv_edit_business_post);
    // All three views share this handler. onClick routes edit and share by id, and every other
    // source, the row root here, becomes a view action.
    tvEdit.setOnClickListener(this);
    itemView.setOnClickListener(this);
    tvShare.setOnClickListener(this);
   }
   public void bindData(BusinessPostData businessPostData,int position){
      this.businessPostData=businessPostData;
      this.position=position;
      tvTitle.setText(businessPostData.getTitle());
      // getUser() must be non-null, because both the designation and the name are read from it.
      tvDesignation.setText(businessPostData.getUser().getDesignation());
      if (businessPostData.getUser().getLastName()!=null){
          tvBusinessperson.setText(businessPostData.getUser().getFirstName() + " "
                  + businessPostData.getUser().getLastName());
      }else
          tvBusinessperson.setText(businessPostData.getUser().getFirstName());

      // Utils.getFormatedDate turns the post's creation date into the displayed text.
      tvDate.setText(Utils.getFormatedDate(businessPostData.getCreatedDate()));
      tvDescription.setText(businessPostData.getDescription());
       // The && short-circuits, so getLogo is not called on a null business. Either case falls
       // back to a drawable so a recycled row does not keep an old logo.
       if (businessPostData.getBusiness()!=null&&businessPostData.getBusiness().getLogo()!=null){
          Glide.with(context).load(businessPostData.getBusiness().getLogo()).into(imgProfile);
       }else
           imgProfile.setImageResource(R.drawable.ic_businessman);
       // The media image is shown and loaded only when event media exists. Otherwise it is set to
       // GONE, so the layout collapses. VISIBLE is set explicitly to undo a GONE left by an
       // earlier item in the recycled row.
       if (businessPostData.getEventMedia()!=null){
            imgPost.setVisibility(View.VISIBLE);
           Glide.with(context).load(businessPostData.getEventMedia().getImageUrl()).into(imgPost);
       }else
           imgPost.setVisibility(View.GONE);
       // Only the post's owner sees the edit icon. A GONE view receives no clicks, so onEditClick
       // can only fire for owned posts.
       if (businessPostData.isOwner())
           tvEdit.setVisibility(View.VISIBLE);
       else
           tvEdit.setVisibility(View.GONE);
   }

    @Override
    public void onClick(View view) {
        // Edit and share are matched by view id, and any other view falls through to onViewClick.
        if (view.getId()==R.id.tv_edit_business_post){
            businessPostListener.onEditClick(businessPostData,position);
         }else if (view.getId()==R.id.tv_share_business_post){
            businessPostListener.onShareClick(businessPostData,position);
        }else
            businessPostListener.onViewClick(businessPostData,position);

    }
}
