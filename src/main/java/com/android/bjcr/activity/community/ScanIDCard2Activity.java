/*
 * Full-screen ID card capture that accepts either a live camera scan or an image picked from the
 * gallery. It returns the recognised data and an image path as the activity result. The live
 * scanner's callback and a worker thread that decodes the picked file both post RECOGNISE_SUCCESS
 * to mHandler, with arg1 marking the source. The handler accepts a result only when the recognised
 * side matches the side requested by the bundle's type; otherwise it shows a tip and scanning
 * continues. A picked image that yields nothing ends the screen without a result.
 */
package com.android.bjcr.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.util.TopToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.shouzhong.scanner.IViewFinder;
import com.shouzhong.scanner.Result;
import com.shouzhong.scanner.ScannerUtils;
import com.shouzhong.scanner.ScannerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描身份证
 */
public class ScanIDCard2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for mHandler plus the request code for the image picker; only their
     * distinctness matters here.
     */
    private static final int RECOGNISE_SUCCESS = 256;
    private static final int RECOGNISE_FAIL = 257;
    private static final int RecogniseChooseResult = 258;

    /**
     * Requested side: 1 accepts a result of type 1, and 0 accepts a result of type 2. The value
     * -1, set when the key is missing, matches neither, so no result is ever returned.
     */
    private int type;

    @BindView(R.id.scanner_view)
    ScannerView scanner_view;// 扫描控件

    @BindView(R.id.iv_scan_id_card)
    ImageView iv_scan_id_card;

    @BindView(R.id.tv_scan_id_card_back)
    TextView tv_scan_id_card_back;

    @BindView(R.id.tv_choose_image)
    TextView tv_choose_image;

    @BindView(R.id.iv_scan_flash)
    ImageView iv_scan_flash;// 手电筒开关

    /**
     * Last picker selection, kept so the next picker launch receives it again.
     */
    private ArrayList<ImageItem> images = null;
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_scan_idcard2);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            type = jsonObject.getInt("type");
        } catch (JSONException e) {
            type = -1;
        }
    }

    /**
     * Created on the main thread with no explicit Looper, so messages are handled there. This lets
     * the worker thread hand results to UI calls such as finish and the top tip.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case RECOGNISE_SUCCESS:
                    Intent intent = new Intent();
                    Result result = (Result) msg.obj;
                    // For example, type 0 with a result of type 1 falls to the first else-if and
                    // shows the recognise_id_card_back tip without finishing; any other result
                    // type is ignored.
                    if ((result.type == 1 && type == 1) || (result.type == 2 && type == 0)) {
                        // arg1 is 0 for a live scan, which returns the scanner's own path, and 1
                        // for a picked image, which returns the chosen file's path.
                        if (msg.arg1 == 0) {
                            intent.putExtra("OCRResult", result.data);
                            intent.putExtra("path", result.path);
                        } else {
                            intent.putExtra("OCRResult", result.data);
                            intent.putExtra("path", imgPath);
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (result.type == 1 && type == 0) {
                        showTopTip(getResources().getString(R.string.recognise_id_card_back));
                    } else if (result.type == 2 && type == 1) {
                        showTopTip(getResources().getString(R.string.recognise_id_card_just));
                    }
                    break;
                // Sent only when a picked image cannot be recognised; finishing here sets no
                // result.
                case RECOGNISE_FAIL:
                    finish();
                    break;
            }
        }
    };

    private void initView() {
        scanner_view.setViewFinder(new IViewFinder() {
            @Override
            public Rect getFramingRect() {
                Rect rect = new Rect();
                rect.top = iv_scan_id_card.getTop();
                rect.right = iv_scan_id_card.getRight();
                rect.left = iv_scan_id_card.getLeft();
                rect.bottom = iv_scan_id_card.getBottom();
                return rect;
            }
        });
        scanner_view.setSaveBmp(true);
        scanner_view.setEnableIdCard(true);
        scanner_view.setCallback(new com.shouzhong.scanner.Callback() {
            @Override
            public void result(Result result) {
                // Results without data are dropped so scanning continues; arg1 of 0 marks a live
                // scan.
                if (result != null && result.data != null) {
                    Message message = new Message();
                    message.obj = result;
                    message.what = RECOGNISE_SUCCESS;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);
                }
            }
        });
        // 开启/关闭 手电筒
        iv_scan_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanner_view.isFlashOn()) {
                    scanner_view.setFlash(false);
                } else {
                    scanner_view.setFlash(true);
                }
            }
        });
        bindOnClickLister(this, tv_scan_id_card_back, tv_choose_image);

        initImagePicker();
    }


    /**
     * Decoding the file and recognising the card run off the main thread, and results return only
     * through mHandler. A successful result is delivered 1000 ms later. An exception is only
     * logged, so no message is sent and the screen stays open.
     */
    private void selectImgRecognise(String imgPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Result result = ScannerUtils.decodeIdCard(ScanIDCard2Activity.this, BitmapFactory.decodeFile(imgPath));
                    if(null == result || null == result.data){
                        mHandler.sendEmptyMessage(RECOGNISE_FAIL);
                    }else{
                        Message message = new Message();
                        message.obj = result;
                        message.what = RECOGNISE_SUCCESS;
                        message.arg1 = 1;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner follows the activity lifecycle: it is resumed here and paused in onPause.
        scanner_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner_view.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan_id_card_back:
                finish();
                break;
            case R.id.tv_choose_image:
                chooseRecogniseImg();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // Any non-null data is taken as the picker's result without checking requestCode or
        // resultCode. In single-select mode the first item is the chosen image, and its path is
        // stored in imgPath for the handler to return.
        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        imgPath = images.get(0).path;
        selectImgRecognise(imgPath);
    }

    private void showTopTip(String msg){
        TopToastUtil.getInstance(this).show(msg);
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so its settings are cleared and reset here: one image
        // at a time, no camera button, no cropping.
        ImagePicker.getInstance().clear();
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());//设置图片加载器
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setShowCamera(false);//不显示拍照按钮
        ImagePicker.getInstance().setCrop(false);//不裁剪
        ImagePicker.getInstance().setSaveRectangle(true);//是否按矩形区域保存
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
    }

    private void chooseRecogniseImg() {
       //打开选择
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The previous selection is handed to the picker both through the intent and through the
        // singleton.
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        ImagePicker.getInstance().setSelectedImages(images);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false); // 是否是直接打开相机
        startActivityForResult(intent, RecogniseChooseResult);
    }
}
