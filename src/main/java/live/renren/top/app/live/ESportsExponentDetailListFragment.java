/*
 * Shows one box of esports odds for a chosen company inside the activity's pager. A vertical
 * column of company names lets the user pick a company. Each pick moves a marker image, highlights
 * the name and re-requests that company's rows. The activity supplies the company list through
 * setCompanyData, and the inherited position field, before the page loads. refresh fills the
 * shared data list that the adapter displays.
 */
package live.renren.top.app.live;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.adapter.ESportsExponentDetailListAdapter;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.bean.ESportsExponentDetailData;
import live.renren.top.kit.bean.ESportsExponentFrameData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.widgets.LoadingLayout;
import live.renren.top.kit.widgets.MySmartRefreshLayout;

/**
 * 盘口详情
 */
public class ESportsExponentDetailListFragment extends ExponentDetailListFragment implements View.OnClickListener {

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    /**
     * Company rows for this box, set by the activity. refresh indexes it with position, so it must
     * be non-empty and position must be in range.
     */
    List<ESportsExponentFrameData.CompanyData> companyDataList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ESportsExponentDetailListAdapter adapter;

	@BindView(R.id.indicator_LL)
	LinearLayout indicator_LL;
	@BindView(R.id.indicator_IM)
	ImageView indicator_IM;
	/**
	 * Company position of the last successful load, used to decide whether a failure can keep the
	 * current rows.
	 */
	int lastPosition = -1;

    List<ESportsExponentDetailData.ExponentData> data = new ArrayList<>();


    /**
     * Finishes the pull-to-refresh animation and keeps load-more disabled, since the detail is
     * never paged.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    protected void afterViews() {
        super.afterViews();
        // The adapter is given the same data list that setData clears and refills.
        adapter = new ESportsExponentDetailListAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        mLoadingLayout.setAllBackground(R.color.color_pop_bg);
    }

    @Override
    protected void loadData() {
		// Builds the company column only once, while it is empty, with one full-width row 43 dp
		// tall per company. setIndicatoIndex then selects the current position and issues the
		// request.
		if (indicator_LL.getChildCount() == 0 && CommonUtils.ListNotNull(companyDataList)){
			indicator_LL.removeAllViews();
			if (CommonUtils.ListNotNull(companyDataList)){
				for (int i = 0; i < companyDataList.size(); i++) {
					ESportsExponentFrameData.CompanyData companyData = companyDataList.get(i);
					TextView itemView = new TextView(getContext());
					itemView.setText(companyData.name);
					itemView.setGravity(Gravity.CENTER);
					itemView.setTextColor(UIUtils.getColor(R.color.color_txt_3));
					itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
					final int finalI = i;
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setIndicatoIndex(finalI);
						}
					});
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, UIUtils.dip2px(43));
					indicator_LL.addView(itemView, params);
				}
			}
		}
		setIndicatoIndex(position);
    }

    @Override
    public int getViewId() {
        return R.layout.esports_exponent_detail_list_fragment;
    }

    @Override
    public void onClick(View v) {
        refresh(true);
    }


    @Override
    public void refresh(final boolean isRefresh) {
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS_DETAIL, new HashMap<String, String>() {{
            put("sport_id", sportId);
            put("match_id", matchId);
            // box_num sends this tab's index, and company_id the id of the selected company.
            put("box_num", "" + index);
			put("company_id", companyDataList.get(position).id);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(isRefresh);
                // A failure for the same company that last succeeded, with rows shown and no error
                // state, keeps the rows and only toasts. Any other failure replaces the list with
                // the error view.
                if (lastPosition == position && CommonUtils.ListNotNull(data) && !mLoadingLayout.isError()) {
                    toast(msg);
                }else{
                    if (mLoadingLayout != null)
                        mLoadingLayout.showError();
                }
            }


            @Override
            public void onUiSuccess(Object success) {
                lastPosition = position;

                if (success != null) {
                   List<ESportsExponentDetailData.ExponentData>  response = (List) HandlerJsonUtils.handlerJson(success.toString(), ESportsExponentDetailData.ExponentData.class);
                    setData(isRefresh,response);
                    loadDone(isRefresh);
                }

            }
        });
    }


    void setCompanyData(List<ESportsExponentFrameData.CompanyData> companyDataList) {
        this.companyDataList = companyDataList;
    }

    /**
     * An empty or null response shows the empty view, but the previous rows stay in data, because
     * the list is only replaced when the response has items.
     */
    public void setData(boolean isRefresh, List<ESportsExponentDetailData.ExponentData> response) {
        refreshLayout.finishLoadMoreWithNoMoreData();
        boolean noEmpty = CommonUtils.ListNotNull(response);
        refreshLayout.setDataContent(noEmpty);
        if (noEmpty) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
        if (response != null && response.size() > 0) {

            data.clear();
            data.addAll(response);

            SimpleAdapter3 simpleAdapter = adapter;
            if (simpleAdapter != null)
                simpleAdapter.changeDataUi(data);
        }
    }

	public void setIndicatoIndex(int i) {
		// Returns without doing anything if the column is missing or either index falls outside
		// its children. An empty column therefore sends no request.
		if (indicator_LL == null || i < 0 || i >= indicator_LL.getChildCount() || position < 0 || position >= indicator_LL.getChildCount())
			return;
		((TextView) indicator_LL.getChildAt(position)).setTextColor(UIUtils.getColor(R.color.color_txt_3));
		((TextView) indicator_LL.getChildAt(i)).setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
		// Places the marker 10 dp above row i. For example, i = 2 gives 43 × 2 − 10 = 76 dp,
		// converted to pixels. Duration 0 makes the move instant.
		int y = UIUtils.dip2px(43) * i - UIUtils.dip2px(10);
		ViewPropertyAnimator animator = indicator_IM.animate().y(y);
		animator.setDuration(0);
		animator.start();

		// position must change before refresh, which reads it to pick company_id.
		position = i;
		refresh(true);
	}

}
