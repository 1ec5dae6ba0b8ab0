package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.AddSuggestionActivity;
import com.android.bjcr.model.community.CommunityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SuggestionTest extends AccessTestBase {

    static AddSuggestionActivity open(long communityId) {
        CommunityModel community = new CommunityModel();
        community.setId(communityId);
        return Robolectric.buildActivity(AddSuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddSuggestionActivity.class).putExtra("model", community)).setup().get();
    }

    /** The older suggestion screen sends its text as feedback and closes. (Photos go to the cloud store, not served here.) */
    @Test
    public void sendsASuggestion() {
        login("13800101301");
        AddSuggestionActivity screen = open(131);
        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("希望增加快递柜");
        tap(screen.findViewById(R.id.btn_submit));
        waitFor(screen::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    /** An empty suggestion is refused on the screen. */
    @Test
    public void refusesAnEmptySuggestion() {
        login("13800101302");
        AddSuggestionActivity screen = open(131);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals(screen.getString(R.string.null_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
