/*
 * Shows three horizontal strips on a user's profile page: badges, weekly contributors and recently
 * watched anchors. Each strip is a RecyclerView with its own adapter, backed by a list that the
 * fragment owns. afterViews wires the layout managers, the adapters and the anchor click handler;
 * setUserInfoView then refills the three lists from a UserViewInfo, resizes each strip and
 * notifies its adapter, so it must run after afterViews. Tapping a section container, a badge or a
 * contributor opens the matching full-list activity for the stored user id.
 */
package live.renren.top.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommData;
import live.renren.top.app.commonData.CommDataViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.UserViewInfo;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.BadgeImageUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.LivingCircleTagView;

public class ViewUserInfoFragment1 extends PageBaseFragment {


    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    @BindView(R.id.contribution_LL)
    LinearLayout contribution_LL;


    @BindView(R.id.haveBadge_RV)
    RecyclerView haveBadge_RV;
    @BindView(R.id.contribution_RV)
    RecyclerView contribution_RV;
    @BindView(R.id.loveAnchor_RV)
    RecyclerView loveAnchor_RV;

    /**
     * adapter1, adapter2 and adapter3 serve the badge, contribution and anchor strips, in that
     * order.
     */
    private CommRecyclerViewAdapter adapter1;
    private CommRecyclerViewAdapter adapter2;
    private CommRecyclerViewAdapter adapter3;

    /**
     * Each list is created once, passed to its adapter in afterViews, and afterwards only cleared
     * and refilled in setUserInfoView, never reassigned.
     */
    private List<CommData> badgeList = new ArrayList<>();

    private List<CommData> contributeList = new ArrayList<>();
    private List<CommData> anchorList = new ArrayList<>();

    /**
     * The last profile shown. It stays null until setUserInfoView receives a non-null value, and
     * the three navigation methods do nothing while it is null.
     */
    private UserViewInfo userInfo;

