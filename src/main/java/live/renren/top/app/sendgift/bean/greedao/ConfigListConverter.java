/*
 * greenDAO calls convertToDatabaseValue when it writes SendGiftData's config_list and
 * convertToEntityProperty when it reads it back, with null passed through both ways.
 */
package live.renren.top.app.sendgift.bean.greedao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import live.renren.top.app.sendgift.bean.ConfigList;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;

/**
 * Stores a gift's quantity choices as one JSON text column.
 */
public class ConfigListConverter implements PropertyConverter<ArrayList<ConfigList>, String> {
    private final Gson gson = new Gson();

    @Override
    public ArrayList<ConfigList> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return null;
        // The anonymous TypeToken keeps the generic ArrayList<ConfigList> type, so Gson builds
        // ConfigList items instead of maps.
        return gson.fromJson(databaseValue, new TypeToken<ArrayList<ConfigList>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(ArrayList<ConfigList> entityProperty) {
        if (entityProperty == null) return null;
        return gson.toJson(entityProperty);
    }
}
