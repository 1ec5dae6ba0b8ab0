/*
 * Tests the scene-switch sub-device in two parts. A press type's scene is built on the scene
 * screen from actions added on a child screen, then saved under a name. A press on the switch
 * image on the home screen then runs it. Each screen is built on its own rather than started by
 * the one before, so a child's result is handed back by hand with receiveResult, reusing the
 * intent the parent started. The second test checks the two refusals on save: a scene with no
 * actions, and one with only a delay action.
 */
package com.android.bjcr.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.sceneswitch.AddSceneActionActivity;
import com.android.bjcr.activity.device.gateway1c.sceneswitch.SceneSwitchActivity;
import com.android.bjcr.activity.device.gateway1c.sceneswitch.SceneSwitchSceneActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SceneActionModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The scene switch: a press's scene is made on its screen, then a press on the switch image runs it. */
public class SceneSwitchTest extends GatewayTestBase {

    @Before
    public void setUp() {
        loginWithHome("13900000705", 70500);
    }

    @Test
    public void makeADoublePressSceneAndRunIt() {
        DeviceModel gw = device(70501, "gateway_1c", "网关", 1);
        DeviceModel sw = subDevice(gw, 70502, "onoff_switch_n1", "玄关开关");
        SceneSwitchActivity home = Robolectric.buildActivity(SceneSwitchActivity.class, tapTile(sw)).setup().get();
        // Waiting for the tip shows the screen has loaded before any press row is tapped.
        waitFor(() -> text(home, R.id.tv_tip).equals(str(R.string.click_top_img_to_do_scene)));

        tap(home.findViewById(R.id.rl_double_click));
        SceneSwitchSceneActivity scene = Robolectric.buildActivity(SceneSwitchSceneActivity.class, next(home)).setup().get();
        // The test treats ll_bottom being hidden as the loaded state for a press with no saved
        // scene yet.
        waitFor(() -> scene.findViewById(R.id.ll_bottom).getVisibility() == android.view.View.GONE);

        tap(scene.findViewById(R.id.rl_add_action));
        // The started intent is kept so the result can later be delivered against the same
        // request.
        Intent addIntent = next(scene);
        AddSceneActionActivity add = Robolectric.buildActivity(AddSceneActionActivity.class, addIntent).setup().get();
        RecyclerView kinds = add.findViewById(R.id.rv_list);
        // Row 2 of the action kinds opens a rename dialog; the text entered becomes the action's
        // label, expected in tv_right.
        tap(row(kinds, 2));
        rename("到家了");
        // Copies the add screen's result code and result intent into the scene screen, as if the
        // add screen had returned.
        shadowOf(scene).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView actions = scene.findViewById(R.id.srv_list);
        assertEquals(1, count(actions));
        assertEquals("到家了", text(row(actions, 0), R.id.tv_right));

        tap(scene.findViewById(R.id.rl_right));
        // no name yet: the screen offers one built from the press type
        rename("回家模式");
        // The scene screen finishing after the name is confirmed is the sign the save went
        // through.
        waitFor(scene::isFinishing);

        // Copy of the home screen's intent, taken now so the screen can be reopened later with the
        // same extras.
        Intent again = new Intent(home.getIntent());
        tap(home.findViewById(R.id.rl_double_click));
        SceneSwitchSceneActivity saved = Robolectric.buildActivity(SceneSwitchSceneActivity.class, next(home)).setup().get();
        // Reopening the double press shows the saved name, so the scene was read back from the
        // server.
        waitFor(() -> text(saved, R.id.tv_name).equals("回家模式"));

        // two quick taps on the switch image run the double-press scene
        tap(home.findViewById(R.id.iv_device));
        tap(home.findViewById(R.id.iv_device));
        // The "success" tip confirms the double-press scene was run.
        waitFor(() -> "success".equals(tip()));
        // Advances the main looper's clock by 600 ms so work posted with a delay runs before the
        // screen is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SceneSwitchActivity reopened = Robolectric.buildActivity(SceneSwitchActivity.class, again).setup().get();
        // The reopened screen's latest record is expected to name the scene just run.
        waitFor(() -> text(reopened, R.id.tv_record_desc).equals("回家模式"));
    }

    @Test
    public void aSceneOfDelaysOnlyIsNotSaved() {
        DeviceModel gw = device(70511, "gateway_1c", "网关", 1);
        DeviceModel sw = subDevice(gw, 70512, "onoff_switch_n1", "开关");
        SceneSwitchActivity home = Robolectric.buildActivity(SceneSwitchActivity.class, tapTile(sw)).setup().get();
        tap(home.findViewById(R.id.rl_long_click));
        SceneSwitchSceneActivity scene = Robolectric.buildActivity(SceneSwitchSceneActivity.class, next(home)).setup().get();
        waitFor(() -> scene.findViewById(R.id.ll_bottom).getVisibility() == android.view.View.GONE);

        tap(scene.findViewById(R.id.rl_right));
        // Saving with no actions at all is refused with please_select_action.
        assertEquals(str(R.string.please_select_action), tip());

        tap(scene.findViewById(R.id.rl_add_action));
        SceneActionModel delay = new SceneActionModel();
        // Action type 1 with a delay time of 30 is the test's delay-only action, returned directly
        // as the "model" extra without the add screen.
        delay.setActionType(1);
        delay.setDelayTime(30);
        shadowOf(scene).receiveResult(next(scene), Activity.RESULT_OK, new Intent().putExtra("model", delay));
        tap(scene.findViewById(R.id.rl_right));
        assertEquals(str(R.string.scene_action_err_tip), tip());
        // Both refusals keep the screen open, unlike the successful save above.
        assertFalse(scene.isFinishing());
    }
}
