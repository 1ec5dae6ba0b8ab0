/*
 * Builds an information-delivery order on one screen and then hands it to
 * ConfirmDeliveryOrderActivity as JSON. The order holds a remark of at most 20 characters, one
 * image or video, a start and end time, the playback devices and a contact. Every input feeds one
 * shared DeliveryInfoModel, mModel, whose first region holds the remark and a material list of at
 * most one item. Material arrives two ways: from the gallery picker through onActivityResult, or
 * from the camera screen through the EventBus method onEvent. Devices come back through
 * onActivityResult. Each change calls checkBtnEnable, and each time change also calls
 * calculateAmount, which prices the order as the theme's prices times the number of minutes.
 * getData reads mThemeModel, so initBundle must have filled it before onCreate runs getData.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.ImagePreviewActivity;
import com.android.bjcr.activity.TakePhotoOrVideoActivity;
import com.android.bjcr.activity.VideoPreviewActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.dialog.DateTimeDialog;
import com.android.bjcr.event.TakePhotoOrVideoEvent;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryMaterialModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryRegionsModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryThemeModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.util.BigDecimalUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryAddActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Key in the incoming bundle JSON for the community id. jumpToChoseDevice passes the same text
     * as a literal key.
     */
    public static final String LINK_COM_ID="LINK_COM_ID";

    /**
     * Key in the incoming bundle JSON for the Gson-serialized DeliveryThemeModel, whose two prices
     * are multiplied by minutes.
     */
    public static final String THEME_MODEL="THEME_MODEL";
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.iv_img)
    NiceImageView iv_img;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.iv_video_play)
    ImageView iv_video_play;
    @BindView(R.id.ll_start_data_time)
    LinearLayout ll_start_data_time;
    @BindView(R.id.tv_start_data)
    TextView tv_start_data;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_end_data_time)
    LinearLayout ll_end_data_time;
    @BindView(R.id.tv_end_data)
    TextView tv_end_data;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_house_address)
    TextView tv_house_address;


    @BindView(R.id.tv_playback_device)
    TextView tv_playback_device;

    @BindView(R.id.tv_estimated_price_title)
    TextView tv_estimated_price_title;
    @BindView(R.id.tv_estimated_price)
    TextView tv_estimated_price;
    @BindView(R.id.tv_actual_payment_title)
    TextView tv_actual_payment_title;
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;
    @BindView(R.id.rl_linked_person)
    RelativeLayout rl_linked_person;
    @BindView(R.id.rl_linked_phone)
    RelativeLayout rl_linked_phone;
    @BindView(R.id.et_linked_person)
    EditText et_linked_person;
    @BindView(R.id.et_linked_phone)
    EditText et_linked_phone;

    @BindView(R.id.iv_del_img)
    ImageView iv_del_img;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.rl_playback_device)
    RelativeLayout rl_playback_device;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    /**
     * Community id from the bundle. It is copied into the order, into each material model, and
     * into the device-picker request.
     */
    private long mLinkComId;

    private CommunityBoundModel mCommunityBoundModel;

    private UserInfoModel mUserInfoModel;

    /**
     * Folder under rootPath where camera photos are written by saveImageToGallery. onEvent
     * rebuilds the same path from this value.
     */
    private final String dirName="czylPhoto";

    private String rootPath;

    /**
     * Last gallery pick. It is reset to null when the material is deleted.
     */
    private ArrayList<ImageItem> images=null;

    /**
     * Request codes that let onActivityResult tell a gallery pick (100) from a device selection
     * (101).
     */
    private final int materialResultChose=100;
    private final int deviceResultChose=101;

    /**
     * The order being edited. getData gives it exactly one region (index 0), and every method here
     * reads or writes only that region.
     */
    private DeliveryInfoModel mModel;

    private DeliveryThemeModel mThemeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delivery_add);
        initView();
        getData();
    }

    /**
     * Reads the community id and the theme JSON from the bundle. If LINK_COM_ID is missing, the
     * JSONException stops the method before the theme is parsed, so both fields keep their
     * defaults.
     */
    @Override
    protected void initBundle(JSONObject bundle) {
        Type type4 = new TypeToken<DeliveryThemeModel>() {}.getType();
        try {
            mLinkComId=bundle.getLong(LINK_COM_ID);
            mThemeModel= new Gson().fromJson(bundle.getString(THEME_MODEL), type4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the static parts of the screen: the title, the bold price labels, the two text
     * watchers, the picker settings, and click handling for the seven tappable views. The order
     * model is created here, before getData fills it.
     */
    private void initView(){

        setTopBarTitle(R.string.add_info);
        mModel=new DeliveryInfoModel();
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        tv_estimated_price_title.getPaint().setFakeBoldText(true);
        tv_estimated_price.getPaint().setFakeBoldText(true);
        tv_actual_payment_title.getPaint().setFakeBoldText(true);
        tv_actual_payment.getPaint().setFakeBoldText(true);
        // Warning text with the limit filled in as "20". It is shown only once the remark goes
        // past that limit.
        final String remarkTip=String.format(getResources().getString(R.string.limit_remark_tip),"20");

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text. For example, 23 characters show the tip followed by
                // "23/20" in the theme colour; 12 characters show "12/20" in grey. The submit
                // button is rechecked on every edit.
                String remark = et_text.getText().toString();
                if(remark.length()>20){
                    tv_text_num.setText(remarkTip+"    "+remark.length()+"/"+20);
                    tv_text_num.setTextColor(getResources().getColor(R.color.theme));
                }else{
                    tv_text_num.setText(remark.length()+"/"+20);
                    tv_text_num.setTextColor(getResources().getColor(R.color.c_999999));
                }
                checkBtnEnable();
            }
        });



        //防止联系人输入特殊字符和多个空格
        et_linked_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the name is longer than 15 characters or fails StringUtil.isName, it is
                // replaced with the cleaned version and the caret is moved to the end.
                String user=et_linked_person.getText().toString();
                //校验提交的数据是否非法的
                if (! StringUtil.getCheckLength(user, 0, 15) || ! StringUtil.isName(user)) {

                    String newName=StringUtil.cleanName(user, 15);

                    // setText fires this watcher again on the cleaned text. The repeat ends once
                    // that text passes both checks.
                    et_linked_person.setText(newName);
                    et_linked_person.setSelection(newName.length());
                    return;
                }
            }
        });

        initImagePicker();

        // Every listed view goes to onClick, which switches on the view id.
        bindOnClickLister(this,
                new View[]{rl_add,rl_img,iv_del_img,ll_start_data_time,ll_end_data_time,rl_playback_device,btn_submit});


    }

    /**
     * Seeds the order with a one-hour window starting now, the theme's id and name, one region (id
     * 1) with no material, and an empty device list. It then draws the screen. Because the device
     * list starts empty, submit stays disabled until devices are chosen.
     */
    private void getData(){
        mModel.setStartTime(StringUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        mModel.setEndTime(StringUtil.getDate(System.currentTimeMillis()+60*60*1000,"yyyy-MM-dd HH:mm:ss"));

        mCommunityBoundModel=BjcrConstants.getCommunityBoundModel();
        mUserInfoModel=BjcrConstants.getUserInfoModel();

        mModel.setTemplateId(mThemeModel.getId());
        mModel.setTemplateName(mThemeModel.getName());

        // The rest of the class reads only region index 0 through getRegions().get(0), so this
        // list must keep at least this one entry.
        DeliveryRegionsModel model=new DeliveryRegionsModel();
        model.setRegionId(1L);
        model.setMaterialList(new ArrayList<DeliveryMaterialModel>());

        List<DeliveryRegionsModel> list=new ArrayList<>();
        list.add(model);
        mModel.setRegions(list);

        List<DeliveryDeviceModel> devices=new ArrayList<>();

        mModel.setDevices(devices);

        setView();

    }

    /**
     * Sets the start to now and the end to one hour later (3,600,000 ms), overwriting the times
     * getData just stored. It shows them as "MM-dd weekday" and "HH:mm". It also fills the address
     * and contact fields from the cached community and user models when they exist.
     */
    private void setView(){

        long start=System.currentTimeMillis();
        long end=System.currentTimeMillis()+60*60*1000;

        mModel.setStartTime(StringUtil.getDate(start,"yyyy-MM-dd HH:mm:ss"));
        mModel.setEndTime(StringUtil.getDate(end,"yyyy-MM-dd HH:mm:ss"));

        tv_start_data.setText(StringUtil.getDate(start,"MM-dd")+" "+ StringUtil.getDayOfWeek(this,start));
        tv_start_time.setText(StringUtil.getDate(start,"HH:mm"));

        tv_end_data.setText(StringUtil.getDate(end,"MM-dd")+" "+StringUtil.getDayOfWeek(this,end));
        tv_end_time.setText(StringUtil.getDate(end,"HH:mm"));

        // The price shown at first is for 60 minutes, which matches the default one-hour window.
        // For example, a price of 0.5 times 60 gives 30, shown with two decimals after "¥".
        // calculateAmount replaces it with the real minute count after a time is picked.
        tv_estimated_price.setText("¥"+ StringUtil.get2DecimalPlaces(BigDecimalUtil.mul(mThemeModel.getOriginalPrice(),60.0F)));
        tv_actual_payment.setText("¥"+StringUtil.get2DecimalPlaces(BigDecimalUtil.mul(mThemeModel.getDiscountedPrice(),60.0F)));

        mModel.setTotalAmount(BigDecimalUtil.mul(mThemeModel.getOriginalPrice(),60.0F));
        mModel.setPayAmount(BigDecimalUtil.mul(mThemeModel.getDiscountedPrice(),60.0F));

        if(mCommunityBoundModel!=null){
            // The same "structure house" text is shown and also stored as the order's contact
            // address.
            tv_house_address.setText(mCommunityBoundModel.getLinkStructureName()+" "+mCommunityBoundModel.getLinkHouseName());
            mModel.setCommunityId(mLinkComId);
            mModel.setContactAddress(mCommunityBoundModel.getLinkStructureName()+" "+mCommunityBoundModel.getLinkHouseName());
        }

        if(mUserInfoModel!=null){
            et_linked_person.setText(mUserInfoModel.getCerName());
            et_linked_phone.setText(mUserInfoModel.getCerMobile());
            mModel.setContactName(mUserInfoModel.getCerName());
            mModel.setContactPhone(mUserInfoModel.getCerMobile());
        }

    }

    /**
     * The button is enabled only when four things hold: there is a remark or a material, the
     * trimmed remark is at most 20 characters, both times are set, and at least one device is
     * chosen. Each failing case disables it.
     */
    private void checkBtnEnable(){
        if(StringUtil.isEmpty(et_text.getText().toString())&&mModel.getRegions().get(0).getMaterialList().size()==0){
            btn_submit.setEnabled(false);
        }else if(et_text.getText().toString().trim().length()>20){
            btn_submit.setEnabled(false);
        }else if(StringUtil.isEmpty(mModel.getStartTime())||StringUtil.isEmpty(mModel.getEndTime())){
            btn_submit.setEnabled(false);
        }else if(mModel.getDevices().size()==0){
            btn_submit.setEnabled(false);
        } else{
            btn_submit.setEnabled(true);
        }

    }

    /**
     * Routes the seven views registered in initView to their actions. Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ll_start_data_time:
                choseStartTime();
                break;

            case R.id.ll_end_data_time:
                choseEndTime();
                break;

            case R.id.rl_img:
                showMaterial();
                break;

            case R.id.iv_del_img:
                delMaterial();
                break;

            case R.id.rl_add:
                addMaterial();
                break;

            case R.id.rl_playback_device:
                jumpToChoseDevice();
                break;

            case R.id.btn_submit:
                submit();
                break;


        }


    }

    /**
     * Offers two sources in a bottom list. Camera results do not come back through
     * onActivityResult; they arrive later in onEvent. Gallery results return under
     * materialResultChose.
     */
    private void addMaterial(){

        List<String> list=new ArrayList<>();
        list.add(getResources().getString(R.string.choose_image_from_camera));
        list.add(getResources().getString(R.string.chose_phone_image));

        new BottomListDialog.Builder(this)
                .setList(list)
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog dialog, int position) {

                        if(position==0){
                            jumpAct(null,TakePhotoOrVideoActivity.class);
                        }else if(position==1){

                            // The picker grid opens without its take-photo entry, and with an
                            // extra that this screen sets so both videos and images can be chosen.
                            Intent intent=new Intent(DeliveryAddActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false);
                            intent.putExtra("CHOOSE_VIDEO_IMAGE",true);
                            startActivityForResult(intent, materialResultChose);
                        }

                        dialog.dismiss();

                    }
                })
                .build()
                .show();

    }

    /**
     * Clears the preview and restores the add tile. It drops the stored pick and replaces region
     * 0's material list with an empty one, so the enable check can disable submit if there is no
     * remark either.
     */
    private void delMaterial(){
        iv_img.setImageBitmap(null);
        rl_img.setVisibility(View.GONE);
        rl_add.setVisibility(View.VISIBLE);
        iv_del_img.setVisibility(View.GONE);

        images=null;
        mModel.getRegions().get(0).setMaterialList(new ArrayList<DeliveryMaterialModel>());
        checkBtnEnable();
    }

    /**
     * Opens a preview of the single material. This is only reachable by tapping rl_img, which is
     * visible only after a material was added, so index 0 exists. Type 2 opens the image viewer
     * with a one-item list at position 0; type 3 opens the video player with the local path.
     */
    private void showMaterial(){

        DeliveryMaterialModel model=  mModel.getRegions().get(0).getMaterialList().get(0);

        String url=model.getLocalPath();

        if(model.getMaterialType()==2){

            List<String> list=new ArrayList<>();
            list.add(url);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put(ImagePreviewActivity.Companion.getIMAGE_LIST_STR(), JsonUtil.getJsonStrFromModel(list));
                jsonObject.put(ImagePreviewActivity.Companion.getIMAGE_LIST_POS(),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(jsonObject.toString(),ImagePreviewActivity.class);

        }else if(model.getMaterialType()==3){

            JSONObject jsonObject= new JSONObject();
            try {
                jsonObject.put("PATH",url);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jumpAct(jsonObject.toString(),VideoPreviewActivity.class);

        }



    }

    /**
     * Sets up the picker for one item at a time: multi mode with a selection limit of 1, no camera
     * tile, no cropping, and Glide for thumbnails. It is cleared first and then configured.
     */
    private void initImagePicker() {

        ImagePicker.getInstance().clear();

        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setShowCamera(false);  //是否显示拍照按钮
        ImagePicker.getInstance().setCrop(false);        //是否允许裁剪
        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
        ImagePicker.getInstance().setSelectLimit(1);    //选中数量限制

    }

    /**
     * Shows a three-column picker. The columns are the next 7 days starting today, the hours "00"
     * to "23", and the minutes "00" to "59". The current start time is preselected when it can be
     * found in these lists.
     */
    private void choseStartTime(){

        final ArrayList<String> dataList0=new ArrayList<>();

        final ArrayList<String> dataList1=new ArrayList<>();

        final ArrayList<String> dataList2=new ArrayList<>();

        int index0=0;
        int index1=0;
        int index2=0;


        // The day offset i*86,400,000 ms stays within int range, because the largest value is
        // 6*86,400,000 = 518,400,000.
        for (int i = 0; i < 7; i++) {

            long time=System.currentTimeMillis()+i*1000*60*60*24;

            dataList0.add(StringUtil.getDate(time,"yyyy-MM-dd")+" "+ StringUtil.getDayOfWeek(this,time));

        }

        // Single digits get a leading zero, so the labels match the "HH" and "mm" strings used by
        // indexOf below.
        for (int i = 0; i < 24; i++) {
            if(i>9){
                dataList1.add(i+"");
            }else{
                dataList1.add(0+""+i);
            }


        }

        for (int i = 0; i < 60; i++) {

            if(i>9){
                dataList2.add(i+"");
            }else{
                dataList2.add(0+""+i);
            }
        }

        // Formats the stored time exactly as the lists do, so indexOf can find each column. A
        // value not in a list gives -1.
        if(!StringUtil.isEmpty(mModel.getStartTime())){

            long time=StringUtil.getDate(mModel.getStartTime(),"yyyy-MM-dd HH:mm:ss");
            String showTime=StringUtil.getDate(time,"yyyy-MM-dd")+" "+ StringUtil.getDayOfWeek(this,time);
            String hour=StringUtil.getDate(time,"HH");
            String min=StringUtil.getDate(time,"mm");

            index0=dataList0.indexOf(showTime);
            index1=dataList1.indexOf(hour);
            index2=dataList2.indexOf(min);
        }


        new DateTimeDialog.Builder(this)
                .setTitle(getResources().getString(R.string.start_time))
                .setDataList(dataList0,dataList1,dataList2)
                .setCurrent(index0,index1,index2)
                .setListener(new DateTimeDialog.OnDataTimeCLickListener() {
                    @Override
                    public void cancel(DateTimeDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(DateTimeDialog dialog, int... current) {

                        // The first 10 characters of a day label are its yyyy-MM-dd part. For
                        // example, hour "09" and minute "05" produce "<yyyy-MM-dd> 09:05:00".
                        String chooseData=dataList0.get(current[0]).substring(0,10)+" "+dataList1.get(current[1])+":"+dataList2.get(current[2])+":00";

                        // A start that is not in the future is rejected. The dialog stays open so
                        // the user can pick again.
                        if(StringUtil.getDate(chooseData,"yyyy-MM-dd HH:mm:ss")<=System.currentTimeMillis()){
                            showToast(getResources().getString(R.string.start_less_current));
                            return;
                        }

                        dialog.dismiss();

                        // Dropping the first 5 characters removes "yyyy-", leaving "MM-dd weekday"
                        // to match the format setView uses.
                        tv_start_data.setText(dataList0.get(current[0]).substring(5));
                        tv_start_time.setText(dataList1.get(current[1])+":"+dataList2.get(current[2]));

                        mModel.setStartTime(chooseData);

                        checkBtnEnable();

                        calculateAmount();
                    }
                })
                .build()
                .show();


    }

    /**
     * Works the same way as choseStartTime, but reads and writes the end time. It also rejects
     * times that are not in the future, but it does not compare the end with the start;
     * calculateAmount and submit handle that.
     */
    private void choseEndTime(){

        final ArrayList<String> dataList0=new ArrayList<>();

        final ArrayList<String> dataList1=new ArrayList<>();

        final ArrayList<String> dataList2=new ArrayList<>();

        int index0=0;
        int index1=0;
        int index2=0;


        for (int i = 0; i < 7; i++) {

           long time=System.currentTimeMillis()+i*1000*60*60*24;

            dataList0.add(StringUtil.getDate(time,"yyyy-MM-dd")+" "+ StringUtil.getDayOfWeek(this,time));

        }

        for (int i = 0; i < 24; i++) {
            if(i>9){
                dataList1.add(i+"");
            }else{
                dataList1.add(0+""+i);
            }


        }

        for (int i = 0; i < 60; i++) {

            if(i>9){
                dataList2.add(i+"");
            }else{
                dataList2.add(0+""+i);
            }
        }

        if(!StringUtil.isEmpty(mModel.getEndTime())){

            long time=StringUtil.getDate(mModel.getEndTime(),"yyyy-MM-dd HH:mm:ss");
            String showTime=StringUtil.getDate(time,"yyyy-MM-dd")+" "+ StringUtil.getDayOfWeek(this,time);
            String hour=StringUtil.getDate(time,"HH");
            String min=StringUtil.getDate(time,"mm");

            index0=dataList0.indexOf(showTime);
            index1=dataList1.indexOf(hour);
            index2=dataList2.indexOf(min);
        }


        new DateTimeDialog.Builder(this)
                .setTitle(getResources().getString(R.string.end_time))
                .setDataList(dataList0,dataList1,dataList2)
                .setCurrent(index0,index1,index2)
                .setListener(new DateTimeDialog.OnDataTimeCLickListener() {
                    @Override
                    public void cancel(DateTimeDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(DateTimeDialog dialog, int... current) {

                        // Builds "yyyy-MM-dd HH:mm:00" from the selected day, hour and minute, the
                        // same way the start dialog does.
                        String chooseData=dataList0.get(current[0]).substring(0,10)+" "+dataList1.get(current[1])+":"+dataList2.get(current[2])+":00";

                        if(StringUtil.getDate(chooseData,"yyyy-MM-dd HH:mm:ss")<=System.currentTimeMillis()){
                            showToast(getResources().getString(R.string.end_less_current));
                            return;
                        }

                        dialog.dismiss();

                        tv_end_data.setText(dataList0.get(current[0]).substring(5));
                        tv_end_time.setText(dataList1.get(current[1])+":"+dataList2.get(current[2]));

                        mModel.setEndTime(chooseData);

                        checkBtnEnable();
                        calculateAmount();
                    }
                })
                .build()
                .show();


    }

    /**
     * Reprices the order from whole minutes between start and end. When the end is not after the
     * start, it shows "--" and leaves the stored amounts unchanged.
     */
    private void calculateAmount(){

        if(!StringUtil.isEmpty(mModel.getStartTime())&&!StringUtil.isEmpty(mModel.getEndTime())){

            long startTime=StringUtil.getDate(mModel.getStartTime(),"yyyy-MM-dd HH:mm:ss");
            long endTime=StringUtil.getDate(mModel.getEndTime(),"yyyy-MM-dd HH:mm:ss");

            if(endTime>startTime){

                // Whole minutes, with the remainder dropped. For example, a span of 5,400,000 ms
                // divided by 60,000 gives 90, so a price of 0.5 becomes 45.
                int minCount=(int)((endTime-startTime)/(1000*60));

                tv_estimated_price.setText("¥"+ StringUtil.get2DecimalPlaces(BigDecimalUtil.mul(mThemeModel.getOriginalPrice(),minCount)));
                tv_actual_payment.setText("¥"+StringUtil.get2DecimalPlaces(BigDecimalUtil.mul(mThemeModel.getDiscountedPrice(),minCount)));

                mModel.setTotalAmount(BigDecimalUtil.mul(mThemeModel.getOriginalPrice(),minCount));
                mModel.setPayAmount(BigDecimalUtil.mul(mThemeModel.getDiscountedPrice(),minCount));

            }else{

                tv_estimated_price.setText("--");
                tv_actual_payment.setText("--");
            }

        }

    }

    /**
     * Opens the device picker with the current selection serialized as MODEL_LIST. The reply comes
     * back under deviceResultChose.
     */
    private void jumpToChoseDevice(){

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("LINK_COM_ID",mLinkComId);
            jsonObject.put("MODEL_LIST",JsonUtil.getJsonStrFromModel(mModel.getDevices()));
            jsonObject.put("FROM",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(jsonObject.toString(),DeliveryDeviceActivity.class,deviceResultChose);
    }

    /**
     * Checks the inputs in order and stops with a top tip at the first failure. The order is: no
     * emoji, start still in the future, at least one minute between start and end, contact
     * present, and a valid phone number. It then sets the bill type and opens the confirm screen
     * with the whole model as JSON.
     */
    private  void submit(){

        String remark = et_text.getText().toString().trim();
        if(!StringUtil.isNotEmoji(remark)){
            showBaseTopTip(getResources().getString(R.string.input_expression_not_support));
            return;
        }

        // The trimmed remark is stored before the other checks. A later failure still leaves it in
        // the region.
        mModel.getRegions().get(0).setContent(remark);

        long startTime=StringUtil.getDate(mModel.getStartTime(),"yyyy-MM-dd HH:mm:ss");

        // This is checked again here because a start that was in the future when picked may have
        // passed by the time the user submits.
        if(startTime<=System.currentTimeMillis()){
            showBaseTopTip(getResources().getString(R.string.start_less_current));
            return;
        }

        long endTime=StringUtil.getDate(mModel.getEndTime(),"yyyy-MM-dd HH:mm:ss");

        // Uses the same whole-minute division as calculateAmount. Anything under one minute gives
        // 0 and is rejected.
        int minCount=(int)((endTime-startTime)/(1000*60));

        if(minCount<=0){
            showBaseTopTip(getResources().getString(R.string.end_less_start));
            return;
        }

        String contacts = et_linked_person.getText().toString();
        if(StringUtil.isEmpty(contacts)){
            showBaseTopTip(getResources().getString(R.string.please_enter_contacts));
            return;
        }

        mModel.setContactName(contacts);


        String phone = et_linked_phone.getText().toString();
        if(StringUtil.isEmpty(phone)){
            showBaseTopTip(getResources().getString(R.string.please_enter_phone));
            return;
        }else if(!StringUtil.isPhoneNum(phone)){
            showBaseTopTip(getResources().getString(R.string.please_enter_right_phone));
            return;
        }
        mModel.setContactPhone(phone);

        // Bill type comes from region 0: 1 when the trimmed remark is empty, 3 when there is both
        // a remark and a material, and 2 when there is a remark only.
        DeliveryRegionsModel model=mModel.getRegions().get(0);

        if(StringUtil.isEmpty(model.getContent())){
            mModel.setBillType(1);
        }else if(model.getMaterialList().size()>0){
            mModel.setBillType(3);
        }else{
            mModel.setBillType(2);
        }



        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(),ConfirmDeliveryOrderActivity.class);

    }



    /**
     * Handles results from the gallery picker and the device picker. A null Intent returns at
     * once, so neither branch runs and the button state is not rechecked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if(requestCode==materialResultChose){
            // 本地相册选择的图片
            if(resultCode== ImagePicker.RESULT_CODE_ITEMS){

                // Takes only the first picked item, since the picker limit is one.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if(images!=null&&images.size()>0){


                    //判断视频时间
                    if(images.get(0).duration>1000*60){
                        // Videos longer than 60,000 ms are refused. The tip is shown and the
                        // previous material and preview stay as they were.
                        showBaseTopTip(getResources().getString(R.string.time_out_1min_tip));
                        return;
                    }

                    rl_img.setVisibility(View.VISIBLE);
                    rl_add.setVisibility(View.GONE);
                    iv_del_img.setVisibility(View.VISIBLE);
                    Glide.with(this).load(images.get(0).path).into(iv_img);


                    // The new file name is the current milliseconds, then 4 random characters,
                    // then the source extension. For example, a path ending in ".mp4" gives
                    // "<millis><4 chars>.mp4".
                    String []strs=images.get(0).path.split("\\.");
                    String fileName=System.currentTimeMillis()+ StringUtil.getStringRandom(4)+"."+strs[strs.length-1];

                    // The existing list is emptied and refilled in place, so region 0 keeps at
                    // most one material.
                    List<DeliveryMaterialModel> list= mModel.getRegions().get(0).getMaterialList();
                    list.clear();

                    DeliveryMaterialModel model=new DeliveryMaterialModel();


                    model.setCommunityId(mLinkComId);
                    //创建人信息
                    model.setCreateType(2);
                    model.setCreaterId(mUserInfoModel.getId());
                    model.setCreaterName(mUserInfoModel.getCerName());

                    model.setFileName(fileName);
                    // The size is stored in KB, rounded down by integer division.
                    model.setFileSize((int)images.get(0).size/1024);

                    model.setMaterialName(images.get(0).name);
                    model.setResolvingPower(images.get(0).width+"*"+images.get(0).height);

                    model.setLocalPath(images.get(0).path);

                    // A positive duration means a video, stored as type 3 with the play icon
                    // shown. Otherwise it is an image, type 2.
                    if(images.get(0).duration>0){
                        iv_video_play.setVisibility(View.VISIBLE);
                        model.setMaterialType(3);
                    }else{
                        iv_video_play.setVisibility(View.GONE);
                        model.setMaterialType(2);
                    }


                    list.add(model);

                    mModel.getRegions().get(0).setMaterialList(list);

                }

            }
            checkBtnEnable();
        }else if(requestCode==deviceResultChose){

           // The device screen returns its selection under "list". The whole returned list
           // replaces the order's devices, and an empty list clears the label.
           List<DeliveryDeviceModel> deviceModels=  data.getParcelableArrayListExtra("list");
           if(deviceModels!=null){

               mModel.setDevices(deviceModels);
               if(deviceModels.size()==0){
                   tv_playback_device.setText("");
               }else{
                   tv_playback_device.setText(String.format(getResources().getString(R.string.devices_n_selected),""+mModel.getDevices().size()));
               }

           }else{

               // When no list comes back, only the label is cleared; the previously stored devices
               // stay in the order.
               tv_playback_device.setText("");
           }

            checkBtnEnable();

        }

    }

    /**
     * Writes the bitmap as a quality-100 JPEG to rootPath/dirName/fileName, creating the folder if
     * needed. It asks the media scanner to index the file and shows a saved tip. It returns 2 on
     * success and -1 on an IOException.
     */
    public int saveImageToGallery(Bitmap bmp, String fileName) {

        //生成路径
        String root = rootPath;
        String dirName = this.dirName;
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            //通知系统相册刷新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

            showBaseTopTip(getResources().getString(R.string.photo_saved));

        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before this -1 reaches the caller.
            return -1;
        }finally {
            //关闭输出流
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 2;
    }

    /**
     * onEvent depends on this screen receiving EventBus events, and true enables that.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Receives the camera result on the main thread. An empty path means a photo, which must be
     * saved to disk first. A non-empty path means a video file already on disk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakePhotoOrVideoEvent event){

        Bitmap imgBitmap=event.imgBitmap;
        String url=event.path;

        // The preview is switched on before the null check. With a null bitmap, the tile is shown
        // but no material is recorded.
        rl_img.setVisibility(View.VISIBLE);
        rl_add.setVisibility(View.GONE);
        iv_del_img.setVisibility(View.VISIBLE);
        iv_img.setImageBitmap(imgBitmap);

        if(imgBitmap==null)return;


        List<DeliveryMaterialModel> list= mModel.getRegions().get(0).getMaterialList();
        list.clear();

        DeliveryMaterialModel model=new DeliveryMaterialModel();

        model.setCommunityId(mLinkComId);
        //创建人信息
        model.setCreateType(2);
        model.setCreaterId(mUserInfoModel.getId());
        model.setCreaterName(mUserInfoModel.getCerName());

        // Starts empty and is filled in by whichever branch runs below.
        String fileName="";

        if(StringUtil.isEmpty(url)){
            iv_video_play.setVisibility(View.GONE);
            fileName= System.currentTimeMillis()+StringUtil.getStringRandom(4)+".jpg";

            // The path below is built the same way saveImageToGallery builds it and is recorded
            // only when that call succeeds.
            if(saveImageToGallery(imgBitmap,fileName)==-1){
                delMaterial();
                return;
            }
            url=rootPath+"/"+dirName+"/"+fileName;
            model.setFileName(fileName);
            // The size is that of the saved JPEG file, in KB.
            model.setFileSize((int)(new File(url).length()/1024));
            model.setMaterialType(2);
            model.setMaterialName(fileName);
            model.setResolvingPower(imgBitmap.getWidth()+"*"+imgBitmap.getHeight());
            model.setLocalPath(url);

        }else{
            // MediaPlayer is used only to read the video's width and height, and is released right
            // after.
            iv_video_play.setVisibility(View.VISIBLE);
            String []strs=url.split("\\.");
            fileName= System.currentTimeMillis()+StringUtil.getStringRandom(4)+"."+strs[strs.length-1];

            File file=new File(url);
            MediaPlayer mediaPlayer=MediaPlayer.create(this, Uri.fromFile(file));
            int height=mediaPlayer.getVideoHeight();
            int width=mediaPlayer.getVideoWidth();
            long size=file.length();
            String name=file.getName();
            mediaPlayer.release();

            model.setFileName(fileName);
            // The cast applies before the division, so the byte count is cast to int first and
            // then divided by 1024 to give KB.
            model.setFileSize((int)size/1024);
            model.setMaterialType(3);
            model.setMaterialName(name);
            model.setResolvingPower(width+"*"+height);
            model.setLocalPath(url);

        }

        list.add(model);

        mModel.getRegions().get(0).setMaterialList(list);

        checkBtnEnable();

    }



}
