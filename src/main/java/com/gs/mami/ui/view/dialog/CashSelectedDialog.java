/*
 * A dialog pinned to the top of the window that shows a RecyclerView laid out as a three-column
 * grid and backed by a GridAdapter. The constructor sets the layout, the window size and position,
 * and cancel-on-outside-touch, then builds the grid once. Callers reach the adapter through
 * getAdapter.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gs.mami.R;
import com.gs.mami.ui.adapter.GridAdapter;

public class CashSelectedDialog extends Dialog {

    private Context mContext;
    private RecyclerView recyclerView;
    private GridAdapter gridAdapter;

    private CashSelectedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CashSelectedDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The RecyclerView is looked up only after setContentView, because findViewById finds nothing
     * before the layout is set.
     */
    public CashSelectedDialog(Context context) {
        this(context, R.style.cash_dialog_style);
        mContext = context;
        setContentView(R.layout.dialog_cash_log);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        setCanceledOnTouchOutside(true);
        recyclerView = (RecyclerView) findViewById(R.id.rcl_view);

        initGridView(true);

    }

    /**
     * With true the grid scrolls vertically in rows of three; with false it would scroll
     * horizontally in three rows. The same flag is passed into GridAdapter, and the constructor
     * always passes true.
     */
    private View initGridView(boolean hasChennel) {
        int spanCount = 3;
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, spanCount);
        mLayoutManager.setOrientation(hasChennel ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so item updates
        // don't force a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        gridAdapter = new GridAdapter(mContext, hasChennel) ;
        recyclerView.setAdapter(gridAdapter);
        return recyclerView;
    }

    public GridAdapter getAdapter(){
        return  gridAdapter;
    }
}
