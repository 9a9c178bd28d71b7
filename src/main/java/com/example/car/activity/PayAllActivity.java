/*
 * Lets the user pay an amount passed in as the "price" extra. Choosing a radio option starts
 * WeiPay or Aplipaytool with that amount, and onActivityResult reports the "pay_result" extra
 * returned by the payment plugin. run() fetches a transaction number on the thread it runs on and
 * hands it to handleMessage through mHandler, which starts the UnionPay plugin or shows an error
 * dialog. The back key and the back arrow both ask for confirmation before closing, and a "sucess"
 * event closes the screen at once.
 */
package com.example.car.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.car.untils.Aplipaytool;
import com.example.car.untils.WeiPay;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.taldatec.yf.car.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayAllActivity extends BaseActivty implements View.OnClickListener, Runnable, Handler.Callback {
    /**
     * Set from the "price" extra, which NoPaymentInsureActivity fills with its displayed total.
     */
    private String price;

    /**
     * Created at construction and handed to WeiPay for each payment started by the radio group.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    //银联支付插件状态值
    public static final int PLUGIN_VALID = 0;
    /**
     * startpay returns 0, matching PLUGIN_VALID.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_pay);
        // Using this activity as the callback routes messages sent from run() to handleMessage on
        // the thread that created the Handler.
        mHandler = new Handler(this);
        initView();
    }

    private void initView() {
        // 右边菜单为空
        findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
        // 返回按钮
        findViewById(R.id.tv_left).setOnClickListener(this);

        TextView tvInsure = (TextView) findViewById(R.id.tv_content);
        tvInsure.setText("在线支付");

        TextView payPrice = (TextView) findViewById(R.id.tv_pay_price);
        price = getIntent().getStringExtra("price");
        payPrice.setText(price);
        RadioGroup rg = (RadioGroup) findViewById(R.id.rb_pay);
        // 通过RadioGroup的listener触发changed，获取当前被check的radio
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_activity_pay_weixin:
                        // An empty amount shows a toast and starts no payment; the same check
                        // guards both options.
                        if (price.equals("")) {
                            showToast("请设置订单金额");
                            break;
                        }
                        // A new payer object is built on each change of selection.
                        new WeiPay(msgApi, PayAllActivity.this, price, "示例商城", parisemark);
                        break;
                    case R.id.rb_activity_pay_zhifubao:
                        if (price.equals("")) {
                            showToast("请设置订单金额");
                            break;
                        }
                        new Aplipaytool(PayAllActivity.this, price);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow leads to the same confirmation as the hardware back key.
            case R.id.tv_left:
                setDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Closes on a "sucess" event, the same tag that closes the order screen.
     */
    @Subscriber(tag = "sucess")
    public void name(int i) {
        finish();
    }

    /**
     * A null intent is ignored. Otherwise the "pay_result" text is matched without regard to case,
     * and only success also closes the screen. Values other than success, fail and cancel show
     * nothing.
     */
    @Override
    public void onActivityResult(int request, int response, Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String pay_result = bundle.getString("pay_result");
        if (pay_result.equalsIgnoreCase("success")) {
            showToast("支付成功！");
            finish();
        } else if (pay_result.equalsIgnoreCase("fail")) {
            showToast("支付失败！");
        } else if (pay_result.equalsIgnoreCase("cancel")) {
            showToast("用户取消了支付");
        }
    }

    /**
     * Reads the transaction number response byte by byte into a buffer, with a connect timeout of
     * 120000 ms (two minutes). On any exception tn stays null.
     */
    @Override
    public void run() {
        String tn = null;
        try {
            String url = TN_URL_01;
            URL myURL = new URL(url);
            URLConnection ucon = myURL.openConnection();
            ucon.setConnectTimeout(120000);
            InputStream is = ucon.getInputStream();
            int i = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            tn = baos.toString();
            is.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message is sent even after a failure, so handleMessage always runs, dismisses any
        // loading dialog and decides what to show.
        Message msg = mHandler.obtainMessage();
        msg.obj = tn;
        mHandler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.i("", " " + msg.obj);
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();

        // A non-null, non-empty number starts the plugin; null or empty shows the retry dialog.
        if (null != msg.obj && ((String) msg.obj).length() != 0) {
            String tn;
            tn = (String) msg.obj;

            doStartUnionPayPlugin(this, tn, mMode);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
        return false;
    }

    private ProgressDialog mLoadingDialog;
    /**
     * 通过银联工具类启动支付插件
     */
    private void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Passes the transaction number and mMode to UPPayAssistEx.startPay; the result comes back
        // through onActivityResult.
        UPPayAssistEx.startPay(PayAllActivity.this, null, null, tn, mMode);
    }

    // 未实现，始终返回 PLUGIN_VALID
    int startpay(Activity activity, String tn, int serverMode) {
        return 0;
    }

    /**
     * Consuming the back key with true stops the default finish, so the confirmation dialog
     * decides instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setDialog();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    private void setDialog() {
        // Confirming finishes the activity; the cancel button has no listener and only closes the
        // dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("提示").setMessage("确定放弃支付吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    //点击确定按钮之后关闭当前界面
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Endpoint that run() reads the transaction number from.
     */
    private final static String TN_URL_01 = "http://101.231.204.84:8091/sim/getacptn";
    /**
     * Mode string passed as the last argument to startPay.
     */
    private String mMode = "01";
    private String parisemark = "YOUR_PARISEMARK";
    /**
     * Assigned in onCreate before any message can be sent.
     */
    private Handler mHandler = null;
}
