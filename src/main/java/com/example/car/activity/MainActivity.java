/*
 * Hosts the five main tabs in a ViewPager and switches pages from a RadioGroup. Each tab switch
 * also calls a refresh method on that tab's fragment. On creation it registers with EventBus, and
 * when a non-zero user id is stored it starts the points refresh through IntegralAsyn. Two paths
 * close every activity and end the process: a "des" event, and a second back press within 700 ms
 * of the exit toast. onDestroy clears the image caches and unregisters from EventBus.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.car.adapter.MyviewpagerAdapter;
import com.example.car.fragment.CopyOfFragfriend;
import com.example.car.fragment.FragBank;
import com.example.car.fragment.FragClip;
import com.example.car.fragment.FragHome;
import com.example.car.fragment.FragStore;
import com.example.car.untils.IntegralAsyn;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.MainViewpager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivty {

    private RadioGroup mRadioGroup;
    private FragBank mFgBank;
    private FragClip mFgCilp;
    private FragStore mFgStore;
    private CopyOfFragfriend mFgFriend;


    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 700 ms later.
     */
    long exitTime = 0;
    public static String Orderid;
    public static String isPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        initView();
        long id= new SharePerUntils().getUsertId(this);
        // A stored id of 0 means no logged-in user, so no points request is made.
        if (id!=0) {

            IntegralAsyn.getInstance().respon(mContext,id);
        }

    }
    /**
     * Receives any int posted with tag "des"; the value is ignored and the whole app exits.
     */
    @Subscriber(tag = "des")
    public void name(int i) {
        MainActivity.this.finish();
        managers.finishAllActivity();
        System.exit(0);

    }
    private void initView() {
        mFgBank = FragBank.getInstance();
        mFgCilp = FragClip.getInstance();
        mFgStore = FragStore.getInstance();
        mFgFriend = CopyOfFragfriend.getInstance();

        final MainViewpager pager = (MainViewpager) findViewById(R.id.layout_main);
        List<Fragment> listfragments = new ArrayList<Fragment>();

        // The order of this list defines the page indices used below: 0 home, 1 store, 2 clip, 3
        // bank, 4 friend.
        listfragments.add(new FragHome());
        listfragments.add(mFgStore);
        listfragments.add(mFgCilp);
        listfragments.add(mFgBank);
        listfragments.add(mFgFriend);
        pager.setCurrentItem(0);
        // A limit of 5 covers all four non-visible pages, so none of the fragments is torn down
        // while switching tabs.
        pager.setOffscreenPageLimit(5);

        MyviewpagerAdapter adapter = new MyviewpagerAdapter(
                getSupportFragmentManager(), this, listfragments);
        pager.setAdapter(adapter);

        mRadioGroup = (RadioGroup) findViewById(R.id.rg_maintab);
        mRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_home:
                                pager.setCurrentItem(0);
                                break;
                            case R.id.rb_store:
                                pager.setCurrentItem(1);
                                mFgStore.onResumes();
                                break;
                            case R.id.rb_clip:
                                pager.setCurrentItem(2);
                                mFgCilp.setCon();
                                break;
                            case R.id.rb_bank:
                                pager.setCurrentItem(3);
                                // Copies the static coordinates from FragHome into the bank
                                // fragment before asking it to refresh with them.
                                mFgBank.setLon(FragHome.lon);
                                mFgBank.setLat(FragHome.lat);
                                mFgBank.setLon();
                                break;
                            case R.id.rb_friend:
                                pager.setCurrentItem(4);
                                mFgFriend.setCon();
                                break;

                            default:
                                break;
                        }

                    }

                });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: with exitTime 0, a press at time 1000 shows the toast and sets exitTime to
            // 1000, and a press at 1500 (500 ≤ 700) exits. The toast and the timestamp update
            // happen only when both FragBank.clickBack() and FragClip.clickBack() return true.
            if ((System.currentTimeMillis() - exitTime) > 700) {
                if (FragBank.clickBack() && FragClip.clickBack()) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();

                    exitTime = System.currentTimeMillis();
                }

            } else {

                MainActivity.this.finish();
                managers.finishAllActivity();
                System.exit(0);

            }
            // The back key is consumed in both branches, so the default back behavior never runs
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties Universal Image Loader's disk and memory caches whenever this activity is
        // destroyed.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();

        EventBus.getDefault().unregister(this);
    }
}
