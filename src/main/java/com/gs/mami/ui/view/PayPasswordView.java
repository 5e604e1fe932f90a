/*
 * Takes a six-character payment password in an EditText from the inflated layout and shows one dot
 * per entered character in six ImageViews. On every text change the watcher first reports the new
 * length to the registered TextChange callback. It then shows the first N dots for length N and
 * sets canCommit only when the length is exactly 6. setTextChange must be called before any text
 * is entered, since the watcher calls textChange without a null check.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gs.mami.R;

public class PayPasswordView extends RelativeLayout{
  
   private EditText view_pay_password_et;
   private ImageView view_pay_password_iv_first,view_pay_password_iv_second,view_pay_password_iv_third,view_pay_password_iv_fourth,view_pay_password_iv_fifth,view_pay_password_iv_sixth;
   private Context mContext;
   /**
    * True only while the text is exactly six characters long; the watcher rewrites it on every
    * change.
    */
   private boolean canCommit;
   private boolean getCanCommit(){
	   return canCommit;
   }
   
	public PayPasswordView(Context context) {
		super(context);
		initView();
		// mContext is set after initView, so initView works through getContext() instead.
		mContext = context;
	}
	
	public PayPasswordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PayPasswordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		mContext = context;
	}
	
	private void initView(){
		// Passing this as the root attaches the inflated children to this view, which lets the
		// findViewById calls below find them.
		inflate(getContext(), R.layout.view_pay_password, this);
		view_pay_password_et = (EditText)findViewById(R.id.view_pay_password_et);
		view_pay_password_iv_first = (ImageView)findViewById(R.id.view_pay_password_iv_first);
		view_pay_password_iv_second = (ImageView)findViewById(R.id.view_pay_password_iv_second);
		view_pay_password_iv_third = (ImageView)findViewById(R.id.view_pay_password_iv_third);
		view_pay_password_iv_fourth = (ImageView)findViewById(R.id.view_pay_password_iv_fourth);
		view_pay_password_iv_fifth = (ImageView)findViewById(R.id.view_pay_password_iv_fifth);
		view_pay_password_iv_sixth = (ImageView)findViewById(R.id.view_pay_password_iv_sixth);
		view_pay_password_et.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					// Moving the cursor to the end on each tap makes new characters always append,
					// so the dots keep filling from the first one.
					view_pay_password_et.setSelection(view_pay_password_et.getText().length());
			}
		});
			
		view_pay_password_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence str, int start, int before,int count){
				 // Example: at length 3 the first three dots are visible, the fourth to sixth are
				 // hidden, and canCommit is false.
				 int length=str.toString().length(); 
				 // The callback receives the new length before the dots are updated.
				 textChange.payPasswordChange(length);
				 // A length above 6 leaves canCommit false and the sixth dot hidden, while the
				 // first five stay visible.
				 if(length == 6){
					 view_pay_password_iv_sixth.setVisibility(View.VISIBLE);
					 canCommit = true;
				 }else{
					 canCommit = false;
					 view_pay_password_iv_sixth.setVisibility(View.INVISIBLE);
				 }
				 
				 if(length >=5){
					 view_pay_password_iv_fifth.setVisibility(View.VISIBLE);
				 }else{
					 view_pay_password_iv_fifth.setVisibility(View.INVISIBLE);
				 }
				
				 if(length >=4){
					 view_pay_password_iv_fourth.setVisibility(View.VISIBLE);
				 }else{
					 view_pay_password_iv_fourth.setVisibility(View.INVISIBLE);
				 }
				
				 if(length >=3){
					 view_pay_password_iv_third.setVisibility(View.VISIBLE);
				 }else{
					 view_pay_password_iv_third.setVisibility(View.INVISIBLE);
				 }
				
				 if(length >=2){
					 view_pay_password_iv_second.setVisibility(View.VISIBLE);
				 }else{
					 view_pay_password_iv_second.setVisibility(View.INVISIBLE);
				 }
				
				 if(length >=1){
					 view_pay_password_iv_first.setVisibility(View.VISIBLE);
				 }else{
					 view_pay_password_iv_first.setVisibility(View.INVISIBLE);
				 }
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}
		});
	}
	
	private void initData(){
		
	}
    
	public String getPasswordText(){
		return view_pay_password_et.getText().toString();
	}
	
	/**
	 * Text changed through the returned EditText still passes through the watcher, so the dots and
	 * canCommit follow it.
	 */
	public EditText getEt(){
		return view_pay_password_et;
	}
	public void setTextChange(TextChange textChange){
		this.textChange = textChange;
	}
	private TextChange textChange;
	public interface TextChange{
		void payPasswordChange(int length);
	}
    
}
