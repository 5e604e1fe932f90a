/*
 * Builds a menu row by inflating a layout with a label, an icon and an info text into itself. The
 * label and icon are filled from the itemText and itemIcon XML attributes, and setInfos sets the
 * info text later.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.mami.R;

public class MoreFragmentItemView extends RelativeLayout{
	private Drawable drawable;
	private String text;
	private TextView tv;
	private ImageView iv;
	private TextView tvinfos;

	public MoreFragmentItemView(Context context) {
		super(context);
	}

	public MoreFragmentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Only this constructor inflates the child layout and assigns tv, iv and tvinfos, so
		// setInfos depends on the view having been built through it.
		View view = View.inflate(context, R.layout.view_more_fragment_item, null);
		addView(view);
		tv = (TextView) view.findViewById(R.id.tv_more_item);
		iv = (ImageView) view.findViewById(R.id.iv_more_item);
		tvinfos = (TextView) view.findViewById(R.id.tv_more_infos);
		//获得自定义属性值
		TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.MoreFragmentItemView);
		//获得自定义属性个数
		int n=a.getIndexCount();
        // Only attributes actually set in XML are visited. A missing itemText or itemIcon leaves
        // text or drawable null, so the label stays empty and no icon is shown.
        for(int i=0;i<n;i++)
        {
             int attr=a.getIndex(i);
             switch(attr)
             {
             case R.styleable.MoreFragmentItemView_itemText: // 文字
            	 this.text=a.getString(attr);
                 break;
             case R.styleable.MoreFragmentItemView_itemIcon: // 图标
            	 this.drawable=a.getDrawable(attr);
            	 break;
             }
        }
        // All values have been copied out by now, so the TypedArray can be returned to the pool;
        // it must not be read after this.
        a.recycle();//回收TypedArray对象
        tv.setText(text);
		iv.setImageDrawable(drawable);
	}
	
	public MoreFragmentItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public void setInfos(String infos){
		tvinfos.setText(infos);
	}
	
}
