/*
 * Binds a list of two-string records to RecyclerView rows. onCreateViewHolder inflates
 * list_child_item, and CustomHolder looks up its two TextViews once per row view. onBindViewHolder
 * then copies the record at the row's position into them: getMainText goes to the main text and
 * getSubText to the sub text. The adapter keeps the caller's list itself, so getItemCount always
 * follows that list's current size.
 */
package com.evvolin.vidlibrary.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomHolder> {

    /**
     * Holds the list exactly as passed in, with no copy. Changes made to it by the caller appear
     * only after the RecyclerView is told to refresh.
     */
    private ArrayList<DataModel> mList;

    public CustomAdapter(ArrayList<DataModel> dataList){
        this.mList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child_item, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        // The holder already holds both TextViews, so binding does no view lookups. A position
        // outside the list throws from mList.get.
        holder.tvMainText.setText(mList.get(position).getMainText());
        holder.tvSubText.setText(mList.get(position).getSubText());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class CustomHolder extends RecyclerView.ViewHolder{
        private TextView tvMainText, tvSubText;

        public CustomHolder(View itemView) {
            super(itemView);
            tvMainText =  itemView.findViewById(R.id.lciTvMainText);
            tvSubText = itemView.findViewById(R.id.lciTvSubText);
        }
    }

    public static class DataModel{

        private String mainText,subText;

        public DataModel(String mainText,String subText){
            this.mainText = mainText;
            this.subText = subText;
        }

        public String getMainText(){
            return mainText;
        }

        public String getSubText(){
            return subText;
        }
    }
}
