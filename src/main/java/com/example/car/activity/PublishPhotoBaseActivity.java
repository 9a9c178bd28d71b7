/*
 * Base screen for picking an image from the camera or the gallery, cropping it square and handing
 * it to the subclass as a bitmap plus an encoded string. onCreate builds a bottom sheet dialog
 * with camera, gallery and cancel entries, which subclasses open with dialog.show(). Request codes
 * chain the steps: camera 1 leads to crop2 and then 10, and gallery 2 leads to crop and then 5. On
 * 5 or 10, the cropped file is decoded and passed to UpdateImgUI. imageUri and cutImageUri carry
 * file locations from each launch to its result, so only one pick should be in progress at a time.
 * Subclasses set their own content view.
 */
package com.example.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.car.untils.Car;
import com.example.car.untils.Tool;
import com.example.car.view.LoadingDialog;
import com.taldatec.yf.car.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PublishPhotoBaseActivity extends BaseActivty {
    /**
     * Directory created before a camera capture, alongside imagePath.
     */
    public static final String TEMP_IMG_PATH =Environment.getExternalStorageDirectory().getPath()+File.separator +"cheshangshenghuo/image/";
    /**
     * Where the camera is told to write its photo; set on the camera tap and cropped when request
     * 1 returns.
     */
    private Uri imageUri;
    private String cutImageUri;
    private Bitmap bitmap;
    /**
     * Directory holding crop outputs; it is created before either flow starts.
     */
    public String imagePath =Car.path_sdcard+File.separator+"cheshangshenghuo/";
    public Dialog dialog;
    public TextView photoGraph;
    public TextView photo;
    /**
     * Loading dialog shared with subclasses for their network calls.
     */
    LoadingDialog dialogs;
    public String dst = null;
    public String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogs = new LoadingDialog(this);
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(this).inflate(
                R.layout.dialog_activity_usersetting_picture, null);
        photoGraph = (TextView) mView.findViewById(R.id.dialog_photo);
        photoGraph.setTextColor(Color.parseColor("#1c4fcc"));
        photo = (TextView) mView.findViewById(R.id.dialog_collect);
        dialog = new Dialog(this, R.style.myActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        dialog.setCancelable(false);// 设置不可取消
        dialog.getWindow().setContentView(mView);
        TextView tv=(TextView)mView.findViewById(R.id.qu);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Makes the window full-width and content-height, moves it down by the display height and
        // removes the dim, so it shows as a sheet at the foot of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.verticalMargin = 0;
        p.x = 0;// 新位置X坐标
        p.y = getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.dimAmount = 0;
        dialogWindow.setAttributes(p);
        dialog.onWindowAttributesChanged(p);
        dialog.setCanceledOnTouchOutside(true);

        photoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Both directories are made before launching the camera, so the later crop
                    // output has a folder to land in.
                    Car.create(imagePath);
                    Car.create(TEMP_IMG_PATH);
                }
                dialog.dismiss();
                // The name is a timestamp down to the second, so two captures in the same second
                // reuse one file name.
                imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg"));
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                it.putExtra("orientation", 0);
                it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                it.putExtra("orientation", 0);
                // The result returns as code 1, handled in onActivityResult, which then starts the
                // crop.
                startActivityForResult(it, 1);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Car.create(imagePath);
                // The gallery picker returns its choice as the data URI of the result for code 2.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, and super is not called for them.
        if (resultCode == RESULT_OK) {
            // The gallery gives back a content URI in data, so data is null-checked before
            // cropping.
            if (requestCode == 2&&data!=null) {
                Uri uri = data.getData();
                crop(uri, 5);
            }
            // The camera result does not need data because the photo was written to imageUri.
            if (requestCode == 1) {
                crop2(imageUri, 10);
            }
            // Both crop results read the same file that crop or crop2 named in cutImageUri, encode
            // it with Tool and hand both forms to the subclass.
            if (requestCode == 10) {
                Bitmap bitmap = BitmapFactory.decodeFile(cutImageUri);
                String str = Tool.Bitmap2StrByBase64(bitmap);
                UpdateImgUI(bitmap, str);
            }
            if (requestCode == 5) {
                Bitmap pho = BitmapFactory.decodeFile(cutImageUri);
                String str = Tool.Bitmap2StrByBase64(pho);
                UpdateImgUI(pho, str);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * 裁剪  系统自带相册选取
     */
    private void crop(Uri uri, int requestCode) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop asks for a 1:1 crop scaled to 1300 by 1300 pixels, saved as JPEG to a file.
        // With return-data false, the image is not passed back in the extras and must be read from
        // that file.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1300);
        intent.putExtra("outputY", 1300);
        intent.putExtra("scale", true);
//		将剪切的图片保存到目标Uri中
        cutImageUri = imagePath + new Date().getTime() +".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + cutImageUri));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Code 5 marks a gallery crop in onActivityResult.
        startActivityForResult(intent, 5);
    }

    /**
     * 裁剪 拍照裁剪(系统自带相机)
     */
    private void crop2(Uri uri, int requestCode) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Same crop settings as crop, but it starts from the camera file and returns as code 10.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1300);
        intent.putExtra("outputY", 1300);
        intent.putExtra("scale", true);
//		将剪切的图片保存到目标Uri中
        cutImageUri = imagePath + new Date().getTime() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.parse("file://" + cutImageUri));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 10);
    }

    /**
     * Copies a stream into a byte array in 1024-byte chunks until read returns -1; a 2500-byte
     * stream is read as 1024, 1024 and then 452. The output buffer is closed, but the input stream
     * is left to the caller.
     */
    public static byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            outstream.write(buffer, 0, len);
        }
        outstream.close();
        return outstream.toByteArray();
    }
    /**
     * Called once for each successful crop, with the decoded bitmap and its Base64 string from
     * Tool.
     */
    public abstract void UpdateImgUI(Bitmap bmp, String str);

}
