/*
 * Shows one company asset's name in a list row and reports a tap anywhere on the row to a
 * CompanyListener. The constructor finds the text view and registers the click handler once. Each
 * reuse of the row then goes through bindData, which swaps in the new asset and index, and onClick
 * forwards whatever was bound last.
 */
package jci.nekhop.com.jciconnect.adapter.assetsAdapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.assets.CompanyListener;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

public class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView name;
    private Context context;
    CompanyListener companyListener;
    CompanyAsset companyAsset;
    int position;
    public CompanyViewHolder(View itemView,Context context,CompanyListener companyListener) {
        super(itemView);
        this.context=context;
        this.companyListener=companyListener;
        onBind(itemView);
    }

   private void onBind(View itemView){
       name=(TextView)itemView.findViewById(R.id.tv_text_asset);
       itemView.setOnClickListener(this);
   }
   /**
    * bindData must run before the row can be tapped, because onClick passes the stored asset and
    * index. The index is the value from the last call here, not one looked up at tap time.
    */
   public void bindData(CompanyAsset companyAsset, int position){
       this.companyAsset=companyAsset;
       this.position=position;
       name.setText(companyAsset.getName());
   }

    @Override
    public void onClick(View view) {
        companyListener.onItemClick(companyAsset,position);
    }
}
