/*
 * Lets the user name a new room and pick one of 17 icons, then sends both, with the home's id and
 * title, to HomeHttp.addRoom. The bundle may preset the icon index and the title. mRoomIcon and
 * mRoomTitle hold the current choice; the icon grid and the name dialog update them. Saving from
 * the top bar's right button is refused while the title is empty, and on success the screen
 * returns RESULT_OK and closes.
 */
package com.android.bjcr.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRoomActivity extends BaseActivity implements View.OnClickListener {
    public static final String MODEL = "MODEL";
    public static final String ROOM_ICON = "ROOM_ICON";
    /**
     * ROOM_ICON and ROOM_TITLE are optional; MODEL supplies the home's id and title for the
     * request.
     */
    public static final String ROOM_TITLE = "ROOM_TITLE";

    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_icon)
    RelativeLayout rl_icon;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.ll_icons)
    LinearLayout ll_icons;
    @BindView(R.id.ngv_icons)
    NoScrollGridView ngv_icons;


    private HomeInfoModel mModel;


    /**
     * Icon index from 0 to 16, used both for the large preview and as iconNum in the request; it
     * is 0 when no ROOM_ICON was sent.
     */
    private int mRoomIcon;

    /**
     * Null until a title comes in the bundle or the dialog confirms a non-empty name.
     */
    private String mRoomTitle;

    /**
     * Kept so that a tap inside the grid can redraw all the cells.
     */
    private IconAdapter iconAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_room);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<HomeInfoModel>() {

        }.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);

            // a custom room is opened without icon and title
            mRoomIcon = jsonObject.optInt(ROOM_ICON);
            // The null fallback keeps a missing title apart from an empty one, so initView leaves
            // tv_name as it is.
            mRoomTitle = jsonObject.optString(ROOM_TITLE, null);
        } catch (JsonSyntaxException | JSONException e) {
            // getString throws before the optional keys are read, so in this case the icon stays 0
            // and the title stays null.
            mModel = null;
        }
    }


    private void initView() {
        setTopBarTitle(R.string.add_room);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.save);


        // The preview uses the one-argument getRoomIcon, while grid cells use the two-argument
        // form with a selected flag.
        iv_icon.setImageResource(IconUtil.getRoomIcon(mRoomIcon));


        if(mRoomTitle!=null){
            tv_name.setText(mRoomTitle);
        }

        initIcons();

        // Only the name row gets this listener; icons are chosen through the grid's own listeners.
        bindOnClickLister(this, new View[]{rl_name});
    }

    private void initIcons() {
        List<Integer> list = new ArrayList<>();
        // Indexes 0 to 16; IconAdapter also treats the cell position as the icon index.
        for (int i = 0; i < 17; i++) {
            list.add(i);
        }


        iconAdapter = new IconAdapter(this, list);
        ngv_icons.setAdapter(iconAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                changeName();
                break;
        }
    }


    private void changeName() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.room_name))
                .setText(tv_name.getText().toString())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String value) {
                        // An empty name shows a toast and keeps the dialog open.
                        if (StringUtil.isEmpty(value)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }

                        tv_name.setText(value);
                        // mRoomTitle, not the TextView, is what topBarRightClick sends.
                        mRoomTitle=value;
                        dialog.dismiss();
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String name = editText.getText().toString();

                        // On each edit, text outside 0 to 15 characters or failing isName is
                        // replaced by StringUtil.cleanName(name, 15), and the cursor moves to the
                        // end.
                        if (!StringUtil.getCheckLength(name, 0, 15)
                                || !StringUtil.isName(name)) {
                            int maxLenght = 15;
                            name = StringUtil.cleanName(name, maxLenght);
                            editText.setText(name);
                            editText.setSelection(name.length());
                        }
                    }
                }).build().show();
    }

    @Override
    public void topBarRightClick(View view) {
        // Checked first, so no loading indicator or request starts without a title.
        if (StringUtil.isEmpty(mRoomTitle)) {
            showBaseTopTip(getResources().getString(R.string.name_null_tip));
            return;
        }

        showLoading();

        // Request body: the home's id and title, plus the chosen room title and icon index.
        Map<String, Object> m = new HashMap<>();
        m.put("familyId", mModel.getId());
        m.put("familyTitle", mModel.getFamilyTitle());
        m.put("spaceTitle", mRoomTitle);
        m.put("iconNum", mRoomIcon);


        HomeHttp.addRoom(m, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> callBackModel, String message) {
                // clearLoading runs on both success and failure, so the indicator is taken down
                // either way.
                clearLoading();
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });

    }


    private class IconAdapter extends BaseAdapter {

        private Context mContext;
        private List<Integer> list;

        public IconAdapter(Context mContext, List<Integer> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            IconViewHolder iconViewHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_room_icon, null);
                iconViewHolder = new IconViewHolder(view);
                view.setTag(iconViewHolder);
            } else {
                iconViewHolder = (IconViewHolder) view.getTag();
            }

            // num equals position here, because the list holds 0 to 16 in order.
            int num = list.get(position);
            // The second argument picks the highlighted form for the cell that matches the current
            // choice.
            iconViewHolder.iv_icon.setImageResource(IconUtil.getRoomIcon(num, mRoomIcon == position));

            iconViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the choice, updates the preview, then invalidates the adapter so
                    // every cell is redrawn with the new highlight.
                    mRoomIcon = position;
                    iv_icon.setImageResource(IconUtil.getRoomIcon(mRoomIcon));
                    iconAdapter.notifyDataSetInvalidated();
                }
            });

            return view;
        }

        public class IconViewHolder {
            View view;
            ImageView iv_icon;

            public IconViewHolder(View view) {
                this.view = view;
                iv_icon = view.findViewById(R.id.iv_icon);
            }
        }
    }


}
