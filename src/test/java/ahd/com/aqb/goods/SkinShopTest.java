package ahd.com.aqb.goods;

import static ahd.com.aqb.goods.GoodsSupport.allAnswered;
import static ahd.com.aqb.goods.GoodsSupport.hasText;
import static ahd.com.aqb.goods.GoodsSupport.idleUntil;
import static ahd.com.aqb.goods.GoodsSupport.storeUser;
import static ahd.com.aqb.goods.GoodsSupport.text;
import static ahd.com.aqb.goods.GoodsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.slot.constants.Const;
import ahd.com.aqb.R;
import ahd.com.aqb.activities.ComplexActivity;
import ahd.com.aqb.activities.SkinShowActivity;
import ahd.com.aqb.adpters.NewsAdapter;
import ahd.com.aqb.fragments.NewsTabFragment;
import ahd.com.aqb.models.GameShowSkinBean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StandInServer;

/** The skin shop (SkinShowActivity with its NewsTabFragment pages) and the exchange screen. */
@RunWith(RobolectricTestRunner.class)
public class SkinShopTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The shop as the first-start popup opens it. */
    private static SkinShowActivity open(int uid) throws Exception {
        // The user is stored before the activity is built, because its first requests carry the
        // uid.
        storeUser(uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinShowActivity.class);
        return Robolectric.buildActivity(SkinShowActivity.class, intent).setup().get();
    }

    private static NewsTabFragment page(SkinShowActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // ARG_PAGE counts from 1, so index 2 is page 3, the gold tab.
            if (f instanceof NewsTabFragment && f.getArguments().getInt(NewsTabFragment.ARG_PAGE) == index + 1) {
                return (NewsTabFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static RecyclerView list(NewsTabFragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static NewsAdapter adapter(NewsTabFragment f) {
        return (NewsAdapter) list(f).getAdapter();
    }

    /** The skins the list holds. */
    private static List<GameShowSkinBean.ResultBean> data(NewsTabFragment f) {
        return ReflectionHelpers.getField(adapter(f), "mData");
    }

    /** A row once it is laid out. */
    private static View row(NewsTabFragment f, int position) throws InterruptedException {
        // A holder exists only for a laid-out row, so the wait also covers a list still filling.
        idleUntil("row " + position, () -> list(f).findViewHolderForAdapterPosition(position) != null);
        return list(f).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToEnd(NewsTabFragment f) {
        // Scrolling to the last position the adapter counts is what starts the next page load.
        list(f).scrollToPosition(adapter(f).getItemCount() - 1);
    }

    /** Scrolls until the list ends and no answer is on its way: how many skins, each once, and footers it holds. */
    private static String ended(NewsTabFragment f) throws InterruptedException {
        // Two rounds with a 300 ms real pause, so a load started by the first round's last scroll
        // is caught by the second.
        for (int turn = 0; turn < 2; turn++) {
            waitFor("the end", () -> {
                scrollToEnd(f);
                // Ended means the no-more footer text is in the list and OkGo has no call in
                // flight.
                return hasText(list(f), "没有更多了") && OkGo.getInstance().calls.isEmpty();
            });
            Thread.sleep(300);
        }
        long skins = data(f).stream().map(GameShowSkinBean.ResultBean::getName).distinct().count();
        LinearLayout footers = ReflectionHelpers.getField(adapter(f), "mFooterLayout");
        // For example, five distinct names in five entries and one footer child give "5 skins, 1
        // footer"; a repeated name gives "repeated skins, ..." instead.
        return (skins == data(f).size() ? skins : "repeated") + " skins, " + footers.getChildCount() + " footer";
    }

    private long pageRequests(String level, String page) {
        // endsWith because the recorded path carries a prefix, as in /debris/getArticlesList.
        return server.calls().stream().filter(r -> r.path.endsWith("/getArticlesList")
                && level.equals(r.param("level")) && page.equals(r.param("page"))).count();
    }

    @Test
    public void threeCardTabsRefreshLoadMoreAndKeepTheChosenSkin() throws Exception {
        SkinShowActivity a = open(7201);
        TabLayout tabs = a.findViewById(R.id.tab);
        assertEquals("铜卡", tabs.getTabAt(0).getText().toString());
        // The shop opens on item 2, the gold tab.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager_skin)).getCurrentItem());
        NewsTabFragment gold = page(a, 2);
        idleUntil("gold page", () -> data(gold).size() == 5);
        assertEquals("金卡皮肤1", data(gold).get(0).getName());
        assertEquals("7201", server.last("/getArticlesList").param("uid"));
        // The copper tab, pulled to refresh, lists copper skins; the end of the list loads the next pages.
        ((View) tabs.getTabAt(0).view).performClick();
        // Selecting the copper tab sets the static card type to 1.
        assertEquals(1, Const.cardType);
        NewsTabFragment copper = page(a, 0);
        copper.onRefresh();
        // Copper's twelve skins come five per page: 5, then 10, then 12 on page 3.
        idleUntil("copper page", () -> data(copper).size() == 5
                && data(copper).get(0).getName().equals("铜卡皮肤1"));
        scrollToEnd(copper);
        idleUntil("page 2", () -> data(copper).size() == 10);
        scrollToEnd(copper);
        idleUntil("page 3", () -> data(copper).size() == 12);
        assertEquals("3", server.last("/getArticlesList").param("page"));
        assertEquals("铜卡皮肤12", data(copper).get(11).getName());
        // Skin 2: highlighted, the list reloads, and a shop opened later still shows it.
        long before = pageRequests("1", "1");
        // Choosing skin 2 sets the static skin type and makes page 1 of the copper list be asked
        // for again.
        a.findViewById(R.id.skin_2).performClick();
        assertEquals(2, Const.skinType);
        idleUntil("reload on skin change", () -> pageRequests("1", "1") > before);
        int highlight = a.getResources().getColor(R.color.p_c4);
        assertEquals(highlight, ((TextView) a.findViewById(R.id.skin_2)).getCurrentTextColor());
        // A new shop for the same user shows skin 2 highlighted, so the choice outlives the
        // activity.
        SkinShowActivity again = open(7201);
        assertEquals(highlight, ((TextView) again.findViewById(R.id.skin_2)).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a screen where page 1 shows the load-more row
    public void aPageViewAndASkinChoiceShowEachSkinAndTheFooterOnce() throws Exception {
        SkinShowActivity a = open(7204);
        // Gold holds five skins; after the skin choice, copper ends with all twelve, each once,
        // and a single footer.
        assertEquals("5 skins, 1 footer", ended(page(a, 2)));
        a.findViewById(R.id.skin_1).performClick();
        assertEquals("12 skins, 1 footer", ended(page(a, 0)));
        // Opened again: each page 1 comes from the cache first, then from the server.
        assertEquals("5 skins, 1 footer", ended(page(open(7204), 2)));
    }

    @Test
    public void exchangeOpensComplexActivityAndTheListReloads() throws Exception {
        // Three gold cards for this user, shown on each gold row and enough for one exchange.
        server.state.put("goods.cards:7202", new int[] {0, 0, 3});
        SkinShowActivity a = open(7202);
        NewsTabFragment gold = page(a, 2);
        idleUntil("gold page", () -> data(gold).size() == 5);
        View first = row(gold, 0);
        assertEquals("x3", text(first, R.id.have_card_number));
        first.findViewById(R.id.get_skin_reward).performClick();
        // The exchange opens ComplexActivity for a result, carrying the chosen skin's name, id,
        // level and image.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ComplexActivity.class.getName(), sent.intent.getComponent().getClassName());
        Bundle extras = sent.intent.getExtras();
        assertEquals("金卡皮肤1", extras.getString("name"));
        assertEquals(301, extras.getInt("id"));
        assertEquals(3, extras.getInt("level"));
        assertTrue(extras.getString("img").endsWith("/img/skin_301.png"));

        // Built from the sent intent, the way the system would start it.
        ComplexActivity exchange = Robolectric.buildActivity(ComplexActivity.class, sent.intent).setup().get();
        assertEquals("金卡皮肤1", text(exchange.getWindow().getDecorView(), R.id.complex_skin_name));
        exchange.findViewById(R.id.complex_exchange).performClick();
        idleUntil("exchanged", exchange::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("301", server.last("/debris/userCardToArticles").param("id"));
        // The exchange spends one gold card on the server, 3 to 2.
        assertEquals(2, ((int[]) server.state.get("goods.cards:7202"))[2]);

        // Returning RESULT_OK to the shop reloads the gold list, now with userCard 2.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
        idleUntil("reloaded list", () -> data(gold).size() == 5
                && data(gold).get(0).getUserCard() == 2);
        assertEquals("x2", text(row(gold, 0), R.id.have_card_number));
    }

    @Test
    public void tooFewCardsShowsTheToastAndAnEmptyPageEndsLoadMore() throws Exception {
        SkinShowActivity a = open(7203);
        NewsTabFragment gold = page(a, 2);
        idleUntil("gold page", () -> data(gold).size() == 5);
        row(gold, 0).findViewById(R.id.get_skin_reward).performClick();
        // Without gold cards the tap only shows a toast; no activity is started.
        assertEquals("您没有足够用于兑换的卡片哦!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Gold has five skins: page 2 is empty, so the list ends with the no-data footer.
        scrollToEnd(gold);
        idleUntil("page 2 asked", () -> pageRequests("3", "2") > 0);
        idleUntil("footer", () -> {
            scrollToEnd(gold);
            return hasText(list(gold), "没有更多了");
        });
        long asked = pageRequests("3", "2");
        // Once the footer is shown, scrolling again asks for no more pages and the list keeps its
        // five skins.
        scrollToEnd(gold);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(asked, pageRequests("3", "2"));
        assertEquals(5, data(gold).size());
    }

    @Test
    public void aFailedPageOffersARetryThatAsksForItAgain() throws Exception {
        NewsTabFragment gold = page(open(7205), 2);
        idleUntil("gold page", () -> data(gold).size() == 5);
        // From here on the page requests fail, so the next load-more ends in the retry row.
        server.on("www.cards.example", "/debris/getArticlesList", req -> null); // answered 404
        idleUntil("retry row", () -> {
            scrollToEnd(gold);
            return hasText(list(gold), "加载失败，请点我重试");
        });
        long asked = pageRequests("3", "2");
        // The retry row is the list's last position; tapping it asks for gold page 2 again.
        row(gold, adapter(gold).getItemCount() - 1).performClick();
        idleUntil("page 2 again", () -> pageRequests("3", "2") > asked && allAnswered(server));
    }
}
