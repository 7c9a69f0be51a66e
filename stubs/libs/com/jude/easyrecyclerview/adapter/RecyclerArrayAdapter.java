// Stands in for com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter (EasyRecyclerView library, not served by any registry).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List adapter showing header views, then the data rows, then one footer: the "more" layout
 * (its binding asks the listener for the next page) or the "no more" layout after an empty page.
 * Data positions exclude the headers.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_MORE = -2;
    private static final int TYPE_NO_MORE = -3;
    private static final int TYPE_HEADER = -1000;

    private final Context context;
    private final List<T> objects;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private int moreLayout, noMoreLayout;
    private OnLoadMoreListener moreListener;
    private OnItemClickListener itemClickListener;
    private int footerType; // 0: none, TYPE_MORE or TYPE_NO_MORE
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public void add(T object) {
        objects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        dataAdded(collection == null ? 0 : collection.size());
    }

    public void addAll(T[] items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void clear() {
        objects.clear();
        footerType = 0;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A non-empty page keeps "more" showing; an empty one ends paging with "no more". */
    private void dataAdded(int count) {
        loadingMore = false;
        if (count > 0) {
            footerType = moreLayout != 0 && moreListener != null ? TYPE_MORE : 0;
        } else {
            footerType = noMoreLayout != 0 ? TYPE_NO_MORE : 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // At most one footer row is counted here: the "more" layout or the "no more" layout. The
        // library's adapter can also show extra footers added with addFooter and an error footer
        // set with setError.
        return headers.size() + objects.size() + (footerType != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        return position < objects.size() ? getViewType(position) : footerType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_MORE ? moreLayout : noMoreLayout;
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headers.size()) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (itemClickListener != null && position >= 0 && position < objects.size()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        position -= headers.size();
        if (position < objects.size()) {
            holder.setData(getItem(position));
        } else if (footerType == TYPE_MORE && !loadingMore) {
            // The "more" footer came into view: ask for the next page once, after this layout pass.
            loadingMore = true;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (moreListener != null) {
                        moreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
