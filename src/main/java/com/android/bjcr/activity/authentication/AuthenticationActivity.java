/*
 * Runs the identity-authentication form: the user picks a card type from a list dialog, and that
 * choice decides which image slots and card-number fields are shown and how tapping an image slot
 * gets a picture. Type 0 opens ScanIDCard2Activity, whose JSON result fills the name and
 * card-number fields. Types 1 and 2 offer take-photo or album through ImagePicker. The shared
 * fields isJust and cardType must be set before each launch, because onActivityResult uses them
 * with the request code to route the returned image. A valid phone number enables the send-code
 * button, which starts a one-second Timer whose ticks update the button on the main thread.
 */
package com.android.bjcr.activity.authentication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.ScanIDCard2Activity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 正在的认证
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
    //选择识别证件类型的Item常量
    private static final String[] CARDTYPES = {"身份证","护照","其他证件","暂不选择"};
    /**
     * Request codes that onActivityResult switches on; CALCULATE_TIMER_CODE is instead the Handler
     * message id for timer ticks.
     */
    private static final int REQUEST_JUST_CODE = 0x1000;
    private static final int REQUEST_BACK_CODE = 0x1001;
    private static final int CHOOSE_IMAGE_RESULT = 0x1002;
    private static final int CALCULATE_TIMER_CODE = 0x1003;

    /**
     * Extra key carrying isJust (1 front, 0 back) to ScanIDCard2Activity.
     */
    public static final String PARAM_INTENT_KEY = "type";

    @BindView(R.id.ll_act_authentication_type_choose_parent)
    LinearLayout chooseCardTypeLL;

    @BindView(R.id.iv_authentication_just_id)
    ImageView idCardJustIv;
    @BindView(R.id.iv_authentication_back_id)
    ImageView idCardBackIv;



    @BindView(R.id.tv_authentication_uploadimg_tips)
    TextView uploadTipTv;
    @BindView(R.id.tv_act_authentication_choose_show)
    TextView chooseTypeTv;

    @BindView(R.id.tv_authentication_user_name_input)
    EditText userNameEdt;

    @BindView(R.id.tv_authentication_card_number)
    TextView cardNumberTv;

    @BindView(R.id.tv_authentication_card_number_input)
    EditText cardNumberEdt;

    @BindView(R.id.tv_authentication_phone_number_input)
    EditText phoneNumberEdt;

    @BindView(R.id.tv_authentication_message_code_input)
    EditText messageCodeEdt;

    @BindView(R.id.abn_authentication_send_message_code)
    AppCompatButton sendMessageCodeBn;

    @BindView(R.id.abn_authentication_submit)
    AppCompatButton confirmSubmitBn;

    @BindView(R.id.view_authentication_devider3)
    View devider3;

    @BindView(R.id.tv_authentication_user_name)
    TextView userNameTv;



    /**
     * Index into CARDTYPES; starting at 3 hides the image and card-number section on first
     * display.
     */
    private int cardType = 3;

    private ListDialog listDialog;
    /**
     * Passed to ImagePicker as both the intent extra and the selected-image list, and cleared
     * before every launch so an earlier pick is not preselected.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Which image slot was tapped: 1 for the front view, 0 for the back. It is set in onClick
     * before any picker is launched and read again in onActivityResult.
     */
    private int isJust = 1;

    private String mJustImagePath;
    private String mBackImagePath;

    /**
     * Tick count at which the button text resets; with one tick per second the button shows 0 s
     * through 58 s before restoring its label.
     */
    private int maxTimer = 59;
    private int currentTimer = 0;
    private Timer calculateTimer;
    private TimerTask calculateTimerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_authentication);
        setTopBarTitle(getResources().getString(R.string.authentication_title_name));
        bindOnClickLister(this,chooseCardTypeLL,confirmSubmitBn,sendMessageCodeBn,idCardJustIv,idCardBackIv);
        // Also writes the initial type name into chooseTypeTv, which onClick later reads to
        // preselect the list item.
        resetView(cardType);//1、2是一个样式，0是一个样式，3单独的文案样式
        initImagePicker();
        initPhoneEdt();
    }

    private void initPhoneEdt() {
        phoneNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks must pass, so a 10-digit entry or an 11-character string rejected by
                // isPhoneNum keeps the button disabled.
                if(s.length() == 11 && StringUtil.isPhoneNum(s.toString())){
                    sendMessageCodeBn.setEnabled(true);
                }else{
                    sendMessageCodeBn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_act_authentication_type_choose_parent:
                String value = (String) chooseTypeTv.getText();
                // Defaults to the first item when the text is empty or matches no entry in
                // CARDTYPES.
                int currentIndex = 0;
                if(!TextUtils.isEmpty(value)){
                    for(int i = 0 ;i < CARDTYPES.length ; i++){
                        String item = CARDTYPES[i];
                        if(value.equals(item)){
                            currentIndex = i;
                            break;
                        }
                    }
                }
                listDialog = new ListDialog.Builder(this).setList(Arrays.asList(CARDTYPES))
                        .setCurrentIndex(currentIndex)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(ListDialog dialog, int item) {
                                // cardType is stored here because onClickJustImageView later reads
                                // it to decide between the scanner and the photo dialog.
                                resetView(item);
                                cardType = item;
                                dialog.dismiss();
                            }
                        }).build();
                listDialog.show();
                break;
            case R.id.iv_authentication_just_id:
                isJust = 1;
                onClickJustImageView();
                break;

            case R.id.iv_authentication_back_id:
                isJust = 0;
                onClickJustImageView();
                break;
            case R.id.abn_authentication_send_message_code:
                startCalculateTimer();
                break;
        }
    }

    private void startCalculateTimer() {
        // A tap while a timer is already running does nothing, so taps never stack extra timers.
        if(calculateTimer == null){
            calculateTimer = new Timer();
            calculateTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so it only posts a message and leaves
                    // the button and the counter to the handler.
                    timerHandler.sendEmptyMessage(CALCULATE_TIMER_CODE);
                }
            };
            // Zero delay makes the first tick arrive at once, so the button shows "0 s"
            // immediately, then advances every 1000 ms.
            calculateTimer.schedule(calculateTimerTask,0,1000);
        }
    }

    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The null check discards ticks that were already queued after the timer was
            // cancelled.
            if(msg.what == CALCULATE_TIMER_CODE && calculateTimer != null){
                // For example, the tick that finds currentTimer at 59 cancels the timer and task,
                // clears both references and restores the label, so the next tap starts over from
                // 0.
                if(currentTimer >= maxTimer){
                    calculateTimer.cancel();
                    calculateTimerTask.cancel();
                    calculateTimer = null;
                    calculateTimerTask = null;
                    currentTimer = 0;
                    sendMessageCodeBn.setText(getResources().getString(R.string.send_message_code_bn));
                }else{
                    sendMessageCodeBn.setText(currentTimer + " s");
                    currentTimer ++;
                }
            }
        }
    };

    private void onClickJustImageView() {
        // Type 3 has no case, so a tap does nothing; in that mode the image views are hidden
        // anyway.
        switch (cardType){
            case 0:
                Intent intent = new Intent(this, ScanIDCard2Activity.class);
                intent.putExtra(PARAM_INTENT_KEY, isJust);
                // The request code, not just the extra, tells onActivityResult which side came
                // back.
                if (isJust == 1) {
                    startActivityForResult(intent,REQUEST_JUST_CODE);
                } else if (isJust == 0) {
                    startActivityForResult(intent,REQUEST_BACK_CODE);
                }
                break;
            case 1:
            case 2:
                List<String> types = new ArrayList<>();
                types.add(getResources().getString(R.string.take_photo));
                types.add(getResources().getString(R.string.select_from_album));
                new ListDialog.Builder(this)
                        .setList(types)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(ListDialog dialog, int item) {
                                // Item 0 is the take-photo entry and item 1 the album entry, in
                                // the order they were added above.
                                chooseImage(item == 0 ? true : false);
                                dialog.dismiss();
                            }
                        }).build().show();
                break;
        }
    }

    private void chooseImage(boolean isTakePhoto) {
        chooseRecogniseImg(isTakePhoto);
    }


    private void initImagePicker() {
        ImagePicker.getInstance().clear();
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());   //设置图片加载器
        ImagePicker.getInstance().setMultiMode(false);                       //关闭多选
        ImagePicker.getInstance().setShowCamera(false);                      //显示拍照按钮
        ImagePicker.getInstance().setCrop(false);                           //允许裁剪（单选才有效）
        ImagePicker.getInstance().setSaveRectangle(true);                   //是否按矩形区域保存
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    private void chooseRecogniseImg(boolean nowtake) {
        images.clear();
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        ImagePicker.getInstance().setSelectedImages(images);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS,nowtake);
        startActivityForResult(intent, CHOOSE_IMAGE_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns early, leaving the current images and stored paths unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_JUST_CODE:
                // The scanner returns a JSON string under "OCRResult" and the image file under
                // "path"; only the front result carries JSON.
                String result = data.getStringExtra("OCRResult");
                String path = data.getStringExtra("path");
                parserJustDataToView(result, path);
                mJustImagePath = path;
                break;
            case REQUEST_BACK_CODE:
                String path1 = data.getStringExtra("path");
                idCardBackIv.setImageBitmap(rotateImage(path1));
                mBackImagePath = path1;
                break;
            case CHOOSE_IMAGE_RESULT:
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null) return;
                // Multi-select is off in initImagePicker, so the first item is the single chosen
                // image.
                String imagePath = images.get(0).path;
                // isJust still holds the side tapped before the picker opened, which decides the
                // target view and path field.
                if (isJust == 0) {
                    Glide.with(this).load(imagePath).into(idCardBackIv);
                    mBackImagePath = imagePath;
                } else if (isJust == 1) {
                    Glide.with(this).load(imagePath).into(idCardJustIv);
                    mJustImagePath = imagePath;
                }
                break;
        }
    }

    private void parserJustDataToView(String data, String imagepath) {
        // The photo is shown before parsing, so it stays even if the JSON below fails.
        idCardJustIv.setImageBitmap(rotateImage(imagepath));
        try {
            // The JSON must have both "cardNumber" and "name"; if either key is missing or the
            // text is not valid JSON, a JSONException is caught and both fields keep their old
            // text.
            JSONObject json = new JSONObject(data);
            String cardId = json.getString("cardNumber");
            String name = json.getString("name");
            cardNumberEdt.setText(cardId);
            userNameEdt.setText(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 图像的旋转方法，高大于宽时逆时针旋转90度
     *
     * @param srcPath   ：源图片路径
     */
    private Bitmap rotateImage(String srcPath) {
        // Portrait images are turned landscape; for example, a 1080-wide, 1920-high decode is
        // rotated -90 degrees into a 1920 by 1080 bitmap, while a landscape one is returned as
        // decoded.
        Bitmap bgimage = BitmapFactory.decodeFile(srcPath);
        int height = bgimage.getHeight();
        int width = bgimage.getWidth();
        if (height > width) {
            Matrix matrix = new Matrix();
            matrix.setRotate(-90);
            // The rotation matrix is applied over the whole source rectangle, with filtering
            // enabled to smooth the resampled pixels.
            return Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        }
        return bgimage;
    }



    private void resetView(int choosenType){
        // choosenType must be 0 to 3, the valid indices of CARDTYPES.
        chooseTypeTv.setText(CARDTYPES[choosenType]);
        switch (choosenType){
            case 0:
                setViewVisibleOrGone(true);
                idCardJustIv.setImageResource(R.mipmap.id_authentication_just_icon);
                idCardBackIv.setImageResource(R.mipmap.id_authentication_back_icon);
                break;
            case 1 :
            case 2 :
                setViewVisibleOrGone(true);
                idCardJustIv.setImageResource(R.mipmap.icon_authentication_add_card_info);
                idCardBackIv.setImageResource(R.mipmap.icon_authentication_add_card_info);
                break;
            case 3:
                setViewVisibleOrGone(false);
                break;
        }
    }

    /**
     * Showing the upload section pushes the name label down with a 36 dp top margin; hiding it
     * uses 21 dp so the label sits closer to the chooser.
     */
    private void setViewVisibleOrGone(boolean isShow){
        if(isShow){
            uploadTipTv.setVisibility(View.VISIBLE);
            idCardJustIv.setVisibility(View.VISIBLE);
            idCardBackIv.setVisibility(View.VISIBLE);
            cardNumberEdt.setVisibility(View.VISIBLE);
            cardNumberTv.setVisibility(View.VISIBLE);
            devider3.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userNameTv.getLayoutParams();
            params.topMargin = ScreenUtil.dip2px(this,36);
            userNameTv.setLayoutParams(params);
        }else{
            devider3.setVisibility(View.GONE);
            uploadTipTv.setVisibility(View.GONE);
            idCardJustIv.setVisibility(View.GONE);
            idCardBackIv.setVisibility(View.GONE);
            cardNumberEdt.setVisibility(View.GONE);
            cardNumberTv.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userNameTv.getLayoutParams();
            params.topMargin = ScreenUtil.dip2px(this,21);
            userNameTv.setLayoutParams(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(listDialog != null && listDialog.isShowing()){
            listDialog.dismiss();
        }
        // Cancelling stops further ticks from the background thread.
        if(calculateTimer != null){
            calculateTimer.cancel();
            calculateTimer = null;
        }
        // Drops any tick already posted, so handleMessage never touches the views after
        // destruction.
        timerHandler.removeCallbacksAndMessages(null);
    }
}
