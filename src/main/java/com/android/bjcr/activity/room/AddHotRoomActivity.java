/*
 * Shows a grid of preset room types followed by one custom cell, and starts AddRoomActivity for
 * the cell that is tapped. The home model read in initBundle is passed on with every tap. When
 * AddRoomActivity returns RESULT_OK with an Intent, this screen also returns RESULT_OK and closes,
 * so its own caller learns that a room was added.
 */
package com.android.bjcr.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHotRoomActivity extends BaseActivity {
    /**
     * Bundle key holding the home model as a JSON string.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.gv_rooms)
    GridView gv_rooms;

    /**
     * Null when the MODEL value is missing or is not valid JSON for HomeInfoModel; it is still
     * forwarded on each tap.
     */
    private HomeInfoModel mModel;

    /**
     * Parallel lists: index i gives the icon and name of grid cell i, that is 18 presets followed
     * by the custom cell, 19 cells in all.
     */
    private List<Integer> mIconList;
    private List<String> mNameList;

    /**
     * Request code for AddRoomActivity; onActivityResult acts on this code only.
     */
    private final int roomAddResult = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_hot_room);
        initView();
        setList();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<HomeInfoModel>() {

        }.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }


    private void initView() {

        setTopBarTitle(R.string.add_room);

        mIconList = new ArrayList<>();
        mNameList = new ArrayList<>();

        String[] array = getResources().getStringArray(R.array.hot_rooms);

        // The hot_rooms array needs at least 18 entries or array[i] throws; icon i and name i use
        // the same index, so each picture matches its label.
        for (int i = 0; i < 18; i++) {
            mIconList.add(IconUtil.getRoomIcon(i));
            mNameList.add(array[i]);
        }


        // The custom cell always comes last; getView recognises it as position size - 1.
        mIconList.add(R.mipmap.icon_add_2);
        mNameList.add(getResources().getString(R.string.custom));
    }

    private void setList() {
        gv_rooms.setAdapter(new RoomAdapter(this, mIconList, mNameList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, or not RESULT_OK, is ignored and this screen stays open.
        if (data == null) return;

        if (resultCode != RESULT_OK) return;

        if (requestCode == roomAddResult) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Draws each cell from the two parallel lists, reusing recycled views through a RoomViewHolder
     * kept in the view tag; getItem and getItemId return fixed placeholder values.
     */
    private class RoomAdapter extends BaseAdapter {

        private Context mContext;
        private List<Integer> iconList;
        private List<String> nameList;
        private LayoutInflater inflater;

        public RoomAdapter(Context mContext, List<Integer> iconList, List<String> nameList) {
            this.mContext = mContext;
            this.iconList = iconList;
            this.nameList = nameList;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // The count comes from iconList, so nameList must be at least as long.
            return iconList.size();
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
        public View getView(final int position, View v, ViewGroup p) {
            RoomViewHolder roomViewHolder;
            if(v==null){
                v=inflater.inflate(R.layout.item_room_icon_1,null);
                roomViewHolder=new RoomViewHolder(v);
                v.setTag(roomViewHolder);
            }else{
                roomViewHolder= (RoomViewHolder) v.getTag();
            }

            roomViewHolder.iv_icon.setImageResource(iconList.get(position));
            roomViewHolder.tv_name.setText(nameList.get(position));

            // A new listener is set on every bind, so a reused view always opens the room for its
            // current position.
            roomViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AddRoomActivity.MODEL, JsonUtil.getJsonStrFromModel(mModel));
                        // Preset rooms send their icon index and their name as title. The custom cell sends
                        // neither, so AddRoomActivity starts with icon 0 and no title.
                        if(position!=iconList.size()-1){
                            // With 19 cells, position 2 sends ROOM_ICON 2 and the third hot_rooms
                            // name, while position 18 is the custom cell.
                            jsonObject.put(AddRoomActivity.ROOM_ICON, position);
                            jsonObject.put(AddRoomActivity.ROOM_TITLE,nameList.get(position) );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Started with roomAddResult so that onActivityResult can pick out this
                    // result.
                    jumpAct(jsonObject.toString(), AddRoomActivity.class,roomAddResult);
                }
            });
            return v;
        }

        /**
         * Holds the cell's views so that a reused view skips the findViewById lookups.
         */
        public class RoomViewHolder {
            View view;
            ImageView iv_icon;
            TextView tv_name;


            public RoomViewHolder(View view) {

                this.view = view;
                iv_icon = view.findViewById(R.id.iv_icon);
                tv_name = view.findViewById(R.id.tv_name);


            }
        }
    }
}
