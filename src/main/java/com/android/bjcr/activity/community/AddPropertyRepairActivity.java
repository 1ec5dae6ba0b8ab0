/*
 * Composes a property repair request: the user picks a repair type and, for house repairs, one of
 * the bound houses, types a description of 10 to 200 characters, and attaches up to four images.
 * Images come back from the picker or preview screens in onActivityResult into the images list,
 * which setImage mirrors into four thumbnail slots. Submitting uploads the images one at a time to
 * OSS, collecting their URLs in imgUrl. serverSave then posts the content, community id and
 * comma-joined URLs through CommonHttp.feedback and closes the screen on success. isUploadImg
 * records that imgUrl already matches the current images, so a repeated submit skips uploading.
 */
package com.android.bjcr.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.alioss.AliOssHelper;
import com.android.bjcr.alioss.AliUploadCallBack;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityModel1;
import com.android.bjcr.model.community.HouseModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AddPropertyRepairActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    @BindView(R.id.rl_img_1)
    RelativeLayout rl_img_1;
    @BindView(R.id.iv_1)
    NiceImageView iv_1;

    @BindView(R.id.rl_img_2)
    RelativeLayout rl_img_2;
    @BindView(R.id.iv_2)
    NiceImageView iv_2;

    @BindView(R.id.rl_img_3)
    RelativeLayout rl_img_3;
    @BindView(R.id.iv_3)
    NiceImageView iv_3;

    @BindView(R.id.rl_img_4)
    RelativeLayout rl_img_4;
    @BindView(R.id.iv_4)
    NiceImageView iv_4;

    /**
     * Request code for the picker grid; onActivityResult accepts it alongside the picker's preview
     * request code.
     */
    private final int photoResult = 100;

    /**
     * Read from the "model" extra; supplies the id sent on save and the location title shown for
     * the community repair type.
     */
    private CommunityModel communityModel;

    /**
     * Selected images in display order; replaced wholesale by picker results, and its size drives
     * both setImage and the upload chain.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * Uploaded URLs in the same order as images; sendPhoto uses its size as the index of the next
     * image to upload.
     */
    private List<String> imgUrl = new ArrayList<>();

    private CommunityModel mCommunityModel;

    /**
     * Read from the "boundHouseList" extra and may be null, in which case locationClick does
     * nothing.
     */
    private List<HouseModel> mBoundHouseList;

    /**
     * Caps both the picker selection and the four thumbnail slots that setImage fills.
     */
    private int imgMaxSize = 4;

    /**
     * True once every image in images has a URL in imgUrl; reset whenever a picker result arrives,
     * so an edited selection is uploaded again.
     */
    private boolean isUploadImg = false;

    /**
     * Set from the location dialog by index, so it matches mBoundHouseList at the chosen position.
     */
    private HouseModel mChoseHouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_property_repair);

        communityModel = getIntent().getParcelableExtra("model");
        mBoundHouseList = getIntent().getParcelableArrayListExtra("boundHouseList");

        initView();
    }

    private void initView(){
        setTopBarTitle(R.string.property_repair);
        // The top-bar action calls the same submit as the bottom button.
        setShowTopBarRight(true);
        setTopBarRightText(R.string.submit);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 250 characters takes the first branch, keeps the first 200 and
                // resets the text; that setText runs this watcher again, which then sees 200 and
                // takes the else branch.
                String newText = et_content.getText().toString();
                int len = newText.length();
                if (len > 200) {
                    String newStr = newText.substring(0, 200);
                    et_content.setText(newStr);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // kept text.
                    et_content.setSelection(200);
                    tv_num.setText("200/200"+getResources().getString(R.string.word));
                }else {
                    tv_num.setText(len+"/200"+getResources().getString(R.string.word));
                }

                // Only the bottom button is gated on at least 10 characters; the top-bar action
                // calls submit directly.
                if (len >= 10){
                    btn_submit.setEnabled(true);
                }else {
                    btn_submit.setEnabled(false);
                }
            }
        });

        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard whenever the field loses focus, including when outEditClick
                // clears it after a background tap.
                if (!hasFocus){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        // Picker settings live on a shared singleton, so they are applied here before any picker
        // screen opens; setImage with an empty list shows only the add tile.
        initImagePicker();
        setImage();

        // Location starts as a single space with no arrow; locationClick ignores taps until a
        // house repair type is chosen.
        tv_location.setText(" ");
        tv_location.setCompoundDrawables(null, null, null, null);

        // One listener handles the background, both selectors, the button, the add tile and the
        // four thumbnails; onClick dispatches by view id.
        bindOnClickLister(this,
                new View[]{ll_bg, rl_type, rl_location, btn_submit,
                        rl_add, rl_img_1, rl_img_2, rl_img_3, rl_img_4});
    }

    /**
     * Clears the shared picker, then sets it up for multi-select of up to imgMaxSize gallery
     * images with no camera and no crop.
     */
    private void initImagePicker() {
        ImagePicker.getInstance().clear();

        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setShowCamera(false);
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setSelectLimit(imgMaxSize);    //选中数量限制
        ImagePicker.getInstance().setSaveRectangle(true);        //是否按矩形区域保存
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
        ImagePicker.getInstance().setFocusWidth(800);            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        ImagePicker.getInstance().setFocusHeight(800);           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        ImagePicker.getInstance().setOutPutX(1000);              //保存文件的宽度。单位像素
        ImagePicker.getInstance().setOutPutY(1000);              //保存文件的高度。单位像素
    }

    /**
     * Shows one slot per selected image and loads each path with Glide; the add tile hides only
     * when all four slots are filled. Example: two images show slots 1 and 2 plus the add tile. A
     * size above four matches no case and leaves the views as they were.
     */
    private void setImage() {
        switch (images.size()) {
            case 0:
                rl_img_1.setVisibility(View.GONE);
                rl_img_2.setVisibility(View.GONE);
                rl_img_3.setVisibility(View.GONE);
                rl_img_4.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_img_1.setVisibility(View.VISIBLE);
                rl_img_2.setVisibility(View.GONE);
                rl_img_3.setVisibility(View.GONE);
                rl_img_4.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);

                Glide.with(this).load(images.get(0).path).into(iv_1);
                break;
            case 2:
                rl_img_1.setVisibility(View.VISIBLE);
                rl_img_2.setVisibility(View.VISIBLE);
                rl_img_3.setVisibility(View.GONE);
                rl_img_4.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);

                Glide.with(this).load(images.get(0).path).into(iv_1);
                Glide.with(this).load(images.get(1).path).into(iv_2);
                break;
            case 3:
                rl_img_1.setVisibility(View.VISIBLE);
                rl_img_2.setVisibility(View.VISIBLE);
                rl_img_3.setVisibility(View.VISIBLE);
                rl_img_4.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);

                Glide.with(this).load(images.get(0).path).into(iv_1);
                Glide.with(this).load(images.get(1).path).into(iv_2);
                Glide.with(this).load(images.get(2).path).into(iv_3);
                break;
            case 4:
                rl_img_1.setVisibility(View.VISIBLE);
                rl_img_2.setVisibility(View.VISIBLE);
                rl_img_3.setVisibility(View.VISIBLE);
                rl_img_4.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);

                Glide.with(this).load(images.get(0).path).into(iv_1);
                Glide.with(this).load(images.get(1).path).into(iv_2);
                Glide.with(this).load(images.get(2).path).into(iv_3);
                Glide.with(this).load(images.get(3).path).into(iv_4);
                break;
        }
    }

    @Override
    public void topBarRightClick(View view) {
        submit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bg:
                outEditClick();
                break;
            case R.id.rl_type:
                typeClick();
                break;
            case R.id.rl_location:
                locationClick();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.rl_add:
                showChoseDialog();
                break;
            // Each thumbnail passes its zero-based slot, which is also its index in images.
            case R.id.rl_img_1:
                skipToPreview(0);
                break;
            case R.id.rl_img_2:
                skipToPreview(1);
                break;
            case R.id.rl_img_3:
                skipToPreview(2);
                break;
            case R.id.rl_img_4:
                skipToPreview(3);
                break;
        }
    }

    private void outEditClick(){
        et_content.clearFocus();
    }

    /**
     * Offers two types; the current index comes from matching tv_type's text, giving -1 when no
     * type has been chosen yet.
     */
    private void typeClick(){
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.house_repair));
        list.add(getResources().getString(R.string.community_repair));

        new ListDialog.Builder(this)
                .setList(list)
                .setCurrentIndex(list.lastIndexOf(tv_type.getText().toString()))
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ListDialog dialog, int position) {
                        dialog.dismiss();
                        // House repair clears a location left over from a different type and shows
                        // the arrow; setBounds is needed because setCompoundDrawables draws using
                        // the drawable's own bounds.
                        if (position == 0) {
                            if (!Objects.equals(tv_type.getText().toString(), list.get(position))){
                                tv_location.setText("");
                            }

                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_enter);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_location.setCompoundDrawables(null, null, drawable, null);
                        }else {
                            tv_location.setCompoundDrawables(null,null,null,null);
                            tv_location.setText(communityModel.getTitle());
                        }
                        // Set last so that the comparison above still sees the previous type.
                        tv_type.setText(list.get(position));
                    }
                }).build().show();
    }

    /**
     * Lists the titles of the bound houses in a dialog, but only when a type other than community
     * repair is chosen and at least one house exists.
     */
    private void locationClick(){
        String type = tv_type.getText().toString();
        if (StringUtil.isEmpty(type) || Objects.equals(type, getResources().getString(R.string.community_repair))){
            return;
        }

        if (mBoundHouseList == null || mBoundHouseList.size()==0){
            return;
        }

        List<String> list = new ArrayList<>();
        for (HouseModel model: mBoundHouseList){
            list.add(model.getTitle());
        }
        new ListDialog.Builder(this)
                .setList(list)
                .setCurrentIndex(list.lastIndexOf(tv_location.getText().toString()))
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ListDialog dialog, int position) {
                        dialog.dismiss();
                        tv_location.setText(list.get(position));
                        mChoseHouse = mBoundHouseList.get(position);
                    }
                }).build().show();
    }

    /**
     * With no images, clears imgUrl and saves; if the images are already uploaded, saves with the
     * existing URLs; otherwise clears imgUrl and restarts uploading from the first image.
     */
    private void submit(){
        showLoading();

        if (images.size()==0 || isUploadImg){
            if (images.size()==0){
                imgUrl.clear();
            }
            serverSave();
        }else {
            imgUrl.clear();
            sendPhoto(images.get(0));
        }
    }

    /**
     * Each success appends a URL and uploads images[imgUrl.size()]. Example with three images:
     * after the first success the size is 1, so images[1] goes next; after the third the size
     * equals 3, so isUploadImg is set and saving starts.
     */
    private void sendPhoto(ImageItem imageItem) {
        AliOssHelper.getInstance().photoUpload(this, "app_photo", imageItem.path, new AliUploadCallBack() {
            @Override
            public void onSuccess(String url, long fileSize) {
                imgUrl.add(url);

                if (imgUrl.size() == images.size()) {
                    isUploadImg = true;
                    //上传成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            serverSave();
                        }
                    });
                } else {
                    //继续上传
                    sendPhoto(images.get(imgUrl.size()));
                }
            }

            @Override
            public void onFailure(String fileName) {
                // A failure ends the chain with isUploadImg still false, so the next submit clears
                // the partial URLs and starts over.
                clearLoading();
                showToast(fileName);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Checks that the content is non-empty and has no emoji, then posts the request; each early
     * return clears the loading that submit showed.
     */
    private void serverSave() {
        String content = et_content.getText().toString();
        if (StringUtil.isEmpty(content)){
            clearLoading();
            showToast(R.string.null_tip);
            return;
        }

        if (StringUtil.haveEmoji(content)) {
            clearLoading();
            showToast(R.string.not_input_emoji);
            return;
        }

        showLoading();

        Map<String, Object> map = new HashMap<>();
        // The request type is fixed at 3 for every submission from this screen.
        map.put("type", 3);
        map.put("content", content);
        map.put("communityId", communityModel.getId());
        // Joins the URLs with commas and no trailing separator: ["a","b"] becomes "a,b"; with no
        // URLs an empty string is sent.
        String img = "";
        if (imgUrl.size() > 0){
            for (int i = 0; i < imgUrl.size(); i++){
                img = img+(i==0?"":",")+imgUrl.get(i);
            }
        }
        map.put("img", img);

        CommonHttp.feedback(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                showToast(message);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                // The base CallBack handling runs first, then the loading is cleared.
                super.onFailure(message, code);
                clearLoading();
                // The toast shows the failure message, not the code.
                showToast(message);
            }
        });
    }

    /**
     * Position 0 opens the picker to take a photo and position 1 opens the gallery; both go
     * through skipToPhoto.
     */
    private void showChoseDialog() {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.make_photo));
        list.add(getResources().getString(R.string.chose_phone_image));

        new ListDialog.Builder(this)
                .setList(list)
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ListDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                skipToPhoto(true);
                                break;
                            case 1:
                                skipToPhoto(false);
                                break;
                        }

                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Opens the preview at the tapped index with the full list; the returned list, possibly
     * shorter, arrives under REQUEST_CODE_PREVIEW.
     */
    private void skipToPreview(int position) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
    }

    /**
     * The limit is set again because the picker is a shared singleton; passing the current images
     * lets the picker start from the existing selection.
     */
    private void skipToPhoto(boolean isTake) {
        ImagePicker.getInstance().setSelectLimit(imgMaxSize);
        Intent intent = new Intent(this, ImageGridActivity.class);

        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, isTake);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        startActivityForResult(intent, photoResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled picker, leave the selection unchanged.
        if (data == null) {
            return;
        }
        if ((requestCode == photoResult || requestCode == ImagePicker.REQUEST_CODE_PREVIEW) && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            boolean noImage = data.getBooleanExtra("noImg", false);

            if (images != null) {
                this.images = images;
                isUploadImg = false;
                setImage();
            }
            // When the "noImg" flag is set, the selection is emptied after any replacement above
            // and the slots are hidden.
            if (noImage) {
                this.images.clear();
                setImage();
            }
        }
    }
}
