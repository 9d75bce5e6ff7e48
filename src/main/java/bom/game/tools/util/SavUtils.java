package bom.game.tools.util;

import bom.game.tools.item.SavEditorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads or writes named Bool/Int/Float records of a save through SavNewUtils.
 */
public class SavUtils {

    /**
     * read true: fills each key of map that the save holds with the record's value (Boolean, Integer
     * or Float); answers whether the save could be read.
     * read false: writes each entry of map into the record of that name and removes the written
     * keys from map; answers whether the file was written.
     */
    public static boolean sav(String path, String header, Map<String, Object> map, boolean read) {
        try {
            List<SavEditorItem> items = SavNewUtils.getSavEditor(path, header);
            // getSavEditor gives an empty list when the save does not pass savCheck
            if (items.isEmpty()) {
                return false;
            }
            List<SavEditorItem> writes = new ArrayList<>();
            for (SavEditorItem item : items) {
                if (!map.containsKey(item.getTitle())) {
                    continue;
                }
                Object value = map.get(item.getTitle());
                switch (item.getType()) {
                    case "BoolProperty":
                        if (read) {
                            map.put(item.getTitle(), Boolean.parseBoolean(item.getValue()));
                        } else {
                            writes.add(new SavEditorItem(item.getTitle(), String.valueOf(value), item.getType()));
                        }
                        break;
                    case "IntProperty":
                        if (read) {
                            map.put(item.getTitle(), Integer.parseInt(item.getValue()));
                        } else {
                            writes.add(new SavEditorItem(item.getTitle(), String.valueOf(((Number) value).intValue()), item.getType()));
                        }
                        break;
                    case "FloatProperty":
                        if (read) {
                            map.put(item.getTitle(), Float.parseFloat(item.getValue()));
                        } else {
                            writes.add(new SavEditorItem(item.getTitle(), String.valueOf(((Number) value).floatValue()), item.getType()));
                        }
                        break;
                }
            }
            if (read) {
                return true;
            }
            if (!SavNewUtils.setSavEditor(path, header, writes)) {
                return false;
            }
            for (SavEditorItem item : writes) {
                map.remove(item.getTitle());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
