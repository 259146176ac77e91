/*
 * Shows one event in a RecyclerView list and routes taps on it to an EventUpdateListener. The
 * constructor looks up the child views once and makes this holder the click listener for the
 * update icon, the share text and the whole row. bind copies the EventData fields into the views,
 * loads the avatar and event image with Glide, and shows or hides the optional parts. onClick
 * picks a listener method by view id and passes it the EventData and position saved by the last
 * bind, so bind must run before any click is handled.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.listener.EventUpdateListener;
import jci.nekhop.com.jciconnect.model.event.EventData;

public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    Context context;
    private TextView tvPersonName;
    private TextView tvPersonDesignation;
    private TextView tvCreatedDate;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvShare;
    private ImageView profileImage;
    private ImageView eventImage;
    private ImageView updateEvent;
    private int id;
    EventUpdateListener eventUpdateListener;
    /**
     * Item and adapter position saved by bind so onClick can report them; before the first bind
     * they are null and 0.
     */
    EventData eventData;
    int position;

    public EventViewHolder(View itemView, Context context, EventUpdateListener eventUpdateListener) {
        super(itemView);
        this.context = context;
        this.eventUpdateListener = eventUpdateListener;
        onBindView(itemView);
    }

    private void onBindView(View itemView) {
        tvPersonName = (TextView) itemView.findViewById(R.id.tv_person_name_event);
        tvPersonDesignation = (TextView) itemView.findViewById(R.id.tv_person_designation_event);
        tvCreatedDate = (TextView) itemView.findViewById(R.id.tv_created_date_event);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title_event);
        tvDescription = (TextView) itemView.findViewById(R.id.tv_description_event);
        profileImage = (ImageView) itemView.findViewById(R.id.img_profile_event);
        eventImage = (ImageView) itemView.findViewById(R.id.img_event_event);
        updateEvent = (ImageView) itemView.findViewById(R.id.tv_update_event);
        // The update icon gets its own listener, so a tap on it reaches onClick with its id rather
        // than the row's.
        updateEvent.setOnClickListener(this);
        tvShare = (TextView) itemView.findViewById(R.id.tv_share_event);

        // Children with their own listeners take their taps, so only taps on the rest of the row
        // reach onClick with the row's id.
        itemView.setOnClickListener(this);
        tvShare.setOnClickListener(this);

    }

    @TargetApi(Build.VERSION_CODES.N)
    public void bind(EventData eventData, int pos) {
        id = eventData.getId();
        this.eventData = eventData;
        this.position = pos;
        // getUserProfile() must be non-null here, as it is dereferenced for name, email and
        // avatar. The designation view is filled with the email.
        tvPersonName.setText(eventData.getUserProfile().getFirstName());
        tvPersonDesignation.setText(eventData.getUserProfile().getEmail());
        tvCreatedDate.setText(Utils.getFormatedDate(eventData.getCreatedDate()));
        tvTitle.setText(eventData.getTitle());
        tvDescription.setText(eventData.getDescription());

        // The holder is recycled, so the else branch must set the fallback drawable; without it a
        // row with no avatar would keep the previous row's image.
        if(eventData.getUserProfile().getAvatar()!=null){
            Glide.with(context)
                    .load(eventData.getUserProfile().getAvatar())
                    .into(profileImage);
        }else {
            profileImage.setImageResource(R.drawable.ic_businessman);
        }

        // Visibility is set in both branches for the same recycling reason: a reused holder may
        // have been hidden or shown by an earlier item.
        if (eventData.getEventMedia() == null) {
            eventImage.setVisibility(View.GONE);
        } else {
            eventImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(eventData.getEventMedia().getImageUrl())
                    .into(eventImage);
        }

        // The update icon is visible only for the owner's events, so onUpdateEventListener can
        // only fire from those rows.
        if(eventData.isOwner()){
            updateEvent.setVisibility(View.VISIBLE);
        }else {
            updateEvent.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_event:
                eventUpdateListener.onUpdateEventListener(eventData,position);
                break;
            case R.id.tv_share_event:
                eventUpdateListener.onShareEvent(eventData,position);
                break;
            // Any id other than the two icons, in practice the row itself, opens the event through
            // onViewClick.
            default:
                eventUpdateListener.onViewClick(eventData,position);
                break;
        }
    }
}
