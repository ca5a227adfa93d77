// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: a
// RecyclerView adapter over a list, with header views, an empty view, a load-more footer and click
// listeners. Positions handed to the listeners exclude the header views.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private LoadMoreView mLoadMoreView;
    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private boolean mLoadMoreEndGone;

    private boolean mOpenAnimation;
    private int mDuration = 300;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoadMoreEndGone = false;
            mLoading = false;
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        // Rebinds the whole list, whereas the library notifies only the inserted range.
        notifyDataSetChanged();
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    // Header views, all in one vertical layout at position 0.

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    // The empty view, shown while the list has no data.

    public void setEmptyView(int layoutResId) {
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    private int getEmptyViewCount() {
        return mEmptyLayout != null && mData.isEmpty() ? 1 : 0;
    }

    // Load more: a footer after the data asks the listener for the next page when it is shown.

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        if (oldCount != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The page has come: the next one may be asked for. */
    public void loadMoreComplete() {
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** There are no more pages: the footer shows the end. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages: the footer shows the end, or goes when gone is true. */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && (mNextLoadEnable || !mLoadMoreEndGone) ? 1 : 0;
    }

    private void autoLoadMore() {
        if (!mNextLoadEnable || mLoading || mLoadMoreStatus != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LoadMoreView.STATUS_LOADING;
        mLoading = true;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    // Animation of rows as they first appear.

    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    // Listeners.

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // RecyclerView.Adapter.

    @Override
    public int getItemCount() {
        // Counts the header row beside the empty view. The library by default shows the empty view
        // alone and adds headers only when header-and-empty display is switched on. With one
        // header and no data this gives 2, where the library gives 1.
        return getHeaderLayoutCount() + Math.max(mData.size(), getEmptyViewCount()) + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (getEmptyViewCount() == 1) {
            return index == 0 ? EMPTY_VIEW : LOADING_VIEW;
        }
        if (index < mData.size()) {
            return mMultiTypeDelegate == null ? 0 : mMultiTypeDelegate.getDefItemViewType(mData.get(index));
        }
        return LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(mHeaderLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(mEmptyLayout));
            case LOADING_VIEW:
                return createBaseViewHolder(createLoadMoreFooter(parent));
            default:
                int layoutId = mMultiTypeDelegate == null ? mLayoutResId : mMultiTypeDelegate.getLayoutId(viewType);
                final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                    holder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    }
                });
                return holder;
        }
    }

    private View createLoadMoreFooter(ViewGroup parent) {
        if (mLoadMoreView != null) {
            return LayoutInflater.from(mContext).inflate(mLoadMoreView.getLayoutId(), parent, false);
        }
        FrameLayout footer = new FrameLayout(mContext);
        footer.addView(new ProgressBar(mContext));
        return footer;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always builds a plain BaseViewHolder. The library instead creates the adapter's declared
        // holder subclass through reflection. An adapter whose K is a subclass gets a
        // ClassCastException wherever it uses the holder as that type.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                autoLoadMore();
                if (mLoadMoreView != null) {
                    mLoadMoreView.setLoadMoreStatus(mLoadMoreStatus);
                    mLoadMoreView.convert(holder.itemView);
                } else {
                    // With no LoadMoreView set, the footer is a bare progress bar that disappears
                    // at the end. The library's default footer shows an end message instead,
                    // unless loadMoreEnd(true) was called.
                    holder.itemView.setVisibility(mLoadMoreStatus == LoadMoreView.STATUS_END ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                if (mOpenAnimation && position > mLastAnimatedPosition) {
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(mDuration);
                    holder.itemView.startAnimation(animation);
                    mLastAnimatedPosition = position;
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
