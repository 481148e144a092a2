/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has text, and
 * empties itself when that icon is tapped. The widget acts as its own focus listener and text
 * watcher, adding or removing the icon as focus and text length change. The touch handler compares
 * the tap position with the icon's area. It also offers a horizontal shake animation for the input
 * box.
 */
package com.fensaro.zkx.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.fensaro.zkx.R;

/**
 * 清空文本和设置震动的EditText
 * 
 */
public class ClearEditText extends EditText implements TextWatcher,View.OnFocusChangeListener{

	private Drawable clearIconDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	private void initialize() {
		// Index 2 of getCompoundDrawables is the right-hand drawable; an icon given in the layout
		// is reused, otherwise the bundled default is loaded.
		clearIconDrawable = getCompoundDrawables()[2];
		if (clearIconDrawable == null) {
			clearIconDrawable = getResources().getDrawable(
					R.drawable.editext_clear_img);
		}
		// setCompoundDrawables uses the bounds already on the drawable, so they must be set before
		// the icon is ever attached.
		clearIconDrawable.setBounds(0, 0,clearIconDrawable.getIntrinsicWidth(), clearIconDrawable.getIntrinsicHeight());
		setClearIconVisible(false);  
		// The view registers itself; setting another focus listener from outside replaces this one
		// and the icon no longer hides on focus loss.
		this.setOnFocusChangeListener(this);  
		this.addTextChangedListener(this);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit test runs only while the icon is showing. A tap counts when the finger lifts
		// inside the strip ending at the right padding and one icon width wide; for example, width
		// 500, right padding 20 and icon width 40 accept x strictly between 440 and 480.
		if (getCompoundDrawables()[2] != null) {
            	boolean touchable = event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > (getWidth() - getPaddingRight() - clearIconDrawable
						.getIntrinsicWidth())
				&& (event.getX() < ((getWidth() - getPaddingRight())));
			//点击右边的清除按钮
			if(touchable){
				this.setText("");
			}
		}
		// The event still goes to EditText, so cursor placement and focus keep working after a
		// clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
	}
	
	 protected void setClearIconVisible(boolean visible) {
	        Drawable right = visible ? clearIconDrawable : null;
	        // The other three slots are read back and passed unchanged, so only the right one is
	        // swapped.
	        setCompoundDrawables(getCompoundDrawables()[0],
	                getCompoundDrawables()[1], 
	                 right, getCompoundDrawables()[3]);
	 }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 // Runs on every edit, including the setText("") from a tap, which hides the icon again;
		 // here visibility follows text length whatever the focus state.
		 setClearIconVisible(s.length() > 0);  
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	//设置输入框震动
	public void setShakeAnimation(){ 
        this.setAnimation(shakeAnimation(5));  
	}
	
	 public static Animation shakeAnimation(int counts){ 
		  // CycleInterpolator maps time onto a sine wave, so the 10 px offset swings both ways;
		  // counts 5 gives five left-right cycles within the 1000 ms duration.
		  Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);  
		  translateAnimation.setInterpolator(new CycleInterpolator(counts));  
		  translateAnimation.setDuration(1000);  
		  return translateAnimation;  
	} 

}
