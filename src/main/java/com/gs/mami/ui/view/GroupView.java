/*
 * Group header row with a caption from the groupText XML attribute and an arrow icon that starts
 * out pointing down. Callers change the icon with setImageViewUp or setIv.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.mami.R;

public class GroupView extends RelativeLayout{
    private String groupText ;
    private TextView textView ;
    private ImageView imageView ;
    /**
     * Resource ids for the two arrow states: arrowDown is shown on creation, and arrowUp by
     * setImageViewUp.
     */
    private int arrowDown = R.mipmap.arrow_down ;
    private int arrowUp = R.mipmap.arrow_up ;
    /**
     * Only the two-argument constructor inflates the layout; with this one textView and imageView
     * stay null.
     */
    public GroupView(Context context) {
        super(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.ll_group_fragmentpro, null);
        this.addView(view);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupView);
        // getString returns null when the attribute is absent.
        groupText = a.getString(R.styleable.GroupView_groupText);
        a.recycle();

        textView = (TextView) view.findViewById(R.id.tv_groupinfo);
        imageView = (ImageView)view.findViewById(R.id.iv_groupinfo);
        textView.setText(groupText);
        imageView.setImageDrawable(getResources().getDrawable(arrowDown));
    }

    /**
     * drawableId must be a drawable resource id. Pass arrow_down through here to reset after
     * setImageViewUp.
     */
    public void setIv(int drawableId){
        imageView.setImageDrawable(getResources().getDrawable(drawableId));
    }

    public void setImageViewUp(){
        imageView.setImageDrawable(getResources().getDrawable(arrowUp));
    }
}
