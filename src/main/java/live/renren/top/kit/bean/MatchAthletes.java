package live.renren.top.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An athlete of an individual event (tennis, table tennis, badminton…): name, picture and side
 * (type 1 home, 2 away; doubles have two per side). setMatchAthletes fills a match row with either
 * the two teams or the athletes.
 */
public class MatchAthletes implements Parcelable {
    /**
     * team_type of a match whose sides are athletes rather than teams.
     */
    public static final int TEAM_TYPE_ATHLETES = 2;

    private String name;
    private String logo;
    private int type;

    public MatchAthletes() {
    }

    protected MatchAthletes(Parcel in) {
        name = in.readString();
        logo = in.readString();
        type = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getType() {
        return type;
    }

    /**
     * Shows the two sides of a match. For team_type 2 with athletes on both sides, each side shows
     * its athletes' names joined by "/" and up to two pictures (the second picture view is hidden for
     * singles); otherwise the team names and logos are shown and the second picture views are
     * hidden. Any view may be null.
     */
    public static void setMatchAthletes(List<MatchAthletes> athletes, int teamType,
                                        String homeName, String homeLogo, String awayName, String awayLogo,
                                        TextView homeNameView, TextView awayNameView,
                                        ImageView homeLogoView, ImageView homeLogoView2,
                                        ImageView awayLogoView, ImageView awayLogoView2) {
        List<MatchAthletes> home = new ArrayList<>();
        List<MatchAthletes> away = new ArrayList<>();
        if (teamType == TEAM_TYPE_ATHLETES && athletes != null) {
            for (MatchAthletes athlete : athletes) {
                if (athlete == null) continue;
                if (athlete.type == 2) {
                    away.add(athlete);
                } else {
                    home.add(athlete);
                }
            }
        }
        if (home.isEmpty() || away.isEmpty()) {
            setSide(homeName, homeLogo, null, homeNameView, homeLogoView, homeLogoView2);
            setSide(awayName, awayLogo, null, awayNameView, awayLogoView, awayLogoView2);
        } else {
            setSide(joinNames(home), home.get(0).logo, home.size() > 1 ? home.get(1).logo : null,
                    homeNameView, homeLogoView, homeLogoView2);
            setSide(joinNames(away), away.get(0).logo, away.size() > 1 ? away.get(1).logo : null,
                    awayNameView, awayLogoView, awayLogoView2);
        }
    }

    private static String joinNames(List<MatchAthletes> list) {
        StringBuilder sb = new StringBuilder();
        for (MatchAthletes athlete : list) {
            if (TextUtils.isEmpty(athlete.name)) continue;
            if (sb.length() > 0) sb.append("/");
            sb.append(athlete.name);
        }
        return sb.toString();
    }

    private static void setSide(String name, String logo, String logo2, TextView nameView,
                                ImageView logoView, ImageView logoView2) {
        if (nameView != null) {
            nameView.setText(name);
        }
        if (logoView != null) {
            GlideUtil.loadImage(logo, logoView, R.drawable.ic_data_team_portrait);
        }
        if (logoView2 != null) {
            if (logo2 != null) {
                logoView2.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(logo2, logoView2, R.drawable.ic_data_team_portrait);
            } else {
                logoView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatchAthletes> CREATOR = new Creator<MatchAthletes>() {
        @Override
        public MatchAthletes createFromParcel(Parcel in) {
            return new MatchAthletes(in);
        }

        @Override
        public MatchAthletes[] newArray(int size) {
            return new MatchAthletes[size];
        }
    };
}
