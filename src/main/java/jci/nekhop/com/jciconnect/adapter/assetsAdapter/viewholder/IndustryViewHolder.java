/*
 * Shows one industry asset's name in a list row and sends taps on the row to an IndustryListener.
 * The constructor looks up the view and sets the click handler once per holder. bindData then
 * replaces the asset, index and text on each reuse, and onClick reports the pair bound most
 * recently.
 */
package jci.nekhop.com.jciconnect.adapter.assetsAdapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.assets.IndustryListener;
import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;

public class IndustryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView name;
    private Context context;
    IndustryAsset industryAsset;
    int position;
    IndustryListener industryListener;

    public IndustryViewHolder(View itemView,Context context,IndustryListener industryListener) {
        super(itemView);
     this.context=context;
     this.industryListener=industryListener;
     onBind(itemView);
    }

   private void onBind(View itemView){
       name=(TextView)itemView.findViewById(R.id.tv_text_asset);
       itemView.setOnClickListener(this);
   }
   /**
    * The asset and index stored here are exactly what onClick hands to the listener, so this must
    * run before a tap. A recycled row reports the item it currently shows.
    */
   public void bindData(IndustryAsset industryAsset,int position){
     this.industryAsset=industryAsset;
     this.position=position;
     name.setText(industryAsset.getName());
   }

    @Override
    public void onClick(View view) {
        industryListener.onItemClick(industryAsset,position);
    }
}
