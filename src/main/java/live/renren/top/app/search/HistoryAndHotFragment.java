/*
 * Shows the search screen's history chips and a ranked hot-search list, and turns a tap on either
 * into a search run by the hosting SearchActivity. afterViews reads the page_type and type
 * arguments and builds the shared margin and padding values. loadData then fills history from
 * SPUtil storage keyed by those two values, and fills hot words from the stored hot list. When
 * that stored list is empty, one delayed network fetch refreshes the stored list and triggers a
 * single redraw. Chip taps, hot-row taps and the clear icon lead to gotoResult or the
 * clear-history dialog.
 */
package live.renren.top.app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.base.MyDialogManager;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;
import live.renren.top.kit.bean.CommDialogData;
import live.renren.top.kit.bean.SearchHotWord;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.KeyBoardUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.AutoFlowLayout;

public class HistoryAndHotFragment extends PageBaseFragment implements AutoFlowLayout.OnTextViewClickListener {

    /**
     * Arguments read in afterViews; together they select which stored history list is shown and
     * cleared. Both stay 0 when no arguments are given.
     */
    int pageType = 0;
    int type = 0;

    @BindView(R.id.recyclerView_history)
    AutoFlowLayout recyclerViewHistory;

    @BindView(R.id.recyclerView_hot)
    AutoFlowLayout recyclerViewHot;

    @BindView(R.id.hot_GridView1)
    RecyclerView hot_GridView1;

    @BindView(R.id.hot_GridView2)
    RecyclerView hot_GridView2;

    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;

    /**
     * Shared by every history chip and built in afterViews with 15dp left and top margins, so
     * getCategoryTextView must not run before afterViews.
     */
    private ViewGroup.MarginLayoutParams params;
    private int padding15;
    private int padding08;

    /**
     * Allows one network fetch when the stored hot list is empty. It is cleared before the fetch,
     * so the redraw that saveHotSearch triggers cannot start another fetch.
     */
    boolean trySecondLoadHotSearch = true;

