/*
 * Part of the backend stand-in server (stubs/, not the app): the data calls: a match page's live
 * data (score, events, lineups, analysis from the store's past matches, odds), e-sports match data,
 * and the data centre (competitions, teams, players, coaches, referees).
 */
package live.renren.top.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DataApi {
    private final Store store;
    private final Views views;

    DataApi(Store store) {
        this.store = store;
        this.views = new Views(store);
    }

    void register(StubServer.Routes r) {
        matchPage(r);
        analysis(r);
        esports(r);
        competitions(r);
        teams(r);
        players(r);
    }

    private JsonObject match(Req q) {
        JsonObject m = store.match(q.need("match_id"));
        if (m == null) {
            throw new ApiError(1004, "比赛不存在");
        }
        return m;
    }

    private JsonObject manager(JsonObject team) {
        JsonObject manager = store.find("managers", "manager_id", Json.str(team, "_manager_id"));
        return manager == null ? new JsonObject() : manager;
    }

    /** The two sides of a match (FormationMatchInfo / AnalyseMatchInfo fields). */
    private JsonObject matchInfo(JsonObject m) {
        JsonObject home = views.teamOf(m, "home");
        JsonObject away = views.teamOf(m, "away");
        JsonObject event = store.event(Json.str(m, "event_id"));
        JsonObject referee = store.find("referees", "referee_id", Json.str(m, "_referee"));
        return Json.obj("match_id", Json.str(m, "match_id"), "event_id", Json.str(m, "event_id"),
                "event_logo", Json.str(event, "logo"), "alias_name", Json.str(event, "short_name_zh"),
                "home_id", Json.str(home, "team_id"), "away_id", Json.str(away, "team_id"),
                "home_name", Json.str(home, "name_zh"), "away_name", Json.str(away, "name_zh"),
                "home_logo", Json.str(home, "logo"), "away_logo", Json.str(away, "logo"),
                "home_manager_id", Json.str(manager(home), "manager_id"), "away_manager_id", Json.str(manager(away), "manager_id"),
                "home_manager_name", Json.str(manager(home), "name_zh"), "away_manager_name", Json.str(manager(away), "name_zh"),
                "referee_id", Json.str(referee, "referee_id"), "referee_name", Json.str(referee, "name_zh"),
                "home_formation", formation(m, Json.str(m, "_home")), "away_formation", formation(m, Json.str(m, "_away")));
    }

    /** A football side's formation: its starters counted per line (D-M-F), as /v200/football/up counts them; "" in other sports. */
    private String formation(JsonObject m, String teamId) {
        if (!"1".equals(Json.str(m, "sport_id"))) {
            return "";
        }
        int[] perLine = new int[4];
        for (JsonObject p : starters(m, teamId)) {
            perLine[Math.max(0, "GDMF".indexOf(positionCode(p)))]++;
        }
        return perLine[1] + "-" + perLine[2] + "-" + perLine[3];
    }

    JsonObject score(JsonObject m) {
        JsonObject item = views.matchItem(m, null);
        JsonObject d = Json.pick(item, "sport_id", "match_id", "match_status", "home_id", "away_id", "home_name", "away_name",
                "home_logo", "away_logo", "home_score", "away_score");
        d.addProperty("home_half_score", Json.num(m, "home_half_score"));
        d.addProperty("away_half_score", Json.num(m, "away_half_score"));
        JsonArray quarters = m.has("_quarters") ? m.getAsJsonArray("_quarters") : new JsonArray();
        String[] names = {"one", "two", "three", "four"};
        for (int i = 0; i < names.length; i++) {
            JsonArray quarter = i < quarters.size() ? quarters.get(i).getAsJsonArray() : null;
            d.addProperty("home_" + names[i] + "_score", quarter == null ? 0 : quarter.get(0).getAsInt());
            d.addProperty("away_" + names[i] + "_score", quarter == null ? 0 : quarter.get(1).getAsInt());
        }
        d.addProperty("section", Math.max(1, quarters.size()));
        return d;
    }

    private List<JsonObject> players(String teamId) {
        return store.filter("players", "team_id", teamId);
    }

    /** The team's starters: its players neither injured nor brought on in the match. */
    private List<JsonObject> starters(JsonObject m, String teamId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : players(teamId)) {
            if (!p.has("_injury") && !cameOn(m, Json.str(p, "player_id"))) {
                list.add(p);
            }
        }
        return list;
    }

    private boolean cameOn(JsonObject m, String playerId) {
        for (JsonObject e : events(m)) {
            if (Json.num(e, "type") == 9 && playerId.equals(Json.str(e, "player_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Minutes played by the server clock (0 before the start, 90 at most). */
    int played(JsonObject m) {
        return views.matchStatus(m) == 1 ? 0 : Math.min(90, (int) ((store.now() - views.matchTime(m)) / 60));
    }

    /**
     * The match's events made by now (app incident types: 1 goal, 3 yellow, 4 red card, 9 the
     * player who came on for out_id), each of the side of its player or the side it names.
     */
    private List<JsonObject> events(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : m.has("_events") ? m.getAsJsonArray("_events") : new JsonArray()) {
            if (Json.num(e.getAsJsonObject(), "time") <= played(m)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private String side(JsonObject m, JsonObject e) {
        JsonObject p = store.find("players", "player_id", Json.str(e, "player_id"));
        return e.has("side") ? Json.str(e, "side") : Json.str(m, "_home").equals(Json.str(p, "team_id")) ? "home" : "away";
    }

    private String playerName(String id) {
        return Json.str(store.find("players", "player_id", id), "name_zh");
    }

    /** The team's lineup with pitch positions (x across, y from own goal, 0..100). */
    private JsonArray lineup(JsonObject m, String teamId) {
        JsonArray list = new JsonArray();
        List<JsonObject> players = starters(m, teamId);
        for (int i = 0; i < players.size(); i++) {
            JsonObject p = players.get(i);
            float y = i == 0 ? 5 : i < 3 ? 25 : i < 5 ? 50 : 75;
            float x = i == 0 ? 50 : (i % 2 == 0 ? 30 : 70);
            list.add(Json.obj("match_id", Json.str(m, "match_id"), "player_id", Json.str(p, "player_id"),
                    "player_name", Json.str(p, "name_zh"), "player_logo", Json.str(p, "logo"),
                    "shirt_number", Json.str(p, "shirt_number"), "position", Json.str(p, "position"),
                    "location_x", x, "location_y", y));
        }
        return list;
    }

    /** Finished matches, newest first, that satisfy the filter. */
    private List<JsonObject> finished(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (views.matchStatus(m) == 3 && filter.test(m)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong(views::matchTime).reversed());
        return list;
    }

    private boolean plays(JsonObject m, String teamId) {
        return teamId.equals(Json.str(m, "_home")) || teamId.equals(Json.str(m, "_away"));
    }

    /** One past match as the analysis and team lists show it. */
    private JsonObject pastItem(JsonObject m) {
        JsonObject info = matchInfo(m);
        JsonObject d = Json.obj("match_id", Json.str(m, "match_id"), "sport_id", Json.str(m, "sport_id"), "match_time", views.matchTime(m),
                "match_status", 3, "alias_name", Json.str(info, "alias_name"), "event_name", Json.str(info, "alias_name"),
                "home_id", Json.str(info, "home_id"), "away_id", Json.str(info, "away_id"),
                "home_name", Json.str(info, "home_name"), "away_name", Json.str(info, "away_name"),
                "home_logo", Json.str(info, "home_logo"), "away_logo", Json.str(info, "away_logo"),
                "home_score", Json.num(m, "home_score"), "away_score", Json.num(m, "away_score"),
                "home_half_score", half(m, 0), "away_half_score", half(m, 1),
                "home_corner_kick", Json.num(m, "home_corner_kick"), "away_corner_kick", Json.num(m, "away_corner_kick"),
                "size_plate", "-", "size_status", -1, "asian_plate", "-", "asian_status", -1);
        // The handicap line at kick-off of the first company that has one (the home side's, "-" when it receives),
        // the home side's goals less it against the away side's (2 win, 1 lose, 0 push).
        for (JsonObject o : odds(m, "type", "1")) {
            JsonArray moves = moves(m, o, 0);
            String line = moves.get(moves.size() - 1).getAsJsonArray().get(2).getAsString();
            double value = 0;
            for (String part : line.replace("-", "").split("/")) {
                value += Double.parseDouble(part) / line.split("/").length;
            }
            double margin = Json.num(m, "home_score") - Json.num(m, "away_score") - (line.startsWith("-") ? -value : value);
            d.addProperty("asian_plate", line);
            d.addProperty("asian_status", margin > 0 ? 2 : margin < 0 ? 1 : 0);
            break;
        }
        // The over/under line at kick-off of the first company that has one, against the total (2 over, 1 under, 0 on it).
        for (JsonObject o : odds(m, "type", "3")) {
            JsonArray moves = moves(m, o, 0);
            String line = moves.get(moves.size() - 1).getAsJsonArray().get(2).getAsString();
            double value = 0;
            for (String part : line.split("/")) {
                value += Double.parseDouble(part) / line.split("/").length;
            }
            int total = Json.num(m, "home_score") + Json.num(m, "away_score");
            d.addProperty("size_plate", line);
            d.addProperty("size_status", total > value ? 2 : total < value ? 1 : 0);
            break;
        }
        return d;
    }

    /** A side's (0 home, 1 away) score at half time: a basketball match's is that of its first two quarters. */
    private static int half(JsonObject m, int side) {
        JsonArray quarters = m.getAsJsonArray("_quarters");
        if (quarters == null) {
            return Json.num(m, side == 0 ? "home_half_score" : "away_half_score");
        }
        int score = 0;
        for (int i = 0; i < Math.min(2, quarters.size()); i++) {
            score += quarters.get(i).getAsJsonArray().get(side).getAsInt();
        }
        return score;
    }

    private JsonArray pastItems(List<JsonObject> matches) {
        JsonArray list = new JsonArray();
        for (JsonObject m : matches) {
            list.add(pastItem(m));
        }
        return list;
    }

    // ---- a match page -----------------------------------------------------------------------------

    private void matchPage(StubServer.Routes r) {
        r.get("/v131/matchs/text", q -> {
            JsonObject m = match(q);
            JsonArray list = new JsonArray();
            if (views.matchStatus(m) != 1) {
                list.add(Json.obj("time", 0, "content", "比赛开始", "type", 1));
                // A line for each event made by now: goals with the score they make, cards, substitutions.
                int[] goals = new int[2];
                for (JsonObject e : events(m)) {
                    int type = Json.num(e, "type");
                    String side = side(m, e);
                    String who = Json.str(views.teamOf(m, side), "name_zh") + " " + playerName(Json.str(e, "player_id"));
                    goals["home".equals(side) ? 0 : 1] += type == 1 ? 1 : 0;
                    String content = type == 1 ? "进球！" + who + "，比分 " + goals[0] + ":" + goals[1]
                            : type == 3 ? "黄牌 " + who : type == 4 ? "红牌 " + who
                            : type == 9 ? "换人 " + who + " 换下 " + playerName(Json.str(e, "out_id")) : who;
                    list.add(Json.obj("time", Json.num(e, "time"), "content", content, "type", type));
                }
                if (views.matchStatus(m) == 3) {
                    list.add(Json.obj("time", 90, "content", "比赛结束，比分 " + Json.num(m, "home_score") + ":" + Json.num(m, "away_score"), "type", 1));
                }
            }
            return Json.page(list, q.num("page", 0), q.num("page_size", 999999));
        });
        r.get("/v16/matchs/outs", q -> {
            JsonObject m = match(q);
            JsonObject info = matchInfo(m);
            JsonObject d = Json.obj("match_score", score(m));
            if ("2".equals(Json.str(m, "sport_id"))) {
                JsonObject s = score(m);
                JsonObject section = new JsonObject();
                for (String side : new String[]{"home", "away"}) {
                    for (String n : new String[]{"one", "two", "three", "four"}) {
                        section.add(side + "_" + n + "_score", s.get(side + "_" + n + "_score"));
                    }
                    // Overtime: the periods after the fourth quarter.
                    JsonArray quarters = m.has("_quarters") ? m.getAsJsonArray("_quarters") : new JsonArray();
                    int overtime = 0;
                    for (int i = 4; i < quarters.size(); i++) {
                        overtime += quarters.get(i).getAsJsonArray().get("home".equals(side) ? 0 : 1).getAsInt();
                    }
                    section.addProperty(side + "_over_score", overtime);
                }
                d.add("basketball", Json.obj("home_name", Json.str(info, "home_name"), "away_name", Json.str(info, "away_name"),
                        "home_logo", Json.str(info, "home_logo"), "away_logo", Json.str(info, "away_logo"),
                        "basketball_section", section, "home_team_player", boxScore(m, "_home"), "away_team_player", boxScore(m, "_away")));
                JsonObject technology = new JsonObject();
                d.getAsJsonObject("basketball").add("technology", technology);
                // Each side's best scorer, rebounder and passer of the box score.
                for (String side : new String[]{"home", "away"}) {
                    for (String stat : new String[]{"points", "rebounds", "assists"}) {
                        JsonObject max = null;
                        for (JsonElement p : d.getAsJsonObject("basketball").getAsJsonArray(side + "_team_player")) {
                            max = max == null || Json.num(p.getAsJsonObject(), stat) > Json.num(max, stat) ? p.getAsJsonObject() : max;
                        }
                        d.getAsJsonObject("basketball").add(side + "_max_" + stat, max == null ? new JsonObject() : max);
                    }
                    // The side's sums of its box score rows: the team comparison and the technical figures.
                    JsonObject sum = new JsonObject();
                    for (JsonElement p : d.getAsJsonObject("basketball").getAsJsonArray(side + "_team_player")) {
                        for (String figure : BOX) {
                            sum.addProperty(figure, Json.num(sum, figure) + Json.num(p.getAsJsonObject(), figure));
                        }
                    }
                    d.getAsJsonObject("basketball").add(side + "_team", sum);
                    JsonArray timeouts = m.has("_timeouts_left") ? m.getAsJsonArray("_timeouts_left") : Json.GSON.toJsonTree(new int[2]).getAsJsonArray();
                    technology.add(side + "_two_points", sum.get("two_pointers_scored"));
                    technology.add(side + "_three_points", sum.get("three_pointers_scored"));
                    technology.add(side + "_free_throw", sum.get("free_throws_scored"));
                    technology.addProperty(side + "_free_throw_percentage", Json.num(sum, "free_throws_total") == 0 ? 0
                            : Math.round(1000f * Json.num(sum, "free_throws_scored") / Json.num(sum, "free_throws_total")) / 10f);
                    technology.add(side + "_foul", sum.get("fouls"));
                    technology.add(side + "_remaining_pauses", timeouts.get("home".equals(side) ? 0 : 1));
                }
            } else {
                JsonArray incidents = new JsonArray();
                int home = 0;
                int away = 0;
                // The sides' cards of the events made by now: home yellow, away yellow, home red, away red.
                int[] cards = new int[4];
                for (JsonObject e : events(m)) {
                    boolean homeSide = "home".equals(side(m, e));
                    home += Json.num(e, "type") == 1 && homeSide ? 1 : 0;
                    away += Json.num(e, "type") == 1 && !homeSide ? 1 : 0;
                    if (Json.num(e, "type") == 3 || Json.num(e, "type") == 4) {
                        cards[(Json.num(e, "type") == 4 ? 2 : 0) + (homeSide ? 0 : 1)]++;
                    }
                    incidents.add(Json.obj("type", Json.num(e, "type"), "order", incidents.size() + 1, "position", homeSide ? 1 : 2,
                            "time", Json.num(e, "time"), "player_name", playerName(Json.str(e, "player_id")),
                            "home_score", home, "away_score", away));
                }
                d.add("football", Json.obj("incidents", incidents, "match_status", views.matchStatus(m),
                        "technology", Json.obj("home_name", Json.str(info, "home_name"), "away_name", Json.str(info, "away_name"),
                                "home_corner_kick", Json.num(m, "home_corner_kick"), "away_corner_kick", Json.num(m, "away_corner_kick"),
                                "home_yellow_card", cards[0], "away_yellow_card", cards[1],
                                "home_red_card", cards[2], "away_red_card", cards[3])));
            }
            return d;
        });
        r.get("/v220/matches/trend", q -> {
            JsonObject m = match(q);
            // A value a minute played: the home side's events then less the away side's.
            int[] minutes = new int[played(m) + 1];
            for (JsonObject e : events(m)) {
                minutes[Json.num(e, "time")] += "home".equals(side(m, e)) ? 1 : -1;
            }
            StringBuilder points = new StringBuilder();
            for (int v : minutes) {
                points.append(points.length() == 0 ? "" : ",").append(v);
            }
            return Json.obj("tread_data", Json.obj("data", points.toString(), "list", new JsonArray()));
        });
        r.get("/v16/matchs/lineup", q -> {
            JsonObject m = match(q);
            return Json.obj("match_info", matchInfo(m), "home_lineup", lineup(m, Json.str(m, "_home")),
                    "away_lineup", lineup(m, Json.str(m, "_away")));
        });
        // Substitutions from the match's events; the bench: the players not starting and not
        // injured; the injured: the team's players with an injury.
        for (String path : new String[]{"/v16/matchs/replace", "/v16/matchs/substitution", "/v16/matchs/stopinjury"}) {
            r.get(path, q -> {
                JsonObject m = match(q);
                JsonObject d = Json.obj("match_info", matchInfo(m));
                for (String side : new String[]{"home", "away"}) {
                    JsonArray list = new JsonArray();
                    for (JsonObject e : path.endsWith("substitution") ? events(m) : new ArrayList<JsonObject>()) {
                        if (Json.num(e, "type") == 9 && side.equals(side(m, e))) {
                            list.add(Json.obj("in_player_id", Json.str(e, "player_id"), "in_player_name", playerName(Json.str(e, "player_id")),
                                    "out_player_id", Json.str(e, "out_id"), "out_player_name", playerName(Json.str(e, "out_id")), "time", Json.num(e, "time")));
                        }
                    }
                    List<JsonObject> starters = starters(m, Json.str(m, "_" + side));
                    for (JsonObject p : path.endsWith("substitution") ? new ArrayList<JsonObject>() : players(Json.str(m, "_" + side))) {
                        if (path.endsWith("stopinjury") ? p.has("_injury") : !p.has("_injury") && !starters.contains(p)) {
                            list.add(Json.obj("player_id", Json.str(p, "player_id"), "player_name", Json.str(p, "name_zh"), "player_logo", Json.str(p, "logo"),
                                    "shirt_number", Json.str(p, "shirt_number"), "position", Json.str(p, "position"), "reason", Json.str(p, "_injury")));
                        }
                    }
                    d.add(side + "_list", list);
                }
                return d;
            });
        }
        r.get("/v220/matches/player/basketball", q -> {
            JsonObject p = store.find("players", "player_id", q.need("player_id"));
            if (p == null) {
                throw new ApiError(1004, "球员不存在");
            }
            JsonObject m = store.match(q.str("match_id"));
            JsonObject figures = boxFigures(m, Json.str(p, "player_id"));
            return Json.obj("base_info", Json.pick(p, "player_id", "name_zh", "logo", "shirt_number", "position"),
                    "match_info", m == null ? new JsonObject() : matchFigures(m), "player_data", figures,
                    "hot_data", shots(figures), "hot_data_quarter", new JsonArray());
        });
        r.get("/v220/matches/player/football", q -> {
            JsonObject p = store.find("players", "player_id", q.need("player_id"));
            if (p == null) {
                throw new ApiError(1004, "球员不存在");
            }
            JsonObject d = Json.obj("base_info", Json.pick(p, "player_id", "name_zh", "logo", "shirt_number", "position"));
            JsonObject m = store.match(q.str("match_id"));
            if (m != null && views.matchStatus(m) != 1 && plays(m, Json.str(p, "team_id"))) {
                d.add("player_data", footballFigures(m, p));
            }
            return d;
        });
        // Odds (type 1 handicap, 3 over/under...) of each company: the opening line and the line at
        // the time node (1 now, 2 at kick-off); the detail is one company's moves so far, newest first.
        r.get("/v220/matches/handicap", q -> {
            JsonObject m = match(q);
            JsonArray list = new JsonArray();
            for (JsonObject o : odds(m, "type", q.str("type"))) {
                JsonArray moves = moves(m, o, q.num("time_node", 1) == 2 ? 0 : Integer.MAX_VALUE);
                list.add(Json.obj("company_id", Json.num(o, "company_id"), "company_name", Json.str(o, "company_name"),
                        "first_data", line(m, moves.get(0).getAsJsonArray()), "time_node_data", line(m, moves.get(moves.size() - 1).getAsJsonArray())));
            }
            return list;
        });
        r.get("/v220/matches/handicap/detail", q -> {
            JsonObject m = match(q);
            JsonArray list = new JsonArray();
            for (JsonObject o : odds(m, "type", q.str("type"))) {
                if (q.str("company_id").equals(Json.str(o, "company_id"))) {
                    for (JsonElement move : moves(m, o, Integer.MAX_VALUE)) {
                        JsonArray v = move.getAsJsonArray();
                        list.add(Json.obj("time", moveTime(v), "score", v.get(0).getAsInt() <= 0 ? "" : scoreAt(m, v.get(0).getAsInt()),
                                "home_score", v.get(1).getAsString(), "handicap", v.get(2).getAsString(), "away_score", v.get(3).getAsString()));
                    }
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            return Json.obj("list", newestFirst);
        });
    }

    /** The score ("1-0") of the match's goals made by now up to the minute. */
    private String scoreAt(JsonObject m, int minute) {
        int[] goals = new int[2];
        for (JsonObject e : events(m)) {
            goals["home".equals(side(m, e)) ? 0 : 1] += Json.num(e, "type") == 1 && Json.num(e, "time") <= minute ? 1 : 0;
        }
        return goals[0] + "-" + goals[1];
    }

    /**
     * A football player's figures in a started match from its events: minutes from the start (a
     * starter) or his coming on to now, his going off or his red card; goals, assists, cards; the
     * seed's rating.
     */
    private JsonObject footballFigures(JsonObject m, JsonObject p) {
        String id = Json.str(p, "player_id");
        int on = starters(m, Json.str(p, "team_id")).contains(p) ? 0 : -1;
        int off = played(m);
        int[] counts = new int[4];
        for (JsonObject e : events(m)) {
            int type = Json.num(e, "type");
            boolean his = id.equals(Json.str(e, "player_id"));
            on = type == 9 && his ? Json.num(e, "time") : on;
            off = (type == 9 && id.equals(Json.str(e, "out_id"))) || (type == 4 && his) ? Json.num(e, "time") : off;
            counts[0] += type == 1 && his ? 1 : 0;
            counts[1] += type == 1 && id.equals(Json.str(e, "assist_id")) ? 1 : 0;
            counts[2] += type == 3 && his ? 1 : 0;
            counts[3] += type == 4 && his ? 1 : 0;
        }
        JsonObject d = Json.obj("minutes_played", on < 0 ? 0 : off - on, "goals", counts[0], "assists", counts[1],
                "yellow_cards", counts[2], "red_cards", counts[3]);
        if (p.has("rating")) {
            d.add("rating", p.get("rating"));
        }
        return d;
    }

    /** The match's odds rows whose key (type, or an e-sports row's box) holds value, compared as text. */
    private List<JsonObject> odds(JsonObject m, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.filter("odds", "match_id", Json.str(m, "match_id"))) {
            if (value.equals(Json.str(o, key))) {
                list.add(o);
            }
        }
        return list;
    }

    /** The moves of a line made by now (minutes from kick-off) and no later than minute. */
    private JsonArray moves(JsonObject m, JsonObject o, int minute) {
        long played = (store.now() - views.matchTime(m)) / 60;
        JsonArray list = new JsonArray();
        for (JsonElement move : o.getAsJsonArray("moves")) {
            int at = move.getAsJsonArray().get(0).getAsInt();
            if (list.size() == 0 || (at <= played && at <= minute)) {
                list.add(move);
            }
        }
        return list;
    }

    /** When a move was made: before the start, or the minute of play. */
    private static String moveTime(JsonArray move) {
        return move.get(0).getAsInt() <= 0 ? "赛前" : move.get(0).getAsInt() + "'";
    }

    private JsonObject line(JsonObject m, JsonArray move) {
        return Json.obj("match_id", Json.str(m, "match_id"), "sport_id", Json.str(m, "sport_id"),
                "home_score", move.get(1).getAsString(), "handicap", move.get(2).getAsString(), "away_score", move.get(3).getAsString());
    }

    /** The match's time, sides and score with its quarters, as the basketball player pop-up reads them. */
    private JsonObject matchFigures(JsonObject m) {
        JsonObject d = score(m);
        d.addProperty("match_time", views.matchTime(m));
        return d;
    }

    /** The figures of a box score row (a seed _box line), in its order. */
    private static final String[] BOX = {"points", "rebounds", "assists", "steals", "blocks", "turnovers", "fouls", "duration",
            "two_pointers_scored", "two_pointers_total", "three_pointers_scored", "three_pointers_total", "free_throws_scored", "free_throws_total"};

    /** A player's figures in the match's box score, with his field goals and their rate (0 without a match or a line). */
    private JsonObject boxFigures(JsonObject m, String playerId) {
        JsonObject box = m != null && m.has("_box") ? m.getAsJsonObject("_box") : new JsonObject();
        JsonArray figures = box.has(playerId) ? box.getAsJsonArray(playerId) : Json.GSON.toJsonTree(new int[BOX.length]).getAsJsonArray();
        JsonObject d = new JsonObject();
        for (int i = 0; i < BOX.length; i++) {
            d.addProperty(BOX[i], figures.get(i).getAsInt());
        }
        int scored = Json.num(d, "two_pointers_scored") + Json.num(d, "three_pointers_scored");
        int total = Json.num(d, "two_pointers_total") + Json.num(d, "three_pointers_total");
        d.addProperty("field_goals_scored", scored);
        d.addProperty("field_goals_total", total);
        d.addProperty("field_goals_rate", total == 0 ? "0%" : Math.round(100f * scored / total) + "%");
        return d;
    }

    /** A player's field-goal attempts of his box score row: one a shot, with its points and whether it went in (1). */
    private static JsonArray shots(JsonObject figures) {
        JsonArray list = new JsonArray();
        for (String kind : new String[]{"two_pointers_", "three_pointers_"}) {
            for (int i = 0; i < Json.num(figures, kind + "total"); i++) {
                list.add(Json.obj("points", kind.startsWith("two") ? 2 : 3, "hit", i < Json.num(figures, kind + "scored") ? 1 : 0));
            }
        }
        return list;
    }

    /** A side's players with their figures of the match (its _box). */
    private JsonArray boxScore(JsonObject m, String side) {
        JsonArray list = new JsonArray();
        for (JsonObject p : players(Json.str(m, side))) {
            JsonObject row = boxFigures(m, Json.str(p, "player_id"));
            row.addProperty("player_id", Json.str(p, "player_id"));
            row.addProperty("name", Json.str(p, "name_zh"));
            row.addProperty("logo", Json.str(p, "logo"));
            list.add(row);
        }
        return list;
    }

    // ---- analysis -----------------------------------------------------------------------------------

    private void analysis(StubServer.Routes r) {
        r.get("/v16/matchs/goal", q -> {
            JsonObject m = match(q);
            if ("2".equals(Json.str(m, "sport_id"))) {
                return Json.obj("home_team_data", teamAverages(Json.str(m, "_home")), "away_team_data", teamAverages(Json.str(m, "_away")),
                        "home_team_mean", teamAverages(Json.str(m, "_home")), "away_team_mean", teamAverages(Json.str(m, "_away")));
            }
            return Json.obj("match_info", matchInfo(m), "home_team_goal", goalPeriods(Json.str(m, "_home"), null),
                    "away_team_goal", goalPeriods(Json.str(m, "_away"), null), "home_team_goal_single", goalPeriods(Json.str(m, "_home"), "_home"),
                    "away_team_goal_single", goalPeriods(Json.str(m, "_away"), "_away"), "data_group_match", new JsonArray(),
                    "team_ranking_tntegral", standings(Json.str(m, "event_id")));
        });
        r.get("/v16/matchs/history", q -> {
            JsonObject m = match(q);
            String home = Json.str(m, "_home");
            String away = Json.str(m, "_away");
            return Json.obj("match_info", matchInfo(m), "list", pastItems(finished(x -> plays(x, home) && plays(x, away))));
        });
        r.get("/v16/matchs/home/record", q -> {
            JsonObject m = match(q);
            String home = Json.str(m, "_home");
            return Json.obj("match_info", matchInfo(m), "list", pastItems(finished(x -> plays(x, home))));
        });
        r.get("/v16/matchs/away/record", q -> {
            JsonObject m = match(q);
            String away = Json.str(m, "_away");
            return Json.obj("match_info", matchInfo(m), "list", pastItems(finished(x -> plays(x, away))));
        });
        // Each side's finished wins (type_win 1) or losses (2) by the margin (1-5, 6-10 ... 26+
        // points), at home and away; type_team 1 counts the match's competition only.
        r.get("/v16/matchs/win", q -> {
            JsonObject m = match(q);
            JsonObject d = Json.obj("match_info", matchInfo(m));
            for (String side : new String[]{"home", "away"}) {
                String id = Json.str(m, "_" + side);
                JsonObject gaps = new JsonObject();
                for (String venue : new String[]{"home_", "away_"}) {
                    for (String bucket : new String[]{"a", "b", "c", "d", "e", "f"}) {
                        gaps.addProperty(venue + bucket + "s", 0);
                    }
                }
                for (JsonObject x : finished(x -> plays(x, id) && (q.num("type_team", 0) != 1 || Json.str(m, "event_id").equals(Json.str(x, "event_id"))))) {
                    boolean home = id.equals(Json.str(x, "_home"));
                    int margin = (Json.num(x, "home_score") - Json.num(x, "away_score")) * (home ? 1 : -1) * (q.num("type_win", 1) == 2 ? -1 : 1);
                    if (margin > 0) {
                        String key = (home ? "home_" : "away_") + "abcdef".charAt(Math.min(5, (margin - 1) / 5)) + "s";
                        gaps.addProperty(key, Json.num(gaps, key) + 1);
                    }
                }
                d.add(side + "_list", gaps);
            }
            return d;
        });
        r.get("/v16/matchs/game", q -> {
            JsonObject m = match(q);
            String home = Json.str(m, "_home");
            String away = Json.str(m, "_away");
            return Json.obj("home_list", halfFull(home), "away_list", halfFull(away));
        });
    }

    /**
     * Half-time / full-time results of a team's finished matches, counted apart for its home and
     * its away matches: home_sp is a home match led at half time (s) and drawn (p) at the end, f lost.
     */
    private JsonObject halfFull(String teamId) {
        JsonObject d = new JsonObject();
        for (String side : new String[]{"home_", "away_"}) {
            for (String half : new String[]{"s", "p", "f"}) {
                for (String full : new String[]{"s", "p", "f"}) {
                    d.addProperty(side + half + full, 0);
                }
            }
        }
        for (JsonObject m : finished(x -> plays(x, teamId))) {
            boolean home = teamId.equals(Json.str(m, "_home"));
            int half = half(m, home ? 0 : 1) - half(m, home ? 1 : 0);
            int full = Json.num(m, home ? "home_score" : "away_score") - Json.num(m, home ? "away_score" : "home_score");
            String key = (home ? "home_" : "away_") + (half > 0 ? "s" : half == 0 ? "p" : "f") + (full > 0 ? "s" : full == 0 ? "p" : "f");
            d.addProperty(key, Json.num(d, key) + 1);
        }
        return d;
    }

    /**
     * A team's goals in its finished matches (only those where it is on venue, "_home" or "_away",
     * unless null) by the 15-minute period of their minute: one (1-15) to six (76 on).
     */
    private JsonObject goalPeriods(String teamId, String venue) {
        String[] names = {"one", "two", "three", "four", "five", "six"};
        int[] goals = new int[names.length];
        for (JsonObject m : finished(x -> venue == null ? plays(x, teamId) : teamId.equals(Json.str(x, venue)))) {
            for (JsonObject e : events(m)) {
                if (Json.num(e, "type") == 1 && teamId.equals(Json.str(m, "_" + side(m, e)))) {
                    goals[period(e)]++;
                }
            }
        }
        JsonObject d = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            d.addProperty(names[i], goals[i]);
        }
        return d;
    }

    /** The 15-minute period of a goal's minute: 0 (1-15) to 5 (76 on). */
    private static int period(JsonObject goal) {
        return Math.max(0, Math.min(5, (Json.num(goal, "time") - 1) / 15));
    }

    /** Goals (points) for and against per finished match of a team. */
    private JsonObject teamAverages(String teamId) {
        List<JsonObject> games = finished(m -> plays(m, teamId));
        int scored = 0;
        int conceded = 0;
        int won = 0;
        for (JsonObject m : games) {
            boolean home = teamId.equals(Json.str(m, "_home"));
            int us = Json.num(m, home ? "home_score" : "away_score");
            int them = Json.num(m, home ? "away_score" : "home_score");
            scored += us;
            conceded += them;
            won += us > them ? 1 : 0;
        }
        int n = Math.max(1, games.size());
        JsonObject team = store.team(teamId);
        return Json.obj("team_id", teamId, "name", Json.str(team, "name_zh"), "matches", games.size(), "win", won,
                "goal", scored, "lose_goal", conceded, "avg_goal", String.format("%.1f", scored / (float) n),
                "avg_lose_goal", String.format("%.1f", conceded / (float) n));
    }

    /** A league table from the finished matches (3 points a win, 1 a draw). */
    /** A team's record in its finished matches that pass the test: won, drawn, lost, goals for, goals against. */
    private int[] record(String teamId, java.util.function.Predicate<JsonObject> test) {
        int[] record = new int[5];
        for (JsonObject m : finished(x -> plays(x, teamId) && test.test(x))) {
            boolean home = teamId.equals(Json.str(m, "_home"));
            int us = Json.num(m, home ? "home_score" : "away_score");
            int them = Json.num(m, home ? "away_score" : "home_score");
            record[us > them ? 0 : us == them ? 1 : 2]++;
            record[3] += us;
            record[4] += them;
        }
        return record;
    }

    private JsonArray standings(String eventId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject team : store.filter("teams", "event_id", eventId)) {
            String id = Json.str(team, "team_id");
            JsonObject row = Json.obj("team_id", id, "team_name", Json.str(team, "name_zh"), "team_logo", Json.str(team, "logo"));
            // In all (prefix ""), at home and away.
            for (String venue : new String[]{"", "home_", "away_"}) {
                int[] record = record(id, x -> eventId.equals(Json.str(x, "event_id"))
                        && (venue.isEmpty() || id.equals(Json.str(x, "_home")) == "home_".equals(venue)));
                int won = record[0];
                int drawn = record[1];
                int lost = record[2];
                int gf = record[3];
                int ga = record[4];
                for (Object[] kv : new Object[][]{{"total", won + drawn + lost}, {"win", won}, {"draw", drawn}, {"loss", lost},
                        {"goals", gf}, {"goals_against", ga}, {"goal_diff", gf - ga}, {"points", won * 3 + drawn}}) {
                    row.addProperty(venue + kv[0], (Integer) kv[1]);
                }
            }
            row.add("won", row.get("win"));
            rows.add(row);
        }
        for (String venue : new String[]{"home_", "away_", ""}) {
            rows.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, venue + "points")).thenComparingInt(x -> Json.num(x, venue + "goal_diff")).reversed());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty(venue + "position", i + 1);
            }
        }
        return Json.arr(rows);
    }

    // ---- e-sports -----------------------------------------------------------------------------------

    private void esports(StubServer.Routes r) {
        // One game (box, from 1) of the match: blue side against red side.
        r.get("/v198/esport/info", q -> {
            JsonObject m = match(q);
            JsonArray games = m.has("_games") ? m.getAsJsonArray("_games") : new JsonArray();
            int box = q.num("box", 1);
            if (box < 1 || box > games.size()) {
                throw new ApiError(1004, "本局未开始");
            }
            JsonObject g = games.get(box - 1).getAsJsonObject();
            String blue = Json.str(g, "blue");
            String red = "home".equals(blue) ? "away" : "home";
            int length = Json.num(g, "length");
            return Json.obj("sport_id", Json.str(m, "sport_id"), "blue", gameSide(m, g, blue), "red", gameSide(m, g, red),
                    "blue_player", gamePlayers(m, g, blue), "red_player", gamePlayers(m, g, red),
                    "eco_list", g.has("eco_list") ? g.get("eco_list") : new JsonArray(),
                    "length_time_str", String.format("%02d:%02d", length / 60, length % 60));
        });
        // Head to head: the games of the two teams' finished matches, counted against the asked
        // kill line and game length (minutes); recent: each team's games of the asked stage.
        r.get("/v198/esport/data/history", q -> {
            JsonObject m = match(q);
            List<JsonObject[]> games = games(x -> plays(x, Json.str(m, "_home")) && plays(x, Json.str(m, "_away")));
            return Json.obj("home", gameRecord(games, Json.str(m, "_home"), q), "away", gameRecord(games, Json.str(m, "_away"), q));
        });
        r.get("/v198/esport/data/stat", q -> {
            JsonObject m = match(q);
            int stage = q.num("filter", 0);
            JsonObject d = new JsonObject();
            for (String side : new String[]{"home", "away"}) {
                String team = Json.str(m, "_" + side);
                d.add(side, gameRecord(games(x -> plays(x, team) && (stage == 0 || stage == stage(x))), team, q));
            }
            return d;
        });
        for (String path : new String[]{"/v198/esport/data/history/detail", "/v198/esport/data/stat/detail"}) {
            r.get(path, q -> {
                JsonObject m = match(q);
                JsonObject info = matchInfo(m);
                String home = Json.str(m, "_home");
                String away = Json.str(m, "_away");
                boolean history = path.contains("history");
                return Json.obj("home", history ? new JsonArray() : gameRows(games(x -> plays(x, home)), home),
                        "away", history ? new JsonArray() : gameRows(games(x -> plays(x, away)), away),
                        "home_logo", Json.str(info, "home_logo"), "away_logo", Json.str(info, "away_logo"),
                        "home_name_zh", Json.str(info, "home_name"), "away_name_zh", Json.str(info, "away_name"),
                        "list", history ? gameRows(games(x -> plays(x, home) && plays(x, away)), home) : new JsonArray());
            });
        }
        // Odds of the whole match (box 0) and of its games: the frames are the boxes that have odds,
        // box_num a frame's place; a company's opening and current odds, and its moves newest first.
        r.get("/v198/esport/odds/frame", q -> {
            JsonObject m = match(q);
            JsonArray frames = new JsonArray();
            for (int box : boxes(m)) {
                JsonArray companies = new JsonArray();
                for (JsonObject o : odds(m, "box", String.valueOf(box))) {
                    companies.add(Json.obj("id", Json.str(o, "company_id"), "name", Json.str(o, "company_name")));
                }
                frames.add(Json.obj("box_str", box == 0 ? "全场" : "第" + box + "局", "company", companies));
            }
            return frames;
        });
        r.get("/v198/esport/odds", q -> {
            JsonObject m = match(q);
            JsonArray list = new JsonArray();
            for (JsonObject o : frameOdds(m, q)) {
                JsonArray moves = moves(m, o, Integer.MAX_VALUE);
                JsonArray first = moves.get(0).getAsJsonArray();
                JsonArray now = moves.get(moves.size() - 1).getAsJsonArray();
                list.add(Json.obj("company_id", Json.str(o, "company_id"), "company_name", Json.str(o, "company_name"),
                        "first_home", first.get(1).getAsString(), "first_away", first.get(2).getAsString(),
                        "imme_home", now.get(1).getAsString(), "imme_away", now.get(2).getAsString()));
            }
            return list;
        });
        r.get("/v198/esport/odds/detail", q -> {
            JsonObject m = match(q);
            JsonArray list = new JsonArray();
            for (JsonObject o : frameOdds(m, q)) {
                if (q.str("company_id").equals(Json.str(o, "company_id"))) {
                    JsonArray moves = moves(m, o, Integer.MAX_VALUE);
                    for (int i = moves.size() - 1; i >= 0; i--) {
                        JsonArray v = moves.get(i).getAsJsonArray();
                        list.add(Json.obj("home", v.get(1).getAsString(), "away", v.get(2).getAsString(), "time", moveTime(v)));
                    }
                }
            }
            return list;
        });
        // Each side's players of the asked position (top, jungle...) with their records.
        r.get("/v198/esport/player", q -> {
            JsonObject m = match(q);
            JsonObject d = new JsonObject();
            for (String side : new String[]{"home", "away"}) {
                JsonObject team = views.teamOf(m, side);
                JsonArray players = new JsonArray();
                for (JsonObject p : players(Json.str(team, "team_id"))) {
                    if (q.str("position").equals(Json.str(p, "position"))) {
                        JsonObject player = Json.pick(p, "name_zh", "logo");
                        for (java.util.Map.Entry<String, JsonElement> e : p.getAsJsonObject("_record").entrySet()) {
                            player.add(e.getKey(), e.getValue());
                        }
                        player.addProperty("haveData", true);
                        players.add(player);
                    }
                }
                d.add(side, Json.obj("name_zh", Json.str(team, "name_zh"), "logo", Json.str(team, "logo"), "players", players));
            }
            return d;
        });
    }

    /** One side of a game: its team, the game's figures for it and whether it won. */
    private JsonObject gameSide(JsonObject m, JsonObject g, String side) {
        JsonObject team = views.teamOf(m, side);
        JsonObject d = Json.obj("name_zh", Json.str(team, "name_zh"), "logo", Json.str(team, "logo"),
                "win", side.equals(Json.str(g, "winner")) ? 1 : 0, "ban", new JsonArray(), "pick", new JsonArray());
        for (java.util.Map.Entry<String, JsonElement> e : g.getAsJsonObject(side).entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        return d;
    }

    /** The players of a side in a game, with their figures of that game. */
    private JsonArray gamePlayers(JsonObject m, JsonObject g, String side) {
        JsonArray list = new JsonArray();
        JsonArray players = g.has("players") ? g.getAsJsonArray("players") : new JsonArray();
        for (JsonElement e : players) {
            JsonObject p = store.find("players", "player_id", Json.str(e.getAsJsonObject(), "player_id"));
            if (p != null && Json.str(p, "team_id").equals(Json.str(m, "_" + side))) {
                JsonObject player = Json.pick(e.getAsJsonObject(), "kill", "die", "assist", "money");
                player.addProperty("name_zh", Json.str(p, "name_zh"));
                player.addProperty("logo", Json.str(p, "logo"));
                list.add(player);
            }
        }
        return list;
    }

    /** The games of the finished matches that satisfy the filter, newest first: {match, game}. */
    private List<JsonObject[]> games(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject m : finished(x -> x.has("_games") && filter.test(x))) {
            for (JsonElement g : m.getAsJsonArray("_games")) {
                list.add(new JsonObject[]{m, g.getAsJsonObject()});
            }
        }
        return list;
    }

    /** 1 regular season, 2 playoffs. */
    private int stage(JsonObject m) {
        return Math.max(1, Json.num(m, "_stage"));
    }

    private static int kills(JsonObject g) {
        return Json.num(g.getAsJsonObject("home"), "kill") + Json.num(g.getAsJsonObject("away"), "kill");
    }

    /**
     * A team's wins and losses in the games, and how many went over or under the kill line and the
     * length (minutes) asked for; an empty object when it played none.
     */
    private JsonObject gameRecord(List<JsonObject[]> games, String teamId, Req q) {
        if (games.isEmpty()) {
            return new JsonObject();
        }
        double killLine = Double.parseDouble(q.str("kill", "0"));
        int minutes = q.num("length_time", 0);
        int won = 0;
        int killBig = 0;
        int timeBig = 0;
        for (JsonObject[] mg : games) {
            won += (teamId.equals(Json.str(mg[0], "_home")) ? "home" : "away").equals(Json.str(mg[1], "winner")) ? 1 : 0;
            killBig += q.has("kill") && kills(mg[1]) > killLine ? 1 : 0;
            timeBig += q.has("length_time") && Json.num(mg[1], "length") > minutes * 60 ? 1 : 0;
        }
        JsonObject team = store.team(teamId);
        return Json.obj("name_zh", Json.str(team, "name_zh"), "logo", Json.str(team, "logo"), "win", won, "lose", games.size() - won,
                "win_rate", Math.round(won * 100f / games.size()) + "%",
                "kill_big", killBig, "kill_small", q.has("kill") ? games.size() - killBig : 0,
                "time_big", timeBig, "time_small", q.has("length_time") ? games.size() - timeBig : 0);
    }

    /** The games as a team's rows: its opponent, the kills of the match's two sides, its firsts. */
    private JsonArray gameRows(List<JsonObject[]> games, String teamId) {
        JsonArray list = new JsonArray();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        for (JsonObject[] mg : games) {
            JsonObject m = mg[0];
            JsonObject g = mg[1];
            String side = teamId.equals(Json.str(m, "_home")) ? "home" : "away";
            JsonObject opponent = views.teamOf(m, "home".equals(side) ? "away" : "home");
            JsonObject ours = g.getAsJsonObject(side);
            JsonObject row = Json.obj("name_zh", Json.str(opponent, "name_zh"), "logo", Json.str(opponent, "logo"),
                    "tournament", Json.str(store.event(Json.str(m, "event_id")), "short_name_zh"),
                    "match_time", day.format(new java.util.Date(views.matchTime(m) * 1000L)), "stage", stage(m),
                    "win", side.equals(Json.str(g, "winner")) ? 1 : 0,
                    "kill_home", Json.num(g.getAsJsonObject("home"), "kill"), "kill_away", Json.num(g.getAsJsonObject("away"), "kill"),
                    "kill_total", kills(g), "length_time", Json.num(g, "length"));
            for (String first : new String[]{"first_blood", "five_kill", "ten_kill", "first_tower", "first_small_dragon", "first_big_dragon"}) {
                row.addProperty(first, Json.num(ours, first));
            }
            list.add(row);
        }
        return list;
    }

    /** The boxes of the match that have odds, in order. */
    private List<Integer> boxes(JsonObject m) {
        java.util.TreeSet<Integer> boxes = new java.util.TreeSet<>();
        for (JsonObject o : store.filter("odds", "match_id", Json.str(m, "match_id"))) {
            if (o.has("box")) {
                boxes.add(Json.num(o, "box"));
            }
        }
        return new ArrayList<>(boxes);
    }

    /** The odds of the frame asked for (box_num, the frame's place). */
    private List<JsonObject> frameOdds(JsonObject m, Req q) {
        List<Integer> boxes = boxes(m);
        int frame = q.num("box_num", 0);
        return frame >= 0 && frame < boxes.size() ? odds(m, "box", String.valueOf(boxes.get(frame))) : new ArrayList<>();
    }

    // ---- competitions -------------------------------------------------------------------------------

    private JsonObject event(Req q) {
        JsonObject e = store.event(q.need("event_id"));
        if (e == null) {
            throw new ApiError(1004, "赛事不存在");
        }
        return e;
    }

    private JsonArray seasons(JsonObject event) {
        JsonArray list = new JsonArray();
        String season = Json.str(event, "season_id");
        list.add(Json.obj("season_ids", season, "year", season, "is_current", "1"));
        return list;
    }

    /** The event's matches, the earliest first. */
    private List<JsonObject> eventMatches(String eventId) {
        List<JsonObject> matches = store.filter("matches", "event_id", eventId);
        matches.sort(Comparator.comparingLong(views::matchTime));
        return matches;
    }

    /** The match's round: its "round" when the data names one, else the later of its two sides' n-th match of the event. */
    private int round(JsonObject m) {
        int round = 0;
        for (String side : new String[]{"_home", "_away"}) {
            int n = 0;
            for (JsonObject x : eventMatches(Json.str(m, "event_id"))) {
                n += plays(x, Json.str(m, side)) && views.matchTime(x) <= views.matchTime(m) ? 1 : 0;
            }
            round = Math.max(round, n);
        }
        return Json.num(m, "round") > 0 ? Json.num(m, "round") : round;
    }

    private List<JsonObject> eventFinished(String eventId) {
        return finished(m -> eventId.equals(Json.str(m, "event_id")));
    }

    /**
     * A data table of the event (FootballDataTabsFragment's types): "1"/"7" wins and losses, "2"/"8"
     * handicaps won and lost, "3"/"9" totals over and under the line (both as pastItem() settles the
     * kick-off line of the matches that have one), "4"/"11" matches by goals, "6"/"13" corners and cards
     * (yellow and red), "10" matches by odd or even total goals (and goals by 15-minute period); rows per
     * round (side "1", the home side's result, both sides' goals, corners and cards) or per team (side "2").
     */
    private JsonElement sheet(String eventId, String type, String side) {
        boolean goals = "4".equals(type) || "11".equals(type);
        boolean corners = "6".equals(type) || "13".equals(type);
        boolean oddEven = "10".equals(type);
        boolean handicap = "2".equals(type) || "8".equals(type);
        boolean overUnder = "3".equals(type) || "9".equals(type);
        if (!goals && !corners && !oddEven && !handicap && !overUnder && !"1".equals(type) && !"7".equals(type)) {
            return new JsonArray();
        }
        java.util.Map<String, int[]> rows = new java.util.LinkedHashMap<>();
        if ("2".equals(side)) {
            for (JsonObject t : store.filter("teams", "event_id", eventId)) {
                rows.put(Json.str(t, "name_zh"), new int[15]);
            }
        }
        for (JsonObject m : eventFinished(eventId)) {
            if ((handicap || overUnder) && odds(m, "type", handicap ? "1" : "3").isEmpty()) {
                continue;
            }
            for (String at : "2".equals(side) ? new String[]{"home", "away"} : new String[]{"home"}) {
                String key = "2".equals(side) ? Json.str(views.teamOf(m, at), "name_zh") : "第" + round(m) + "轮";
                int[] row = rows.computeIfAbsent(key, k -> new int[15]);
                int us = Json.num(m, at + "_score");
                int them = Json.num(m, "home".equals(at) ? "away_score" : "home_score");
                row[8]++;
                String other = "home".equals(at) ? "away" : "home";
                if (goals) {
                    row[Math.min(7, "2".equals(side) ? us : us + them)]++;
                    for (JsonObject goal : events(m)) {
                        if (Json.num(goal, "type") == 1 && ("1".equals(side) || at.equals(side(m, goal)))) {
                            row[9 + period(goal)]++;
                        }
                    }
                } else if (corners) {
                    for (String of : "2".equals(side) ? new String[]{at} : new String[]{at, other}) {
                        row[0] += Json.num(m, of + "_corner_kick");
                        row[1] += Json.num(m, of + "_yellow_card") + Json.num(m, of + "_red_card");
                    }
                } else if (oddEven) {
                    row[(us + them) % 2 == 1 ? 0 : 1]++;
                } else if (handicap || overUnder) {
                    // pastItem()'s status: 2 the home side wins the handicap (over), 1 it loses (under), 0 a push.
                    int status = Json.num(pastItem(m), handicap ? "asian_status" : "size_status");
                    boolean away = handicap && "away".equals(at);
                    row[0] += status == (away ? 1 : 2) ? 1 : 0;
                    row[1] += status == (away ? 2 : 1) ? 1 : 0;
                } else {
                    row[0] += us > them ? 1 : 0;
                    row[1] += us < them ? 1 : 0;
                }
            }
        }
        JsonArray list = new JsonArray();
        JsonArray periods = new JsonArray();
        String[] names = {"zero", "one", "two", "three", "four", "five", "six", "seven"};
        String[] spans = {"p015", "p1530", "p3045", "p4560", "p6075", "p7590"};
        for (java.util.Map.Entry<String, int[]> e : rows.entrySet()) {
            int[] row = e.getValue();
            if (goals) {
                JsonObject item = Json.obj("round", e.getKey(), "matchNum", row[8]);
                for (int i = 0; i < names.length; i++) {
                    item.addProperty(names[i], row[i]);
                }
                list.add(item);
                JsonObject period = Json.obj("round", e.getKey(), "matchNum", row[8]);
                for (int i = 0; i < spans.length; i++) {
                    period.addProperty(spans[i], row[9 + i]);
                }
                periods.add(period);
            } else if (corners) {
                list.add(Json.obj("team", e.getKey(), "matchNum", String.valueOf(row[8]), "cornerKick", String.valueOf(row[0]),
                        "card", String.valueOf(row[1]), "corner_kick_avg", average(row[0], row[8]), "card_avg", average(row[1], row[8])));
            } else if (oddEven) {
                list.add(Json.obj("team", e.getKey(), "matchNum", String.valueOf(row[8]), "odd", String.valueOf(row[0]),
                        "even", String.valueOf(row[1]), "odd_rate", row[8] == 0 ? 0 : row[0] / (double) row[8],
                        "even_rate", row[8] == 0 ? 0 : row[1] / (double) row[8]));
            } else {
                list.add(Json.obj("team", e.getKey(), "matchNum", String.valueOf(row[8]), "win", String.valueOf(row[0]),
                        "lose", String.valueOf(row[1]), "win_rate", row[8] == 0 ? 0 : row[0] / (double) row[8],
                        "lose_rate", row[8] == 0 ? 0 : row[1] / (double) row[8]));
            }
        }
        return goals ? Json.obj("numList", list, "periodList", periods) : list;
    }

    /** Per match, to one decimal. */
    private static double average(int total, int matches) {
        return matches == 0 ? 0 : Math.round(total * 10.0 / matches) / 10.0;
    }

    /**
     * The best-of lists (EventDetailBestBean): players by minutes played in the finished matches of
     * their team, teams by goals scored and conceded.
     */
    private JsonObject best(String eventId, String teamId) {
        List<JsonObject> players = new ArrayList<>();
        List<JsonObject> scored = new ArrayList<>();
        List<JsonObject> conceded = new ArrayList<>();
        for (JsonElement e : standings(eventId)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject t = store.team(Json.str(row, "team_id"));
            if (teamId != null && !teamId.equals(Json.str(t, "team_id"))) {
                continue;
            }
            JsonObject item = Json.obj("teamId", Json.str(t, "team_id"), "teamName", Json.str(t, "name_zh"), "teamLogo", Json.str(t, "logo"),
                    "matches", String.valueOf(Json.num(row, "total")));
            JsonObject against = item.deepCopy();
            item.addProperty("goals", String.valueOf(Json.num(row, "goals")));
            against.addProperty("goalsAgainst", String.valueOf(Json.num(row, "goals_against")));
            scored.add(item);
            conceded.add(against);
            for (JsonObject p : players(Json.str(t, "team_id"))) {
                players.add(Json.obj("playerId", Json.str(p, "player_id"), "playerName", Json.str(p, "name_zh"), "playerLogo", Json.str(p, "logo"),
                        "teamId", Json.str(t, "team_id"), "teamName", Json.str(t, "name_zh"), "teamLogo", Json.str(t, "logo"),
                        "minutesPlayed", String.valueOf(Json.num(row, "total") * 90), "court", String.valueOf(Json.num(row, "total"))));
            }
        }
        players.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, "minutesPlayed")).reversed());
        scored.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, "goals")).reversed());
        conceded.sort(Comparator.comparingInt((JsonObject x) -> Json.num(x, "goalsAgainst")));
        JsonArray player = new JsonArray();
        player.add(Json.obj("name", "出场时间", "list", Json.arr(players)));
        JsonArray team = new JsonArray();
        team.add(Json.obj("name", "进球", "list", Json.arr(scored)));
        team.add(Json.obj("name", "失球", "list", Json.arr(conceded)));
        return Json.obj("player", player, "team", team);
    }

    /**
     * Basketball's best-of lists (EventBestData_B), one stage: players by minutes played (48 a
     * finished match of their team), teams by points scored.
     */
    private JsonArray basketballBest(String eventId, String teamId, boolean teams) {
        JsonObject football = best(eventId, teamId);
        JsonArray rows = new JsonArray();
        JsonObject category = football.getAsJsonArray(teams ? "team" : "player").get(0).getAsJsonObject();
        for (JsonElement e : category.getAsJsonArray("list")) {
            JsonObject x = e.getAsJsonObject();
            rows.add(Json.obj("player_id", Json.str(x, "playerId"), "player_name", Json.str(x, "playerName"),
                    "player_logo", Json.str(x, "playerLogo"), "logo", Json.str(x, "teamLogo"), "team_id", Json.str(x, "teamId"),
                    "team_name", Json.str(x, "teamName"), "team_logo", Json.str(x, "teamLogo"),
                    "num", String.valueOf(teams ? Json.num(x, "goals") : Json.num(x, "court") * 48)));
        }
        JsonArray categories = new JsonArray();
        categories.add(Json.obj("name", teams ? "得分" : "上场时间", "list", rows));
        JsonArray stages = new JsonArray();
        stages.add(Json.obj("name", "常规赛", "list", categories));
        return stages;
    }

    private void competitions(StubServer.Routes r) {
        r.get("/v200/event/category", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : store.filter("events", "sport_id", q.str("sport_id", "1"))) {
                list.add(Json.pick(e, "event_id", "name_zh", "short_name_zh", "logo"));
            }
            JsonArray groups = new JsonArray();
            groups.add(Json.obj("name", "热门赛事", "list", list));
            return groups;
        });
        // The competitions the user opened (a guest: none), the latest first.
        r.get("/v200/recently", q -> {
            JsonArray list = new JsonArray();
            JsonObject u = q.user();
            List<String> seen = new ArrayList<>(u == null ? new java.util.HashSet<>() : store.setOf(store.recents, Json.str(u, "userid") + "|" + q.str("sport_id", "1")));
            for (int i = seen.size() - 1; i >= 0; i--) {
                list.add(Json.pick(store.event(seen.get(i)), "event_id", "name_zh", "short_name_zh", "logo"));
            }
            return list;
        });
        r.get("/v200/event/top", q -> {
            JsonObject e = event(q);
            JsonObject d = Json.pick(e, "event_id", "name_zh", "name_en", "short_name_zh", "logo", "primary_color", "type", "hot_status");
            JsonObject u = q.user();
            if (u != null) {
                java.util.Set<String> seen = store.setOf(store.recents, Json.str(u, "userid") + "|" + Json.str(e, "sport_id"));
                seen.remove(Json.str(e, "event_id"));
                seen.add(Json.str(e, "event_id"));
            }
            d.addProperty("fav", u != null && store.setOf(store.collections, Json.str(u, "userid") + "|" + Json.str(e, "sport_id"))
                    .contains(Json.str(e, "event_id")) ? 1 : 0);
            // The season runs from its first match's kick-off to its last's (0 without matches).
            List<JsonObject> matches = eventMatches(Json.str(e, "event_id"));
            d.addProperty("start_time", matches.isEmpty() ? 0 : views.matchTime(matches.get(0)));
            d.addProperty("end_time", matches.isEmpty() ? 0 : views.matchTime(matches.get(matches.size() - 1)));
            d.add("list_time", seasons(e));
            return d;
        });
        r.get("/v200/overview", q -> {
            JsonObject e = event(q);
            JsonArray best = new JsonArray();
            best.add(Json.obj("id", "1", "name_zh", "本赛季最佳阵容", "is_cur_stage_id", "1"));
            List<JsonObject> teams = store.filter("teams", "event_id", Json.str(e, "event_id"));
            int members = 0;
            int foreign = 0;
            long value = 0;
            for (JsonObject team : teams) {
                members += players(Json.str(team, "team_id")).size();
                foreign += foreigners(Json.str(team, "team_id"), Json.str(e, "country"));
                for (JsonObject p : players(Json.str(team, "team_id"))) {
                    value += euros(Json.str(p, "market_value"));
                }
            }
            // Each team meets each other team at home and away: two rounds per opponent.
            int rounds = 2 * Math.max(0, Json.num(e, "team_num") - 1);
            return Json.obj("event_info", Json.obj("type", Json.num(e, "type") == 1 ? "联赛" : "杯赛", "round_count", rounds, "team_num", Json.num(e, "team_num"),
                    "total_players", members, "foreign_players", foreign, "market_value", value),
                    "overview", new JsonArray(), "logo", Json.str(e, "logo"), "name", Json.str(e, "name_zh"),
                    "established", Json.str(e, "established"), "team_num", Json.num(e, "team_num"), "trophy", Json.str(e, "trophy"),
                    "round", rounds, "new_up", new JsonArray(), "new_down", new JsonArray(), "event_higher", new JsonArray(),
                    "event_lower", new JsonArray(), "team_id", teams.isEmpty() ? "" : Json.str(teams.get(0), "team_id"), "best_lineup", best);
        });
        r.get("/v200/football/up", q -> {
            JsonObject e = event(q);
            // The best rated keeper and the ten best rated outfield players of the competition's teams.
            List<JsonObject> rated = new ArrayList<>();
            for (JsonObject team : store.filter("teams", "event_id", Json.str(e, "event_id"))) {
                for (JsonObject p : players(Json.str(team, "team_id"))) {
                    if (p.has("rating")) {
                        rated.add(p);
                    }
                }
            }
            rated.sort(Comparator.comparingDouble((JsonObject p) -> p.get("rating").getAsDouble()).reversed());
            // Each on the line of his position (from the own goal: G, D, M, F), spread evenly along it.
            List<JsonObject> eleven = new ArrayList<>();
            int[] wanted = {1, 10};
            for (JsonObject p : rated) {
                if (wanted["G".equals(positionCode(p)) ? 0 : 1]-- > 0) {
                    eleven.add(p);
                }
            }
            int[] perLine = new int[4];
            for (JsonObject p : eleven) {
                perLine["GDMF".indexOf(positionCode(p))]++;
            }
            int[] placed = new int[4];
            JsonArray lineup = new JsonArray();
            for (JsonObject p : eleven) {
                int line = "GDMF".indexOf(positionCode(p));
                lineup.add(Json.obj("player_id", Json.str(p, "player_id"), "player_name", Json.str(p, "name_zh"),
                        "player_logo", Json.str(p, "logo"), "team_logo", Json.str(store.team(Json.str(p, "team_id")), "logo"),
                        "rating", p.get("rating").getAsDouble(), "location_x", 100 * ++placed[line] / (perLine[line] + 1), "location_y", 8 + 24 * line));
            }
            return Json.obj("lineup", Json.obj("formation", perLine[1] + "-" + perLine[2] + "-" + perLine[3], "update_time", store.now()), "lineup_list", lineup);
        });
        for (String path : new String[]{"/v200/football/match", "/v200/basketball/match"}) {
            r.get(path, q -> {
                JsonObject e = event(q);
                JsonArray list = new JsonArray();
                for (JsonObject m : eventMatches(Json.str(e, "event_id"))) {
                    JsonObject item = pastItem(m);
                    item.addProperty("match_status", views.matchStatus(m));
                    item.addProperty("roundNum", String.valueOf(round(m)));
                    list.add(item);
                }
                JsonArray stages = new JsonArray();
                stages.add(Json.obj("name", "常规赛", "is_current_stage", "1", "list", list));
                return stages;
            });
        }
        // The tables the event's finished matches can fill: wins, handicaps and totals against the odds, goals, corners
        // and cards per match, by round and by team.
        r.get("/v200/football/datatab", q -> {
            int has = eventFinished(Json.str(event(q), "event_id")).isEmpty() ? 0 : 1;
            JsonObject d = new JsonObject();
            for (String key : new String[]{"teamGoalPeriod", "teamGoalTrend", "roundGoalPeriod", "roundGoalTrend"}) {
                d.addProperty(key, 0);
            }
            // The handicap and over/under tables: when a finished match has a line of that kind.
            for (String[] kind : new String[][]{{"Handicap", "1"}, {"BigOrSmall", "3"}}) {
                int lined = 0;
                for (JsonObject m : eventFinished(Json.str(event(q), "event_id"))) {
                    lined = odds(m, "type", kind[1]).isEmpty() ? lined : 1;
                }
                d.addProperty("team" + kind[0], lined);
                d.addProperty("round" + kind[0], lined);
            }
            for (String key : new String[]{"teamWinOrLose", "teamGoalNum", "roundWinOrLose", "roundGoalNum", "teamOddOrEven",
                    "teamCornerKickCard", "roundCornerKickCard"}) {
                d.addProperty(key, has);
            }
            return d;
        });
        r.get("/v200/football/sheets", q -> sheet(Json.str(event(q), "event_id"), q.str("type", ""), q.str("round_type", "1")));
        r.get("/v200/basketball/sheets", q -> {
            JsonArray list = new JsonArray();
            list.add(Json.obj("type", 1, "kind", 1, "name", "积分榜", "list", standings(Json.str(event(q), "event_id"))));
            return list;
        });
        r.get("/v200/football/integral", q -> standings(Json.str(event(q), "event_id")));
        r.get("/v200/basketball/ranking", q -> standings(Json.str(event(q), "event_id")));
        r.get("/v200/football/optimal", q -> best(Json.str(event(q), "event_id"), null));
        r.get("/v200/basketball/optimal", q -> Json.obj("player", basketballBest(Json.str(event(q), "event_id"), null, false),
                "team", basketballBest(Json.str(event(q), "event_id"), null, true)));
        // The competitions a user keeps per sport, in the user's order.
        r.get("/v200/collect", q -> {
            JsonArray list = new JsonArray();
            for (String id : store.setOf(store.collections, q.userId() + "|" + q.need("sport_id"))) {
                JsonObject e = store.event(id);
                if (e != null) {
                    list.add(Json.pick(e, "event_id", "short_name_zh", "logo"));
                }
            }
            return list;
        });
        r.post("/v200/event/unlock", q -> {
            String me = q.userId();
            String sport = q.need("sport_id");
            JsonObject e = event(q);
            if (!sport.equals(Json.str(e, "sport_id"))) {
                throw new ApiError(1004, "赛事不属于该项目");
            }
            java.util.Set<String> kept = store.setOf(store.collections, me + "|" + sport);
            if (q.num("status", 1) == 1) {
                kept.add(Json.str(e, "event_id"));
            } else {
                kept.remove(Json.str(e, "event_id"));
            }
            return true;
        });
        r.post("/v200/event/collect", q -> {
            String me = q.userId();
            String sport = q.need("sport_id");
            java.util.LinkedHashSet<String> kept = new java.util.LinkedHashSet<>();
            for (String id : Api.split(q.str("event_ids"))) {
                JsonObject e = store.event(id);
                if (e == null || !sport.equals(Json.str(e, "sport_id"))) {
                    throw new ApiError(1004, "赛事不存在");
                }
                kept.add(id);
            }
            store.collections.put(me + "|" + sport, kept);
            return true;
        });
    }

    // ---- teams --------------------------------------------------------------------------------------

    private JsonObject team(Req q) {
        JsonObject t = store.team(q.need("team_id"));
        if (t == null) {
            throw new ApiError(1004, "球队不存在");
        }
        return t;
    }

    private void teams(StubServer.Routes r) {
        r.get("/v200/team/top", q -> {
            JsonObject t = team(q);
            JsonObject e = store.event(Json.str(t, "event_id"));
            JsonObject d = Json.pick(t, "name_zh", "name_en", "logo", "primary_color");
            d.add("list_time", seasons(e));
            return d;
        });
        r.get("/v200/team/overview", q -> {
            JsonObject t = team(q);
            JsonObject m = manager(t);
            JsonArray squad = new JsonArray();
            JsonArray members = new JsonArray();
            // Its place in its competition's table and the squad's value (the sum of its players', in euros).
            int ranking = 0;
            for (JsonElement e : standings(Json.str(t, "event_id"))) {
                ranking = Json.str(t, "team_id").equals(Json.str(e.getAsJsonObject(), "team_id")) ? Json.num(e.getAsJsonObject(), "position") : ranking;
            }
            long value = 0;
            for (JsonObject p : players(Json.str(t, "team_id"))) {
                value += euros(Json.str(p, "market_value"));
                members.add(Json.obj("player_id", Json.str(p, "player_id"), "name", Json.str(p, "name_zh"),
                        "logo", Json.str(p, "logo"), "position", positionCode(p)));
            }
            squad.add(Json.obj("name", "球员", "list", members));
            return Json.obj("team", Json.obj("manager_id", Json.str(m, "manager_id"), "manager_name", Json.str(m, "name_zh"),
                    "manager_logo", Json.str(m, "logo"), "foundation_time", Json.str(t, "founded"), "country_name", Json.str(t, "country"), "country_logo", "",
                    "ranking", ranking, "venue_name", Json.str(t, "venue"), "capacity", Json.str(t, "capacity"), "total_players", members.size(),
                    "foreign_players", foreigners(Json.str(t, "team_id"), Json.str(t, "country")),
                    "market_value", value, "conference", Json.str(t, "conference")), "squad", squad, "team_honor", new JsonArray(),
                    "to_transfer", transfers(Json.str(t, "team_id"), "team_id"), "from_transfer", transfers(Json.str(t, "team_id"), "from_team_id"));
        });
        r.get("/v200/team/football/transfer", q -> {
            String id = Json.str(team(q), "team_id");
            return Json.obj("to_transfer", transfers(id, "team_id"), "from_transfer", transfers(id, "from_team_id"));
        });
        for (String path : new String[]{"/v200/team/football/integral", "/v200/team/basketball/integral"}) {
            r.get(path, q -> standings(Json.str(team(q), "event_id")));
        }
        r.get("/v200/team/football/best", q -> {
            JsonObject t = team(q);
            return best(Json.str(t, "event_id"), Json.str(t, "team_id"));
        });
        r.get("/v200/team/basketball/best", q -> {
            JsonObject t = team(q);
            JsonArray list = new JsonArray();
            list.add(basketballBest(Json.str(t, "event_id"), Json.str(t, "team_id"), false).get(0));
            return list;
        });
        r.get("/v200/team/LineupDetails", q -> {
            JsonObject t = team(q);
            JsonObject m = manager(t);
            // One group per position (goalkeepers, defenders, midfielders, forwards), as the app titles each group once.
            java.util.Map<String, JsonArray> lines = new java.util.TreeMap<>(
                    Comparator.comparing((String code) -> "GDMF".indexOf(code)).thenComparing(code -> code));
            for (JsonObject p : players(Json.str(t, "team_id"))) {
                lines.computeIfAbsent(positionCode(p), k -> new JsonArray()).add(Json.obj("player_id", Json.str(p, "player_id"), "name", Json.str(p, "name_zh"),
                        "logo", Json.str(p, "logo"), "age", String.valueOf(Json.num(p, "age")), "country_name", Json.str(p, "nationality"),
                        "position", Json.str(p, "position"), "shirt_number", Json.str(p, "shirt_number"), "market_value", euros(Json.str(p, "market_value"))));
            }
            JsonArray groups = new JsonArray();
            for (JsonArray line : lines.values()) {
                groups.add(Json.obj("list", line));
            }
            return Json.obj("manager", Json.obj("manager_id", Json.str(m, "manager_id"), "name_zh", Json.str(m, "name_zh"),
                    "logo", Json.str(m, "logo"), "age", String.valueOf(Json.num(m, "age")), "country_name", Json.str(m, "nationality")),
                    "list", groups);
        });
        for (String path : new String[]{"/v200/team/football/match", "/v200/team/basketball/match"}) {
            r.get(path, q -> {
                JsonObject t = team(q);
                String id = Json.str(t, "team_id");
                JsonArray all = pastItems(finished(m -> plays(m, id)));
                int won = 0;
                int drawn = 0;
                int lost = 0;
                for (JsonElement e : all) {
                    JsonObject m = e.getAsJsonObject();
                    boolean home = id.equals(Json.str(m, "home_id"));
                    int us = Json.num(m, home ? "home_score" : "away_score");
                    int them = Json.num(m, home ? "away_score" : "home_score");
                    won += us > them ? 1 : 0;
                    drawn += us == them ? 1 : 0;
                    lost += us < them ? 1 : 0;
                }
                JsonObject summary = Json.obj("win", won, "draw", drawn, "lose", lost, "total", all.size());
                JsonArray tabs = new JsonArray();
                tabs.add(Json.obj("name", "全部", "list", all, "summary", summary));
                return Json.obj("match", tabs, "match_all", all, "summary_all", summary);
            });
        }
        for (String path : new String[]{"/v200/team/football/data", "/v200/team/basketball/data"}) {
            r.get(path, q -> {
                // The standings tab (TeamDataSubJifenAdapter's rows): position, played, won, drawn,
                // lost, scored, conceded, points; at home, away and in all.
                JsonObject t = team(q);
                String id = Json.str(t, "team_id");
                int position = 0;
                for (JsonElement e : standings(Json.str(t, "event_id"))) {
                    position = id.equals(Json.str(e.getAsJsonObject(), "team_id")) ? Json.num(e.getAsJsonObject(), "position") : position;
                }
                int[][] venue = new int[3][8];
                for (JsonObject m : finished(x -> plays(x, id) && Json.str(t, "event_id").equals(Json.str(x, "event_id")))) {
                    boolean home = id.equals(Json.str(m, "_home"));
                    int us = Json.num(m, home ? "home_score" : "away_score");
                    int them = Json.num(m, home ? "away_score" : "home_score");
                    for (int[] v : new int[][]{venue[home ? 0 : 1], venue[2]}) {
                        v[1]++;
                        v[us > them ? 2 : us == them ? 3 : 4]++;
                        v[5] += us;
                        v[6] += them;
                        v[7] += us > them ? 3 : us == them ? 1 : 0;
                    }
                }
                JsonArray table = new JsonArray();
                for (int i = 0; i < 8; i++) {
                    table.add(Json.obj("home", String.valueOf(i == 0 ? position : venue[0][i]),
                            "away", String.valueOf(i == 0 ? position : venue[1][i]), "total", String.valueOf(i == 0 ? position : venue[2][i])));
                }
                JsonArray rows = new JsonArray();
                rows.add(Json.obj("tab", "ranking", "list", table));
                JsonArray list = new JsonArray();
                list.add(Json.obj("name", "数据", "list", rows));
                return list;
            });
        }
    }

    /** The store's transfers into the team (side "team_id") or out of it ("from_team_id"), as the rows show them. */
    private JsonArray transfers(String teamId, String side) {
        JsonArray list = new JsonArray();
        for (JsonObject tr : store.filter("transfers", side, teamId)) {
            JsonObject p = store.find("players", "player_id", Json.str(tr, "player_id"));
            JsonObject from = store.team(Json.str(tr, "from_team_id"));
            JsonObject to = store.team(Json.str(tr, "team_id"));
            list.add(Json.obj("player_id", Json.str(tr, "player_id"), "player_name", Json.str(p, "name_zh"), "player_logo", Json.str(p, "logo"),
                    "from_team_name", from == null ? Json.str(tr, "from_team_name") : Json.str(from, "name_zh"),
                    "to_team_name", Json.str(to, "name_zh"), "transfer_fee", Json.str(tr, "transfer_fee"),
                    "transfer_type", Json.num(tr, "transfer_type"), "transfer_time", Json.str(tr, "transfer_time")));
        }
        return list;
    }

    /** A value as the seed writes it ("1000万欧") in euros: 10000000. */
    private static long euros(String value) {
        String digits = value.replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? 0 : (long) (Double.parseDouble(digits) * (value.contains("万") ? 10000 : 1));
    }

    /** The team's players of a nationality other than the country given. */
    private int foreigners(String teamId, String country) {
        int count = 0;
        for (JsonObject p : players(teamId)) {
            count += Json.str(p, "nationality").equals(country) ? 0 : 1;
        }
        return count;
    }

    /** The code of the seed's position (前锋, 控球后卫 ...) that the app's genPos reads: football G/D/M/F, basketball G/F/C. */
    private static String positionCode(JsonObject p) {
        boolean basketball = "2".equals(Json.str(p, "sport_id"));
        String[] names = basketball ? new String[]{"后卫", "前锋", "中锋"} : new String[]{"门将", "后卫", "中场", "前锋"};
        for (int i = 0; i < names.length; i++) {
            if (Json.str(p, "position").endsWith(names[i])) {
                return (basketball ? "GFC" : "GDMF").substring(i, i + 1);
            }
        }
        return Json.str(p, "position");
    }

    // ---- players, coaches, referees -----------------------------------------------------------------

    private JsonObject player(Req q) {
        JsonObject p = store.find("players", "player_id", q.need("player_id"));
        if (p == null) {
            throw new ApiError(1004, "球员不存在");
        }
        return p;
    }

    private JsonObject coach(Req q) {
        JsonObject m = store.find("managers", "manager_id", q.need("manager_id"));
        if (m == null) {
            throw new ApiError(1004, "教练不存在");
        }
        return m;
    }

    private JsonObject coachInfo(JsonObject m) {
        JsonObject team = store.team(Json.str(m, "team_id"));
        // His career: the finished matches of his team (won, drawn, lost, scored, conceded), its history row
        // with points (3 a win, 1 a draw) and goals for and against a match.
        int[] record = record(Json.str(team, "team_id"), x -> true);
        int matches = record[0] + record[1] + record[2];
        String rate = matches == 0 ? "0%" : Math.round(record[0] * 100f / matches) + "%";
        JsonArray history = new JsonArray();
        if (matches > 0) {
            history.add(Json.obj("team_name", Json.str(team, "name_zh"), "team_logo", Json.str(team, "logo"), "position", 1,
                    "matches", matches, "win", record[0], "draw", record[1], "lose", record[2], "win_rate", rate,
                    "ppm", String.format("%.1f", (record[0] * 3 + record[1]) / (float) matches),
                    "goal_ppt", String.format("%.1f:%.1f", record[3] / (float) matches, record[4] / (float) matches)));
        }
        return Json.obj("base_info", Json.obj("name_zh", Json.str(m, "name_zh"), "ma_logo", Json.str(m, "logo"),
                "nation", Json.str(m, "nationality"), "nation_logo", "", "age", Json.num(m, "age"), "birthday", "",
                "preferred_formation", Json.str(m, "preferred_formation"), "team_id", Json.str(team, "team_id"),
                "team_name", Json.str(team, "name_zh"), "team_logo", Json.str(team, "logo"), "contract_until", ""),
                "professional_career_summary", Json.obj("matches", matches, "win", record[0], "draw", record[1], "lose", record[2], "win_rate", rate),
                "history", history, "honors", new JsonArray());
    }

    /**
     * A basketball player's per-game figures (one decimal) over the started matches of a stage (1 regular
     * season, 2 playoffs) that hold a _box row of his; starts: the matches he was among his side's five
     * longest on court. No row when he has none.
     */
    private JsonArray seasonAverages(JsonObject p, int stage) {
        String id = Json.str(p, "player_id");
        JsonObject team = store.team(Json.str(p, "team_id"));
        int matches = 0;
        int first = 0;
        int[] sums = new int[BOX.length];
        for (JsonElement e : store.list("matches")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject box = m.getAsJsonObject("_box");
            if (box == null || !box.has(id) || views.matchStatus(m) == 1 || stage(m) != stage) {
                continue;
            }
            matches++;
            int longer = 0;
            for (JsonElement other : boxScore(m, Json.str(m, "_home").equals(Json.str(p, "team_id")) ? "_home" : "_away")) {
                longer += Json.num(other.getAsJsonObject(), "duration") > box.getAsJsonArray(id).get(7).getAsInt() ? 1 : 0;
            }
            first += longer < 5 ? 1 : 0;
            for (int i = 0; i < BOX.length; i++) {
                sums[i] += box.getAsJsonArray(id).get(i).getAsInt();
            }
        }
        JsonArray list = new JsonArray();
        if (matches > 0) {
            list.add(Json.obj("year", Json.str(store.event(Json.str(team, "event_id")), "season_id"), "team_name", Json.str(team, "name_zh"),
                    "matches", String.valueOf(matches), "first", String.valueOf(first),
                    "avg_points", String.valueOf(average(sums[0], matches)), "avg_rebounds", String.valueOf(average(sums[1], matches)),
                    "avg_assists", String.valueOf(average(sums[2], matches)), "avg_steals", String.valueOf(average(sums[3], matches)),
                    "avg_blocks", String.valueOf(average(sums[4], matches)), "avg_turnovers", String.valueOf(average(sums[5], matches)),
                    "avg_personal_fouls", String.valueOf(average(sums[6], matches)),
                    "ratio_loss", sums[5] == 0 ? "-" : String.valueOf(average(sums[2], sums[5]))));
        }
        return list;
    }

    private void players(StubServer.Routes r) {
        r.get("/v200/player/top", q -> Json.pick(player(q), "name_zh", "name_en", "logo"));
        r.get("/v220/manager/top", q -> Json.pick(coach(q), "name_zh", "name_en", "logo"));
        r.get("/v200/player/basic", q -> {
            JsonObject p = player(q);
            JsonObject team = store.team(Json.str(p, "team_id"));
            // name_zh and logo: his nationality (the country and its flag), as the page's grid reads them.
            return Json.obj("name_zh", Json.str(p, "nationality"), "logo", "", "age", Json.num(p, "age"),
                    "birthday_str", "", "height", Json.num(p, "height"), "weight", Json.num(p, "weight"),
                    "position", positionCode(p),
                    "positions", p.has("positions") ? p.get("positions").deepCopy() : new JsonArray(), "shirt_number", Json.str(p, "shirt_number"),
                    "team_id", Json.str(team, "team_id"), "team_name", Json.str(team, "name_zh"), "team_logo", Json.str(team, "logo"),
                    "market_value", euros(Json.str(p, "market_value")), "contract_until", "", "salary", 0, "preferred", Json.str(p, "preferred"), "city", "",
                    "drafted", "", "advantage", new JsonArray(), "disadvantages", new JsonArray(), "football_ability", new JsonArray());
        });
        r.get("/v200/player/basketball/match", q -> {
            JsonObject p = player(q);
            return Json.obj("season", seasonAverages(p, 1), "playoffs", seasonAverages(p, 2));
        });
        r.get("/v200/player/football/honors", q -> {
            JsonObject p = player(q);
            // His transfers of the store: the teams, the fee in euros and the time in seconds.
            JsonArray transfer = new JsonArray();
            for (JsonObject tr : store.filter("transfers", "player_id", Json.str(p, "player_id"))) {
                JsonObject from = store.team(Json.str(tr, "from_team_id"));
                JsonObject to = store.team(Json.str(tr, "team_id"));
                transfer.add(Json.obj("from_team_id", Json.str(tr, "from_team_id"), "from_logo", Json.str(from, "logo"),
                        "from_team_name", from == null ? Json.str(tr, "from_team_name") : Json.str(from, "name_zh"),
                        "to_team_id", Json.str(tr, "team_id"), "to_team_name", Json.str(to, "name_zh"), "to_logo", Json.str(to, "logo"),
                        "transfer_type", Json.num(tr, "transfer_type"), "transfer_fee", String.valueOf(euros(Json.str(tr, "transfer_fee"))),
                        "transfer_time", Json.num(tr, "transfer_time")));
            }
            return Json.obj("transfer", transfer, "honor", p.has("honors") ? p.get("honors").deepCopy() : new JsonArray());
        });
        // A player's seasons: the current season of the team's competition; its figures from the
        // team's finished matches there.
        r.get("/v200/player/football/seasons", q -> {
            JsonObject e = store.event(Json.str(store.team(Json.str(player(q), "team_id")), "event_id"));
            JsonArray list = new JsonArray();
            list.add(Json.obj("season_id", Json.str(e, "season_id"), "event_name", Json.str(e, "short_name_zh"), "year", Json.str(e, "season_id")));
            return list;
        });
        r.get("/v200/player/football/stat", q -> {
            JsonObject p = player(q);
            String teamId = Json.str(p, "team_id");
            List<JsonObject> matches = finished(m -> plays(m, teamId));
            String id = Json.str(p, "player_id");
            int[] counts = new int[5];
            for (JsonObject m : matches) {
                for (JsonObject e : events(m)) {
                    int type = Json.num(e, "type");
                    counts[1] += id.equals(Json.str(e, "player_id")) && type == 1 ? 1 : 0;
                    counts[2] += id.equals(Json.str(e, "assist_id")) && type == 1 ? 1 : 0;
                    counts[3] += id.equals(Json.str(e, "player_id")) && type == 3 ? 1 : 0;
                    counts[4] += id.equals(Json.str(e, "player_id")) && type == 4 ? 1 : 0;
                }
            }
            int played = matches.size();
            return Json.obj("list", Json.obj("court", played, "first", played, "minutes_played", played * 90,
                    "goals", counts[1], "assists", counts[2], "yellow_cards", counts[3], "red_cards", counts[4]));
        });
        r.get("/v200/player/football/match", q -> {
            JsonObject p = player(q);
            String teamId = Json.str(p, "team_id");
            JsonArray list = new JsonArray();
            list.add(Json.obj("name", "近期比赛", "list", pastItems(finished(m -> plays(m, teamId)))));
            return list;
        });
        r.get("/v220/team/manager/info", q -> coachInfo(coach(q)));
        r.get("/v220/manager/info/pop", q -> coachInfo(coach(q)));
        r.get("/v220/referee/info/pop", q -> {
            JsonObject ref = store.find("referees", "referee_id", q.need("referee_id"));
            if (ref == null) {
                throw new ApiError(1004, "裁判不存在");
            }
            // His finished matches: the home sides' wins, draws and losses; per competition (of its season) the
            // matches, those results, and red cards, yellow cards and penalties (scored or missed) of their events.
            List<JsonObject> matches = finished(x -> Json.str(ref, "referee_id").equals(Json.str(x, "_referee")));
            int[] home = new int[3];
            java.util.Map<String, int[]> competitions = new java.util.LinkedHashMap<>();
            for (JsonObject x : matches) {
                int result = Integer.compare(Json.num(x, "home_score"), Json.num(x, "away_score"));
                int[] row = competitions.computeIfAbsent(Json.str(x, "event_id"), k -> new int[7]);
                home[result > 0 ? 0 : result == 0 ? 1 : 2]++;
                row[result > 0 ? 0 : result == 0 ? 1 : 2]++;
                row[3]++;
                for (JsonObject e : events(x)) {
                    row[4] += Json.num(e, "type") == 4 ? 1 : 0;
                    row[5] += Json.num(e, "type") == 3 ? 1 : 0;
                    row[6] += Json.num(e, "type") == 8 || Json.num(e, "type") == 16 ? 1 : 0;
                }
            }
            JsonArray experiences = new JsonArray();
            for (java.util.Map.Entry<String, int[]> entry : competitions.entrySet()) {
                JsonObject e = store.event(entry.getKey());
                int[] row = entry.getValue();
                experiences.add(Json.obj("event_logo", Json.str(e, "logo"), "short_name_zh", Json.str(e, "short_name_zh"),
                        "season", Json.str(e, "season_id"), "matches", row[3], "win", row[0], "draw", row[1], "lose", row[2],
                        "red_avg", String.valueOf(average(row[4], row[3])), "yellow_avg", String.valueOf(average(row[5], row[3])),
                        "kick_avg", String.valueOf(average(row[6], row[3]))));
            }
            return Json.obj("base_info", Json.obj("short_name", Json.str(ref, "name_zh"), "name_en", Json.str(ref, "name_en"),
                    "age", Json.num(ref, "age"), "matches", matches.size(), "win", home[0], "draw", home[1], "lose", home[2],
                    "win_rate", matches.isEmpty() ? "0%" : Math.round(home[0] * 100f / matches.size()) + "%"),
                    "experiences", experiences);
        });
    }
}
