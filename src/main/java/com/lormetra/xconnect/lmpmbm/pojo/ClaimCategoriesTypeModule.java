/*
 * Read-only holder for a status flag and a list of type entries, each an id and a display name
 * kept as strings.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import java.util.List;

/**
 * Types within the chosen claim category.
 */
public class ClaimCategoriesTypeModule {

    private boolean status;
    private List<TypesBean> types;

    public boolean isStatus() {
        return status;
    }

    /**
     * Gives back the held list directly, so edits to it change this object; null if unset.
     */
    public List<TypesBean> getTypes() {
        return types;
    }

    /**
     * One category type.
     */
    public static class TypesBean {

        private String rem_type_id;
        private String rem_type_name;

        public String getRem_type_id() {
            return rem_type_id;
        }

        public String getRem_type_name() {
            return rem_type_name;
        }
    }
}
