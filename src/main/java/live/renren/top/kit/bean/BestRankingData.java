package live.renren.top.kit.bean;

/**
 * One row of a ranking table. The first row of a table is its header (title and column names).
 * type 0 team row, 1 player row; thridImage is the team logo of a player row.
 */
public class BestRankingData {
    private String title;
    private String ranking;
    private String name;
    private String image;
    private String thridImage;
    private String thirdData;
    private String lastData;
    private String id;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThridImage() {
        return thridImage;
    }

    public void setThridImage(String thridImage) {
        this.thridImage = thridImage;
    }

    public String getThirdData() {
        return thirdData;
    }

    public void setThirdData(String thirdData) {
        this.thirdData = thirdData;
    }

    public String getLastData() {
        return lastData;
    }

    public void setLastData(String lastData) {
        this.lastData = lastData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
