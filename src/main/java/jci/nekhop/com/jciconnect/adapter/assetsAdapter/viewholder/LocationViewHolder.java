/*
 * Shows a location asset as separate city and state labels in a list row, and passes row taps to a
 * LocationListener. The views and the root click handler are set up once in the constructor.
 * bindData then refreshes the stored asset, its index and both labels every time the adapter
 * reuses the row.
 */
package jci.nekhop.com.jciconnect.adapter.assetsAdapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.assets.LocationListener;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView city;
    private TextView state;
    private Context context;
    LocationAssets locationAssets;
    int position;
    LocationListener locationListener;
    public LocationViewHolder(View itemView,Context context,LocationListener locationListener) {
        super(itemView);
        this.context=context;
        this.locationListener=locationListener;
       onBind(itemView);
    }

   private void onBind(View itemView){
       city=(TextView)itemView.findViewById(R.id.tv_text_city);
       state=(TextView)itemView.findViewById(R.id.tv_text_state);
       itemView.setOnClickListener(this);
   }
   /**
    * Both labels are written on every bind, so a recycled row never keeps the city or state of the
    * item it showed before. onClick reports the asset and index stored here.
    */
   public void bindData(LocationAssets locationAssets,int position){
     this.locationAssets=locationAssets;
     this.position=position;
     city.setText(locationAssets.getCityName());
     state.setText(locationAssets.getState());
   }

    @Override
    public void onClick(View view) {
      locationListener.onItemClick(locationAssets,position);
    }
}
