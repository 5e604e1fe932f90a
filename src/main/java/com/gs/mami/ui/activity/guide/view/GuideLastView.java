/*
 * Inflates a layout holding a register button and an experience button into this LinearLayout and
 * forwards their clicks to a GuideButtonClick listener. Every constructor inflates the layout and
 * wires both buttons. setGuideButtonClick must be called before either button is clicked, since
 * the click handlers call the listener without a check.
 */
package com.gs.mami.ui.activity.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gs.mami.R;

public class GuideLastView extends LinearLayout {

    private Button view_guide_btn_register, view_guide_btn_experience;
    private LinearLayout view_guide_lin ;
    private GuideButtonClick guideButtonClick;

    public GuideLastView(Context context) {
        super(context);
        initView();
    }

    /**
     * Delegates to the three-argument constructor with style 0, so initView runs once on this path
     * as well.
     */
    public GuideLastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        // Attaches the layout's contents as children of this view, so the findViewById calls below
        // search inside it.
        inflate(getContext(), R.layout.view_guide_last, this);
        view_guide_lin = (LinearLayout) findViewById(R.id.view_guide_lin);
        view_guide_btn_register = (Button) findViewById(R.id.view_guide_btn_register);
        view_guide_btn_experience = (Button) findViewById(R.id.view_guide_btn_experience);
        initListener();
    }

    private void initListener(){
        view_guide_btn_register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideButtonClick.goRegister();
            }
        });
        view_guide_btn_experience.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideButtonClick.goHome();
            }
        });
    }

    /**
     * Both handlers read this field at click time, so a later call replaces the earlier listener
     * for each button.
     */
    public void setGuideButtonClick(GuideButtonClick guideButtonClick) {
        this.guideButtonClick = guideButtonClick;
    }

    /**
     * GuideActivity implements this: goRegister serves the register button and goHome serves the
     * experience button.
     */
    public interface GuideButtonClick{
        void goRegister();
        void goHome();
    }
}
