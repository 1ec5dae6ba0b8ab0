package com.android.bjcr.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.user.UserInfoModel;

import org.robolectric.shadows.ShadowDialog;

/** A city with one community (two buildings) the property office has published, and helpers to read the screens. */
public abstract class CommunityTestBase extends AppTestBase {

    /** Seeds city areaId with community comId: building "1栋" with rooms comId*10+1 ("101") and +2 ("102"), building "2栋" without rooms. */
    static void seedCommunity(long areaId, String city, long comId, String name) {
        BackendServer.seed("areas", "{code:" + areaId + ",areaId:" + areaId + ",title:'" + city + "',initials:'X'}");
        BackendServer.seed("communities", "{id:" + comId + ",title:'" + name + "',type:1,areaId:" + areaId + ",areaTitle:'" + city
                + "',itemList:[{id:" + (comId * 10) + ",title:'1栋',houseList:[{id:" + (comId * 10 + 1) + ",title:'101'},{id:"
                + (comId * 10 + 2) + ",title:'102'}]},{id:" + (comId * 10 + 5) + ",title:'2栋',houseList:[]}]}");
    }

    /** An approved binding (status 2) of the user to room 101 of comId, current or not; returns its id. */
    static long seedBinding(UserInfoModel user, long comId, String name, boolean current) {
        long id = comId * 1000 + user.getId();
        BackendServer.seed("bounds", "{id:" + id + ",userId:" + user.getId() + ",linkComId:" + comId + ",linkHouseId:"
                + (comId * 10 + 1) + ",status:2,myStatus:2,isCurrent:" + (current ? 1 : 0) + ",bondIdentity:1,linkStructureName:'" + name
                + "',linkHouseName:'1栋 101',title:'" + name + "',accessEquipmentType:1}");
        return id;
    }

    /** The last dialog shown whose title reads this text. */
    public static Dialog dialogTitled(String title) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView tv = shown.get(i).findViewById(R.id.tv_title);
            if (tv != null && title.equals(tv.getText().toString())) return shown.get(i);
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for a screen to be started and returns the newest (implicit intents such as permission requests are skipped). */
    static Intent next(Activity a) {
        Intent[] last = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                if (i.getComponent() != null) last[0] = i;
            }
            return last[0] != null;
        });
        return last[0];
    }
}
