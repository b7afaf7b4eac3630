/*
 * Tests the goods tab on its own, in a plain host built by GoodsSupport.hostTab, with one user id
 * per test and a fresh StandInServer each time. A test seeds that user's data in server.state
 * before the tab is made. goods.debris:<uid> holds a 3 by 10 table of piece counts per level, and
 * goods.cards:<uid> holds card counts for copper, silver and gold. The test then waits on the
 * views and checks the recorded requests, the popups read by reflection, and the server's state
 * after merges.
 */
package ahd.com.aqb.goods;

import static ahd.com.aqb.goods.GoodsSupport.color;
import static ahd.com.aqb.goods.GoodsSupport.hostTab;
import static ahd.com.aqb.goods.GoodsSupport.idleUntil;
import static ahd.com.aqb.goods.GoodsSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.slot.constants.Const;
import ahd.com.aqb.R;
import ahd.com.aqb.activities.SkinShowActivity;
import ahd.com.aqb.activities.TaskListActivity;
import ahd.com.aqb.fragments.GoodsFragment;
import ahd.com.aqb.view.CanComplexWindow;
import ahd.com.aqb.view.CompleteDataPopupWindow;
import ahd.com.aqb.view.ComplexPopupWindow;
import ahd.com.aqb.view.TaskPopupWindow;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.StandInServer;

