/*
 * A serializable data holder for a combo form, with no logic of its own. It groups four beans: a
 * dependency pairing a column alias with a master alias, a filtration list of alias and value
 * pairs, a model of charset, file and sql strings, and a view listing columns with a display and a
 * key. Every field has a getter and a setter, and nothing here validates or links the values.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;
import java.util.List;

public class ComboFormConf extends ListConf implements Serializable {
    private DependencyBean dependency;
    private FiltrationBean filtration;
    private ModelBean model;
    private ViewBean view;

    public DependencyBean getDependency() {
        return dependency;
    }

    public FiltrationBean getFiltration() {
        return filtration;
    }

    public ModelBean getModel() {
        return model;
    }

    public ViewBean getView() {
        return view;
    }

    public void setDependency(DependencyBean dependency) {
        this.dependency = dependency;
    }

    public void setFiltration(FiltrationBean filtration) {
        this.filtration = filtration;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public void setView(ViewBean view) {
        this.view = view;
    }

    /**
     * Two aliases, a column alias and a master alias, that this class only stores.
     */
    public static class DependencyBean implements Serializable {
        private String columnAlias;
        private String masterAlias;

        public String getColumnAlias() {
            return columnAlias;
        }

        public String getMasterAlias() {
            return masterAlias;
        }

        public void setColumnAlias(String columnAlias) {
            this.columnAlias = columnAlias;
        }

        public void setMasterAlias(String masterAlias) {
            this.masterAlias = masterAlias;
        }
    }

    /**
     * A list of alias and value pairs, kept in the order given.
     */
    public static class FiltrationBean implements Serializable {
        private List<ColumnBean> column;

        public List<ColumnBean> getColumn() {
            return column;
        }

        public void setColumn(List<ColumnBean> column) {
            this.column = column;
        }

        /**
         * A single alias and value pair; either field may be null if it was never set.
         */
        public static class ColumnBean implements Serializable {
            private String alias;
            private String value;

            public String getAlias() {
                return alias;
            }

            public String getValue() {
                return value;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Three strings held exactly as set, with no defaults.
     */
    public static class ModelBean implements Serializable {
        private String charset;
        private String file;
        private String sql;

        public String getCharset() {
            return charset;
        }

        public String getFile() {
            return file;
        }

        public String getSql() {
            return sql;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setSql(String sql) {
            this.sql = sql;
        }
    }

    /**
     * Unlike ComboBoxConf.ViewBean, this has public accessors and an implicit no-argument
     * constructor, and its columns carry a search flag.
     */
    public static class ViewBean implements Serializable {
        private List<ColumnBean> column;
        private String display;
        private String key;

        public List<ColumnBean> getColumn() {
            return column;
        }

        public String getDisplay() {
            return display;
        }

        public String getKey() {
            return key;
        }

        public void setColumn(List<ColumnBean> column) {
            this.column = column;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public static class ColumnBean implements Serializable {
            private String alias;
            private String name;
            private boolean search;

            public String getAlias() {
                return alias;
            }

            public String getName() {
                return name;
            }

            public boolean isSearch() {
                return search;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSearch(boolean search) {
                this.search = search;
            }
        }
    }
}
