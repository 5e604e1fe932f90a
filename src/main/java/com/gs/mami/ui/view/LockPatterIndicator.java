/*
 * Shows a 3x3 grid of dots that mirrors which cells of a lock pattern are selected. mIntArray
 * holds one 0 or 1 per cell in row-major order. setIndicator and clearIndicator rewrite that array
 * and then call notifyDataSetChanged. The inner adapter then redraws each cell, setting its image
 * level to the cell's value.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.gs.mami.R;

import java.util.List;

public class LockPatterIndicator extends GridView {
	
	/**
	 * One flag per grid cell at index row*3 + column; 1 marks a cell in the pattern and 0 an
	 * unmarked cell.
	 */
	private int[] mIntArray=new int[9];
	
	private LockPatterAdapter mAdapter;
	
	public LockPatterIndicator(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LockPatterIndicator(Context context) {
		this(context, null);
	}
	
	public LockPatterIndicator(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	private void init(){
		for(int i=0;i<9;i++){
			mIntArray[i]=0;
		}
		mAdapter=new LockPatterAdapter();
		setAdapter(mAdapter);
	}
	
	private void clear(){
		for(int i=0;i<mIntArray.length;i++){
			mIntArray[i]=0;
		}
	}
	
	public void clearIndicator(){
		clear();
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 设置显示的点
	 * @param points
	 */
	public void setIndicator(List<LockPatternView.Cell> points){
		// A null or empty list leaves the current marks as they are; it does not clear them.
		if(points!=null&&points.size()>0){
			clear();
			for(LockPatternView.Cell cell:points){
				// For example, row 1 and column 2 give 1*3+2 = 5, the sixth cell. Indices outside
				// 0..8 are skipped.
				int index=cell.getRow()*3+cell.getColumn();
				if(index>=0&&index<9){
					mIntArray[index]=1;
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private class LockPatterAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mIntArray.length;
		}

		@Override
		public Integer getItem(int position) {
			return mIntArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder=null;
			if(convertView==null){
				// The inflated root is cast straight to ImageView below, so the item layout's root
				// must be an ImageView.
				convertView=LayoutInflater.from(getContext()).inflate(R.layout.layout_lockpatter_indicator_item, null);
				viewHolder=new ViewHolder();
				viewHolder.ivIndicator=(ImageView) convertView;
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			// The cell's 0 or 1 becomes the image level, so the item's drawable decides how a
			// marked cell looks next to an unmarked one.
			viewHolder.ivIndicator.setImageLevel(getItem(position));
			return convertView;
		}
		
		private class ViewHolder{
			ImageView ivIndicator;
		}
		
	}

}
