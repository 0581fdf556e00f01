/*
 * Read-only holder for a status flag and a list of category entries, each carrying an id and a
 * display name as strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Claim categories the user can choose from.
 */
public class ClaimCategoriesModule {

    private boolean status;
    private List<CategoriesBean> categories;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the held list itself, or null when none was set.
     */
    public List<CategoriesBean> getCategories() {
        return categories;
    }

    /**
     * One category.
     */
    public static class CategoriesBean {

        private String rem_cat_id;
        private String rem_cat_name;

        public String getRem_cat_id() {
            return rem_cat_id;
        }

        public String getRem_cat_name() {
            return rem_cat_name;
        }
    }
}
