/*
 * RecyclerView adapter for search results that maps each numeric item type to a layout and view
 * holder, passing itself to every holder it creates. The constructor loads football and basketball
 * GoalSettingData once into public fields that other classes can read, and setKeyWords stores the
 * current search term.
 */
package live.renren.top.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.app.commonData.BlankItemViewHolder;
import live.renren.top.app.commonData.CommRecyclerViewAdapter;
import live.renren.top.app.matchs.EventViewHolder;
import live.wildfire.chat.kit.bean.GoalSettingData;

public class SearchRecyclerViewAdapter extends CommRecyclerViewAdapter {

    private Context context;

    /**
     * Read once in the constructor and not refreshed anywhere else in this class.
     */
    public GoalSettingData footballSetting;
    public GoalSettingData basketballSetting;

    /**
     * Starts empty and changes only through setKeyWords.
     */
    String keyWords = "";

    public SearchRecyclerViewAdapter(Context context) {
        this.context = context;
        footballSetting = GoalSettingData.getFootballSetting();
        basketballSetting = GoalSettingData.getBasketballSetting();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        // Types 1 to 5, 80 and 99 each inflate their own layout; any other value falls to the
        // default branch.
        switch (itemType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_user_info, viewGroup, false);
                return new AnchorViewHolder(context, this, view);
            }

            case 3: {
                View view = null;
                // Type 3 picks its row layout from MyApp.language: match_info_item2 for 0 and
                // match_info_item_v for 1.
                if (MyApp.language == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.match_info_item2, viewGroup, false);
                } else if (MyApp.language == 1) {
                    view = LayoutInflater.from(context).inflate(R.layout.match_info_item_v, viewGroup, false);
                }
                return new MatchViewHolder2(context, this, view);
            }
            case 4: {
                View view = LayoutInflater.from(context).inflate(R.layout.search_date_title, viewGroup, false);
                return new DateTitleViewHolder(context, this, view);
            }

            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.home_data_item, viewGroup, false);
                return new LiveItemViewHolder(context, this, view);

            }

            case 80: {
                View view = LayoutInflater.from(context).inflate(R.layout.search_title, viewGroup, false);
                return new TitleWithMoreViewHolder(context, this, view);

            }

            case 5: {
                View view = LayoutInflater.from(context).inflate(R.layout.event_item, viewGroup, false);
                return new EventViewHolder(context, this, view);
            }

            case 99: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_blank, viewGroup, false);
                return new BlankItemViewHolder(context, this, view);
            }

            default:
                // Any unlisted type gets a BlankItemViewHolder built with a null view, unlike type
                // 99, which inflates item_blank.
                return new BlankItemViewHolder(context, this, null);
        }

    }

    /**
     * Only stores the term; no notify call is made here, so the list is not redrawn by this
     * method.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
