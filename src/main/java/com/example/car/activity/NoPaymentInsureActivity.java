/*
 * Shows one car-insurance order and, for unpaid orders, lets the user edit it and submit it for
 * payment. onCreate reads the "state" and "id" extras and builds the header views, then posts the
 * order ID to one of two endpoints, picked by whether state is 2. responseHandler parses the reply
 * into the header and list views and derives the price totals. In the unpaid mode the switch adds
 * or removes the header's price from the shown total. The pay button posts the edited fields, and
 * on success opens PayAllActivity with that total. A "sucess" event closes the screen.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.car.adapter.NoPayAdapter;
import com.example.car.entity.FinishOrderDetailsBean;
import com.example.car.entity.OrderDetailsBean;
import com.example.car.untils.Tool;
import com.example.car.view.PopWindow;
import com.example.car.view.UISwitchButton;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 创建车险后未支付信息显示
 *
 */
public class NoPaymentInsureActivity extends BaseActivty implements View.OnClickListener {

    /**
     * Header inflated from head_car_taxt in initView; the switch hides or shows it.
     */
    private View view;
    private LinearLayout layout, layType;
    private ListView lv;
    private UISwitchButton switchBt;
    /**
     * Holds the six insurance check boxes in InsuranceType1 to InsuranceType6 order, so index i
     * matches getIsCheck(i) and the i-th value in the load response.
     */
    private List<CheckBox> listBox = new ArrayList<>();
    //启动行驶证类型
    PopWindow popWindow;
    private TextView tvTime, tvEndTime, tvStrongRiskTotal, tvTravelTotal, tvPrice, tvType, tvTravelPrice, tvAllPrice;
    private EditText etName, etPapers;
    /**
     * Starts at "1" and follows the switch ("1" on, "0" off); it is sent as IsStrongRisk when
     * paying.
     */
    private String IsStrongRisk = "1";
    /**
     * 2 selects the read-only view with the "AotuOrderShowOver" endpoint; any other value,
     * including the default 0 when the extra is missing, selects the editable unpaid view.
     */
    private int state;
    String nopayUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nopayinsure);
        EventBus.getDefault().register(this);
        popWindow = new PopWindow();
        // Must be read before initView, which disables inputs when state is 2.
        state = getIntent().getIntExtra("state", 0);
        initView();
        //上个界面传过来的车险订单ID
        MainActivity.Orderid = getIntent().getStringExtra("id");
        // Both branches send the same ID and differ only in endpoint; the parser in
        // responseHandler makes the same state check to pick the matching bean type.
        if (state==2) {
            nopayUrl="http://www.autoservice.example/api/AppData/AotuOrderShowOver";
            params.put("ID", MainActivity.Orderid);
        }else{
            params.put("ID", MainActivity.Orderid);
            nopayUrl="http://www.autoservice.example/api/AppData/AotuOrderShow";
        }
        // The reply arrives in responseHandler, which dismisses the loading dialog shown below on
        // both success and failure.
        cilent.post(nopayUrl, params, responseHandler);

        dialog.show("正在加载");
    }

    /**
     * Binds the views and wires the listeners. It assumes state is already set, because the
     * read-only branch removes the listeners it has just added.
     */
    private void initView() {
        // 右边菜单为空
        findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
        // 返回按钮
        findViewById(R.id.tv_left).setOnClickListener(this);

        // The order of these adds fixes the index mapping used by getIsCheck and by the response
        // loop that ticks the boxes.
        CheckBox c1 = (CheckBox) findViewById(R.id.check1_nopay);
        listBox.add(c1);
        CheckBox c2 = (CheckBox) findViewById(R.id.check2_nopay);
        listBox.add(c2);
        CheckBox c3 = (CheckBox) findViewById(R.id.check3_nopay);
        listBox.add(c3);
        CheckBox c4 = (CheckBox) findViewById(R.id.check4_nopay);
        listBox.add(c4);
        CheckBox c5 = (CheckBox) findViewById(R.id.check5_nopay);
        listBox.add(c5);
        CheckBox c6 = (CheckBox) findViewById(R.id.check6_nopay);
        listBox.add(c6);

        // 车险是否包含车船
        switchBt = (UISwitchButton) findViewById(R.id.switch1_nopay);
        Button tvPay = (Button) findViewById(R.id.bt_login);
        tvPay.setOnClickListener(this);
        tvPay.setText("支付");
        TextView tvInsure = (TextView) findViewById(R.id.tv_content);
        tvInsure.setText("惠车险");
        lv = (ListView) findViewById(R.id.lv_nopay);
        layout = (LinearLayout) findViewById(R.id.layout_car_taxt);
        // Inflated with a null parent and then added to layout; most of the editable fields below
        // live inside this header, not in the activity layout.
        view = LayoutInflater.from(this).inflate(R.layout.head_car_taxt, null);
        layout.addView(view);
        etName = (EditText) view.findViewById(R.id.edit_nopay_name);
        etPapers = (EditText) view.findViewById(R.id.edit_nopay_papers);
        LinearLayout layTime = (LinearLayout) view.findViewById(R.id.layout_time);
        layTime.setOnClickListener(this);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvEndTime = (TextView) view.findViewById(R.id.tv_car_endtime);
        tvStrongRiskTotal = (TextView) view.findViewById(R.id.tv_car_StrongRiskTotal);
        tvTravelTotal = (TextView) view.findViewById(R.id.tv_car_TravelTotal);
        tvPrice = (TextView) view.findViewById(R.id.tv_head_price);
        tvAllPrice = (TextView) findViewById(R.id.tv_payinsure_prices);
        tvTravelPrice = (TextView) findViewById(R.id.tv_nopay_total_price);
        layType = (LinearLayout) view.findViewById(R.id.layout_type);
        layType.setOnClickListener(this);
        tvType = (TextView) view.findViewById(R.id.tv_type);

        // Read-only mode turns off the pickers, switch, pay button and text inputs. It unchecks
        // and disables every box, and the load response then ticks them from server data.
        if (state==2) {
            layTime.setOnClickListener(null);
            layType.setOnClickListener(null);
            switchBt.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            etName.setEnabled(false);
            etPapers.setEnabled(false);
            view.findViewById(R.id.tv_pull).setVisibility(View.GONE);
            view.findViewById(R.id.tv_pulls).setVisibility(View.GONE);
            for (int i = 0; i <listBox.size() ; i++) {
                listBox.get(i).setChecked(false);
                listBox.get(i).setEnabled(false);
            }
        }

        switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    view.setVisibility(View.VISIBLE);
                    IsStrongRisk = "1";
                } else {
                    view.setVisibility(View.GONE);
                    IsStrongRisk = "0";
                }
                // Recomputes the total from the two prices: with tvTravelPrice "2000" and tvPrice
                // "1250", on gives 3250 and off gives 2000. Both texts must already hold integers,
                // which the load response supplies.
                tvAllPrice.setText(String.valueOf(Integer.parseInt(tvTravelPrice.getText().toString()) + (isChecked ? Integer.parseInt(tvPrice.getText().toString()) : 0)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            // The picker writes the chosen start date into tvTime and the matching end date into
            // tvEndTime.
            case R.id.layout_time:
                popWindow.setCon(this);
                popWindow.setTvChangeContent(tvTime);
                popWindow.setTvEndTime(tvEndTime);
                popWindow.showYearView();
                break;
            case R.id.layout_type:
                // Mode 5 of initOrderPop writes the chosen document type into tvType, which the
                // pay request maps to a code.
                popWindow.setTvChangeContent(tvType);
                popWindow.initOrderPop(5, this, layType);
                break;
            case R.id.bt_login:
                // Every edited field is read from the views at click time; the order ID comes from
                // the static MainActivity.Orderid set in onCreate.
                params.put("ID", MainActivity.Orderid);
                params.put("IsStrongRisk", IsStrongRisk);
                params.put("CarUserName", etName.getText().toString());
                params.put("CarUserNum", etPapers.getText().toString());
                // Mirrors the load mapping: the ID-card label sends "1", any other label sends
                // "2".
                params.put("CarUserNumType", tvType.getText().toString().equals("身份证") ? "1" : "2");
                params.put("StrongRiskStarTime", tvTime.getText().toString());
                params.put("StrongRiskEndTime", tvEndTime.getText().toString());
                params.put("InsuranceType1", getIsCheck(0));
                params.put("InsuranceType2", getIsCheck(1));
                params.put("InsuranceType3", getIsCheck(2));
                params.put("InsuranceType4", getIsCheck(3));
                params.put("InsuranceType5", getIsCheck(4));
                params.put("InsuranceType6", getIsCheck(5));
                // Carries the text of tvTravelPrice, which the load response fills with
                // Fieldtotalcount.
                params.put("paytotal", tvTravelPrice.getText().toString());
                String payUrl = "http://www.autoservice.example/api/AppData/AotuOrderPayUpdate";
                // Sets the static MainActivity.isPay field to "car" before the pay request is
                // posted.
                MainActivity.isPay = "car";
                cilent.post(payUrl, params, ApplypayRespon);
                break;
            default:
                break;
        }
    }

    /**
     * Turns box i (0 to 5) into "1" when checked and "0" otherwise.
     */
    private String getIsCheck(int i) {
        return listBox.get(i).isChecked() ? "1" : "0";
    }

    /**
     * 请求车险订单详情信息
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        // Fills the views from the first data entry. The state 2 branch also ticks the boxes from
        // the six insurance flags. Both branches then share the same code to set the views.
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            dialog.dismiss();
            String json = new String(responseBody);
            String name ;
            String type ;
            String num ;
            String Strongrisktotal;
            String Traveltotal;
            // travelTotal and allPrice stay null unless their parts are non-empty, and a null is
            // then shown as such by setText.
            String totalcount,travelTotal=null,allPrice = null;
            String Forcetime;
            String endTime ;
            Gson gson = new Gson();
            if (state==2) {
                FinishOrderDetailsBean beans = gson.fromJson(json, FinishOrderDetailsBean.class);
                NoPayAdapter   adapter = new NoPayAdapter(NoPaymentInsureActivity.this, beans.getData());
                // Marks the list adapter as read-only to match the finished-order view.
                adapter.setState(2);
                lv.setAdapter(adapter);
                Tool.setListViewHeightBasedOnChildren(lv);
                // The header fields come only from entry 0, so the response must hold at least one
                // entry.
                FinishOrderDetailsBean.DataEntity datas =  beans.getData().get(0);
                name = datas.getCarusername();
                type = datas.getCarusernumtype();
                num = datas.getCarusernum();
                totalcount = datas.getFieldtotalcount();
                Strongrisktotal = datas.getStrongrisktotal();
                Traveltotal = datas.getTraveltotal();
                // Sums the two fees when both are present: "950" and "300" give travelTotal
                // "1250".
                if (!Strongrisktotal.equals("") && !Traveltotal.equals("")) {
                    travelTotal = String.valueOf(Integer.parseInt(Strongrisktotal) + Integer.parseInt(Traveltotal));
                }
                // Adds the field total to that sum: "2000" plus "1250" gives allPrice "3250", the
                // value the switch listener also rebuilds.
                if (travelTotal != null && !totalcount.equals("")) {
                    allPrice = String.valueOf(Integer.parseInt(totalcount) + Integer.parseInt(travelTotal));
                }
                Forcetime = new Tool().transformTime(datas.getForcetime());
                endTime = new Tool().transformTime(datas.getForceendtime());
                // Kept in the same order as listBox so that flag i sets box i.
                List<String> list = new ArrayList<>();
                list.add(datas.getInsurancetype1());
                list.add(datas.getInsurancetype2());
                list.add(datas.getInsurancetype3());
                list.add(datas.getInsurancetype4());
                list.add(datas.getInsurancetype5());
                list.add(datas.getInsurancetype6());

                for (int i = 0; i <list.size() ; i++) {
                    String is = list.get(i);
                    CheckBox check = listBox.get(i);
                    // Only the exact string "1" ticks a box; any other value unchecks it.
                    if (is.equals("1")) {
                        check.setChecked(true);
                    }else{
                        check.setChecked(false);
                    }
                }
            }
            else{
                // Unpaid orders use OrderDetailsBean, whose name, type and number getters differ
                // from the finished-order bean.
                OrderDetailsBean bean = gson.fromJson(json, OrderDetailsBean.class);
                OrderDetailsBean.DataEntity data = bean.getData().get(0);
                NoPayAdapter adapter = new NoPayAdapter(NoPaymentInsureActivity.this, bean.getData());
                lv.setAdapter(adapter);
                Tool.setListViewHeightBasedOnChildren(lv);
                name = data.getName();
                type = data.getIdtype();
                num = data.getNum();
                Strongrisktotal = data.getStrongrisktotal();
                Traveltotal = data.getTraveltotal();
                totalcount = data.getFieldtotalcount();
                if (!Strongrisktotal.equals("") && !Traveltotal.equals("")) {
                    travelTotal = String.valueOf(Integer.parseInt(Strongrisktotal)+Integer.parseInt(Traveltotal));
                }
                if (travelTotal != null && !totalcount.equals("")) {
                    allPrice = String.valueOf(Integer.parseInt(totalcount)+Integer.parseInt(travelTotal));
                }
                Forcetime = new Tool().transformTime(data.getForcetime());
                endTime = new Tool().transformTime(data.getForceendtime());
            }
            // tvTravelPrice and tvPrice feed the switch listener's sum, so they must get these
            // integer texts before the switch is toggled.
            tvTravelPrice.setText(totalcount);
            tvTravelTotal.setText(totalcount);
            tvAllPrice.setText(allPrice);
            tvPrice.setText(travelTotal);

            etName.setText(name);
            // Type "1" shows the ID-card label and any other value shows the driving-licence
            // label, the reverse of the pay request mapping.
            if (type.equals("1")) {
                tvType.setText("身份证");
            }else{
                tvType.setText("驾驶证");
            }
            etPapers.setText(num);
            tvStrongRiskTotal.setText(Strongrisktotal);
            tvTravelTotal.setText(Traveltotal);
            tvTime.setText(Forcetime);
            // Wraps the converted end date in fixed text giving the 0 o'clock start and 24 o'clock
            // end.
            tvEndTime.setText("0时起至"+endTime+"  24时止");
        }

        // Only the dialog is dismissed, so the views keep their layout defaults.
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            dialog.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A "sucess" event closes this screen; PayAllActivity subscribes to the same tag, so one post
     * closes both.
     */
    @Subscriber(tag = "sucess")
    public void name(int i) {
        finish();
    }

    /**
     * 支付
     */
    AsyncHttpResponseHandler ApplypayRespon = new AsyncHttpResponseHandler() {
        // A reply with "str" equal to 1 opens the pay screen and passes the current total text as
        // the "price" extra. Any other value shows a toast. If the reply has no integer "str", a
        // JSONException is thrown and only logged.
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String json = new String(responseBody);
            try {
                JSONObject object = new JSONObject(json);
                int str = object.getInt("str");
                if (str == 1) {
                    Intent in = new Intent(NoPaymentInsureActivity.this, PayAllActivity.class);
                    in.putExtra("price", tvAllPrice.getText().toString());
                    startActivity(in);
                }else{
                    showToast("创建订单失败，请稍后重试");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {

        }
    };
}
