/*
 * Renders a red packet message and handles taps on it. onBind parses the custom payload for the
 * packet id, claim token and remark. It then looks up a locally stored RedPackData, keyed by
 * packet id plus current user id, to choose the background, icon and status text. A tap fetches
 * the packet's status from the server, stores it under the same key and refreshes the row through
 * the adapter, so onBind picks up the new record. A second request fetches the detail list and
 * opens the receive screen, either with the status data or with the list alone. The fragment's
 * loading dialog stays up across these requests and is closed on each success or failure.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UICustom;
import io.openim.android.sdk.utils.JsonUtil;

import java.util.HashMap;

import live.feiqiu.top.R;
import live.renren.top.app.AppService;
import live.renren.top.app.Config;
import live.renren.top.kit.base.BaseNetUtil;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;
import live.renren.top.kit.widgets.emotion.EmojiSpanBuilder;
import live.wildfire.chat.kit.annotation.EnableContextMenu;
import live.wildfire.chat.kit.annotation.MessageContentType;
import live.wildfire.chat.kit.annotation.ReceiveLayoutRes;
import live.wildfire.chat.kit.annotation.SendLayoutRes;
import live.wildfire.chat.kit.bean.OpenRedPackDetail;
import live.wildfire.chat.kit.bean.RedPackData;
import live.wildfire.chat.kit.conversation.ConversationFragment;
import live.wildfire.chat.kit.conversation.message.model.UiMessage;
import live.wildfire.chat.kit.greendao.DbDaoRedPack;
import live.wildfirechat.UIUtils;
import live.wildfirechat.message.core.MessageDirection;

@EnableContextMenu
@MessageContentType(1101100)
@ReceiveLayoutRes(resId = R.layout.conversation_item_red_pack_receive)
@SendLayoutRes(resId = R.layout.conversation_item_red_pack_send)
public class RedPackMessageContentViewHolder extends NormalMessageContentViewHolder {

    public RedPackMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @BindView(R.id.tv_wish_content)
    TextView tvWishContent;

    @BindView(R.id.tv_red_pack_status)
    TextView tvRedPackStatus;
    @BindView(R.id.content_red_pack)
    ImageView contentRedPack;
    @BindView(R.id.iv_icon_red_pack)
    ImageView ivIconRedPack;

    /**
     * claim_token and red_id hold the values from the latest bind and are read when the packet is
     * tapped.
     */
    private String claim_token;
    private String red_id;
    private final DbDaoRedPack dbDaoRedPack = DbDaoRedPack.getInstance();
    /**
     * Read once when the holder is built. It is used both in the storage key and to decide whether
     * the current user owns the packet.
     */
    private final String userId = SPUtil.getUserId();

    /**
     * Also returns true for the forward and recall tags, on top of whatever the parent filter
     * returns true for.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        if (super.contextMenuItemFilter(uiMessage, tag)) {
            return true;
        }
        return "forward".equals(tag)
                || "recall".equals(tag);
    }

    @Override
    public void onBind(UiMessage message) {
        UICustom customParse = JsonUtil.toObj(message.message.getCustomElem().getData(), UICustom.class);
        red_id = customParse.red_id;
        claim_token = customParse.claim_token;
        final String remark = customParse.remark;
        // Example key: red_id "r7" and user id "u3" give "r7_u3", so each user keeps a separate
        // record for the same packet.
        String redPackId = red_id + "_" + userId;
        RedPackData searchByRedld = dbDaoRedPack.searchByWhere(redPackId);

        boolean isSend = message.message.getDirection() == MessageDirection.Send;
        // The remark is converted so that emoji codes inside it show as images.
        tvWishContent.setText(EmojiSpanBuilder.identifyFaceExpression(fragment.getActivity(), tvWishContent, remark));
        int drawableRes;
        int drawableIcon = R.drawable.ic_chart_red_pack_middle;

        String status = "";
        // Status 0 uses the non-unget background with the expired text. Status 1 depends on
        // whether this user has already received the packet. Any other status draws the opened
        // icon and picks the text by type.
        if (searchByRedld != null) {

            int type = searchByRedld.getType();
            int receive_status = searchByRedld.getReceive_status();
            int _status = searchByRedld.getStatus();

            if (_status == 0) {//红包过期
                drawableRes = getDrawableRes(isSend, false);
                status = UIUtils.getString(R.string.expired);
            } else if (_status == 1) {//红包未领完
                if (receive_status == 1) {//自己已领，从数据库中查询
                    drawableRes = getDrawableRes(isSend,false);
                    status = UIUtils.getString(R.string.already_get);
                } else {
                    // Status 1 that this user has not yet received leaves status empty, so
                    // setRedStatus hides the text.
                    drawableRes = getDrawableRes(isSend,true);//自己还没领
                }
            } else {//红包已经领完了
                drawableRes = getDrawableRes(isSend,false);
                if (type == 1) {
                    status = UIUtils.getString(R.string.already_get);
                } else {
                    status = UIUtils.getString(R.string.already_be_take_out);
                }
                drawableIcon = R.drawable.ic_chart_red_pack_middle_open;
            }
        } else {
            // Without a local record the row is drawn with the unget background and no status
            // text.
            drawableRes = getDrawableRes(isSend, true);

        }

        setRedStatus(status);

        contentRedPack.setImageResource(drawableRes);
        ivIconRedPack.setImageResource(drawableIcon);

        // The lambda reads the fields red_id, claim_token and the inherited position when the tap
        // happens, not copies taken at bind time.
        contentRedPack.setOnClickListener(view -> getRedPack(red_id, claim_token, position));
    }

    /**
     * An empty or null status hides the view entirely instead of leaving a blank line.
     */
    void setRedStatus(String status) {
        if (tvRedPackStatus != null) {
            tvRedPackStatus.setText(CommonUtils.StringNotNull(status) ? status : "");
            tvRedPackStatus.setVisibility(CommonUtils.StringNotNull(status) ? View.VISIBLE : View.GONE);
        }
    }

    @DrawableRes
    int getDrawableRes(boolean isSend, boolean unGet) {
        if (isSend) {
            return unGet ? R.drawable.bg_chart_red_pack_send_unget : R.drawable.bg_live_red_pack_send_get;
        } else {
            return unGet ? R.drawable.bg_chart_red_pack_receive_unget : R.drawable.bg_chart_red_pack_receive_get;
        }
    }

    /**
     * First step of the tap path: requests the packet status by red_id. A response that does not
     * parse goes to onUiFailure with an empty message, which closes the dialog.
     */
    private void getRedPack(String red_id, String claim_token, int position) {
        if (fragment != null) {
            fragment.showDialog();
        }
        HashMap maps = new HashMap<>();
        BaseNetUtil.putStringParams(maps, "red_id", red_id);
        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_RED_PACK_STATUS, maps, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String msg) {
                if (fragment != null) {
                    fragment.closeDialog();
                    fragment.toast(msg);
                }
            }

            @Override
            public void onUiSuccess(Object o) {
                if (fragment != null) {
                    fragment.closeDialog();
                }
                RedPackData data = HandlerJsonUtils.handlerJson(o.toString(), RedPackData.class);
                if (data != null) {
                    // The claim token and row position are attached to the status object before it
                    // is stored.
                    upDateRedPack(data.setRedPackToken(claim_token).setPosition(position), red_id);
                } else {
                    onUiFailure(0, "");
                }
            }
        });
    }

    /**
     * 红包状态有变
     */
    private void upDateRedPack(RedPackData redPackData, String redId) {
        // Chooses between opening the receive screen with the status data (openRedPackDialog) and
        // opening it with the detail list only (getRedPackDetail).
        if (redPackData != null) {
            redPackData.setRedPackId(redId + "_" + userId);
            boolean showDetail;//是否直接显示新页面
            boolean isOwner = userId.equals(redPackData.getUser_id());//是不是自己的红包
            int type = redPackData.getType();
            int receive_status = redPackData.getReceive_status();
            int status = redPackData.getStatus();

            if (isOwner) {
                // For the owner, every inner branch tests receive_status != 1, so this reduces to
                // type 2 and not yet received. For example, type 2, status 1 and receive_status 0
                // give true.
                showDetail = type == 2 && (status == 0 ? receive_status != 1 : (status == 1 ? receive_status != 1 : receive_status != 1));
            } else {
                // For others, status 0 or 1 shows the detail when receive_status is not 1. Any
                // other status needs type != 1 and receive_status == 0, so status 2 with type 1
                // gives false and takes the list path.
                showDetail = status == 0 ? receive_status != 1 : (status == 1 ? receive_status != 1 : (type != 1 && receive_status == 0));
            }

            if (showDetail) {
                // The dialog is closed here; openRedPackDialog shows it again when it finds no
                // dialog showing.
                fragment.closeDialog();
                //直接显示弹窗
                openRedPackDialog(redPackData, redId);
            } else {
                //显示红包状态，通过接口获取最新数据
                getRedPackDetail(redId);
            }

            // The record is stored whatever the outcome of the detail request, under the key set
            // above.
            if (dbDaoRedPack != null) {
                dbDaoRedPack.insertOrReplace(redPackData);
            }
            if (adapter != null) {
                // Rebinding the row makes onBind read the record just stored and redraw the
                // background and status.
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Fetches the detail list and opens the receive screen with the conversation (when known), the
     * status data and the list. A parse failure closes the dialog and toasts an empty message.
     */
    private void openRedPackDialog(RedPackData redPackData, String redId) {
        if (!fragment.dialogShowIng()) {
            fragment.showDialog();
        }
        HashMap params = new HashMap<>();
        BaseNetUtil.putStringParams(params, "red_id", redId);

        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_RED_PACK_DETAIL, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String error) {
                if (fragment != null) {
                    fragment.closeDialog();
                    fragment.toast(error);
                }
            }

            @Override
            public void onUiSuccess(Object o) {
                fragment.closeDialog();
                OpenRedPackDetail openRedPackList = HandlerJsonUtils.handlerJson(o.toString(), OpenRedPackDetail.class);
                if (openRedPackList != null) {
                    Bundle args = new Bundle();
                    ConversationInfo conversationInfo = fragment.getConversation();
                    if (conversationInfo != null) {
                        args.putParcelable("conversation", conversationInfo);
                    }
                    args.putParcelable("data", redPackData);
                    args.putParcelable("dataList", openRedPackList);
                    if (fragment != null) {
                        fragment.startClass(fragment.getResources().getString(R.string.ReceiveRedPacketActivity), null, false, args);
                    }
                } else {
                    onUiFailure(0, "");
                }
            }
        });
    }

    /**
     * Sends the same detail request as openRedPackDialog, but the screen reached through
     * openRedPackList gets only the conversation and the list, without the status data.
     */
    private void getRedPackDetail(String redId) {
        if (!fragment.dialogShowIng()) {
            fragment.showDialog();
        }
        HashMap params = new HashMap<>();
        BaseNetUtil.putStringParams(params, "red_id", redId);

        AppService.Instance().commonGetRequest(Config.OPENIM_ZB + AppService.GET_RED_PACK_DETAIL, params, new AppService.CommonCallback() {
            @Override
            public void onUiFailure(int code, String error) {
                if (fragment != null) {
                    fragment.closeDialog();
                    fragment.toast(error);
                }
            }

            @Override
            public void onUiSuccess(Object o) {
                fragment.closeDialog();
                OpenRedPackDetail openRedPackList = HandlerJsonUtils.handlerJson(o.toString(), OpenRedPackDetail.class);
                if (openRedPackList != null) {
                    openRedPackList(openRedPackList);
                } else {
                    onUiFailure(0, "");
                }
            }
        });
    }

    /**
     * Returns quietly if the holder has no fragment.
     */
    private void openRedPackList(OpenRedPackDetail data) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        ConversationInfo conversationInfo = fragment.getConversation();
        if (conversationInfo != null) {
            args.putParcelable("conversation", conversationInfo);
        }
        args.putParcelable("dataList", data);

        // The target screen is named by a string resource, and the arguments travel in the Bundle
        // under the keys "conversation" and "dataList".
        fragment.startClass(fragment.getResources().getString(R.string.ReceiveRedPacketActivity), null, false, args);
    }

}
