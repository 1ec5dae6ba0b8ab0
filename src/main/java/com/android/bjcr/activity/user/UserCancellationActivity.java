/*
 * Shows the account-cancellation screen: it loads a list of server-side checks for the logged-in
 * user and enables the cancel button only when every check passed. Pressing the button opens a
 * confirm dialog, then a six-digit SMS code dialog; a valid code is checked with
 * UserHttp.validateCode, and only then does cancellation call UserHttp.unsubscribe. On success it
 * wipes local user data, posts a refresh event and swaps the list for a success panel, after which
 * Back goes to MainActivity. countDownTime is kept on the activity rather than in the dialog, so a
 * reopened code dialog resumes the resend countdown.
 */
package com.android.bjcr.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.dialog.SendCodeDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.CancellationCheckModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销
 */
public class UserCancellationActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.top_bar)
    View top_bar;
    @BindView(R.id.tv_second_title)
    TextView tv_second_title;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.btn_cancellation)
    Button btn_cancellation;

    @BindView(R.id.ll_suc)
    LinearLayout ll_suc;

    /**
     * Filled once by getData and shared with CheckAdapter, which keeps this same list object.
     */
    private List<CancellationCheckModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_cancellation);
        initView();
        // getData must run after initView, because its callback adds to mList and sets the
        // adapter.
        getData();
    }

    private void initView(){
        setTopBarTitle(R.string.account_cancellation);

        mList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        bindOnClickLister(this,btn_cancellation);
    }

    private void getData(){
        UserInfoModel userInfoModel = BjcrConstants.Companion.getUserInfoModel();
        // With no logged-in user nothing is requested, so no adapter is ever set and the button
        // keeps its layout state.
        if(userInfoModel==null){
            return;
        }

        UserHttp.unsubscribeCheck(userInfoModel.getId(), new CallBack<CallBackModel<List<CancellationCheckModel>>>(){
            @Override
            public void onSuccess(CallBackModel<List<CancellationCheckModel>> model, String message) {
                List<CancellationCheckModel> data = model.getData();
                // A null payload still reaches setList, which then shows an empty list.
                if(data!=null){
                    mList.addAll(data);
                }
                setList();
            }
        });
    }

    /**
     * Enables the button only if every item's isResult() is true and a user is still logged in.
     * For example, three checks with one false disable it, while an empty list with a user present
     * enables it.
     */
    private void setList(){
        rv_list.setAdapter(new CheckAdapter(this,mList));
        boolean isEnable = true;
        for(CancellationCheckModel checkModel:mList){
            if(!checkModel.isResult()){
                isEnable = false;
            }
        }
        if(BjcrConstants.Companion.getUserInfoModel()==null){
            isEnable = false;
        }
        btn_cancellation.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_cancellation){
            showConfirmDialog();
        }
    }

    /**
     * First step of the flow; only confirm moves on to the code dialog, and cancel just closes it.
     */
    private void showConfirmDialog(){
        new TipDialog.Builder(UserCancellationActivity.this)
                .setTitle(getResources().getString(R.string.cancellation_confirm))
                .setTip(getResources().getString(R.string.cancellation_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                        showEnterCodeDialog();
                    }
                })
                .build().show();
    }

    private void showEnterCodeDialog() {
        // Code type 11 is also passed to validateCode below, so the two must stay the same for the
        // code to be checked against the right request.
        SendCodeDialog sendCodeDialog = new SendCodeDialog.Builder(UserCancellationActivity.this)
                .setInputLength(6)
                .setTitle(getResources().getString(R.string.identity_check))
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .setCodeType(11)
                .setIsSending(countDownTime>0)
                .setCountDownTime(countDownTime)
                .setListener(new SendCodeDialog.OnSendCodeCLickListener() {
                    @Override
                    public void cancel(SendCodeDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(SendCodeDialog dialog, String code) {
                        // Rejects anything that is not exactly six digits, matching
                        // setInputLength(6); for example "12a456" or "12345" only shows a toast
                        // and sends no request.
                        if (StringUtil.isOnlyNum(code) && 6 == code.length()) {
                            dialog.showLoading();
                            UserHttp.validateCode(LocalStorageUtil.getUserMobile(), code, 11, new CallBack<CallBackModel<String>>() {
                                @Override
                                public void onSuccess(CallBackModel<String> model, String message) {
                                    // The dialog stays open with its loading state; cancellation
                                    // clears it on either outcome.
                                    cancellation(dialog);
                                }

                                @Override
                                public void onFailure(String message, String code) {
                                    super.onFailure(message, code);
                                    dialog.clearLoading();
                                    dialog.showToast(message);
                                }
                            });
                        } else {
                            dialog.showToast(R.string.please_input_correct_message_code);
                        }
                    }

                    @Override
                    public void sendCode(SendCodeDialog dialog) {
                        // Called when the user asks for a code; it only starts the local
                        // countdown.
                        startTimer();
                    }
                })
                .build();
        sendCodeDialog.setCanceledOnTouchOutside(false);
        // The dialog can't be dismissed by touching outside or by Back, so it closes only through
        // cancel or a finished cancellation.
        sendCodeDialog.setCancelable(false);
        sendCodeDialog.show();
    }

    /**
     * Remaining resend wait in milliseconds; 0 means no countdown is running.
     */
    private long countDownTime;
    private CountDownTimer countDownTimer;
    private void startTimer(){
        // A full 60 s starts only from 0; a non-zero value resumes with what is left.
        if(countDownTime==0){
            countDownTime = 60000; //1min
        }
        countDownTimer = new CountDownTimer(countDownTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updated about once a second, so the value passed to a reopened dialog is
                // accurate to about a second.
                countDownTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                countDownTime = 0;
            }
        };
        countDownTimer.start();
    }

    // 真正注销
    private void cancellation(BaseDialog dialog){
        // Runs only after the code check succeeds, while the logged-in user is still set.
        UserInfoModel userInfoModel = BjcrConstants.Companion.getUserInfoModel();
        UserHttp.unsubscribe(userInfoModel.getId(), new CallBack<CallBackModel<String>>(){
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                dialog.clearLoading();
                dialog.dismiss();
                // Local data and the global user model are both cleared before the event is
                // posted, so screens that refresh on it see a logged-out state.
                LocalStorageUtil.removeUserData();
                BjcrConstants.Companion.putUserInfoModel(null);
              EventBus.getDefault().post(new RefreshEvent(-4));
                showSuccess();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                dialog.clearLoading();
                dialog.showToast(message);
            }
        });
    }

    private void showSuccess(){
        // Removes all remaining local storage, then hides the check views and shows the success
        // panel, which onBackPressed tests for.
        LocalStorageUtil.removeAll();
        tv_second_title.setVisibility(View.GONE);
        rv_list.setVisibility(View.GONE);
        btn_cancellation.setVisibility(View.GONE);
        ll_suc.setVisibility(View.VISIBLE);
    }

    @Override
    public void topBarLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Once the account is gone, Back opens MainActivity instead of returning to the previous
        // screen.
        if(ll_suc.getVisibility()==View.VISIBLE){
            jumpAct((String) null,MainActivity.class);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks don't keep running after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Read-only list of check results: each row shows a tick or a cross from isResult() next to
     * the text from getContent().
     */
    private static class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.CheckViewHolder>{
        private Context mContext;
        private List<CancellationCheckModel> list;

        public CheckAdapter(Context mContext,List<CancellationCheckModel> list){
            this.mContext = mContext;
            this.list = list;
        }

        public class CheckViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_status;
            TextView tv_content;
            public CheckViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                iv_status = itemView.findViewById(R.id.iv_status);
                tv_content = itemView.findViewById(R.id.tv_content);
            }
        }

        @NonNull
        @Override
        public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cancellation, parent, false);
            return new CheckViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {
            // Row count comes from the shared list, so a change to mList shows up only when the
            // adapter is notified or replaced, as setList does.
            CancellationCheckModel model = list.get(position);
            holder.iv_status.setImageResource(model.isResult()?R.mipmap.icon_selected: R.mipmap.icon_x);
            holder.tv_content.setText(model.getContent());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
