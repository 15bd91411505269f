package live.renren.top.app.sendgift.bean.greedao;

import live.renren.top.app.sendgift.bean.ConfigList;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;

/**
 * A gift of the gift panel (gold gift, diamond gift or a bag item), as the gift lists return it and
 * as it is kept in the local database. config_list holds the quantity choices and config_position
 * the chosen one; select and finished are the panel's selection state and are not stored.
 */
@Entity
public class SendGiftData {
    @Id(autoincrement = true)
    private Long dbId;
    @Property(nameInDb = "GIFT_ID")
    private String id;
    private int type;
    private int status;
    private String version_code;
    private int gift_num;
    private int config_position;
    @Convert(converter = ConfigListConverter.class, columnType = String.class)
    private ArrayList<ConfigList> config_list;
    @Transient
    private boolean select;
    @Transient
    private boolean finished;

    public SendGiftData() {
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getConfig_position() {
        return config_position;
    }

    public void setConfig_position(int config_position) {
        this.config_position = config_position;
    }

    public ArrayList<ConfigList> getConfig_list() {
        return config_list;
    }

    public void setConfig_list(ArrayList<ConfigList> config_list) {
        this.config_list = config_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
