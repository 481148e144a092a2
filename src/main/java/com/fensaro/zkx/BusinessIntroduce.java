/*
 * Shows a fixed, step-by-step guide to booking and ordering. onCreate removes the window title,
 * inflates the layout and sets up the title bar, whose back button finishes the activity. It then
 * writes ten hard-coded strings into ten TextViews. Some strings continue the numbered step before
 * them, so the ten views carry seven numbered steps.
 */
package com.fensaro.zkx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class BusinessIntroduce extends Activity implements View.OnClickListener{	
	private TextView step1View = null;
	private String step1Text = null;
	
	private TextView step2View = null;
	private String step2Text = null;
	
	private TextView step3View = null;
	private String step3Text = null;

	private TextView step4View = null;
	private String step4Text = null;
	
	private TextView step5View = null;
	private String step5Text = null;
	
	private TextView step6View = null;
	private String step6Text = null;
	
	private TextView step7View = null;
	private String step7Text = null;
	
	private TextView step8View = null;
	private String step8Text = null;
	
	private TextView step9View = null;
	private String step9Text = null;
	
	private TextView step10View = null;
	private String step10Text = null;
	
	private TextView titleView;
	private ImageView backButton;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.business_introduce);		
		// This must follow setContentView, because findViewById only searches the layout already
		// set.
		initTitleBar();
		
		step1View = (TextView)findViewById(R.id.step_one_instruction);
		step2View = (TextView)findViewById(R.id.step_two_instruction);
		step3View = (TextView)findViewById(R.id.step_three_instruction);
		step4View = (TextView)findViewById(R.id.step_four_instruction);
		step5View = (TextView)findViewById(R.id.step_five_instruction);
		step6View = (TextView)findViewById(R.id.step_six_instruction);
		step7View = (TextView)findViewById(R.id.step_seven_instruction);
		step8View = (TextView)findViewById(R.id.step_eight_instruction);
		step9View = (TextView)findViewById(R.id.step_nine_instruction);
		step10View = (TextView)findViewById(R.id.step_ten_instruction);
		
		
		step1Text = "1.进入【易客行】的主界面，点击右下角【我的】；";
		// Strings with no leading number continue the step above them; views 2, 4 and 7 hold such
		// continuations.
		step2Text = "进入【个人中心】，已经注册过的用户点击【登陆】进入，未注册的用户点击【注册】新用户；";
		step3Text = "2.登陆之后就可以开始进行小红帽的预约了，首先点击左下角的【预约】；";
		step4Text = "输入您需要预约的【车次】，和预约的【日期】，点击【查询】；";
		step5Text = "3.点击【查询】后，会出现满足条件可预约的车站，点击【预约】；";
		step6Text = "4.点击【预约】后，先选择您需要的服务类型【出发】或【到达】，";
		step7Text = "然后选择服务地点、时间、服务对象、行李数量，然后点击【生成订单】；至此预约提交订单流程已经完成。";
		step8Text = "5.提交订单以后，后台服务器会对订单进行审核、派单等操作，同时可以点击【订单】栏查看订单的状态；";
		step9Text = "6.当订单的状态为“已分配”时，您可以点击订单查看订单详情，订单详情包含为您服务小红帽工作人员的联系方式、网上支付等；"
				+ "您也可以与小红帽工作人员联系之后现场支付；";
		// The three trailing newlines leave blank space below the last step.
		step10Text = "7.当小红帽服务为您完成整个搬运服务之后，订单状态会在24小时内变成“已结单”，您可以在【订单】栏里点击【待评价】，"
				+ "对小红帽的服务进行评价。\n\n\n";
		
		
		
		
		step1View.setText(step1Text);
		step2View.setText(step2Text);
		step3View.setText(step3Text);
		step4View.setText(step4Text);
		step5View.setText(step5Text);
		step6View.setText(step6Text);
		step7View.setText(step7Text);
		step8View.setText(step8Text);
		step9View.setText(step9Text);
		step10View.setText(step10Text);
	}
	
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.frg_title_text);
		titleView.setText("业务介绍");
		
		backButton = (ImageView) findViewById(R.id.back_imgView);
		backButton.setVisibility(View.VISIBLE);
		// The activity itself is the listener, and the back button is the only view given it here.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button id finishes the screen; any other id falls through to default and
		// does nothing.
		switch(v.getId()){
		case R.id.back_imgView:
			finish();
			break;
		default:
			break;
		}	
	}
}
