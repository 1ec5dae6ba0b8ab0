/*
 * Shows the current user's complaints and proposals in a vertical list. onCreate calls initView to
 * create mList and the layout manager, then getData fetches up to 100 messages of types 3 and 4.
 * On success the response replaces mList, and setList maps each message to a PublishModel whose
 * labels depend on its type. It then installs a new PublishAdapter and toggles the empty-state
 * text. On failure the only effect is a toast with the server message.
 */
package com.android.bjcr.activity.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.PublishAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.PublishModel;
import com.android.bjcr.model.community.CommunityMsgModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionListActivity extends BaseActivity {

    @BindView(R.id.rv_list)RecyclerView rv_list;
    @BindView(R.id.tv_no_content)TextView tv_no_content;
    /**
     * Holds the messages from the most recent successful response. initView creates it before any
     * callback can run.
     */
    private List<CommunityMsgModel> mList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_suggestion_list);
        initView();
        // Must run after initView, because the callback uses mList and rv_list.
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.complaint_suggestion);

        mList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getData() {
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("userId",BjcrConstants.getUserInfoModel().getId());
        // Types 3 and 4 are requested in one call, and setList treats 3 as a complaint and
        // anything else as a proposal.
        paramMap.put("type","3,4");
        // One fixed page from offset 0 of at most 100 entries, with no paging beyond that.
        paramMap.put("startNum",0);
        paramMap.put("size",100);
        CommunityHttp.getCommunityMsgList(paramMap, new CallBack<CallBackModel<List<CommunityMsgModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityMsgModel>> data, String msg) {
                // Replacing rather than appending keeps a repeated success from duplicating rows.
                // A null payload leaves the list empty.
                mList.clear();
                List<CommunityMsgModel> list = data.getData();
                if (list != null) {
                    mList.addAll(list);
                }
                setList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Existing rows stay as they were, and only the message is shown.
                showToast(message);
            }
        });
    }

    private void setList() {
        List<PublishModel> list = new ArrayList<>();
        for (CommunityMsgModel communityMsgModel : mList) {
            PublishModel publishModel = new PublishModel();
            publishModel.setTopLeft(getResources().getString(communityMsgModel.getType() == 3 ? R.string.complaint : R.string.proposal));
            publishModel.setTopRight(getResources().getString(R.string.sent));
            // For a type-3 message, the title becomes the respondent line and the content becomes
            // the description line.
            if (communityMsgModel.getType() == 3) {
                publishModel.setTopLeft(getResources().getString(R.string.complaint));
                publishModel.setDesc1(getResources().getString(R.string.respondent) + "：" + communityMsgModel.getTitle());
                publishModel.setDesc2(getResources().getString(R.string.desc) + "：" + communityMsgModel.getContent());
            } else {
                publishModel.setTopLeft(getResources().getString(R.string.proposal));
                publishModel.setDesc1(getResources().getString(R.string.desc) + "：" + communityMsgModel.getContent());
                publishModel.setDesc2("");
            }
            list.add(publishModel);
        }
        // The placeholder is visible only when no messages were mapped, including after a null
        // payload.
        tv_no_content.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // A fresh adapter replaces any previous one on each successful load. The third argument is
        // null.
        PublishAdapter adapter = new PublishAdapter(this,list,null);
        rv_list.setAdapter(adapter);
    }
}
