/*
 * Exposes a contact list view to script through its jsmethod_ entry points. open builds the data,
 * views and window insertion once and records the context. Most later calls first check
 * mContactsLayout or mContactsListView and answer "has no open" when the list is closed. Most
 * calls that change data first call stopLoad to end a pending pull-refresh or load-more, then
 * change mContactsList, mirror the change into DataCache where needed, and notify mAdapter. Sort
 * order and sort mode live in static ContactComparator fields, and the instance stores itself in
 * the static uzModule that ItemStyle uses to resolve paths.
 */
package com.dorrobex.uilistbook;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrobex.uilistbook.Utils.ModuleUtil;
import com.dorrobex.uilistbook.zrclistview.SimpleFooter;
import com.dorrobex.uilistbook.zrclistview.SimpleHeader;
import com.dorrobex.uilistbook.zrclistview.ZrcListView;
import com.google.gson.Gson;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIListContacts extends BaseBookModule{

    /**
     * uzModule is static, so the most recently constructed module is the one other classes reach.
     */
    public UIListContacts(UZWebView webView) {
        super(webView);
        UIListContacts.uzModule = this;
    }


    /**
     * 初始化模块的布局,控件等
     *
     * @param moduleContext 模块的上下文
     */
    public void jsmethod_open(UZModuleContext moduleContext) {
        // Only one open list is allowed per module. A second open is answered with an error until
        // close clears mContactsLayout.
        if (null != mContactsLayout) {
            ModuleUtil.error(moduleContext, "open already");
            return;
        }
        // Resets the static sort order and sort mode, so a new open does not inherit values left
        // by earlier sort or cancelOrder calls.
        ContactComparator.sort = 0;
        mModuleContext = moduleContext;
        ContactComparator.isSort = true;
        initData(moduleContext);


        initContactsViews(moduleContext);

        insertView(mModuleContext);

    }

    /**
     * 模块关闭
     *
     * @param moduleContext
     */
    public void jsmethod_close(UZModuleContext moduleContext) {
        // Clearing mContactsLayout lets open run again. Clearing mContactsListView makes the data
        // calls answer "has no open". mContactsList itself is not cleared here.
        if (null != mContactsLayout) {
            removeViewFromCurWindow(mContactsLayout);
            mContactsLayout = null;

            mContactsListView = null;
        }

    }

    /**
     * 模块显示
     *
     * @param moduleContext
     */
    public void jsmethod_show(UZModuleContext moduleContext) {
        if (null != mContactsLayout) {
            mContactsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 模块隐藏
     *
     * @param moduleContext
     */
    public void jsmethod_hide(UZModuleContext moduleContext) {
        if (null != mContactsLayout) {
            mContactsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 修改模块布局
     *
     * @param uzModuleContext
     */
    public void jsmethod_setAttr(UZModuleContext uzModuleContext) {
        if (null == mContactsLayout) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }
        stopLoad();

        // The layout is removed and inserted again with params built from this call, keeping the
        // fixedOn value chosen at open.
        removeViewFromCurWindow(mContactsLayout);
        RelativeLayout.LayoutParams parm = changeLayoutParams(uzModuleContext);
        insertViewToCurWindow(mContactsLayout, parm, fixedOn, true);
        ModuleUtil.success(uzModuleContext);
    }


    /**
     * 根据索引获取联系人信息
     *
     * @param uzModuleContext
     */
    public void jsmethod_getDataByIndex(UZModuleContext uzModuleContext) {
        // There is no open check, so this reads mContactsList directly. The contact goes through
        // Gson to a JSON string, then becomes a JSONObject under "data". If that conversion throws
        // JSONException, only the stack trace is printed.
        Gson gson = new Gson();
        int index = uzModuleContext.optInt("index", 0);
        Contact contact = mContactsList.get(index);
        if (contact != null) {
            try {
                JSONObject json = new JSONObject(gson.toJson(contact));

                HashMap<String,Object> ret = new HashMap<>();
                ret.put("data", json);
                ModuleUtil.success(uzModuleContext, ret, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ModuleUtil.error(uzModuleContext, "index error");
        }


    }

    /**
     * 设置项滑动的右侧按钮
     *
     * @param uzModuleContext
     */
    public void jsmethod_setSwipeBtns(UZModuleContext uzModuleContext) {

        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }
        stopLoad();
        // index defaults to 0 when missing. "btns" comes back null from optJSONArray when absent,
        // and that null is passed on to setRightBtns as it is.
        int index = uzModuleContext.optInt("index", 0);
        JSONArray rightButtons = uzModuleContext.optJSONArray("btns");

        if (mContactsList.get(index) != null) {
            mContactsList.get(index).setRightBtns(rightButtons);
            mAdapter.notifyDataSetChanged();
        } else {
            ModuleUtil.error(uzModuleContext, "index error");
        }


    }

    /**
     * 重载数据,需要对数据进行重新排序
     *
     * @param moduleContext
     */


    public void jsmethod_reloadData(UZModuleContext moduleContext) {
        if (null == mContactsListView) {
            ModuleUtil.error(moduleContext, "has no open");
            return;
        }
        stopLoad();
        if (mContactsList == null || mAdapter == null) {
            return;
        }
        // The list is emptied before fillData refills it from this call's parameters.
        mContactsList.clear();
        fillData(moduleContext, false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除指定联系人项
     *
     * @param uzModuleContext
     */
    public void jsmethod_deleteItem(UZModuleContext uzModuleContext) {

        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }  stopLoad();

        // The row is removed by its position in the list. DataCache is keyed by the contact's
        // stored index, which can differ from the position once the list has been sorted.
        int index = uzModuleContext.optInt("index", 0);
        Contact contact = mContactsList.get(index);
        if (contact != null) {
            mContactsList.remove(index);
            mAdapter.notifyDataSetChanged();

            DataCache.delete(contact.getIndex());

            ModuleUtil.success(uzModuleContext);
        } else {
            ModuleUtil.error(uzModuleContext, "index error");
        }
    }

    /**
     * 修改指定项数据
     *
     * @param uzModuleContext
     */
    public void jsmethod_updateItem(UZModuleContext uzModuleContext) {
        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }
        stopLoad();
        int index = uzModuleContext.optInt("index", 0);
        Contact contact = mContactsList.get(index);
        if (contact != null) {
            Log.i("asher",  index + "---"+ contact.getIndex());
            mContactsList.remove(index);
            // The new item keeps the old contact's stored index. sortData then re-sorts the list,
            // so the item can end up at another position.
            mContactsList.add(index,
                    getDataBean(uzModuleContext.optJSONObject("data"), contact.getIndex(), rightButtons));

            // Keeps the cache in step, so the list that cancelOrder rebuilds from DataCache.data
            // carries the new data.
            DataCache.update(uzModuleContext.optJSONObject("data"), contact.getIndex());

            sortData();
            mAdapter.notifyDataSetChanged();
            ModuleUtil.success(uzModuleContext);
        } else {
            ModuleUtil.error(uzModuleContext, "index error");
        }
    }

    /**
     * 指定位置后添加联系人项
     *
     * @param uzModuleContext
     */
    public void jsmethod_appendData(UZModuleContext uzModuleContext) {
        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }
        stopLoad();
        // Adds the entries from this call, then refreshes the adapter and answers success.
        appendListData(uzModuleContext);

        mAdapter.notifyDataSetChanged();

        ModuleUtil.success(uzModuleContext);

    }

    /**
     * 获取联系人项数量
     *
     * @param uzModuleContext
     */
    public void jsmethod_getCount(UZModuleContext uzModuleContext) {
        HashMap<String,Object> ret = new HashMap<>();
        // There is no open check. This counts the rows currently in mContactsList.
        ret.put("count", mContactsList.size());
        ModuleUtil.success(uzModuleContext, ret, false);
    }


    /**
     * 显示刷新头部
     *
     * @param uzModuleContext
     */
    public void jsmethod_setRefreshHeader(final UZModuleContext uzModuleContext){
        /**
         * 头部下拉刷新的样式
         */
        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }

        // Builds the pull-down header from this call's colors, hints and loading image and
        // attaches it to the list.
        HeaderData headerData = new HeaderData(uzModuleContext, this);
        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        SimpleHeader header = new SimpleHeader(context());
        header.setTextColor(headerData.getTextColor());
        header.setRefreshHint(headerData.getTextDown());
        header.setUpHint(headerData.getTextUp());
        header.setLoadingHint(headerData.getLoadingText());

        header.setBackgroundColor(headerData.getBgColor());
        header.setRefBitmap(headerData.getLoadingImg());
        mContactsListView.setHeadable(header);
        // 设置下拉刷新事件监听 （可选）
        mContactsListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Fires on each pull-to-refresh start, so the same callback is answered once per
                // refresh and script can then reload the data.
                ModuleUtil.success(uzModuleContext);
            }
        });

        // Makes stopLoad end the refresh from now on.
        refresh = true;
    }

    /**
     * 显示刷新尾部
     *
     * @param uzModuleContext
     */
    public void jsmethod_setRefreshFooter(final UZModuleContext uzModuleContext){

        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }

        FooterData footerData = new FooterData(uzModuleContext, this);
        SimpleFooter footer = new SimpleFooter(context());
        footer.setCircleColor(footerData.getTextColor());
        footer.setLoadBitmap(footerData.getLoadingImg());
        footer.setBackgroundColor(footerData.getBgColor());
        footer.setHintText(footerData.getTextUp());
        mContactsListView.setFootable(footer);

        mContactsListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                ModuleUtil.success(uzModuleContext);
            }
        });
        // Loading starts as soon as the footer is attached, so the callback above fires right away
        // for the first page.
        mContactsListView.startLoadMore();

        // Makes stopLoad stop and later restart load-more from now on.
        loadMore = true;
    }

    /**
     * 结束刷新和加载更多
     */
    public void stopLoad() {
        // Which parts run depends only on the refresh and loadMore flags, which the header and
        // footer setters turn on.
        if (refresh ){
            mContactsListView.setRefreshSuccess();
        }

        if (loadMore ){
            mContactsListView.stopLoadMore();
            // Restarts load-more 800 ms after stopping it, so the footer is ready to ask for the
            // next page. The Handler posts to the looper of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // close may have run meanwhile.
                    if (mContactsListView != null) {
                        mContactsListView.startLoadMore();
                    }
                }
            }, 800);
        }
    }

    /**
     * 排序联系人列表
     *
     * @param uzModuleContext
     */
    public void jsmethod_sort(UZModuleContext uzModuleContext){
        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }
        // A missing "sort" falls back to 0, the same value open sets.
        int sort = uzModuleContext.optInt("sort", 0);
        // The value is stored statically and applies to every later sortData call until open
        // resets it to 0.
        ContactComparator.sort = sort;
        sortData();

        mAdapter.notifyDataSetChanged();
    }


    /**
     * 取消联系人列表的顺序恢复到初始状态
     *
     * @param uzModuleContext
     */
    public void jsmethod_cancelOrder(UZModuleContext uzModuleContext){
        // isSort both shows or hides the letter index and switches ContactComparator.isSort, which
        // the reload below uses to order the rows.
        boolean isSort = uzModuleContext.optBoolean("isSort", false);
        if (null == mContactsListView) {
            ModuleUtil.error(uzModuleContext, "has no open");
            return;
        }

        if (mLetterIndexView != null){
            if (isSort){
                mLetterIndexView.setVisibility(View.VISIBLE);
            }else {
                mLetterIndexView.setVisibility(View.INVISIBLE);
            }
        }

        ContactComparator.isSort = isSort;

        stopLoad();
        if (mContactsList == null || mAdapter == null) {
            return;
        }
        mContactsList.clear();
        // Takes a reference to the cached data before DataCache.reData runs, then rebuilds the
        // rows from it with loadData.
        JSONArray jData = DataCache.data;
        DataCache.reData();
        loadData(jData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置联系人项的标记样式
     *
     * @param uzModuleContext
     */
    public void jsmethod_setStyle(UZModuleContext uzModuleContext){

        // These values go to static DataCache fields, so they outlast a close and open. A missing
        // "of" stores 0.
        DataCache.changeStyle = uzModuleContext.optInt("of", 0);
        JSONObject style = uzModuleContext.optJSONObject("styles");
        if (style != null){
            // The CSS color string becomes an int color. Without a "styles" object, black and size
            // 14 are used.
            DataCache.changeColor = UZUtility.parseCssColor(style.optString("color", "#000000"));
            DataCache.changeSize = style.optInt("size", 14);

        }else {
            DataCache.changeColor = Color.BLACK;
            DataCache.changeSize = 14;
        }

        // Before open there is no adapter yet; the list takes these values when it is opened.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sets the static changeStyle to -1 and refreshes the rows if a list is open.
     */
    public void jsmethod_cancelStyle(UZModuleContext uzModuleContext){

        DataCache.changeStyle = -1;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
