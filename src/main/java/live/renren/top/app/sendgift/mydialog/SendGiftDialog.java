package live.renren.top.app.sendgift.mydialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.sendgift.SendGiftFragment;
import live.renren.top.app.sendgift.bean.ConfigList;
import live.renren.top.app.sendgift.bean.greedao.SendGiftData;
import live.renren.top.kit.bean.SendGiftIndexData;
import live.renren.top.kit.bean.SocketParams;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.NumberUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * The gift panel of a live room: three pages (SendGiftFragment type 0 gold-coin gifts, 1 diamond
 * gifts, 2 the user's gift bag, which needs a login), the user's coins and diamonds, the number
 * to send (from the selected gift's choices, the last of which lets the user type a number) and
 * the send button. After a gift went through (startCombo) a combo button stays for a few seconds:
 * each tap sends the same gift again as the next hit of the combo. The page, the selection and
 * the scroll of each page live in sendGiftIndexData, which the chat keeps for the next opening.
 * In portrait (orientation 0) the panel sits at the bottom, in landscape at the right.
 */
public class SendGiftDialog extends DialogFragment {

    /**
     * How long the combo button waits for the next tap.
     */
    private static final long COMBO_TIME = 5000L;

    public SendGiftIndexData sendGiftIndexData;
    public Button tvGiftSendNumber;
    public TextView tvMyGold;
    public TextView tvMyDiamond;
    /**
     * True from a send until the server's answer (SendGiftFinish) arrives.
     */
    public boolean isSending;

    private ActivityIntentInterface ctrl;
    private boolean init;
    private boolean isLive;
    private int orientation;

    private ViewPager viewPager;
    private TextView[] tabs;
    private LinearLayout llNumList;
    private EditText etGiftNum;
    private Button btnSend;
    private TextView tvCombo;
    private final List<SendGiftFragment> fragments = new ArrayList<>();

    private SendGiftData select;
    /**
     * The page the selected gift is on.
     */
    private int selectPage;
    /**
     * Hits of the running combo (0: none).
     */
    private int batterNum;

    private final Runnable comboEnd = () -> closeCombo(true);

    public SendGiftDialog() {
    }

    /**
     * @param init        true on the first opening in the room: the pages load fresh lists
     * @param isLive      whether the room is live (tasks of the live room are offered then)
     * @param orientation 0 portrait, 1 landscape
     */
    public SendGiftDialog(ActivityIntentInterface ctrl, boolean init, boolean isLive, int orientation, SendGiftIndexData sendGiftIndexData) {
        this.ctrl = ctrl;
        this.init = init;
        this.isLive = isLive;
        this.orientation = orientation;
        this.sendGiftIndexData = sendGiftIndexData != null ? sendGiftIndexData : new SendGiftIndexData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SignInDialog);
        if (sendGiftIndexData == null) {
            sendGiftIndexData = new SendGiftIndexData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_gift, container, false);
        viewPager = view.findViewById(R.id.vp_send_gift);
        tabs = new TextView[]{view.findViewById(R.id.tv_tab_gold), view.findViewById(R.id.tv_tab_diamond),
                view.findViewById(R.id.tv_tab_bag)};
        tvMyGold = view.findViewById(R.id.tv_my_gold);
        tvMyDiamond = view.findViewById(R.id.tv_my_diamond);
        tvGiftSendNumber = view.findViewById(R.id.tv_gift_send_number);
        llNumList = view.findViewById(R.id.ll_num_list);
        etGiftNum = view.findViewById(R.id.et_gift_num);
        btnSend = view.findViewById(R.id.btn_send_gift);
        tvCombo = view.findViewById(R.id.tv_combo);

        tvMyGold.setText(CommonUtils.convertNumber(SPUtil.getUserCoinNum()));
        tvMyDiamond.setText(CommonUtils.convertNumber(SPUtil.getUserDiamondNum()));
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> {
                if (position == 2 && ctrl != null && !ctrl.checkLogin()) {
                    return;
                }
                viewPager.setCurrentItem(position);
            });
        }
        tvGiftSendNumber.setOnClickListener(v -> toggleNumList());
        btnSend.setOnClickListener(v -> sendGift(false));
        tvCombo.setOnClickListener(v -> sendGift(true));
        initPages();
        return view;
    }

    @SuppressWarnings("deprecation")
    private void initPages() {
        fragments.clear();
        for (int type = 0; type < 3; type++) {
            SendGiftFragment fragment = new SendGiftFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("init", init);
            bundle.putBoolean("is_live", isLive);
            bundle.putInt("type", type);
            bundle.putInt("orientation", orientation);
            bundle.putString("id", sendGiftIndexData.selectIds[type] == null ? "" : sendGiftIndexData.selectIds[type]);
            bundle.putInt("slide_position", sendGiftIndexData.slidePositions[type]);
            bundle.putInt("offset", sendGiftIndexData.offsets[type]);
            fragment.setArguments(bundle);
            fragment.parent = this;
            fragments.add(fragment);
        }
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bag needs a login: without one the pager goes back to the gifts.
                if (position == 2 && !SPUtil.isLogin()) {
                    viewPager.setCurrentItem(0);
                    if (ctrl != null) {
                        ctrl.checkLogin();
                    }
                    return;
                }
                selectPage(position);
            }
        });
        int position = sendGiftIndexData.position;
        if (position < 0 || position > 2 || (position == 2 && !SPUtil.isLogin())) {
            position = 0;
        }
        sendGiftIndexData.position = position;
        viewPager.setCurrentItem(position, false);
        showTab(position);
        if (position == 2) {
            viewPager.post(() -> reloadBag());
        }
    }

    /**
     * Switches the panel to a page: its tab, and the gift selected on it.
     */
    private void selectPage(int position) {
        sendGiftIndexData.position = position;
        showTab(position);
        hideNumList();
        closeCombo(true);
        SendGiftFragment fragment = fragments.get(position);
        if (fragment.select != null) {
            setSelectGift(fragment.select, false);
        } else {
            noNumList();
        }
        if (position == 2) {
            reloadBag();
        }
    }

    /**
     * The bag changes with every gift sent, so it is reloaded whenever it is shown.
     */
    private void reloadBag() {
        SendGiftFragment bag = fragments.size() > 2 ? fragments.get(2) : null;
        if (bag != null && bag.getView() != null) {
            bag.loadData();
        }
    }

    private void showTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(UIUtils.getColor(i == position ? R.color.colorPrimary : R.color.color_txt_2));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (orientation == 0) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
            } else {
                params.width = UIUtils.dip2px(375);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.END;
            }
            window.setAttributes(params);
        }
    }

    public SendGiftFragment getSendGiftFragment() {
        if (fragments.isEmpty() || sendGiftIndexData == null) {
            return null;
        }
        int position = sendGiftIndexData.position;
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    /**
     * A page selected a gift (click: the user tapped it, which ends a running combo): the number
     * choices become the gift's.
     */
    public void setSelectGift(SendGiftData select, boolean click) {
        this.select = select;
        this.selectPage = sendGiftIndexData.position;
        if (click) {
            closeCombo(true);
        }
        hideNumList();
        if (btnSend != null) {
            btnSend.setEnabled(select != null);
        }
        if (tvGiftSendNumber != null) {
            tvGiftSendNumber.setVisibility(View.VISIBLE);
        }
        showSelectedNum();
    }

    /**
     * The page shown has no gift to select: nothing can be sent.
     */
    public void noNumList() {
        select = null;
        hideNumList();
        closeCombo(true);
        if (btnSend != null) {
            btnSend.setEnabled(false);
        }
    }

    private ConfigList getSelectedConfig() {
        if (select == null || select.getConfig_list() == null || select.getConfig_list().isEmpty()) {
            return null;
        }
        ArrayList<ConfigList> list = select.getConfig_list();
        int position = select.getConfig_position();
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        return list.get(position);
    }

    private void showSelectedNum() {
        if (tvGiftSendNumber == null || etGiftNum == null) {
            return;
        }
        ConfigList config = getSelectedConfig();
        boolean input = config != null && config.getType() == 1;
        etGiftNum.setVisibility(input ? View.VISIBLE : View.GONE);
        if (input) {
            tvGiftSendNumber.setText("");
            etGiftNum.requestFocus();
        } else {
            tvGiftSendNumber.setText(String.valueOf(config != null ? config.getNum() : 1));
        }
    }

    /**
     * The number to send: the chosen choice's number, or the typed one for the input choice.
     */
    private int getSendNum() {
        ConfigList config = getSelectedConfig();
        if (config == null) {
            return 1;
        }
        if (config.getType() == 1) {
            return NumberUtils.stringToInt(etGiftNum.getText() == null ? "" : etGiftNum.getText().toString().trim());
        }
        return config.getNum();
    }

    private void toggleNumList() {
        if (llNumList.getVisibility() == View.VISIBLE) {
            hideNumList();
            return;
        }
        if (select == null || select.getConfig_list() == null || select.getConfig_list().isEmpty()) {
            return;
        }
        llNumList.removeAllViews();
        ArrayList<ConfigList> list = select.getConfig_list();
        for (int i = 0; i < list.size(); i++) {
            ConfigList config = list.get(i);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_gift_num, llNumList, false);
            if (config.getType() == 1) {
                item.setText(UIUtils.getString(R.string.other));
            } else {
                item.setText(TextUtils.isEmpty(config.getTitle()) ? String.valueOf(config.getNum())
                        : config.getNum() + UIUtils.getSpace() + config.getTitle());
            }
            final int position = i;
            item.setOnClickListener(v -> {
                select.setConfig_position(position);
                hideNumList();
                showSelectedNum();
            });
            llNumList.addView(item);
        }
        llNumList.setVisibility(View.VISIBLE);
    }

    private void hideNumList() {
        if (llNumList != null) {
            llNumList.setVisibility(View.GONE);
        }
    }

    private LivePlayActivity getLivePlayActivity() {
        if (ctrl != null && ctrl.getActivity() instanceof LivePlayActivity) {
            return (LivePlayActivity) ctrl.getActivity();
        }
        return getActivity() instanceof LivePlayActivity ? (LivePlayActivity) getActivity() : null;
    }

    /**
     * Sends the selected gift over the socket; batter true sends it as the next hit of the
     * running combo. The answer comes back as SendGiftFinish (the chat clears isSending).
     */
    private void sendGift(boolean batter) {
        if (select == null || isSending) {
            return;
        }
        if (ctrl != null && !ctrl.checkLogin()) {
            return;
        }
        int num = getSendNum();
        if (num <= 0) {
            return;
        }
        LivePlayActivity activity = getLivePlayActivity();
        String roomId = activity != null ? activity.getChatRoomId() : "";
        int colorIndex = activity != null ? activity.curentColorIndex : 0;
        if (activity != null && activity.chatRoomFragment != null) {
            activity.chatRoomFragment.setSelectGiftNum(num);
        }
        batterNum = batter ? batterNum + 1 : 1;
        isSending = true;
        BaseApp.removeCallbacks(comboEnd);
        SocketParams.sendParams(SocketParams.getSendGift(select.getType(), select.getId(), batter ? 1 : 0, batterNum,
                select.getVersion_code(), String.valueOf(num), selectPage == 2 ? 1 : 0, colorIndex, roomId, 0));
    }

    /**
     * A gift went through: the combo button shows (with the hits so far) for a few seconds.
     */
    public void startCombo() {
        if (tvCombo == null || select == null) {
            return;
        }
        tvCombo.setText("x" + batterNum);
        tvCombo.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.INVISIBLE);
        BaseApp.removeCallbacks(comboEnd);
        BaseApp.postDelayed(comboEnd, COMBO_TIME);
    }

    /**
     * Hides the combo button; clean ends the combo, so the next send starts a new one.
     */
    public void closeCombo(boolean clean) {
        BaseApp.removeCallbacks(comboEnd);
        if (clean) {
            batterNum = 0;
        }
        if (tvCombo != null) {
            tvCombo.setVisibility(View.GONE);
        }
        if (btnSend != null) {
            btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the panel if it is open (also after the screen saved its state).
     */
    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        BaseApp.removeCallbacks(comboEnd);
        super.onDestroyView();
    }
}
