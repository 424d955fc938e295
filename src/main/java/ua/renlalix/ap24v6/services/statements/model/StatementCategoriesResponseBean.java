/*
 * Carries a statement-categories response as two string-keyed maps: category beans and long values
 * under the name events. Gson maps the nested bean's three names from the JSON keys name_ua,
 * name_ru and name_en. The bean also holds an icon id.
 */
package ua.renlalix.ap24v6.services.statements.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatementCategoriesResponseBean {
    private final Map<String, CategoryBean> categories;
    private final Map<String, Long> events;

    public final Map<String, CategoryBean> getCategories() {
        return this.categories;
    }

    public final Map<String, Long> getEvents() {
        return this.events;
    }

    /**
     * The parameter order, events then categories, differs from the field order, so positional
     * callers must pass events first.
     */
    public StatementCategoriesResponseBean(Map<String, Long> events, Map<String, CategoryBean> categories) {
        super();
        this.events = events;
        this.categories = categories;
    }

    public static final class CategoryBean {
        @SerializedName(value = "name_ua")
        private final String nameUa;
        @SerializedName(value = "name_ru")
        private final String nameRu;
        @SerializedName(value = "name_en")
        private final String nameEn;
        /**
         * With no SerializedName annotation, Gson reads this field from a JSON key spelled exactly
         * iconId.
         */
        private final long iconId;

        public final String getNameUa() {
            return this.nameUa;
        }

        public final String getNameRu() {
            return this.nameRu;
        }

        public final String getNameEn() {
            return this.nameEn;
        }

        public final long getIconId() {
            return this.iconId;
        }

        public CategoryBean(String nameUa, String nameRu, String nameEn, long iconId) {
            super();
            this.nameUa = nameUa;
            this.nameRu = nameRu;
            this.nameEn = nameEn;
            this.iconId = iconId;
        }

        // Bits set in the mask select the default value for the matching parameter.
        public CategoryBean(String nameUa, String nameRu, String nameEn, long iconId, int mask, DefaultConstructorMarker marker) {
            // Only bits 2 and 4 are honoured, and each sets its name to null. Mask 6, for example,
            // leaves nameRu and nameEn null, while nameUa and iconId always pass through
            // unchanged.
            this(nameUa, (mask & 2) != 0 ? null : nameRu, (mask & 4) != 0 ? null : nameEn, iconId);
        }
    }
}
