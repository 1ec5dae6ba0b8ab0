/*
 * Handles a tap in a ListDialog of doors by showing the fragment's loading state and asking the
 * server to open the door at that position. The tenant code and device number come from the
 * CommunityDoorModel at that index, and OpenDoorCallBack ends the loading state.
 */
package com.android.bjcr.frag;

import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.model.community.CommunityDoorModel;
import com.android.bjcr.network.http.CommunityHttp;

import java.util.List;

class DoorClickListener extends ListDialog.OnItemClickListener {
    final FragCommunity1 community;
    /**
     * Untyped list, so each element is cast to CommunityDoorModel; its indexes must match the rows
     * shown in the dialog.
     */
    final List doorList;

    DoorClickListener(FragCommunity1 community, List doorList) {
        this.community = community;
        this.doorList = doorList;
    }

    @Override
    public void onClick(ListDialog dialog, int position) {
        community.showLoading();
        CommunityHttp.openDoor(((CommunityDoorModel) doorList.get(position)).getTenantCode(),
                ((CommunityDoorModel) doorList.get(position)).getDeviceNumber(),
                new OpenDoorCallBack(this, dialog));
    }
}