/** The 物品 tab: counters, banner and notice; card merging; the first-start popups. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tabShowsDebrisCardsBannerAndNotice() throws Exception {
        // Row is the level and column the piece: [0][0] is copper_debris_1 and [1][9] is
        // silver_debris_10.
        int[][] debris = new int[3][10];
        debris[0][0] = 3;
        debris[1][9] = 1;
        server.state.put("goods.debris:7101", debris);
        // Cards in level order: two copper, one silver, no gold, read back as x2, x1 and x0.
        server.state.put("goods.cards:7101", new int[] {2, 1, 0});
        GoodsFragment tab = hostTab(7101);
        View root = tab.getView();
        idleUntil("cards", () -> text(root, R.id.copper_unuse).equals("x2"));
        idleUntil("debris", () -> text(root, R.id.copper_debris_1).equals("x3"));
        assertEquals("7101", server.last("/debris/getUserDebrisList").param("uid"));
        assertEquals("x1", text(root, R.id.silver_debris_10));
        assertEquals("x0", text(root, R.id.copper_debris_2));
        // Owned pieces show in p_c4, pieces at zero in gray_99.
        assertEquals(root.getResources().getColor(R.color.p_c4), color(root, R.id.copper_debris_1));
        assertEquals(root.getResources().getColor(R.color.gray_99), color(root, R.id.copper_debris_2));
        assertEquals("x1", text(root, R.id.silver_unuse));
        assertEquals("x0", text(root, R.id.gole_unuse));
        // The pager is the banner container's first child; its adapter is still null until the
        // banner data is set, so the wait checks both.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.goods_banner)).getChildAt(0);
        idleUntil("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        idleUntil("notice", () -> text(root, R.id.game_tips).contains("用户u1001合成了一张金卡"));
        // No level is complete, so the can-merge notice stays away.
        assertFalse(((CanComplexWindow) ReflectionHelpers.getField(tab, "canComplexWindow")).isShowing());
    }

    @Test
    public void mergingACopperCardShowsItAndReloadsTheCounters() throws Exception {
        int[][] debris = new int[3][10];
        // Every copper piece once: a full set, which also brings up the can-merge notice.
        java.util.Arrays.fill(debris[0], 1);
        server.state.put("goods.debris:7102", debris);
        GoodsFragment tab = hostTab(7102);
        View root = tab.getView();
        idleUntil("debris", () -> text(root, R.id.copper_debris_10).equals("x1"));
        // All ten copper pieces: the can-merge notice comes up.
        CanComplexWindow canComplex = ReflectionHelpers.getField(tab, "canComplexWindow");
        idleUntil("can-merge notice", canComplex::isShowing);
        root.findViewById(R.id.copper_complex).performClick();
        ComplexPopupWindow result = ReflectionHelpers.getField(tab, "complexWindow");
        idleUntil("merge result", result::isShowing);
        // Copper merges as level 1; the server empties the copper row, and the tab reloads its
        // counters from the new state.
        assertEquals("1", server.last("/debris/userCardSynthetize").param("level"));
        assertEquals("x2", result.goodsCardNumber.getText().toString());
        assertEquals("合成铜卡成功", result.goodsCardExplain.getText().toString());
        idleUntil("reloaded cards", () -> text(root, R.id.copper_unuse).equals("x2"));
        idleUntil("reloaded debris", () -> text(root, R.id.copper_debris_1).equals("x0"));
        assertArrayEquals(new int[10], ((int[][]) server.state.get("goods.debris:7102"))[0]);
    }

    @Test
    public void tooFewPiecesShowsTheServersMessage() throws Exception {
        // Unseeded, so the tab shows the server's default data; silver piece 5 at x1 marks it as
        // loaded.
        GoodsFragment tab = hostTab(7103);
        View root = tab.getView();
        idleUntil("debris", () -> text(root, R.id.silver_debris_5).equals("x1"));
        // Gold merges as level 3; the server's refusal shows only as a toast, with no result popup
        // and gold cards left at 0.
        root.findViewById(R.id.gold_complex).performClick();
        idleUntil("toast", () -> "金卡碎片不足，无法合成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", server.last("/debris/userCardSynthetize").param("level"));
        assertFalse(((ComplexPopupWindow) ReflectionHelpers.getField(tab, "complexWindow")).isShowing());
        assertEquals(0, ((int[]) server.state.get("goods.cards:7103"))[2]);
    }

    @Test
    public void firstStartPopupsOpenTheSkinShopAndTheTaskList() throws Exception {
        // Static switch that lets the task popup come up along with the data popup.
        Const.taskEnabled = true;
        GoodsFragment tab = hostTab(7104);
        CompleteDataPopupWindow data = ReflectionHelpers.getField(tab, "completeDataWindow");
        TaskPopupWindow task = ReflectionHelpers.getField(tab, "taskWindow");
        idleUntil("both popups", () -> data.isShowing() && task.isShowing());
        assertTrue(server.last("/debris/taskOpen") != null);
        data.dataImage.performClick();
        // Each image tap starts its activity; getNextStartedActivity hands them back in start
        // order, skins first.
        Intent skins = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SkinShowActivity.class.getName(), skins.getComponent().getClassName());
        task.taskImage.performClick();
        Intent tasks = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
    }

    /** The first-start popup's close button leaves the screen undimmed. */
    @Test
    public void completeDataPopupUndimsTheScreenOnClose() throws Exception {
        GoodsFragment tab = hostTab(7105);
        CompleteDataPopupWindow data = ReflectionHelpers.getField(tab, "completeDataWindow");
        idleUntil("popup", data::isShowing);
        Window screen = tab.getActivity().getWindow();
        data.closeButton.performClick();
        // Full alpha and no FLAG_DIM_BEHIND bit are what an undimmed window shows.
        assertEquals(1f, screen.getAttributes().alpha, 0f);
        assertEquals(0, screen.getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Test
    public void aTabRemovedBeforeItsTaskPopupShowsNothing() throws Exception {
        Const.taskEnabled = true;
        GoodsFragment tab = hostTab(7105);
        // Waits for the task answer to be recorded in isTaskFirst, then removes the tab; one
        // second of looper time lets any delayed show run, and the popup must still be hidden.
        idleUntil("task reply", () -> ReflectionHelpers.<Boolean>getField(tab, "isTaskFirst"));
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((TaskPopupWindow) ReflectionHelpers.getField(tab, "taskWindow")).isShowing());
    }
}
