/*
 * Renders a business in a list as a circular logo, its name, and a company-type name. The type
 * name comes from matching the business's numeric type against a company list read through the
 * context. The logo loads through Glide when a URL is present, and a briefcase drawable is used
 * otherwise. A tap on the row sends the bound business and its index to a BusinessListListener.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.assetreader.CompanyType;
import jci.nekhop.com.jciconnect.assetreader.IndustryType;
import jci.nekhop.com.jciconnect.listener.BusinessListListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

public class BusinessListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private CircleImageView logo;
    private TextView businessName;
    private TextView businessType;
    Context context;
    BusinessListListener businessListListener;
    BusinessData businessData;
    int position;
    public BusinessListViewHolder(View itemView, Context context,BusinessListListener businessListListener) {
        super(itemView);
        this.context=context;
        this.businessListListener=businessListListener;
        onBind(itemView);
    }

   private void onBind(View itemView){
       logo=(CircleImageView) itemView.findViewById(R.id.img_logo);
       businessName=(TextView)itemView.findViewById(R.id.tv_businessName);
       businessType=(TextView)itemView.findViewById(R.id.tv_businessType);
       itemView.setOnClickListener(this);
   }
   public void bindData(BusinessData businessData,int position){
       this.businessData=businessData;
       this.position=position;
     businessName.setText(businessData.getBusinessName());
     // The type string is parsed as an int before the lookup, so a non-numeric type throws
     // NumberFormatException. For example, "3" becomes 3 and shows the name of the entry whose id
     // parses to 3. When nothing matches, getCompany returns null and the label shows empty text.
     businessType.setText(getCompany(Integer.parseInt(businessData.getType())));
     // With no logo, a drawable is set explicitly so a recycled row never shows the previous
     // business's logo.
     if (businessData.getLogo()!=null){
         Glide.with(context).load(businessData.getLogo()).into(logo);
     }else
         logo.setImageResource(R.drawable.business_briefcase);
   }

    @Override
    public void onClick(View view) {
       businessListListener.onItemClick(businessData,position);
    }

    /**
     * Linear search over the company list, which is built anew from the context on every call.
     * Returns the first name whose numeric id equals companyId, or null. Each listed id is parsed
     * too, so a non-numeric id in the list throws.
     */
    public String getCompany(int companyId){
        CompanyType companyType = new CompanyType(context);
        for (int i = 0; i < companyType.getCompany().size(); i++) {
            if (companyId == Integer.parseInt(companyType.getCompany().get(i).getId())) {
                return companyType.getCompany().get(i).getName();
            }
        }
        return null;

    }
    /**
     * Works like getCompany but over the industry list. It rebuilds IndustryType on each call and
     * returns the first name whose id parses to industryId, or null. A listed id that is not
     * numeric throws.
     */
    public String getIndustry(int industryId){
        IndustryType industryType = new IndustryType(context);
        for (int i = 0; i < industryType.getIndustry().size(); i++) {
            if (industryId == Integer.parseInt(industryType.getIndustry().get(i).getId())) {
                return industryType.getIndustry().get(i).getName();
            }
        }
        return null;

    }
}
