/*
 * Renders one chat message in search results: sender avatar and name, formatted send time, and a
 * digest of the content. For a non-notification message with a keyword, the digest is first set
 * plainly. A task posted to the content view then waits for its layout and measures how many
 * characters the ellipsis hides. It trims the digest to a window around the keyword and applies
 * emoji spans and highlighting. onBind cancels any pending task from the previous bind, so a stale
 * task cannot overwrite the new text.
 */
package live.wildfire.chat.kit.search.viewHolder;

import android.text.Layout;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.openim.android.sdk.models.Message;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.im.IMUtil;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.SpannableStringUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.emotion.EmojiSpanBuilder;
import live.wildfire.chat.kit.user.UserViewModel;
import live.wildfire.chat.kit.utils.TimeUtils;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.portraitImageView)
    protected ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    protected TextView nameTextView;
    @BindView(R.id.timeTextView)
    protected TextView timeTextView;
    @BindView(R.id.contentTextView)
    protected TextView contentTextView;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.dividerLine)
    View dividerLine;

    /**
     * Obtained from the fragment's ViewModelProvider, so holders built with the same fragment
     * share one instance.
     */
    private UserViewModel userViewModel;
    /**
     * The last task posted by setSearchText. onBind removes it before rebinding.
     */
    private Runnable searchTextTask;

    public MessageViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        userViewModel = new ViewModelProvider(fragment).get(UserViewModel.class);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The plain setText lets the view lay out the full digest first, and the task reads that
     * layout to learn how much of it fits.
     */
    private void setSearchText(final String digest, final String keyword) {
        contentTextView.setText(digest);
        searchTextTask = new Runnable() {
            @Override
            public void run() {
                // getLayout stays null until the view has been laid out, so the task reposts
                // itself every 100 ms until it can measure.
                if (contentTextView.getLayout() != null) {
                    int ellipsisCount =
                            (textCheckAll(contentTextView));
                    String show;
                    if (ellipsisCount > 0) {
                        // Estimated count of visible characters. For a 40-character digest with 15
                        // hidden, viewWidth is 25.
                        int viewWidth = digest.length() - ellipsisCount;
                        int keywordLength = keyword.length();
                        // A keyword at least as long as the visible width is shown alone, cut to
                        // viewWidth - 3 characters plus "...". For example, viewWidth 10 and a
                        // 12-character keyword show its first 7 characters and "...".
                        if (keywordLength >= viewWidth) {
                            show = keyword.substring(0, viewWidth - 3) + "...";
                        } else {
                            // Tries an exact match first, then a case-insensitive one. The index
                            // and the keyword length then split the digest into the text before
                            // the match, the match itself, and the text after it.
                            int index = digest.indexOf(keyword);
                            if (index < 0) {
                                index = digest.toUpperCase().indexOf(keyword.toUpperCase());
                            }
                            if (index >= 0) {
                                String preContent = digest.substring(0, index);
                                String lastContent = "";
                                if (keyword.length() + index < digest.length()) {
                                    lastContent = digest.substring(keyword.length() + index);
                                }
                                StringBuilder next = new StringBuilder(digest.substring(index, keyword.length() + index));
                                // Widen the visible part around the keyword one character per side until it fills the line
                                int pre = 0;
                                int last = 0;
                                int remainPartLength;
                                // Each round adds at most one character on each side. The loop
                                // stops when the window reaches viewWidth, or when neither side
                                // has more to give. It also stops once both sides still have text
                                // and no more than three characters of room remain. Example:
                                // digest "abcdefgh", keyword "de", viewWidth 6 gives "cdef", then
                                // "bcdefg", and show becomes "...bcdefg...".
                                do {
                                    remainPartLength = viewWidth - next.length();
                                    if (remainPartLength <= 0) {
                                        break;
                                    }
                                    if (preContent.length() > 0) {
                                        if (preContent.length() > 1) {
                                            next.insert(0, preContent.substring(preContent.length() - 1));
                                            preContent = preContent.substring(0, preContent.length() - 1);
                                            pre = 1;
                                        } else {
                                            next.insert(0, preContent);
                                            pre = 0;
                                            preContent = "";
                                        }
                                    } else {
                                        pre = 0;
                                    }

                                    if (lastContent.length() > 0) {
                                        if (lastContent.length() > 1) {
                                            next.append(lastContent.substring(0, 1));
                                            lastContent = lastContent.substring(1);
                                            last = 1;
                                        } else {
                                            next.append(lastContent);
                                            last = 0;
                                            lastContent = "";
                                        }
                                    } else {
                                        last = 0;
                                    }
                                } while ((pre != 0 || last != 0) && (remainPartLength > 3 || pre == 0 || last == 0));

                                // A side gets "..." only when text was still left there after the
                                // last round. A side that was used up gets none.
                                show = (pre != 0 ? "..." : "") + next.toString() + (last != 0 ? "..." : "");

                            } else {
                                // If the keyword is not found in any case, the digest is cut to
                                // viewWidth - 3 characters plus "...".
                                show = digest.substring(0, viewWidth - 3) + "...";
                            }
                        }
                    } else {
                        show = digest;
                    }

                    // Emoji spans are built on the trimmed text first, then the keyword highlight
                    // is applied to that spanned string.
                    SpannableString spanableInfo = EmojiSpanBuilder.identifyFaceExpression(contentTextView.getContext(), contentTextView, show, 0.48f);

                    SpannableString spannableString = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.color_txt_highlight), spanableInfo, keyword);

                    contentTextView.setText(spannableString);
                    contentTextView.requestLayout();

                } else {
                    contentTextView.postDelayed(this, 100);
                }
            }
        };
        contentTextView.postDelayed(searchTextTask, 0);

    }

    /**
     * Returns how many characters the layout hides with an ellipsis on its last line: 0 when none
     * are hidden, and -1 when the view has no layout yet.
     */
    private int textCheckAll(TextView t) {
        int count = -1;
        Layout layout = t.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount() - 1;

            if (layout.getEllipsisCount(lines) > 0) {
                count = layout.getEllipsisCount(lines);

            } else {
                count = 0;
            }

        }
        return count;
    }


    public void onBind(Message message, String keyword) {
        contentTextView.removeCallbacks(searchTextTask);
        // The cast needs root's layout params to be RecyclerView.LayoutParams, so root must sit
        // directly in the RecyclerView. Background, divider and margins are reset on each bind,
        // because a recycled holder may carry other settings.
        ViewGroup.MarginLayoutParams itemParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        root.setBackgroundResource(R.drawable.shape_comm_card_midd);
        dividerLine.setVisibility(View.VISIBLE);
        itemParams.setMargins(0, 0, 0, 0);
        root.requestLayout();
        String showName = message.getShowName();
        nameTextView.setText(showName);

        String senderFaceUrl = message.getSenderFaceUrl();
        String sendID = message.getSendID();
        GlideUtil.loadImHeadImageAdmin(senderFaceUrl, portraitImageView, sendID);
        // Notification messages always show the parsed text without highlighting. Other messages
        // use the ellipsis-aware highlighting only when a keyword is given.
        if (message.isNotificationMessage()) {
            String digest = IMUtil.getMsgParse(message, 0);
            contentTextView.setText(digest);
        } else {
            String digest = IMUtil.getMsgParse(message, 0);
            if (CommonUtils.StringNotNull(keyword)) {
                setSearchText(digest, keyword);
            } else {
                contentTextView.setText(digest);
            }
        }
        timeTextView.setText(TimeUtils.getMsgFormatTimeLocal(2, message.getSendTime()));
    }
}
