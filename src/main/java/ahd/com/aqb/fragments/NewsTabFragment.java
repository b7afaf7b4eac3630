/*
 * Shows one tab of a card list in a RecyclerView, with pull-to-refresh for page one and load more
 * for later pages, both fetched from the same list endpoint with OkGo and parsed with Gson.
 * createView inflates the layout and calls loadData, which builds a fresh NewsAdapter, wires the
 * refresh, load-more and card-click listeners and then starts a refresh. loadData runs again when
 * the exchange screen returns and when the skin changes. The refresh and load-more callbacks share
 * loadMorePage, cacheLoaded and the adapter, and every request carries this fragment as its tag so
 * onDestroyView can cancel them together.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.activities.App;
import ahd.com.aqb.activities.ComplexActivity;
import ahd.com.aqb.activities.SkinShowActivity;
import ahd.com.aqb.adpters.NewsAdapter;
import ahd.com.aqb.base.BaseFragment;
import ad.slot.constants.Const;
import ahd.com.aqb.models.GameShowSkinBean;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NewsTabFragment extends BaseFragment implements SkinShowActivity.OnClickActivityListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "NewsTabFragment";

    // 加载列表每页记录数
    private static final int PAGE_SIZE = 5;


    //当前Fragment的索引
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Static, so all instances share one value and the last onCreate wins; it holds the index
     * passed to newInstance plus one and is only logged here.
     */
    private static int fragmentIndex = 1;

    private App app;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Replaced by each loadData call, so the rows of the previous adapter are dropped with it.
     */
    NewsAdapter adapter;
    /** The "没有更多了" footer, made with each adapter and added to it once. */
    View noDataView;

    private int pageCount;
    private boolean isRefreshing;
    /**
     * Reset to 2 by each successful page-one answer and raised by one per non-empty page, so after
     * a refresh and two added pages it is 4.
     */
    int loadMorePage = 2; // 加载更多所在页
    /**
     * Never reassigned, so a refresh always asks for page 1.
     */
    private int refreshPage = 1; // 下拉刷新所在页

    /**
     * Set by the first cached answer that either request uses; from then on cached answers are
     * skipped and only network answers reach onSuccess.
     */
    boolean cacheLoaded = false;

    public NewsTabFragment() {
        super();
    }

    /**
     * Stores index + 1 in the arguments, so tab 0 is stored as 1.
     */
    public static NewsTabFragment newInstance(int index) {
        Log.e(TAG, "newInstance:" + index);
        NewsTabFragment fragment = new NewsTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, index + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getActivity().getApplication();

        Bundle arguments = getArguments();
        // Expects the arguments bundle set by newInstance; a fragment made without it has nothing
        // to read here.
        fragmentIndex = arguments.getInt(ARG_PAGE);
        Log.e(TAG, "onCreate fragmentIndex:" + fragmentIndex);


    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_tab, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // loadData must come first because it creates the adapter that showCardList's callbacks
        // fill; it also ends with onRefresh, which sends its own page-one request besides the one
        // below.
        loadData();
        showCardList();

        return view;
    }

    @Override
    protected void loadData() {
        Log.e(TAG, "initData");

        // Everything is rebuilt from scratch: a new adapter with no data and a new footer view, so
        // the list is empty until the refresh answer arrives.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsAdapter(null);
        // The parent is passed only for layout params; false keeps the view unattached until an
        // empty load-more page adds it as a footer.
        noDataView = layoutInflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        // BaseQuickAdapter calls onLoadMoreRequested when the list reaches its end, until
        // loadMoreEnd is called on this adapter.
        adapter.setOnLoadMoreListener(this);

        adapter.setListener(new NewsAdapter.ComplexListerner() {
            @Override
            public void onCardClick(int cost, int piece, int id, int level, String img, String name) {

                // Opens the exchange only when the user holds at least one piece and at least cost
                // pieces: piece 3 with cost 3 opens it, while piece 0 with cost 0 shows the toast
                // because piece must be positive.
                if (piece > 0 && piece >= cost) {
                    startComplexActivity(img, name, id, level);
                } else {
                    showToast("您没有足够用于兑换的卡片哦!");
                }
            }
        });


        // The spinner is shown before the request; showCardList's onFinish hides it.
        setRefreshing(true);
        onRefresh();


    }

    /**
     * 跳转至碎片合成
     *
     * @param imageUrl
     */
    final void startComplexActivity(String imageUrl, String name, int id, int level) {

        // Passes the card's image, name, id and level as extras; request code 600 is what
        // onActivityResult matches to rebuild the list.
        Bundle bundle = new Bundle();

        bundle.putString("img", imageUrl);
        bundle.putString("name", name);
        bundle.putInt("id", id);
        bundle.putInt("level", level);

        Intent intent = new Intent(getActivity(), ComplexActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 600);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");

        // Rebuilds the adapter and reloads page one whatever resultCode is, including when the
        // screen was left without a result.
        if (requestCode == 600) {

            isRefreshing = false;


            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:"+title+"    index:"+fragmentIndex);

    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "开始下拉刷新数据:");
        isRefreshing = true;

        // Reloads page 1 and replaces the rows; loadMorePage goes back to 2 only if that answer
        // succeeds.
        showCardList();

        Log.e(TAG, "showCardList:");


    }


    //获取物品列表
    private void showCardList() {
        Log.e(TAG, "showCardList fragmentTitle:" + title);
        Log.e(TAG, "showCardList Const.cardType:" + Const.cardType);
        // loginUser comes from BaseFragment; with no user nothing is sent, and a spinner turned on
        // by loadData stays on, since only onFinish turns it off.
        if (loginUser==null) {
            return;
        }
        // FIRST_CACHE_THEN_REQUEST hands any cached answer to onCacheSuccess first and then the
        // network answer to onSuccess; level takes Const.cardType as it is at the moment of the
        // call.
        OkGo.<String>get("https://www.cards.example/debris/getArticlesList")
                .tag(this)
                .params("page", refreshPage)//当前页数
                .params("page_size", PAGE_SIZE)//每页的数量
                .params("apply", Const.APPLY_ID)
                .params("level", Const.cardType)
                .params("currency", 1)
                .params("apply_edition", 102)
                .params("uid", loginUser.getId())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存然后加载
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonString = response.body();
                        Log.e(TAG, "获取物品列表:" + jsonString);

                        Gson gson = new Gson();
                        GameShowSkinBean bean = gson.fromJson(jsonString, GameShowSkinBean.class);
                        // Only code 1 with a non-null result replaces the rows; any other code, or
                        // a null result, leaves the current rows in place.
                        if (bean.getCode() == 1) {
                            List<GameShowSkinBean.ResultBean> resultBeanList = bean.getResult();
                            if (resultBeanList != null) {
                                // A fresh page one means the next load more must ask for page 2
                                // again, whatever page it had reached.
                                loadMorePage = 2;
                                adapter.setNewData(resultBeanList);

                            }
                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // A cached answer is handled exactly like a network one, so the list can
                        // be filled twice, first from cache and then from the network.
                        if (!cacheLoaded) {
                            onSuccess(response);
                            cacheLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 获取物品列表失败:" + response.body());
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success and after error, so the spinner stops and
                        // the load-more row is reset either way.
                        adapter.loadMoreComplete();
                        setRefreshing(false);
                    }
                });


    }


    //获取物品列表
    @Override
    public void onLoadMoreRequested() {

        Log.e(TAG, "开始加载更多数据:");


        if (loginUser==null) {
            return;
        }
        // A page-1 answer re-arms load more while this page may be on its way, so the same page can
        // be asked twice: an answer for another page than the list needs next is dropped.
        final int page = loadMorePage;
        OkGo.<String>get("https://www.cards.example/debris/getArticlesList")
                .tag(this)
                .params("page", page)//当前页数
                .params("page_size", PAGE_SIZE)//每页的数量
                .params("apply", Const.APPLY_ID)
                .params("level", Const.cardType)
                .params("currency", 1)
                .params("apply_edition", 102)
                .params("uid", loginUser.getId())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存然后加载
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonString = response.body();
                        Log.e(TAG, "获取物品列表:" + jsonString);

                        Gson gson = new Gson();
                        GameShowSkinBean bean = gson.fromJson(jsonString, GameShowSkinBean.class);
                        // If a refresh reset loadMorePage to 2 while page 3 was in flight, the
                        // page 3 answer fails this check and is dropped without calling any
                        // load-more state method.
                        if (bean.getCode() == 1 && page == loadMorePage) {
                            List<GameShowSkinBean.ResultBean> resultBeanList = bean.getResult();
                            if (resultBeanList != null && resultBeanList.size() > 0) {
                                // Page 2 with rows moves the next request to page 3; a null or
                                // empty page ends load more instead.
                                loadMorePage++;
                                adapter.addData(resultBeanList);
                                adapter.loadMoreComplete();

                            } else {

                                adapter.loadMoreEnd();
                                // An empty page asked again after a later page-1 answer finds the
                                // footer in place.
                                if (noDataView.getParent() == null) {
                                    adapter.addFooterView(noDataView);
                                }

                            }
                        } else if (bean.getCode() != 1) {
                            // A refused page is a failed one: the load-more row offers a retry.
                            adapter.loadMoreFail();
                        }


                    }


                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // cacheLoaded is shared with showCardList, so once a cached page one has
                        // been used, a cached later page is skipped and only its network answer
                        // counts.
                        if (!cacheLoaded) {
                            onSuccess(response);
                            cacheLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 获取物品列表失败:" + response.body());
                        // loadMorePage has not moved, so tapping the load-more row retries the
                        // same page.
                        adapter.loadMoreFail();
                    }


                });


    }


    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the view's message queue, so a call made while the view is
        // still being set up, as from loadData, takes effect once the queue runs it.
        refreshLayout.post(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // After the base teardown, cancels every pending refresh and load-more request, since each
        // was tagged with this fragment.
        super.onDestroyView();
        //移除网络
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Called through SkinShowActivity.OnClickActivityListener; rebuilds the adapter and reloads
     * page one, just as after an exchange.
     */
    @Override
    public void onSkinChanged() {
        isRefreshing = false;
        Log.e(TAG, "position:");
        loadData();

    }
}
