/*
 * Covers the older suggestion screen, opened with a CommunityModel under the "model" extra. It
 * sends plain feedback and closes with a success toast. It also files a complaint naming a
 * respondent and a proposal, then finds both on the suggestion list with the newest first. An
 * empty text is refused without the screen closing. Each send waits for the screen to finish,
 * which marks the request as done before the list is opened.
 */
package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.AddSuggestionActivity;
import com.android.bjcr.activity.publish.SuggestionListActivity;
import com.android.bjcr.model.community.CommunityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SuggestionTest extends AccessTestBase {

    static AddSuggestionActivity open(long communityId) {
        CommunityModel community = new CommunityModel();
        community.setId(communityId);
        // The screen reads its community only from the "model" extra, so only the id is set.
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
        // The toast text comes back from the backend answer for a successful send.
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the type (0 proposal, 1 complaint) in the screen's list dialog. */
    static void chooseType(AddSuggestionActivity screen, int index) {
        tap(screen.findViewById(R.id.rl_type));
        // The type choices are rows of the list inside the dialog the type field opens.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        tap(row(types, index).findViewById(R.id.tv_item));
    }

    /** A complaint against a respondent and a proposal are both listed as sent: the complaint with its respondent. */
    @Test
    public void complaintsAndProposalsAreListedAsSent() {
        login("13800101303");
        AddSuggestionActivity complaint = open(131);
        // Index 1 is complaint, which is the type with a respondent to name.
        chooseType(complaint, 1);
        tap(complaint.findViewById(R.id.rl_respondent));
        // The respondent is typed into the dialog that the respondent row opens, and confirmed
        // there.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_text)).setText("保安张三");
        tap(name.findViewById(R.id.btn_confirm));
        ((EditText) complaint.findViewById(R.id.et_suggestion)).setText("夜里不开门");
        tap(complaint.findViewById(R.id.rl_right));
        waitFor(complaint::isFinishing);

        AddSuggestionActivity proposal = open(131);
        chooseType(proposal, 0);
        ((EditText) proposal.findViewById(R.id.et_suggestion)).setText("希望增加快递柜");
        tap(proposal.findViewById(R.id.rl_right));
        waitFor(proposal::isFinishing);

        // The list screen takes no intent and shows the logged-in user's sent items.
        SuggestionListActivity list = Robolectric.buildActivity(SuggestionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The adapter is set only when the list answer arrives, so its absence means still
        // loading.
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // newest first
        View sent = row(rows, 1);
        assertEquals(list.getString(R.string.complaint), text(sent, R.id.tv_top_left));
        // Each line is a resource label followed by a full-width colon and the sent text.
        assertEquals(list.getString(R.string.respondent) + "：保安张三", text(sent, R.id.tv_desc_1));
        assertEquals(list.getString(R.string.desc) + "：夜里不开门", text(sent, R.id.tv_desc_2));
        sent = row(rows, 0);
        assertEquals(list.getString(R.string.proposal), text(sent, R.id.tv_top_left));
        // A proposal has no respondent line, so its description moves up to the first line.
        assertEquals(list.getString(R.string.desc) + "：希望增加快递柜", text(sent, R.id.tv_desc_1));
    }

    /** An empty suggestion is refused on the screen. */
    @Test
    public void refusesAnEmptySuggestion() {
        login("13800101302");
        AddSuggestionActivity screen = open(131);
        tap(screen.findViewById(R.id.btn_submit));
        // The refusal is a toast with null_tip, and the screen stays open.
        assertEquals(screen.getString(R.string.null_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
