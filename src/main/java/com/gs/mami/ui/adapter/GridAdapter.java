/*
 * Drives a fixed six-cell grid of transaction-type filters and remembers which one is chosen. The
 * selected position lives in shared preferences under "LASTSELECT" rather than in the adapter.
 * Every bind reads it back, so the choice survives the adapter being rebuilt. A tap stores the new
 * position, reports it to the registered listener and rebinds all cells so the highlight moves.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.mami.R;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ListHolder>{

    private long current;
    private Context context;
    /**
     * Labels are indexed by position, with index 0 as the all-types entry. The count of six
     * returned by getItemCount must match this array's length.
     */
    private String[] names = new String[]{"全部类型","提现","本金回款","投资","充值","收益"};
    private boolean hasChennel;
    private Map<Integer,Boolean> map = new HashMap<>();

    public GridAdapter(Context context,boolean hasChennel){
        this.context = context;
        this.hasChennel =hasChennel;
        for(int i=0;i<6;i++){
            if(i==0){
                map.put(0,true);
            } else{
                map.put(i,false);
            }
        }
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_log_select,parent,false);
        return new ListHolder(view,mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder, final int position) {
        // The position is re-read on every bind; with nothing stored it defaults to 0, so the
        // first cell starts highlighted.
        current = PreferencesUtils.getLong(context,"LASTSELECT",0L);
        holder.setData(position);
        // The stored value is a long and is compared directly with the int position.
        if(current == position ){
            holder.name.setBackgroundResource(R.mipmap.cash_log_select);
            holder.name.setTextColor(Color.WHITE);
        } else{
            holder.name.setBackgroundResource(R.mipmap.cash_log_normal);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is persisted before notifying, so the full rebind that follows
                // already reads the new selection. A listener must be registered before any tap,
                // because it is called without a null check.
                PreferencesUtils.putLong(context,"LASTSELECT",position);
                mOnItemClickListener.onItemClick(v,position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ListHolder extends RecyclerView.ViewHolder {
        private OnRecyclerViewItemClickListener mListener;
        TextView name;

        public ListHolder(View itemView, OnRecyclerViewItemClickListener mOnItemClickListener){
            super(itemView);
            mListener = mOnItemClickListener;
            name = (TextView)itemView.findViewById(R.id.item_cash_log_index);
        }

        public void setData(int position) {
            name.setText(names[position]);
        }
    }

}
