/*
 * Passes the context, the row layout and the data list straight to CommonAdapter, adding no
 * behaviour of its own.
 */
package com.example.x.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 列表适配器的基类：一种布局的 CommonAdapter，子类实现 convert
 */
public abstract class AutoAdapter<T> extends CommonAdapter<T> {
    public AutoAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
