/*
 * Shows a business member's avatar, full name, email and role in a list row. A tap on the row
 * sends only the member profile to a MemberListListener. The constructor registers the click and
 * calls bind to find the views. bindData then fills them on each reuse, falling back to a bundled
 * drawable when there is no avatar.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.MemberListListener;
import jci.nekhop.com.jciconnect.model.member.MemberProfile;

public class BusinessMemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private ImageView imgMember;
    private TextView tvMemberName;
    private TextView tvEmail;
    private TextView tvRole;
    MemberListListener memberListListener;
    MemberProfile memberProfile;
    Context context;
    int position;
    public BusinessMemberViewHolder(View itemView, Context context,MemberListListener memberListListener) {
        super(itemView);
        this.context=context;
        this.memberListListener=memberListListener;
        itemView.setOnClickListener(this);
        bind(itemView);
    }

   /**
    * This is public, but the constructor already calls it once. Calling it again only repeats the
    * view lookups.
    */
   public void bind(View itemView){
       imgMember=(ImageView)itemView.findViewById(R.id.img_member);
       tvMemberName=(TextView) itemView.findViewById(R.id.tv_business_member_name);
       tvEmail=(TextView) itemView.findViewById(R.id.tv_email_member);
       tvRole=(TextView) itemView.findViewById(R.id.tv_role_member);
   }

    @Override
    public void onClick(View view) {
        // Only the profile is passed. The stored position is not given to the listener.
        memberListListener.onMemberClick(memberProfile);
    }
    public void bindData(MemberProfile memberProfile,int position){
        this.memberProfile=memberProfile;
        this.position=position;
        // A null last name shows the first name alone. Otherwise the two names are joined with one
        // space: first "A" and last "B" give "A B".
        if (memberProfile.getLastName()==null){
            tvMemberName.setText(memberProfile.getFirstName());
        } else
            tvMemberName.setText(memberProfile.getFirstName()+" "+memberProfile.getLastName());
        tvEmail.setText(memberProfile.getEmail());
        // String.valueOf turns the role into text. An int passed straight to setText would be
        // treated as a resource id.
        tvRole.setText(String.valueOf(memberProfile.getRole()));
        // A null avatar gets a bundled drawable. Any other value is passed to Glide as the source
        // to load into the image view.
        if (memberProfile.getAvatar()==null){
            imgMember.setImageResource(R.drawable.ic_businessman);
        }else
            Glide.with(context).load(memberProfile.getAvatar()).into(imgMember);
    }
}
