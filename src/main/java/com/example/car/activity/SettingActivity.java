/*
 * Builds the settings screen, whose rows open other screens, check for an app update, dial a
 * service number or log the user out. initView decides once, from whether the launching Intent
 * carries extras, between state 1 and state 2. State 2 hides the account, advice and update rows.
 * onClick later reads the same state to pick the extra passed to the about screen and the stored
 * value that logout removes. Logout ends this screen, starts MainActivity and resets the push tags
 * and alias.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.untils.JPushSetTag;
import com.example.car.untils.SharePerUntils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.update.UmengUpdateAgent;
import com.taldatec.yf.car.R;

public class SettingActivity extends BaseActivty implements View.OnClickListener {

    private LinearLayout layout;
    private int state;
    private LinearLayout adviceLayout;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_setting );
        initView();
    }

    private void initView() {
        TextView rightView = (TextView) findViewById( R.id.tv_right );
        rightView.setVisibility( View.INVISIBLE );
        TextView name = (TextView) findViewById( R.id.tv_content );
        name.setText( "设置" );

        layout = (LinearLayout) findViewById( R.id.tv_activitysetting_account );
        adviceLayout = (LinearLayout) findViewById( R.id.tv_activitysetting_advice );
        layout.setOnClickListener( this );
        adviceLayout.setOnClickListener( this );

        ImageView img = (ImageView) findViewById( R.id.img_login );
        String imageUri = "drawable://" + R.drawable.app;
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .bitmapConfig( Bitmap.Config.RGB_565 )
                .imageScaleType( ImageScaleType.IN_SAMPLE_INT )
                .displayer( new RoundedBitmapDisplayer( 10 ) ).build();
        ImageLoader.getInstance().displayImage( imageUri, img,
                options );

        findViewById( R.id.tv_left ).setOnClickListener( this );
        Intent intent = getIntent();
        // 带附加参数进入时按商家身份处理，隐藏账户、建议和更新入口
        if (intent.getExtras() != null) {
            // Only the presence of a Bundle matters here: any extra, whatever its key, selects
            // state 2.
            state = 2;
            layout.setVisibility( View.GONE );
            adviceLayout.setVisibility( View.GONE );
            findViewById( R.id.tv_activitysetting_update ).setVisibility(
                    View.GONE );
        } else {
            state = 1;
        }
        // The listener is set even when this row was hidden above; a GONE view receives no taps,
        // so it only acts in state 1.
        findViewById( R.id.tv_activitysetting_update )
                .setOnClickListener( this );
        findViewById( R.id.tv_activitysetting_service )
                .setOnClickListener( this );
        findViewById( R.id.tv_activitysetting_about )
                .setOnClickListener( this );
        Button bt = (Button) findViewById( R.id.bt_login );
        bt.setText( "退出登录" );
        bt.setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {

        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.tv_activitysetting_account:
            intent.setClass( this, AccountActivity.class );
            startActivity( intent );
            break;
        case R.id.tv_activitysetting_update:

            UmengUpdateAgent.update( this );
            break;
        case R.id.tv_activitysetting_service:
            // Dials the fixed service number through the inherited tools helper.
            tools.Phone( "122344", this );
            break;
        case R.id.tv_activitysetting_about:
            intent.setClass( this, PublicGridActivity.class );
            // PublicGridActivity receives state 7 in state 1 and 22 in state 2.
            if (state == 1) {
                intent.putExtra( "state", 7 );
            } else {
                intent.putExtra( "state", 22 );
            }
            startActivity( intent );
            break;
        case R.id.tv_activitysetting_advice:
            // The advice screen gets state 19 plus the stored user id, as a long under "id".
            long userId = new SharePerUntils().getUsertId( mContext );
            intent.setClass( mContext, PublicGridActivity.class );
            intent.putExtra( "state", 19 );
            intent.putExtra( "id", userId );
            startActivity( intent );
            break;
        case R.id.bt_login:
            Intent i = new Intent( SettingActivity.this, MainActivity.class );
            // In state 1 the MainActivity Intent carries the string "state" and the stored user id
            // is deleted. Otherwise it carries "store" and the stored user type is deleted
            // instead.
            if (state == 1) {
                i.putExtra( "state", "state" );
                SharePerUntils pre = new SharePerUntils();
                pre.deleteUserId( SettingActivity.this );
            } else {
                i.putExtra( "state", "store" );
                SharePerUntils pre = new SharePerUntils();
                pre.deleteUserType( SettingActivity.this );
            }
            showToast( "退出成功" );
            // Result code 0 is set before finish so that an activity which started this one for a
            // result receives it.
            setResult( 0 );
            SettingActivity.this.finish();
            startActivity( i );
            // Push tags are reset to "1,2" after the new screen is started. The alias is read from
            // storage after the deletion above, so it uses whatever getUsertId returns at that
            // point.
            JPushSetTag jp=new JPushSetTag(this);
            jp.settag( "1,2" );
            jp.setAlias( String.valueOf( new SharePerUntils().getUsertId( mContext ) ) );
            break;
        case R.id.tv_left:
            // Falls through into default, which does nothing.
            this.finish();

        default:
            break;
        }

    }
}
