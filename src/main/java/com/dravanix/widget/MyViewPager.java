/*
 * A ViewPager that stops intercepting touches whose Y coordinate falls inside one registered view,
 * so that view receives the gesture instead of the pager. setTouchView registers the view and an
 * offset that converts its screen position into the pager's coordinates.
 */
package com.dravanix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager {
	 
	private View touchView;// 触控落在该视图范围内时ViewPager不拦截事件
    private int offset;
    
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPager(Context context) {
		super(context);
	}

    
    public boolean onInterceptTouchEvent(MotionEvent event) {
             if (touchView != null) {   
	             float ey = event.getY();   // 获取整个ViewPager区域中的触控点Y坐标
	             int[] location = new int[2];  
	             touchView.getLocationOnScreen(location);// 获取touchView在屏幕上的位置  
	             // Example: view top at screen Y 400 and offset 150 give y 250. With height 100, a
	             // touch at ey 300 lies strictly inside 250..350 and is not intercepted.
	             int y=location[1]-offset;  			// 计算touchView的Y坐标,offset表示ViewPager中touchView以上部分的高度
	             int height = touchView.getHeight();// 获取touchView的高度
	             if(ey>y&&ey<(y+height))
	            		return false;
             }
             return super.onInterceptTouchEvent(event);  
    }


	public View getTouchView() {
		return touchView;
	}

	public void setTouchView(View touchView,int offset) {
		this.touchView = touchView;
		this.offset = offset;
	}
	
    
	
}
