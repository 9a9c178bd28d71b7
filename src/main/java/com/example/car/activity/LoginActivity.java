/*
 * Logs a user in with an account name and password, choosing the endpoint by input type. Input
 * that passes Tool.isPhoneNumberRight logs in as an ordinary member with "tel"/"pwd"; anything
 * else logs in as a merchant with "loginId"/"pwd". One handler reads "str" to decide success,
 * saves the phone number, sets the push alias to the account id, and stores member or merchant
 * profile data with a login type of "1" or "2". It then navigates: merchants always go to the
 * store main screen, members go to MainActivity only when a "state" extra was given. A
 * registration that returns result 2 also closes this screen.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.entity.LoginBean;
import com.example.car.untils.JPushSetTag;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivty implements View.OnClickListener {

    private EditText etphone;
    private EditText etPass;
    private String tel;
    /**
     * Set on each login click and read again when the reply arrives, to choose which profile to
     * store and where to navigate.
     */
    private Boolean isUser;

    SharePerUntils share;

    /**
     * Taken from the "state" intent extra. "store" makes the back button reopen MainActivity, and
     * any non-null value makes a successful member login reopen it.
     */
    private String state;
    private JPushSetTag setTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        share = new SharePerUntils();
        setTag = new JPushSetTag(this);
        state = getIntent().getStringExtra("state");
        initView();
    }

    private void initView() {
        etphone = (EditText) findViewById(R.id.edit_login_phone);
        etPass = (EditText) findViewById(R.id.edit_login_pass);
        // Pre-fills the number that a previous successful login saved through share.setPhone.
        String phone=share.getPhone(mContext);
        etphone.setText(phone);
        findViewById(R.id.tv_left).setOnClickListener(this);
        TextView rightv = ((TextView) findViewById(R.id.tv_right));
        rightv.setText("注册");
        rightv.setOnClickListener(this);
        findViewById(R.id.tv_activtiyLogin_pass).setOnClickListener(this);
        findViewById(R.id.tv_activtiyLogin_vip).setOnClickListener(this);
        Button bt = (Button) findViewById(R.id.bt_login);
        bt.setText("登录");;
        bt.setOnClickListener(this);
        ImageView img= (ImageView) findViewById(R.id.img_login);
        final String imageUri = "drawable://" + R.drawable.loginimg;
        // 显示图片
        DisplayImageOptions option_1 = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 设置图片大小
                .displayer(new RoundedBitmapDisplayer(10))// 设置为圆角,弧度为10
                .build();// 构建完成

        ImageLoader.getInstance().displayImage(imageUri, img, option_1);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_left:

                if (state != null && state.equals("store")) {
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                }
                finish();


                break;
            case R.id.tv_right:
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("state", "register");
                // Request code 1 is matched in onActivityResult, which closes this screen when
                // registration returns result code 2.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_activtiyLogin_vip:
                intent.setClass(this, PublicGridActivity.class);
                intent.putExtra("state", 24);
                startActivity(intent);
                break;            case R.id.tv_activtiyLogin_pass:
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("state", "pass");
                startActivity(intent);
                break;
            case R.id.bt_login:
                String url = "http://www.carmall.example/api/AppData/MemberLogin";
                tel= etphone.getText().toString();
                String pwd = etPass.getText().toString();
                // Only exactly empty input is rejected; spaces count as input.
                if (tel.equals("")) {
                    showToast("请输入手机号码");
                } else if (pwd.equals("")) {
                    showToast("请输入密码");
                } else {
                    // 手机号登录为普通用户，否则为商家
                    isUser = Tool.isPhoneNumberRight(this, tel);
                    if (isUser) {
                        // The member endpoint takes "tel" and "pwd", while the merchant branch
                        // below sends the same input as "loginId".
                        params.put("tel", tel);
                        params.put("pwd", pwd);

                        cilent.post(url, params, responseHandler);

                    } else {

                        String supUrl = "http://www.carmall.example/api/AppData/SupLogin";
                        params.put("loginId", tel);
                        params.put("pwd", pwd);
                        cilent.post(supUrl, params, responseHandler);
                    }
                }
                break;

        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fires only for the registration request started with code 1 and result code 2; other
        // results leave the login screen open.
        if (requestCode==1&&resultCode==2) {
           finish();
        }
    }



    /**
     * The reply is parsed twice: first with JSONObject to read "str" and "msg", then on success
     * with Gson into LoginBean.
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String json = new String(responseBody);

            try {

                JSONObject obj = new JSONObject(json);
                // Any integer above 0 counts as success, for example 1 succeeds and 0 fails. A
                // missing or non-integer "str" throws JSONException and is only logged.
                long mark = obj.getInt("str");
                if (mark > 0) {
                    share.setPhone(mContext,tel);
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();
                    Type type = new TypeToken<LoginBean>() {
                    }.getType();
                    LoginBean bean = gson.fromJson(json, type);
                    // The account record is taken from the first element of "data".
                    LoginBean.DataEntity entity = bean.getData().get(0);
                    // 推送别名设为用户id
                    setTag.setAlias(String.valueOf(entity.getId()));

                    if (isUser) {
                        // Stores the member's id, nickname, level, avatar and QR code, then the
                        // points value on the next line.
                        share.setUserId(LoginActivity.this, entity.getId(), entity.getNickname(), entity.getUserlevel(), entity.getHeadimg(), entity.getQrcode());
                        share.setIntegral(mContext, entity.getIntegration());

                        // Any non-null extra relaunches MainActivity, not only "store".
                        if (state != null) {
                            Intent i = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(i);
                        }
                        // Members get tags "1,2" and login type "1"; merchants below get "0,2" and
                        // type "2".
                        setTag.settag("1,2");
                        share.setUserLogin(LoginActivity.this, "1");
                    } else {

                        setTag.settag("0,2");

                        // Stores the merchant id, name, logo and manage flag, then always opens
                        // StoreMainActivtiy.
                        share.setSup(LoginActivity.this, entity.getId(), entity.getSup_name(), entity.getLogoimg(), entity.getIsmanage());
                        share.setUserLogin(LoginActivity.this, "2");
                        Intent i = new Intent(LoginActivity.this, StoreMainActivtiy.class);
                        startActivity(i);
                    }
                    // Runs for both account types once the profile is saved.
                    finish();
                } else {
                    // The server message is shown; when it is empty, the default "wrong account or
                    // password" toast follows.
                    String con = obj.getString("msg");
                    showToast(con);

                    if (con.equals("")) {
                        showToast("账户或密码错误");
                    }

                }

            } catch (JSONException e) {
                // Parse errors only print a stack trace; the user gets no message.
                e.printStackTrace();
            }

        }

        // Network failures are ignored: no toast, and the screen stays as it was.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {

        }
    };
}
