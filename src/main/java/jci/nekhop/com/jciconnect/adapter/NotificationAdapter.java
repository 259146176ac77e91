/*
 * Feeds a RecyclerView with notification rows, one per element of the list given to the
 * constructor. Each row is inflated from res_notification. Its holder receives the shared listener
 * when it is created, and the item and its adapter position when it is bound. The list is kept by
 * reference, not copied, so the caller must notify the adapter after changing it.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.NotificationViewHolder;
import jci.nekhop.com.jciconnect.listener.NotificationListener;
import jci.nekhop.com.jciconnect.model.notification.NotificationLisData;

/**
 * Notification rows; a tapped row reports its data to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    ArrayList<NotificationLisData> data;
    NotificationListener listener;

    public NotificationAdapter(ArrayList<NotificationLisData> data, NotificationListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_notification, parent, false);
        return new NotificationViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
