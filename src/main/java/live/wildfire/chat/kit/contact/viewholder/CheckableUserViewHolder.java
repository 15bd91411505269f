package live.wildfire.chat.kit.contact.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import live.wildfire.chat.kit.contact.UserListAdapter;
import live.wildfire.chat.kit.contact.model.UIUserInfo;

/**
 * A user row of a user list. In a picker the mark on the right shows whether the user is checked
 * (dimmed for a user who can't be changed); elsewhere the mark is hidden.
 */
public class CheckableUserViewHolder extends UserViewHolder {

    public CheckableUserViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    public void onBind(UIUserInfo userInfo, boolean isBottom, String featchKey, boolean checkable, boolean uncheckable) {
        onBind(userInfo, isBottom, featchKey);
        if (!checkable) {
            iv_select.setVisibility(View.GONE);
            return;
        }
        iv_select.setVisibility(View.VISIBLE);
        iv_select.setSelected(userInfo.isChecked());
        iv_select.setImageResource(userInfo.isChecked() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        iv_select.setAlpha(uncheckable ? 0.4f : 1f);
    }
}
