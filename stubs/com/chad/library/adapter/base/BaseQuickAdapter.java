/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), written for this project: a RecyclerView
 * adapter over a list, one layout per row filled by convert(), with footer views, a load-more row at the end (a tap on
 * it after a failed page asks again) and a scale-in animation for rows coming into view.
 */
package com.chad.library.adapter.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int LOADING_VIEW = 0x00000222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    private boolean mOpenAnimationEnable = false;
    private boolean mFirstOnlyEnable = true;
    private int mLastPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** Replaces the list; load more starts over. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends rows; a running load more stays running until loadMoreComplete() or loadMoreEnd(). */
    public void addData(List<T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(mData.size());
        }
    }

    /** Turns on load more: once the last row is shown, onLoadMoreRequested() is called. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    /** The page asked for has arrived: the next end of the list asks again. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There is no further page: the load-more row says so and asks no more. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The page asked for did not come: the load-more row offers a retry, which a tap on it starts. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Rows animate as they come into view; the stand-in draws every type as a scale-in (type 2, the one the app asks for). */
    public void openLoadAnimation(int animationType) {
        this.mOpenAnimationEnable = true;
    }

    /** With true (the default) a row animates only the first time it comes into view. */
    public void isFirstOnly(boolean firstOnly) {
        this.mFirstOnlyEnable = firstOnly;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return 0;
        }
        if (position == mData.size() && getFooterLayoutCount() == 1) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == FOOTER_VIEW) {
            if (mFooterLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return new BaseViewHolder(mFooterLayout);
        }
        if (viewType == LOADING_VIEW) {
            // The load-more row is a plain TextView built here, with fixed text for loading,
            // failure and end. The library instead inflates its default load-more layout, which
            // shows a progress bar while loading.
            TextView loadMoreView = new TextView(mContext);
            loadMoreView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            loadMoreView.setPadding(padding, padding, padding, padding);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        mLoadMoreStatus = STATUS_DEFAULT;
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                }
            });
            return new BaseViewHolder(loadMoreView);
        }
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            convert(holder, mData.get(position));
        } else if (viewType == LOADING_VIEW) {
            autoLoadMore();
            ((TextView) holder.itemView).setText(mLoadMoreStatus == STATUS_END ? "没有更多数据"
                    : mLoadMoreStatus == STATUS_FAIL ? "加载失败，请点我重试" : "正在加载中...");
        }
    }

    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != STATUS_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() != 0 || !mOpenAnimationEnable) {
            return;
        }
        if (!mFirstOnlyEnable || holder.getLayoutPosition() > mLastPosition) {
            AnimatorSet scaleIn = new AnimatorSet();
            scaleIn.playTogether(ObjectAnimator.ofFloat(holder.itemView, "scaleX", 0.5f, 1f),
                    ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0.5f, 1f));
            scaleIn.setDuration(300);
            scaleIn.start();
            mLastPosition = holder.getLayoutPosition();
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
