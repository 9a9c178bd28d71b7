/*
 * Configures the Umeng social SDK to share to WeChat, WeChat Moments, QQ and QZone, and fills in
 * the share content for each platform. register stores the activity, adds the platform handlers,
 * limits the offered platforms and opens the share panel. shareContents gives each platform a
 * title, text, app icon image and target URL, then attaches a listener that shows a toast with the
 * result. Both methods configure one static service controller, and the listener toasts against
 * the stored activity, so register must run before a result toast can appear.
 */
package com.example.car.untils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.taldatec.yf.car.R;

/**
 * 内容总结
 * <p/>
 * 分享之前必须在使用的地方调用方法注册的方法
 */
public class ShareContent {

    /**
     * Set by register and used as the context for the result toasts. Because it is static, it
     * holds the most recently registered activity.
     */
    private static Activity contexts;

    /**
     * The single static controller that both register and shareContents configure.
     */
    private static final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    public static void register(Activity context) {
        contexts = context;

        // 调用初始化微信平台的方法
        addWXPlatform(context);
        // 调用初始化QQ平台的方法
        addQQQZonePlatform(context);

        // Limits the share panel to these four platforms before it is opened.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);

        // Opens the share panel for the activity as the last step, after the handlers and the
        // platform list are in place.
        mController.openShare(context, false);
    }

    // 添加微信、微信朋友圈平台
    private static void addWXPlatform(Activity context) {
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
        // The second handler differs from the first only by this flag, which makes it the Moments
        // target.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    // 添加QQ、Qzone平台
    private static void addQQQZonePlatform(Activity context) {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, appId, appKey);
        qqSsoHandler.addToSocialSDK();

        // QZone uses the same app id and key as QQ.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context, appId,
                appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * 分享监听器 成功或者失败都会有提示语
     */
    static SocializeListeners.SnsPostListener mSnsPostListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                               SocializeEntity entity) {
            // Only status 200 counts as success; any other code shows the failure toast.
            if (stCode == 200) {
                Toast.makeText(contexts, "分享成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(contexts, "分享失败 ", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    };

    /**
     * 请求参数则是成功的回调和错误的回调
     */
    public static interface GetResult {
        public void netOnSuccess(String jsonString);

        public void netOnFailure(String message);

    }

    GetResult getResult;

    /**
     * 设置各平台的分享内容并注册分享回调
     *
     * @param context
     * @param shareurl 分享的跳转链接
     */
    public static void shareContents(Context context, String shareurl) {
        // 图片
        UMImage localImage = new UMImage(context, R.drawable.app);
        // 设置QZone的分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        // 设置分享文字
        qzone.setShareContent("车尚生活为广大私家车主打造生活服务管家。          ");
        // 设置标题
        qzone.setTitle("车尚生活");
        // 设置分享图片
        qzone.setShareImage(localImage);
        // 设置分享内容跳转URL
        qzone.setTargetUrl(shareurl);

        // Each platform gets its own content object, and all four carry the same title, text,
        // image resource and target URL.
        mController.setShareMedia(qzone);

        // 设置QQ的分享内容
        QQShareContent qqShareContent = new QQShareContent();
        // 设置消息的文字内容
        qqShareContent.setShareContent("车尚生活为广大私家车主打造生活服务管家。           ");
        // 设置消息的标题
        qqShareContent.setTitle("车尚生活");
        // 设置分享图片
        qqShareContent.setShareMedia(localImage);
        // 设置跳转URL
        qqShareContent.setTargetUrl(shareurl);
        mController.setShareMedia(qqShareContent);

        // 设置微信的分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // 设置标题
        weixinContent.setTitle("车尚生活");
        // 设置分享文字
        weixinContent.setShareContent("车尚生活为广大私家车主打造生活服务管家。          ");
        // 设置跳转URL
        weixinContent.setTargetUrl(shareurl);
        // 设置分享图片
        weixinContent.setShareImage(localImage);
        mController.setShareMedia(weixinContent);

        // 设置微信朋友圈的分享内容
        CircleShareContent circleMedia = new CircleShareContent(
                new UMImage(context, R.drawable.app));
        // 设置title
        circleMedia.setTitle("车尚生活");
        // 设置跳转URL
        circleMedia.setTargetUrl(shareurl);
        // 设置分享文字
        circleMedia.setShareContent("车尚生活为广大私家车主打造生活服务管家。         ");
        // The Moments content uses a fresh image built from the same drawable rather than reusing
        // localImage.
        mController.setShareMedia(circleMedia);

        // 注册回调
        mController.registerListener(mSnsPostListener);
    }

}
