package com.lc.aitatamaster.widget.window;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names must match the keys in areas.json, because Gson maps fields by name.
 */
public class AddressEntity {
    public String success;
    public List<Province> province;

    public AddressEntity() {
        // Gson runs this no-arg constructor, so a missing "province" key leaves an empty list, not
        // null.
        province = new ArrayList<>();
    }

    /**
     * 省
     */
    public static class Province {
        public String id;
        public String classname;
        public List<City> city;

        public Province() {
            // A missing "city" key leaves this list empty.
            city = new ArrayList<>();
        }
    }

    /**
     * 市
     */
    public static class City {
        public String id;
        public String classname;
        public List<County> county;

        public City() {
            // A missing "county" key leaves this list empty.
            county = new ArrayList<>();
        }
    }

    /**
     * 区县
     */
    public static class County {
        public String id;
        public String classname;
    }
}
