/*
 * Builds and immediately shows an AlertDialog with the arrived-order layout, keeping references to
 * its text views so that the setters can fill in the order details after construction. Both
 * buttons start hidden; setLeftButton or setRightButton reveals a button only when given non-empty
 * text, and stores its listener at the same time. Clicks on either button come back to onClick
 * here and go to the listener stored for that button, while dismiss and isShowing delegate to the
 * wrapped dialog.
 */
package com.fensaro.zkx.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fensaro.zkx.R;

/**
 * 到站订单弹窗
 * 
 */
public class ArriveOrderDialog implements View.OnClickListener{

    /**
     * Each view is looked up once in the constructor, and each text setter below writes straight
     * into one of them.
     */
    private TextView titleView;
    private TextView  arriveStationView;
    private TextView  receiveTimeView;
    private TextView  orderNameView;
    private TextView  orderPhoneView;
    private TextView  receivePlaceView;
    private TextView  orderPriceView;
    private Button leftButton;
    private Button rightButton;

    private Dialog dialog;
    /**
     * Stay null until the matching setter is called with non-empty text.
     */
    MyDialogInt leftButtonListener = null;
    MyDialogInt rightButtonListener = null;

    public ArriveOrderDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Showing happens before the layout is attached, so the dialog is already on screen when
        // the constructor returns and the setters change it in place.
        dialog.show();
        View layout = LayoutInflater.from(context).inflate(
                R.layout.dialog_arrived_order, null);
        leftButton = (Button) layout.findViewById(R.id.order_arrive_left_button);
        rightButton = (Button) layout.findViewById(R.id.order_arrive_right_button);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Buttons stay hidden until a setter supplies a label, so a dialog built without setter
        // calls shows no action buttons at all.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        orderPriceView = (TextView) layout.findViewById(R.id.title_order_price);
        // setTitle writes to this view, the dialog's heading.
        titleView = (TextView) layout.findViewById(R.id.title_order_num);
        receiveTimeView = (TextView) layout.findViewById(R.id.title_receive_time);
        arriveStationView = (TextView) layout.findViewById(R.id.title_arrive_station);
        orderNameView = (TextView) layout.findViewById(R.id.title_order_name);
        orderPhoneView = (TextView) layout.findViewById(R.id.title_order_phone);
        receivePlaceView = (TextView) layout.findViewById(R.id.title_receive_place);
        dialog.setContentView(layout);
        this.dialog = dialog;
    }
    /**
     * 取消对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }
    /**
     * 对话框是否在显示
     * @return
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
    /**
     * 设置按钮文字以及监听
     * @param text
     * @param listener
     */
    public void setLeftButton(String text,MyDialogInt listener) {
        // Null or empty text leaves the button hidden and keeps whatever listener was stored
        // before; for example, setLeftButton("", l) does nothing, while setLeftButton("OK", l)
        // shows the button labelled OK and wires it to l.
        if(text != null&& !text.equals("")){
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(text);
            leftButtonListener = listener;
        }
    }
    //设置按钮是否可用
    public void setLeftButtonClickable(boolean flag){
        // Only clickability changes here; the button keeps its visibility and label.
        leftButton.setClickable(flag);
    }

    /**
     * 设置按钮文字以及监听
     * @param text
     * @param listener
     */
    public void setRightButton(String text,MyDialogInt listener) {
        // Same rule as the left button: null or empty text changes nothing, including the stored
        // listener.
        if(text != null && !text.equals("")){
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            rightButtonListener = listener;
        }
    }
    //设置订单价格
    public void setOrderPrice(String price) {
        // Each of these setters replaces the full text of one view and can be called in any order
        // after construction.
        orderPriceView.setText(price);
    }

    //设置标题
    public void setTitle(String title) {
        titleView.setText(title);
    }
    //设置接站时间
    public void setReceiveTime(String time) {
        receiveTimeView.setText(time);
    }
    //设置到达车站
    public void setArriveStation(String station) {
        arriveStationView.setText(station);
    }
    //设置订单人姓名
    public void setOrderName(String name) {
        orderNameView.setText(name);
    }
    //设置订单人电话
    public void setOrderPhone(String phone) {
        orderPhoneView.setText(phone);
    }
    //设置接单地点
    public void setReceivePlace(String place) {
        receivePlaceView.setText(place);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by reference against the two buttons, and the view is passed
        // unchanged to the stored listener.
        if (v == leftButton) {
            leftButtonListener.onClick(v);
        } else if (v == rightButton) {
            rightButtonListener.onClick(v);
        }
    }

    /**
     * 订单弹窗按钮监听器
     * 
     */
    public interface MyDialogInt {
        public void onClick(View v);
    }

}
