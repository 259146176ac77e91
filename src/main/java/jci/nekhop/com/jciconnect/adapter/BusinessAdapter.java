/*
 * Backs a RecyclerView of business posts with a list supplied by the caller. Each row is inflated
 * from res_business, and each BusinessViewHolder gets the post, its index and one shared
 * BusinessPostListener. The adapter keeps the list reference it was given, so its mutators also
 * change the caller's list. Every mutator edits the list and then calls notifyDataSetChanged,
 * which rebinds all visible rows.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.BusinessViewHolder;
import jci.nekhop.com.jciconnect.listener.BusinessPostListener;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessViewHolder> {
    /**
     * Passed unchanged to every holder, so actions from any row reach this one listener.
     */
    BusinessPostListener businessPostListener;
    ArrayList<BusinessPostData> businessPostData;

    public BusinessAdapter(ArrayList<BusinessPostData> businessPostData, BusinessPostListener businessPostListener) {
        this.businessPostData = businessPostData;
        this.businessPostListener = businessPostListener;
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_business,parent,false);
        return new BusinessViewHolder(view,parent.getContext(),businessPostListener);
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        holder.bindData(businessPostData.get(position),position);
    }

    @Override
    public int getItemCount() {
        return businessPostData.size();
    }

    /**
     * Inserts at index 0, so the new post shows at the top and every existing row moves down one.
     */
    public void addItem(BusinessPostData businessPostData) {
        this.businessPostData.add(0,businessPostData);
        notifyDataSetChanged();
    }

    public void updateItem(BusinessPostData businessPostData, int position) {
        this.businessPostData.set(position, businessPostData);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        businessPostData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Walking the batch backwards while inserting at 0 keeps the batch in its order. For example,
     * existing [C] with batch [A, B] becomes [B, C] and then [A, B, C].
     */
    public void addRefreshItems(ArrayList<BusinessPostData> businessPosts) {
        for (int i = businessPosts.size()-1; i >= 0; i--){
            if (i>= 0){
                businessPostData.add(0,businessPosts.get(i));
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Appends the batch after the current last item, in batch order.
     */
    public void addMoreItem(ArrayList<BusinessPostData> businessPosts) {
        for (int i=0;i<businessPosts.size();i++){
            businessPostData.add(businessPosts.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the first position items, so [A, B, C] with position 2 becomes [C]. If position is
     * larger than the list size, remove(0) throws IndexOutOfBoundsException.
     */
    public void removeItemRefreshItem(int position) {
        for (int i=0;i<position;i++){
            businessPostData.remove(0);
        }
        notifyDataSetChanged();
    }

}
