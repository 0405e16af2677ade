/*
 * An edit text that can show a clear icon as its right compound drawable and empties itself when a
 * touch is lifted over that icon. The three-argument constructor loads the icon hidden, then adds
 * a ClearTextWatcher and registers a ClearFocusListener with the View. Outside focus listeners go
 * into a list instead of replacing that internal one. When bound to a custom keyboard, every touch
 * is consumed after the clear check.
 */
package com.app.chuanghehui.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.chuanghehui.R;
import com.app.chuanghehui.commom.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class ClearEditText extends AppCompatEditText{

    /**
     * Offset in pixels, 8dp, applied to both the icon bounds and the touch strip.
     */
    private int iconPadding=0;
    boolean  focused;
    /**
     * Made on the first setOnFocusChangeListener call; null until then.
     */
    List<OnFocusChangeListener> focusListeners;
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context,null);
        initListeners();
    }
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        initListeners();
    }
    private void initClearIcon(Context context){
        clearIcon=getResources().getDrawable(R.drawable.ima_bar_search_clear);
        iconPadding= ScreenUtils2.dp2px(context,8.0F);
        // Bounds move the icon iconPadding pixels left of its slot, away from the right edge.
        clearIcon.setBounds(-iconPadding,0,clearIcon.getIntrinsicWidth()-iconPadding, clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        bindToCustomerKb=false;

    }





    /**
     * Adds to the list rather than replacing the View's listener, which stays the internal one.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener listener){
        if(focusListeners==null){
            focusListeners=new ArrayList<>();
        }
        focusListeners.add(listener);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon(context);
        initListeners();
    }

    private void initListeners(){
        //监听文本变化事件
        addTextChangedListener(new ClearTextWatcher(this));
        // Calling super skips the overriding method, so the internal listener is registered with
        // the View itself.
        super.setOnFocusChangeListener(new ClearFocusListener(this));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Only x is checked; e.g. width 300, iconPadding 24, total right padding 60 and right
        // padding 12 clear the text for x between 216 and 264.
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(getCompoundDrawables()[2]!=null){
                boolean touchable=event.getX()>(getWidth()-iconPadding-getTotalPaddingRight()) &&
                        (event.getX()<((getWidth()-iconPadding)-getPaddingRight()));
                if(touchable){
                    this.setText("");
                }
            }
        }
        // Returning true keeps AppCompatEditText's own touch handling from running.
        if(bindToCustomerKb){
            return true;
        }

        return super.onTouchEvent(event);

    }

    private boolean bindToCustomerKb;

    public void setBindToCustomerKb(boolean bindToCustomerKb) {
        this.bindToCustomerKb = bindToCustomerKb;
    }

    /**
     * Left, top and bottom drawables are kept; only the right one is swapped.
     */
    protected void setClearIconVisible(boolean visible){
        Drawable right=visible? clearIcon:null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }
}
