/*
 * Runs a shake-to-win draw: while the screen is resumed, an accelerometer listener watches for a
 * strong shake, and an accepted shake may post a draw request. The reply fills an award panel that
 * the user can then claim. One AsyncHttpResponseHandler serves both the draw and the claim
 * requests, and the state field, set just before each request, tells it which reply format to
 * parse. dialId carries the ticket id from a winning draw reply to the later claim request, and
 * isPlaying limits shakes to one per three seconds.
 */
package com.example.car.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.entity.DialBean;
import com.example.car.untils.Player;
import com.example.car.untils.SharePerUntils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.Random;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakeActivity extends BaseActivty implements View.OnClickListener {
    /**
     * Message code matched by the handler below.
     */
    private static final int SENSOR_SHAKE = 10;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private TextView tvMoney;
    private TextView tvName;
    private TextView tvGet;
    private TextView tvTime;
    private TextView tvEndTime;
    private long userId;
    LinearLayout layoutAward;
    private String dialId;
    private long id;
    /**
     * Is 0 while a draw reply is expected and 1 while a claim reply is expected.
     */
    private int state;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_shake );
        initView();
        // 初始化传感器管理者
        sensorManager = (SensorManager) getSystemService( SENSOR_SERVICE );
        // 振动仪
        vibrator = (Vibrator) getSystemService( VIBRATOR_SERVICE );

    }

    private void initView() {
        findViewById( R.id.tv_right ).setVisibility( View.INVISIBLE );
        findViewById( R.id.tv_left ).setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
        TextView name = (TextView) findViewById( R.id.tv_content );
        name.setText( "摇一摇" );

        tvGet = (TextView) findViewById( R.id.tv_dial_get );
        tvGet.setOnClickListener( this );
        tvMoney = (TextView) findViewById( R.id.tv_dial_money );
        tvTime = (TextView) findViewById( R.id.tv_dial_time );
        tvName = (TextView) findViewById( R.id.tv_dial_name );
        tvEndTime = (TextView) findViewById( R.id.tv_dial_endtime );
        layoutAward = (LinearLayout) findViewById( R.id.layout_award );
    }

    /**
     * Registering here and unregistering in onPause keeps the listener active only while the
     * screen is in the foreground.
     */
    @Override
    protected void onResume() {
        // 注册传感器监听
        super.onResume();
        if (sensorManager != null) {
            // 注册监听
            sensorManager.registerListener( sensorEventListener,
                    sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ),
                    SensorManager.SENSOR_DELAY_NORMAL );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (sensorManager != null) {
            // 取消监听
            sensorManager.unregisterListener( sensorEventListener );
        }

    }

    /**
     * Set on an accepted shake and cleared by a background thread three seconds later; sensor
     * events in between are ignored.
     */
    private boolean isPlaying = false;
    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged( SensorEvent event ) {
            // 获取加速度传感器
            // 方向(x,y,z)
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // 任一方向的加速度超过该值即视为摇晃手机
            int mediumvalue = 19;
            if ((Math.abs( x ) > mediumvalue || Math.abs( y ) > mediumvalue || Math
                    .abs( z ) > mediumvalue) && isPlaying == false) {
                isPlaying = true;
                // 播放音乐
                Player player = new Player( ShakeActivity.this );
                requsetNet();
                // This thread only sleeps and then reopens the gate; it touches no views.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep( 3000 );
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isPlaying = false;
                    }

                }.start();
            }
        }

        // Each shake first hides the award panel and restores the claim button's unclaimed text
        // and listener, so an earlier award never shows with a new draw. state is set to 0 before
        // any request so that the reply is parsed as a draw result.
        private void requsetNet() {
            // 模拟没有摇到
            layoutAward.setVisibility( View.INVISIBLE );
            tvGet.setText( "领取" );
            tvGet.setOnClickListener( ShakeActivity.this );
            state = 0;
            // The shop id comes from the launching Intent's "id" extra and defaults to 0 when
            // absent.
            id = getIntent().getLongExtra( "id", 0 );
            userId = new SharePerUntils().getUsertId( ShakeActivity.this );
            Random random = new Random();
            // nextInt(4) returns 0 to 3, so about one shake in four ends with a local toast and
            // sends no request.
            int place = random.nextInt( 4 );
            if (place == 0) {
                showToast( "没有摇到，再摇次吧" );
            } else {
                params.put( "memid", userId );
                params.put( "supid", id );

                String url = "http://www.service.example/api/AppData/Discount"; // 摇奖
                cilent.post( url, params, responseHandler );
            }

        }

        @Override
        public void onAccuracyChanged( Sensor sensor, int accuracy ) {

        }
    };
    /**
     * Every message, SENSOR_SHAKE included, is passed to the superclass and otherwise ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage( Message msg ) {
            super.handleMessage( msg );
            int what = msg.what;
            switch (what) {
            case SENSOR_SHAKE:
                break;

            default:
                break;
            }
        }
    };

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
        case R.id.tv_dial_get:
            // 领取奖励
            state = 1;
            params.put( "memid", userId );
            params.put( "ticketid", dialId );
            String getUrl = "http://www.service.example/api/AppData/DiscountSuc";
            cilent.post( getUrl, params, responseHandler );
            break;

        default:
            break;
        }

    }

    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess( int statusCode, Header[] headers,
                byte[] responseBody ) {
            // The bytes are decoded with the platform default charset.
            String json = new String( responseBody );
            Gson gson = new Gson();
            Type type = new TypeToken<DialBean>() {
            }.getType();
            // 0获得摇摇奖1生成的奖品
            if (state == 0) {
                DialBean bean = gson.fromJson( json, type );
                // A str of "1" marks a win, and only the first entry of data is used.
                if (bean.getStr().equals( "1" )) {
                    DialBean.DataEntity data = bean.getData().get( 0 );
                    dialId = data.getId();
                    // The panel appears 4000 ms after the reply, while its texts are filled at
                    // once below.
                    new Handler().postDelayed( new Runnable() {
                        public void run() {
                            layoutAward.setVisibility( View.VISIBLE );
                        }
                    }, 4000 );
                    String price = data.getPrice();
                    // The last five characters of the price are dropped: for a 9-character price
                    // only the first 4 remain, wrapped in the currency sign and 元.
                    tvMoney
                            .setText( "￥"
                                    + price.substring( 0, price
                                            .length() - 5 ) + "元" );
                    // Both validity dates pass through tools.SubString with 8 before they are
                    // displayed.
                    tvEndTime.setText( "结束时间: "
                            + tools.SubString( data.getValidityend(), 8 ) );
                    tvTime.setText( "开始时间: "
                            + tools.SubString( data.getValiditystar(), 8 ) );
                    tvName.setText( data.getSup_name() );
                } else {
                    // For any other str, the reply's msg field is shown. If msg is missing, the
                    // JSONException is caught and only logged.
                    try {
                        JSONObject obj = new JSONObject( json );
                        String msg = obj.getString( "msg" );
                        showToast( msg );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                try {
                    JSONObject obj = new JSONObject( json );
                    // Claim reply: msg is always toasted, and a str of 1 marks the ticket as
                    // claimed.
                    long str = obj.getInt( "str" );
                    String msg = obj.getString( "msg" );
                    showToast( msg );
                    if (str == 1) {
                        tvGet.setText( "已领取" );
                        // Removing the listener stops repeat claims of the same ticket until the
                        // next shake's requsetNet restores it.
                        tvGet.setOnClickListener( null );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure( int statusCode, Header[] headers,
                byte[] responseBody, Throwable error ) {

        }

    };
}
