/*
 * Backs a RecyclerView of events with rows inflated from res_events. Each row passes its EventData
 * and index to an EventViewHolder along with the shared EventUpdateListener. The adapter edits the
 * list it was given. Newer items are inserted at the front, and more items are appended at the
 * end. Every change calls notifyDataSetChanged, so all rows rebind.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.EventViewHolder;
import jci.nekhop.com.jciconnect.listener.EventUpdateListener;
import jci.nekhop.com.jciconnect.model.event.EventData;

public class EventAdapter extends RecyclerView.Adapter<EventViewHolder> {
    ArrayList<EventData> eventData;
    EventUpdateListener eventUpdateListener;

    public EventAdapter(ArrayList<EventData> eventData, EventUpdateListener eventUpdateListener) {
        this.eventData = eventData;
        this.eventUpdateListener = eventUpdateListener;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_events,parent,false);
        return new EventViewHolder(view,parent.getContext(), eventUpdateListener);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        holder.bind(eventData.get(position),position);
    }

    @Override
    public int getItemCount() {
        return eventData.size();
    }

    public void addItem(EventData eventData) {
        // Inserts at index 0, so the new event tops the list.
        this.eventData.add(0,eventData);
        notifyDataSetChanged();
    }

    public void addRefreshItems(ArrayList<EventData> eventData) {
        // Iterating the batch from last to first while inserting at 0 keeps its order. Existing
        // [C] with batch [A, B] becomes [B, C] and then [A, B, C].
        for (int i = eventData.size()-1; i >= 0; i--){
            if (i>= 0){
                this.eventData.add(0, eventData.get(i));
            }

        }
            notifyDataSetChanged();
    }

    public void updateItem(EventData eventData, int position) {
        this.eventData.set(position, eventData);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        eventData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends the batch after the current last event, in batch order.
     */
    public void addMoreItem(ArrayList<EventData> eventData) {
        for (int i=0;i<eventData.size();i++){
            this.eventData.add(eventData.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first position events, so [A, B, C] with position 2 becomes [C]. A position
     * larger than the list size makes remove(0) throw IndexOutOfBoundsException.
     */
    public void removeItemRefreshItem(int position) {
        for (int i=0;i<position;i++){
            eventData.remove(0);
        }
        notifyDataSetChanged();
    }
}