    private TextView getCategoryTextView(String name) {
        Context mContext = getContext();
        TextView tv = new TextView(mContext);
        // The full word is kept in the tag because the shown text may be shortened; onGetText
        // searches with the tag, not the label.
        tv.setTag(R.id.tag_first, name);
        if (MyApp.language == 0) {
            tv.setText(CommonUtils.handleCommText(name, 9));
        } else {
            tv.setText(name);
        }
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14f);
        tv.setLines(1);
        tv.setMaxLines(1);
        tv.setTextColor(UIUtils.getColor(R.color.color_txt_2));
        tv.setBackgroundResource(R.drawable.shape_search_history);
        tv.setLayoutParams(params);
        tv.setPadding(padding15, padding08, padding15, padding08);
        // Caps a chip at screen width minus 30dp so a long word stays inside the flow layout's
        // width.
        tv.setMaxWidth(UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(30f));
        return tv;
    }

    /**
     * Posts the request on the main handler 1500ms later. Failure and null data both store an
     * empty value, which still leads to the single redraw in saveHotSearch.
     */
    private void getHotSearch() {
        // 1.5秒之后再请求
        BaseApp.getMainHandler().postDelayed(() -> AppService.Instance().commonGetRequest(AppService.URL_GET_SEARCH_HOT, null, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                saveHotSearch(null);
            }

            @Override
            public void onUiSuccess(Object data) {
                // 处理热搜数据
                if (data != null) {
                    saveHotSearch(CommonUtils.getStringList(data.toString()));
                } else {
                    saveHotSearch(null);
                }
            }
        }), 1500);

    }

    /**
     * Blank content is ignored. The hosting activity is cast to SearchActivity, so this fragment
     * must only be hosted there. The search still starts if filling the text field throws.
     */
    private void gotoResult(String content) {
        if (CommonUtils.StringNotNull(content)) {
            SearchActivity at = (SearchActivity) getActivity();
            if (at != null) {
                try {
                    at.getEditTextView().setText(content);
                    KeyBoardUtils.setCursorRight(at.getEditTextView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                at.goToSearch();
            }
        }
    }

    private void saveHotSearch(List<String> hotList) {
        // A null or empty list is stored as an empty string rather than JSON. The list is then
        // redrawn from storage, so the display follows what was just stored.
        SPUtil.setSearchHot(CommonUtils.ListNotNull(hotList) ? JSONUtils.toJson(hotList) : "");
        this.setHotSearch();
    }

    private void setAutoList(AutoFlowLayout auto, TextView textView) {
        if (auto == null || textView == null) return;
        auto.addView(textView);
        // Re-registered on each chip add; the listener is the fragment itself, which routes chip
        // taps to onGetText.
        auto.setOnTextViewClickListener(this);
    }

    private void setHistory() {
        if (getContext() == null) return;
        // Only a non-empty list rebuilds the chips. Old chips are removed first so repeated loads
        // do not duplicate them, and blank entries are skipped.
        List<String> list = SPUtil.getSearchHistory(pageType,type);
        if (CommonUtils.ListNotNull(list) && recyclerViewHistory != null) {
            recyclerViewHistory.removeAllTextView();
            for (String name : list) {
                if (CommonUtils.StringNotNull(name)) {
                    TextView tv = getCategoryTextView(name);
                    if (tv != null) {
                        setAutoList(recyclerViewHistory, tv);
                    }
                }
            }
            if (llSearchHistory != null) {
                llSearchHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setHotSearch() {
        // LoadRv
        Context mContext = getContext();
        if (mContext != null) {
            List<String> hotDates = SPUtil.getSearchHot();
            // The first empty read starts the delayed fetch and returns. Its callback calls this
            // method again with the flag now false, so the fetch happens at most once per fragment
            // instance.
            if (CommonUtils.isListEmpty(hotDates) && trySecondLoadHotSearch) {
                trySecondLoadHotSearch = false;
                getHotSearch();
                return;
            }
            // Only the first 10 stored words are used.
            List<String> hots = hotDates.subList(0, Math.min(hotDates.size(), 10));
            if (CommonUtils.ListNotNull(hots)) {
                if (llSearchHot != null) {
                    llSearchHot.setVisibility(View.VISIBLE);
                }
                List<SearchHotWord> localWord = new ArrayList<>();
                for (int i = 0; i < hots.size(); i++) {
                    String word = hots.get(i);
                    if (CommonUtils.StringNotNull(word)) {
                        // Rank is the word's position in the stored list plus one, taken before
                        // blank words are skipped. A blank second word therefore leaves ranks 1,
                        // 3, 4 and so on.
                        SearchHotWord hotWord = new SearchHotWord(i + 1, word);
                        localWord.add(hotWord);
                    }
                }
                List<SearchHotWord> versions1 = new ArrayList<>();
                List<SearchHotWord> versions2 = new ArrayList<>();

                // Splits the words into two columns. Up to 3 words all go in the left column, and
                // 4 to 6 put 3 left and the rest right. More than 6 put the rounded half left: 7
                // words give Math.round(3.5)=4 left and 3 right, and 10 give 5 and 5.
                if (localWord.size() <= 3) {
                    // 只有一列
                    versions1.addAll(localWord);
                } else if (localWord.size() > 3 && localWord.size() <= 6) {
                    // 有两列
                    versions1 = localWord.subList(0, 3);
                    versions2 = localWord.subList(3, localWord.size());
                } else if (localWord.size() > 6) {
                    // 有两列
                    int num = (int) Math.round(localWord.size() / 2.0);
                    // subList returns views backed by localWord, which is not changed after this
                    // point.
                    versions1 = localWord.subList(0, num);
                    versions2 = localWord.subList(num, localWord.size());
                }

                // Both lists get a fresh vertical layout manager and adapter on each call. The
                // right list gets an empty adapter when there are 3 words or fewer.
                hot_GridView1.setLayoutManager(new LinearLayoutManager(getContext()));
                HotListAdapter adapter1 = new HotListAdapter(mContext, versions1, R.layout.item_search_hot);
                hot_GridView1.setAdapter(adapter1);

                hot_GridView2.setLayoutManager(new LinearLayoutManager(getContext()));
                HotListAdapter adapter2 = new HotListAdapter(mContext, versions2, R.layout.item_search_hot);
                hot_GridView2.setAdapter(adapter2);
            }
        }
    }

    @Override
    protected void afterViews() {
        isReload = true;
        Context context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 for a missing key.
            pageType = args.getInt("page_type");
            type = args.getInt("type");
        }
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        padding15 = UIUtils.dip2px(context, 15f);
        padding08 = UIUtils.dip2px(context, 8f);
        params.setMargins(padding15, padding15, 0, 0);
    }

    @Override
    protected void loadData() {
        this.setHistory();
        // History is filled first, then hot words. The hot part may return early and redraw about
        // 1.5 seconds later after the fetch.
        this.setHotSearch();
    }

    @Override
    public void onGetText(TextView textView, int positon) {
        // The tag holds the untruncated word set in getCategoryTextView.
        String text = (String) textView.getTag(R.id.tag_first);
        this.gotoResult(text);
    }

    @OnClick(R.id.iv_clean_search_history)
    public void onViewClicked() {
        // Repeated quick taps are dropped before any keyboard or dialog work.
        if (CommonUtils.isFastClick()) return;
        SearchActivity at = (SearchActivity) getActivity();
        if (at != null && at.getEditTextView() != null) {
            EditText ed = at.getEditTextView();
            // Focus is cleared and the keyboard hidden before the confirmation dialog is queued.
            ed.clearFocus();
            KeyBoardUtils.hideInput(at, ed);
        }
        CommDialogData dialogData = new CommDialogData("", getString(R.string.clear_search_history), UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.confirm), null, view -> {
            // Removes only the history stored for the current pageType and type, then hides the
            // whole history section. The chips inside stay until the next setHistory.
            SPUtil.removeSearchHistory(pageType,type);
            if (llSearchHistory != null) {
                llSearchHistory.setVisibility(View.GONE);
            }
        });
        dialogData.titleStyle = 0;
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, dialogData);
    }

    public class HotListAdapter extends SimpleAdapter3<SearchHotWord> {

        List<SearchHotWord> dataList;

        public HotListAdapter(Context context, List<SearchHotWord> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
            dataList = mDatas;
        }

        @Override
        public void convert(ViewHolder holder, SearchHotWord data, int position) {
            // Reads the item from dataList, the same list passed to the base adapter, by position.
            SearchHotWord bean = dataList.get(position);
            holder.setText(R.id.index_TV, bean.index + "");
            holder.setText(R.id.content_TV, bean.text);
            // Ranks 1, 2 and 3 each get their own badge background; every later rank shares the
            // fourth.
            holder.setBackgroundRes(R.id.index_TV, bean.index == 1 ? R.drawable.ic_search_hot_1 : bean.index == 2 ? R.drawable.ic_search_hot_2 : bean.index == 3 ? R.drawable.ic_search_hot_3 : R.drawable.ic_search_hot_4);
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoResult(bean.text);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain positions.
            return position;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_search_history_hot;
    }
}
