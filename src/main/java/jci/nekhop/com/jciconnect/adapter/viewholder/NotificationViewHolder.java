/*
 * Shows one notification row and reports taps on it to a NotificationListener. The constructor
 * makes the whole row clickable and finds the title, description and date views. bind stores the
 * item and position, then shows the text and a formatted creation date. A click passes only the
 * stored item to itemClick; the position is kept but not reported.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.listener.NotificationListener;
import jci.nekhop.com.jciconnect.model.notification.NotificationLisData;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    NotificationListener listener;
    NotificationLisData lisData;
    private int position;
    private String TAG=getClass().getSimpleName();

    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvDate;



    public NotificationViewHolder(View itemView, NotificationListener listener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.listener=listener;
        tvTitle= (TextView) itemView.findViewById(R.id.tv_title_notification);
        tvDescription= (TextView) itemView.findViewById(R.id.tv_description_notification);
        tvDate= (TextView) itemView.findViewById(R.id.tv_date_notification);
    }


    public void bind(NotificationLisData lisData, int pos) {

        this.lisData=lisData;
        this.position=pos;

       // createdAt is read as Unix seconds; getFormatedDate turns it into day-month-year text.
       String formatDate= Utils.getFormatedDate(lisData.getCreatedAt());

        tvTitle.setText(lisData.getTitle());
        tvDescription.setText(lisData.getDescription());
        tvDate.setText(formatDate);

    }


    @Override
    public void onClick(View v) {
        listener.itemClick(lisData);
    }
}
