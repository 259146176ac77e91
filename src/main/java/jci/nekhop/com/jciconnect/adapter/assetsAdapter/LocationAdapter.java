/*
 * Drives a RecyclerView of LocationAssets rows in the res_location layout, passing one
 * LocationListener to every LocationViewHolder. locationList is the list shown. filterLocationList
 * keeps the full list from the constructor. The filter searches city names and states in the full
 * list, swaps the matches into locationList, and refreshes the view.
 */
package jci.nekhop.com.jciconnect.adapter.assetsAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.viewholder.LocationViewHolder;
import jci.nekhop.com.jciconnect.listener.assets.LocationListener;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> implements Filterable {

    ArrayList<LocationAssets> locationList;
    ArrayList<LocationAssets> filterLocationList;
    LocationListener locationListener;


    public LocationAdapter(ArrayList<LocationAssets> locationList, LocationListener locationListener) {
        this.locationList = locationList;
        // This starts as the same object as locationList. Filtering replaces only locationList, so
        // this field stays the source that every query searches.
        this.filterLocationList = locationList;
        this.locationListener = locationListener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_location, parent, false);
        return new LocationViewHolder(view, parent.getContext(), locationListener);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {

        // The position indexes the current, possibly filtered, locationList, so it counts from the
        // start of the filtered results.
        holder.bindData(locationList.get(position), position);
    }

    @Override
    public int getItemCount() {

        return locationList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on the Filter's worker thread. Lowercasing both the query and the
                // fields makes the match ignore case.
                String filterData = charSequence.toString().toLowerCase();
                ArrayList<LocationAssets> filtered;
                if (filterData.isEmpty()) {
                    filtered = filterLocationList;
                } else {
                    ArrayList<LocationAssets> filteredList = new ArrayList<>();
                    for (LocationAssets location : filterLocationList) {
                        // A row matches when either its city or its state contains the query. For
                        // example, "maha" keeps a "Pune", "Maharashtra" entry through its state,
                        // even though the city does not match.
                        if (location.getCityName().toLowerCase().contains(filterData)||location.getState().toLowerCase().contains(filterData)) {
                            filteredList.add(location);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread. Swapping the list and then notifying makes the count
                // and the binds use the new matches together.
                locationList = (ArrayList<LocationAssets>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
