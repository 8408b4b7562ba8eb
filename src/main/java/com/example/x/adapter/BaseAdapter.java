/*
 * Keeps a RecyclerView adapter's backing list and its rows in step. Each mutator edits listData,
 * then sends an item-level notification so the change animates, then posts a message that runs a
 * full notifyDataSetChanged 800 ms later. The activity on top at construction time is the
 * adapter's context and also starts any activity launched from it. Every row uses the single
 * layout id given to the constructor.
 */
package com.example.x.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends AutoAdapter<T> {
    protected List<T> listData;
    protected int resId;
    protected Context context;

    public BaseAdapter(@NonNull int layoutId, @NonNull List datas) {
        super(ActivityUtils.getTopActivity(), layoutId, datas);
        // The field refers to the very list object passed in, so edits made through this adapter
        // also show in the caller's list.
        listData=datas;
        context=ActivityUtils.getTopActivity();
        resId=layoutId;
    }

    public BaseAdapter(int layoutId) {
        this(layoutId,new ArrayList<T>());
    }

    public List<T> getList() {
        return listData;
    }

    public void appendList(List<T> list) {
        // The old size is the first new index: with 3 existing rows and 2 appended, the insert is
        // announced at 3 with count 2. Unlike addList, a null argument is not handled here.
        int start = listData.size();
        listData.addAll(list);
        notifyItemRangeInserted(start, list.size());
        handler.sendEmptyMessageDelayed(0,800);
    }

    public void appendListTop(List<T> list) {
        listData.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
        handler.sendEmptyMessageDelayed(0,800);
    }

    public void addList(List<T> list) {
        // A null argument is treated as an empty list, so the call just empties the adapter.
        if (list == null) {
            list = new ArrayList<>();
        }
        listData.clear();
        listData.addAll(list);
        notifyItemRangeInserted(0, list.size());
        handler.sendEmptyMessageDelayed(0,800);
        notifyDataSetChanged();
    }

    public void addItem(T bean) {
        listData.add(bean);
        notifyItemInserted(listData.size() - 1);
        handler.sendEmptyMessageDelayed(0,800);
    }

    public void addFristItem(T bean) {
        listData.add(0, bean);
        notifyItemInserted(0);
        handler.sendEmptyMessageDelayed(0,800);
    }

    public void delItem(T bean, int position) {
        // Removes the first element equal to bean; position must be that element's index, or the
        // removal animation targets the wrong row.
        listData.remove(bean);
        notifyItemRemoved(position);
        handler.sendEmptyMessageDelayed(0,800);
    }

    public void delItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list.
        listData.remove(position);
        notifyItemRemoved(position);
        handler.sendEmptyMessageDelayed(0,800);
    }

    public void clear() {
        // The count is read before clearing so the removed range covers every old row.
        int count = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, count);
        handler.sendEmptyMessageDelayed(0,800);
    }

    // Delayed full refresh after item-level notifications
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are not coalesced, so several quick edits each cause their own full
            // refresh. The Handler is bound to the looper of the thread that built the adapter.
            notifyDataSetChanged();
        }
    };




    public void startActivity(Class<?> cls) {
        // Uses the activity captured at construction, not whichever activity is on top now.
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 跳转界面
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


    protected Context getContext() {
        return context;
    }

    /**
     * Returns the constructor's layout id for every position, so all rows share one layout.
     */
    protected int getItemViewId(int position) {
        return resId;
    }
}
