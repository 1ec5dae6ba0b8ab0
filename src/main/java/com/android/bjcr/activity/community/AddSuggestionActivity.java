/*
 * Collects a suggestion or complaint for the community passed in the intent's "model" extra, with
 * up to four picked images, and posts it to the server. Text input is capped at 200 characters
 * with a live counter. Choosing the complaint type shows the respondent row. The image picker and
 * preview screens hand their selection back through onActivityResult, which redraws the four
 * thumbnail slots. Submitting first uploads the selected images one after another through
 * AliOssHelper, collecting their returned addresses in imgUrl, and only after the last one calls
 * serverSave, which checks the text and sends the feedback request; isUploadImg lets a repeated
 * submit skip uploads that already finished for the current selection.
 */
package com.android.bjcr.activity.community;

import android.content.Intent;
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
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityModel1;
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

/**
 * Acts as the click listener for every view passed to bindOnClickLister in initView, and onClick
 * dispatches on the view id.
 */
public class AddSuggestionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_respondent)
    LinearLayout ll_respondent;
    @BindView(R.id.rl_respondent)
    RelativeLayout rl_respondent;
    @BindView(R.id.tv_respondent)
    TextView tv_respondent;
    @BindView(R.id.et_suggestion)
    EditText et_suggestion;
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


    private CommunityModel mCommunityModel;
    /**
     * serverSave reads this community's id as communityId, so the "model" extra must be present by
     * the time the user submits.
     */
    private CommunityModel communityModel;
    /**
     * Current selection, replaced as a whole by lists returned from the picker or preview screen;
     * setImage only lays out sizes 0 to 4.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Upload addresses in the same order as images; sendPhoto uses its size as the index of the
     * next image to upload, so it must be empty when an upload run starts.
     */
    private List<String> imgUrl = new ArrayList<>();
    /**
     * Selection limit handed to the shared picker both when it is configured and before each
     * launch.
     */
    private int imgMaxSize = 4;
    /**
     * True only after imgUrl holds an address for every image in the current selection; each
     * change of selection sets it back to false.
     */
    private boolean isUploadImg = false;

    /**
     * Request code for the picker screen; onActivityResult accepts it along with the preview's
     * request code.
     */
    private final int photoResult = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_suggestion);
        this.communityModel = getIntent().getParcelableExtra("model");
        initView();
    }

    /**
     * setImage runs here with an empty selection, so the screen starts with all four thumbnail
     * slots hidden and only the add tile shown.
     */
    private void initView() {
        setTopBarTitle(R.string.complaint_suggestion);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.submit);
        et_suggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncating calls setText, which fires this watcher again; the second pass sees
                // exactly 200 characters and takes the else branch, so it stops after one extra
                // round. Example: pasting text up to 230 characters cuts it to 200, moves the
                // cursor to the end and shows 200/200.
                String text = et_suggestion.getText().toString();
                int textLength = text.length();
                if (textLength > 200) {   //输入超过200个字的处理
                    text = text.substring(0, 200);
                    et_suggestion.setText(text);
                    et_suggestion.setSelection(200);
                    tv_num.setText("200/200" + getResources().getString(R.string.word));
                } else {
                    tv_num.setText(textLength + "/200" + getResources().getString(R.string.word));
                }
            }
        });
        et_suggestion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is lost, for example, when the background is tapped and outEditClick
                // clears it; the soft keyboard is hidden then.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        initImagePicker();
        setImage();
        bindOnClickLister(this, ll_bg, rl_type, rl_respondent, btn_submit, rl_add, rl_img_1, rl_img_2, rl_img_3, rl_img_4);
    }

    /**
     * Configures the shared ImagePicker instance after clearing it: multi-select up to imgMaxSize,
     * no camera button and no cropping.
     */
    private void initImagePicker() {
        ImagePicker.getInstance().clear();
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());   //设置图片加载器
        ImagePicker.getInstance().setMultiMode(true);      //设置多选
        ImagePicker.getInstance().setShowCamera(false);  //是否显示拍照按钮
        ImagePicker.getInstance().setCrop(false);        //是否允许裁剪
        ImagePicker.getInstance().setSelectLimit(imgMaxSize);    //选中数量限制
        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素
        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素
        ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
        ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Shows one thumbnail slot per selected image, in order, and loads each path with Glide; the
     * add tile hides only when all four slots are full. A size above four matches no case and
     * leaves the views as they were.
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

    /**
     * The top bar's submit text and btn_submit both lead to the same submit path.
     */
    @Override
    public void topBarRightClick(View v) {
        submit();
    }

    @Override
    public void onClick(View v) {
        // Thumbnail slot n opens the preview at index n-1 of images.
        switch (v.getId()) {
            case R.id.ll_bg:
                outEditClick();
                break;
            case R.id.rl_type:
                typeClick();
                break;
            case R.id.rl_respondent:
                respondentClick();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.rl_add:
                showChoseDialog();
                break;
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

    private void outEditClick() {
        // Clearing focus triggers the focus listener set in initView, which hides the keyboard.
        et_suggestion.clearFocus();
    }

    /**
     * Entry order matters: index 0 is the proposal text and index 1 the complaint text, and only
     * index 1 shows the respondent row.
     */
    private void typeClick() {
        final List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.proposal));
        list.add(getResources().getString(R.string.complaint));
        // The current index comes from matching tv_type's text against the list, so lastIndexOf
        // gives -1 when that text is neither entry.
        new ListDialog.Builder(this)
                .setList(list)
                .setCurrentIndex(list.lastIndexOf(tv_type.getText().toString()))
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ListDialog dialog, int pos) {
                        dialog.dismiss();
                        tv_type.setText(list.get(pos));
                        // Hiding the row leaves tv_respondent's text in place; serverSave sends it
                        // only when the type text equals the complaint string.
                        ll_respondent.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
                    }
                })
                .build()
                .show();
    }

    private void respondentClick() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.respondent))
                .setHint(getResources().getString(R.string.respondent_tip))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void confirm(EditTextDialog dialog, String msg) {
                        // An empty entry keeps the dialog open and shows a toast; only a non-empty
                        // name is copied into tv_respondent.
                        if (StringUtil.isEmpty(msg)) {
                            showToast(R.string.null_tip);
                            return;
                        }
                        dialog.dismiss();
                        tv_respondent.setText(msg);
                    }

                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText et) {
                        String text = et.getText().toString();
                        // While typing, text that fails the 0-to-10 length check or
                        // StringUtil.isName is replaced with cleanName's result, limited to 10,
                        // and the cursor is moved to its end.
                        if (!StringUtil.getCheckLength(text, 0.0, 10.0) || !StringUtil.isName(text)) {
                            String cleaned = StringUtil.cleanName(text, 10);
                            et.setText(cleaned);
                            et.setSelection(cleaned.length());
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Shows the loading state, then either starts the upload chain at image 0 or, with no images
     * or all of them already uploaded, goes straight to serverSave. Each way out of the chain and
     * of serverSave calls clearLoading.
     */
    private void submit() {
        showLoading();
        if (images.size() > 0 && !isUploadImg) {
            // imgUrl must start empty because sendPhoto picks the next image by its size.
            imgUrl.clear();
            sendPhoto(images.get(0));
        } else {
            serverSave();
        }
    }

    /**
     * Uploads one image, passing "app_photo" and its local path. On success it appends the
     * returned address and either uploads images[imgUrl.size()] or, once the counts match, marks
     * the run done and saves. Example: with three images, the first two successes give sizes 1 and
     * 2 and upload images 1 and 2; the third makes the sizes equal and triggers serverSave.
     */
    private void sendPhoto(ImageItem imageItem) {
        AliOssHelper.getInstance().photoUpload(this, "app_photo", imageItem.path, new AliUploadCallBack() {
            @Override
            public void onSuccess(String net, long time) {
                imgUrl.add(net);
                if (imgUrl.size() == images.size()) {
                    isUploadImg = true;
                    // serverSave reads and writes views, so it is posted to the UI thread
                    // whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            serverSave();
                        }
                    });

                } else {
                    sendPhoto(images.get(imgUrl.size()));
                }
            }

            @Override
            public void onProgress(int currentSize) {

            }

            @Override
            public void onFailure(String msg) {
                // A failure ends the chain with imgUrl partly filled and isUploadImg still false,
                // so the next submit clears the list and uploads again from the first image.
                clearLoading();
                showToast(msg);
            }
        });
    }

    private void serverSave() {
        String content = et_suggestion.getText().toString();
        // These checks run after the images are uploaded; when they reject the text, isUploadImg
        // is already true and the next submit goes straight here.
        if (StringUtil.isEmpty(content)) {
            clearLoading();
            showToast(R.string.null_tip);
            return;
        }

        if (StringUtil.haveEmoji(content)) {
            clearLoading();
            showToast(R.string.not_input_emoji);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Sent as the suggestion list reads them: type 3 is a complaint, whose title is the
        // respondent, and 4 a proposal.
        boolean isComplaint = getResources().getString(R.string.complaint).equals(tv_type.getText().toString());
        params.put("type", isComplaint ? 3 : 4);
        if (isComplaint) {
            params.put("title", tv_respondent.getText().toString());
        }
        params.put("content", content);
        params.put("communityId", communityModel.getId());
        // Joins the addresses with commas and no trailing separator, e.g. [a, b] becomes "a,b";
        // with no images "img" is sent empty.
        String img = "";
        if (imgUrl.size() > 0) {
            for (int i = 0; i < imgUrl.size(); i++) {
                img += (i == 0 ? "" : ",") + imgUrl.get(i);
            }
        }
        params.put("img", img);
        // On success the server message is shown and the screen closes; on failure it stays open
        // with the text and images kept.
        CommonHttp.feedback(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> basebean, String msg) {
                clearLoading();
                showToast(msg);
                finish();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showToast(msg);
            }
        });
    }

    private void showChoseDialog() {
        final List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.make_photo));
        list.add(getResources().getString(R.string.chose_phone_image));
        new ListDialog.Builder(this)
                .setList(list)
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ListDialog alertDialog, int index) {
                        // Index 0 takes a photo and index 1 picks from the gallery; both open the
                        // same picker screen with a different take flag.
                        switch (index) {
                            case 0:
                                skipToPhoto(true);
                                break;
                            case 1:
                                skipToPhoto(false);
                                break;
                        }
                        alertDialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Hands the current selection to the picker screen; its result comes back under photoResult.
     */
    private void skipToPhoto(boolean isTake) {
        ImagePicker.getInstance().setSelectLimit(imgMaxSize);           //选中数量限制
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, isTake);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        startActivityForResult(intent, photoResult);
    }

    /**
     * Opens the preview at the given position over the current selection; its result comes back
     * under REQUEST_CODE_PREVIEW.
     */
    private void skipToPreview(int position) {
        Intent intentPreview = new Intent(this, ImagePreviewActivity.class);
        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only results from the picker or the preview that carry RESULT_CODE_ITEMS are handled;
        // anything else, including a cancel without data, leaves the selection unchanged.
        if ((requestCode != photoResult && requestCode != ImagePicker.REQUEST_CODE_PREVIEW) || resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }
        ArrayList<ImageItem> carryList;
        carryList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        boolean noImg = data.getBooleanExtra("noImg", false);
        // A returned list replaces the selection and resets isUploadImg, so the next submit
        // uploads the new images instead of reusing old addresses.
        if (carryList != null) {
            images = carryList;
            isUploadImg = false;
            setImage();
        }
        // Checked after the returned list, so a result carrying both the list and the "noImg" flag
        // still ends with no images and no stored addresses.
        if (noImg) {
            images.clear();
            imgUrl.clear();
            isUploadImg = false;
            setImage();
        }
    }
}
