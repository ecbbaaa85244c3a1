package com.example.millennium_rider.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.List;

/**
 * Base of the app's list adapters: one row per item of the caller's list (the same list, so the
 * caller adds to it and calls notifyDataSetChanged), a row tap reported with its position and item.
 */
public abstract class BaseRecyclersAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is the caller's own, so it must only be changed on the main thread and followed by
     * a notify call.
     */
    private final Context context;
    private final List<T> list;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclersAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int getLayout();

    /**
     * Fills one row. A ParseException thrown here is logged, and the row keeps whatever was set
     * before the throw.
     */
    protected abstract void bingView(RecyclerView.ViewHolder holder, T item, int position) throws ParseException;

    /**
     * Gets the row inflated from getLayout(), not attached to parent.
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(View view, ViewGroup parent);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayout(), parent, false);
        return createViewHolder(view, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each row reports the position and item it was bound with, so the caller must notify
        // after any change or taps report stale values.
        T item = list.get(position);
        try {
            bingView(holder, item, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The listener is read at tap time: callers may set it after the rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The item arrives as Object, so listeners cast it to the adapter's type.
         */
        void onItemClick(int position, Object item);
    }

    /**
     * A plain holder for subclasses that reach their views through itemView.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