    @Override
    protected void afterViews() {
        isReload = false;
        FragmentActivity activity = getActivity();


        // All three strips scroll horizontally. Each RecyclerView gets its own
        // LinearLayoutManager, because a layout manager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        haveBadge_RV.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        contribution_RV.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        loveAnchor_RV.setLayoutManager(linearLayoutManager3);



        adapter1 = new ViewUserInfoAdapter();
        adapter2 = new ViewUserInfoAdapter();
        adapter3 = new ViewUserInfoAdapter();


        adapter1.setData(badgeList);
        adapter2.setData(contributeList);
        adapter3.setData(anchorList);


        // Only the anchor strip registers an item click listener here, for the child view with id
        // rootView. Badge and contributor rows set their own click listeners in onBind.
        adapter3.setOnItemClickListener(R.id.rootView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData commData) {


                // The cast assumes that anchorList holds AnchorData items; any other CommData type
                // would throw ClassCastException at this point.
                UserViewInfo.AnchorData bean = (UserViewInfo.AnchorData) commData;



                if (bean != null) {
                    // The live room opens only when the activity captured in afterViews is a
                    // ViewUserInfoActivity2; in any other host the tap does nothing.
                    if(activity instanceof ViewUserInfoActivity2)
                    ((ViewUserInfoActivity2)activity).gotoLiveRoom(bean.getChatroom_id() );
                }

            }
        });

        haveBadge_RV.setAdapter(adapter1);
        contribution_RV.setAdapter(adapter2);
        loveAnchor_RV.setAdapter(adapter3);
    }


    /**
     * The lists are filled only by setUserInfoView, never here.
     */
    @Override
    protected void loadData() {
    }


    /**
     * Wired to the loveAnchor_LL container by the binding class. It opens the full anchor list and
     * passes the current user id under the key user_id.
     */
    @OnClick(R.id.loveAnchor_LL)
    void goToloveAnchor() {

        // Taps that arrive before setUserInfoView has supplied a profile are ignored.
        if (userInfo == null) return;

        startClass(R.string.UserLoveAnchorListActivity, IntentUtils.getHashObj(new String[]{"user_id", userInfo.getUser_id()}));
    }


    /**
     * Follows the same pattern for the badge list. It is also called when any badge row in
     * haveBadge_RV is tapped.
     */
    @OnClick(R.id.badge_LL)
    void gotToBadge() {

        if (userInfo == null) return;
        startClass(R.string.UserOwnBadgeListActivity, IntentUtils.getHashObj(new String[]{"user_id", userInfo.getUser_id()}));
    }


    /**
     * Follows the same pattern for contributions. It is reached from the contribution_LL container
     * and from every contributor row.
     */
    @OnClick(R.id.contribution_LL)
    void gotToContribution() {

        if (userInfo == null) return;

        startClass(R.string.UserContributionListActivity, IntentUtils.getHashObj(new String[]{"user_id", userInfo.getUser_id()}));


    }

    @Override
    public int getViewId() {
        // The layout for this fragment must contain every id that
        // ViewUserInfoFragment1_ViewBinding looks up, because each of those lookups is required.
        return R.layout.fragment_view_user_info;
    }


    /**
     * Refreshes all three strips from one profile. A null argument leaves everything unchanged,
     * including the stored userInfo. Each strip goes through the same steps in order: clear its
     * list, refill it, set a height and visibility, request a layout, then notify its adapter.
     */
    void setUserInfoView(UserViewInfo userInfo) {
        if (userInfo == null)  return;

        this.userInfo = userInfo;
        badgeList.clear();
        // With badges, the strip is 38dp tall and visible. Without them it shrinks to 20dp and
        // becomes INVISIBLE rather than GONE, so a 20dp gap still takes up space.
        if (userInfo.getBadge() != null && userInfo.getBadge().size() > 0) {
            badgeList.addAll(userInfo.getBadge());

            haveBadge_RV.getLayoutParams().height = UIUtils.dip2px(38);

            haveBadge_RV.setVisibility(View.VISIBLE);

        } else {

            haveBadge_RV.getLayoutParams().height = UIUtils.dip2px(20);
            haveBadge_RV.setVisibility(View.INVISIBLE);

        }

        // Only a field on the existing LayoutParams was changed, and that alone does not
        // re-measure the view, so a layout is requested explicitly.
        haveBadge_RV.requestLayout();

        // Every row is redrawn, since the list may have gone from empty to full or the other way
        // round.
        adapter1.notifyDataSetChanged();


        contributeList.clear();

        if (userInfo.getWeek_contribution() != null && userInfo.getWeek_contribution().size() > 0) {


            // Contributions arrive as portrait URLs, so each one is wrapped in a new Contribute
            // item. List order becomes display position: with three URLs, positions 0, 1 and 2 get
            // the first, second and third rank marks.
            for (String url : userInfo.getWeek_contribution()) {
                contributeList.add(new UserViewInfo.Contribute(url));
            }


            // The strip is 60dp and visible when it has items, and 20dp and invisible when it is
            // empty.
            contribution_RV.getLayoutParams().height = UIUtils.dip2px(60);
            contribution_RV.setVisibility(View.VISIBLE);
        } else {

            contribution_RV.getLayoutParams().height = UIUtils.dip2px(20);
            contribution_RV.setVisibility(View.INVISIBLE);
        }
        contribution_RV.requestLayout();
        adapter2.notifyDataSetChanged();


        anchorList.clear();
        // Anchors are added in the order they are returned. The strip is 65dp when filled and 20dp
        // when empty, following the other two.
        if (userInfo.getLately_anchor() != null && userInfo.getLately_anchor().size() > 0) {
            anchorList.addAll(userInfo.getLately_anchor());

            loveAnchor_RV.getLayoutParams().height = UIUtils.dip2px(65);
            loveAnchor_RV.setVisibility(View.VISIBLE);

        } else {


            loveAnchor_RV.getLayoutParams().height = UIUtils.dip2px(20);
            loveAnchor_RV.setVisibility(View.INVISIBLE);
        }

        loveAnchor_RV.requestLayout();
        adapter3.notifyDataSetChanged();


    }


    /**
     * One onCreateViewHolder serves all three strips. The view type reported for each item decides
     * which row layout and holder are created.
     */
    public class ViewUserInfoAdapter extends CommRecyclerViewAdapter {


        public ViewUserInfoAdapter() {

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder receives a reference to this adapter.
            ViewUserInfoAdapter adapter = this;
            switch (viewType) {

                // blank placeholder item
                case 99:
                    View blank = LayoutInflater.from(getContext()).inflate(R.layout.item_blank, parent, false);

                    return new BlankItemViewHolder(getContext(), adapter, blank);

                // Types 100, 101 and 102 map to anchor, badge and contributor rows. Each row is
                // inflated with attachToRoot set to false because RecyclerView attaches it itself.
                case 100:


                    View anchor = LayoutInflater.from(getContext()).inflate(R.layout.item_anchor_portrait, parent, false);

                    return new UserAnchorViewHolder(getContext(), adapter, anchor);
                case 101:


                    View badge = LayoutInflater.from(getContext()).inflate(R.layout.item_badge, parent, false);

                    return new UserBadgeViewHolder(getContext(), adapter, badge);

                case 102:


                    View contribuite = LayoutInflater.from(getContext()).inflate(R.layout.item_contribuite, parent, false);

                    return new UserContributeViewHolder(getContext(), adapter, contribuite);


                default:
            }

            // Any other view type returns null, so items placed in these lists must report one of
            // 99 to 102.
            return null;
        }

    }


    /**
     * An anchor row shows a circular portrait, the nickname and a live marker.
     */
    public class UserAnchorViewHolder extends CommDataViewHolder {


        @BindView(R.id.iv_user_photo)
        ImageView iv_user_photo;

        @BindView(R.id.anchorName_TV)
        TextView anchorName_TV;

        @BindView(R.id.isInLive)
        LivingCircleTagView isInLive;


        Context context;
        /**
         * This itemView field hides the one inherited from RecyclerView.ViewHolder. getItemView
         * returns this field, which is set from the constructor argument.
         */
        public View itemView;


        protected RecyclerView.Adapter adapter;

        public UserAnchorViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            // ButterKnife.bind runs UserAnchorViewHolder's binding class to fill the three
            // @BindView fields from itemView. It has to run before onBind uses them.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public View getItemView() {
            return itemView;
        }


        @Override
        public void onBind(CommData commData, int position) {


            // The cast assumes the item is AnchorData; an item of any other CommData type throws
            // here.
            UserViewInfo.AnchorData bean = (UserViewInfo.AnchorData) commData;

            GlideUtil.loadCircleImage(bean.getPortrait(), iv_user_photo);

            anchorName_TV.setText(bean.getUser_nickname());


            // status 2: anchor is currently live
            if (bean.getStatus() == 2) {
                isInLive.setVisibility(View.VISIBLE);
            } else {
                // Both branches set the visibility, so a recycled row never keeps the marker from
                // its previous anchor.
                isInLive.setVisibility(View.GONE);
            }

        }

    }


    /**
     * A badge row shows one fans-badge image.
     */
    public class UserBadgeViewHolder extends CommDataViewHolder {

        @BindView(R.id.badge_IM)
        ImageView badge_IM;

        Context context;
        public View itemView;


        protected RecyclerView.Adapter adapter;

        public UserBadgeViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }


        @Override
        public View getItemView() {
            return itemView;
        }


        @Override
        public void onBind(CommData commData, int position) {


            UserViewInfo.Badge bean = (UserViewInfo.Badge) commData;

            // The drawable is built by BadgeImageUtils.getFansBadgeDrawable from the badge's grade
            // and fans name, then loaded into badge_IM through GlideUtil together with
            // ic_toumingtu_head.
            GlideUtil.loadImage(BadgeImageUtils.getFansBadgeDrawable(getContext(), true, bean.getGrade(), bean.getFans_name()), badge_IM, R.drawable.ic_toumingtu_head);

            // A tap anywhere on a badge row opens the full badge list, the same as the badge
            // section. The listener is set again on every bind.
            itemView.setOnClickListener(view -> {

                gotToBadge();
            });
        }
    }


    /**
     * A contributor row shows a circular portrait and, for the first three positions, a coloured
     * ring and a rank icon.
     */
    public class UserContributeViewHolder extends CommDataViewHolder {

        @BindView(R.id.iv_user_photo)
        ImageView iv_user_photo;

        @BindView(R.id.portrait_RL)
        RelativeLayout portrait_RL;


        @BindView(R.id.circle_IM)
        ImageView circle_IM;


        @BindView(R.id.ranking_IM)
        ImageView ranking_IM;


        Context context;
        public View itemView;


        protected RecyclerView.Adapter adapter;

        public UserContributeViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }


        @Override
        public View getItemView() {
            return itemView;
        }


        @Override
        public void onBind(CommData commData, int position) {


            UserViewInfo.Contribute bean = (UserViewInfo.Contribute) commData;

            GlideUtil.loadCircleImage(bean.getPortrait(), iv_user_photo);

            // only the top three get a ranking frame and badge
            if (position == 0 || position == 1 || position == 2) {
                circle_IM.setVisibility(View.VISIBLE);
                ranking_IM.setVisibility(View.VISIBLE);


            } else {
                // Rows beyond the third hide both views, which also clears rank marks that a
                // recycled row carried over from a top-three position.
                circle_IM.setVisibility(View.GONE);
                ranking_IM.setVisibility(View.GONE);
            }

            // The ring and icon are chosen by position: position 0 gets the yellow ring and
            // ic_ranking_one, and position 2 gets the yellow2 ring and ic_ranking_three. A row at
            // position 5 keeps its old images, but they stay hidden.
            if (position == 0) {


                circle_IM.setImageResource(R.drawable.shape_corner99_stroke_yellow);
                ranking_IM.setImageResource(R.drawable.ic_ranking_one);

            } else if (position == 1) {


                circle_IM.setImageResource(R.drawable.shape_corner99_stroke_silver);
                ranking_IM.setImageResource(R.drawable.ic_ranking_two);

            } else if (position == 2) {


                circle_IM.setImageResource(R.drawable.shape_corner99_stroke_yellow2);
                ranking_IM.setImageResource(R.drawable.ic_ranking_three);
            }


            // Any contributor row opens the full contribution list for the current profile.
            itemView.setOnClickListener(view -> {

                gotToContribution();
            });


        }

    }


}
