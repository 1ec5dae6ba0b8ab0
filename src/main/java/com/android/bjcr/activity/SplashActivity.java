/*
 * Runs the launch screen: it may first let the user pick an API base address from a dialog, then
 * shows either a fading logo or an ad banner, and finally moves on to MainActivity. The end of the
 * logo animation and a tap on the skip area both lead to skipToNextPage, and the isSkipping flag
 * lets that run only once. If a cached user and token exist, the user info is refreshed over the
 * network first, and the screen moves on whether that request succeeds or fails. finish is
 * overridden so every exit from this screen fades.
 */
package com.android.bjcr.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.AdImageAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 启屏页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.banner_ad)
    Banner banner_ad;
    @BindView(R.id.rl_skip)
    RelativeLayout rl_skip;
    private List<String> urlList, adImgList;
    /**
     * Last integer the logo animation handled; it starts at -1 so the first frame is never treated
     * as a repeat.
     */
    private int lastVal = -1;
    /**
     * Set once leaving the splash has started, so it is not started again.
     */
    private boolean isSkipping = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        initView();
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindOnClickLister(this, rl_skip);
        initBannerAd();
        //判断域名是否可切换
        if (LocalStorageUtil.getCanChangeUrl()) {
            // Only these fixed addresses are offered, and the dialog passes the chosen one to
            // BjcrConstants.setBaseUrl.
            urlList = new ArrayList<>();
            urlList.add("https://api.app.example/");
            urlList.add("http://api.app.example/");
            urlList.add("https://dev-api.app.example/");
            urlList.add("http://dev-api.app.example/");
            // The logo or banner waits until an address is picked, so the splash does not advance
            // before the base address is set.
            showUrlListDialog();
        } else {
            //没广告列表，展示logo；有的话就广告轮播
            if (adImgList == null) {
                setLogoView();
            } else {
                setBannerView();
            }
        }
    }

    //弹框选择域名
    private void showUrlListDialog() {
        ListDialog dialog = new ListDialog.Builder(this)
                .setList(urlList)
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ListDialog dialog, int position) {
                        BjcrConstants.setBaseUrl(urlList.get(position));
                        dialog.dismiss();
                        //没广告列表，展示logo；有的话就广告轮播
                        if (adImgList == null) {
                            setLogoView();
                        } else {
                            setBannerView();
                        }
                    }
                })
                .build();
        dialog.show();
        // Taps outside the dialog do not close it without a choice.
        dialog.setCanceledOnTouchOutside(false);
    }

    //初始化广告轮播
    private void initBannerAd() {
        //渐显
        banner_ad.setPageTransformer(new AlphaPageTransformer());
        //一直播放
        banner_ad.isAutoLoop(true);
        //轮播时间间隔
        banner_ad.setLoopTime(1500);
        //指示器位置
        banner_ad.setIndicatorGravity(1);
    }

    //展示logo
    private void setLogoView() {
        // A single-value int animator runs from 0 to 100 over 2000 ms; with the linear
        // interpolator the value rises by about 5 every 100 ms.
        ValueAnimator animator = ValueAnimator.ofInt(100).setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curVal = (int) animation.getAnimatedValue();
                // Several frames can yield the same integer; skipping them avoids redundant alpha
                // updates and a second skip call at 100.
                if (curVal == lastVal) {
                    return;
                }
                lastVal = curVal;
                // Fades the logo out: a value of 25 gives alpha 0.75, and 100 gives 0, which is
                // fully transparent.
                iv_bg.setAlpha(1.0f - (float) lastVal / 100);
                // The animator keeps firing regardless of the activity, so the jump is made only
                // while the activity is alive.
                if (curVal == 100 && !isDestroyed()) {
                    skipToNextPage();
                }
            }
        });
        animator.start();
    }

    //设置广告轮播
    private void setBannerView() {
        // Shows the images in adImgList with a circle indicator and starts the loop configured in
        // initBannerAd.
        banner_ad.setAdapter(new AdImageAdapter(this, adImgList))
                .setIndicator(new CircleIndicator(this))
                .start();
        banner_ad.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //点击轮播图
            }
        });
        banner_ad.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_skip) {
            skipToNextPage();
        }
    }

    //跳转页面
    private void skipToNextPage() {
        // Blocks a second entry, such as a skip tap during the animation's last frame or while the
        // user-info request is pending; the flag is never reset because the activity finishes.
        if (isSkipping) {
            return;
        }
        isSkipping = true;
        //判断缓存中是否有用户信息和Token，如果有，就访问接口，判断是否过期，如果没有，直接跳到主页面
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        String token = LocalStorageUtil.getBjcrToken();
        // Without both a cached user and a token there is nothing to verify, so the app goes
        // straight to MainActivity.
        if (userInfoModel == null || StringUtil.isEmpty(token)) {
            skipToMain();
        } else {
            UserHttp.getUserInfo(new CallBack<CallBackModel<UserInfoModel>>() {
                @Override
                public void onSuccess(CallBackModel<UserInfoModel> callBackModel, String message) {
                    // The cached user is replaced with the server's copy before leaving.
                    BjcrConstants.putUserInfoModel(callBackModel.getData());
                    skipToMain();
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    // A failed refresh does not block launch: the inherited failure handling runs
                    // first, then the app continues with the old cache.
                    skipToMain();
                }
            });
        }
    }

    //跳到主页
    private void skipToMain() {
        jumpAct(null, MainActivity.class);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition uses fades; this covers every
        // finish, including the one in skipToMain.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner, which initBannerAd set to loop endlessly.
        banner_ad.destroy();
    }
}
