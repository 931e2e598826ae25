/*
 * Holds the database file name, schema version and ready-made SQL text for the four tables Unit,
 * Sort, Ingredients and Cocktails, grouped as constants in nested interfaces. Each table interface
 * has a TABLENAME and an SQL sub-interface whose statements are built from that name. Statements
 * carry positional placeholders {0}, {1} and so on, which the caller must replace before running
 * them. Each value is written inside double quotes in the SQL text.
 */
package com.drarebex.cocktail.db;

/**
 * Serves only as a namespace. Every field declared in an interface is implicitly public static
 * final, so the constants below are shared, compile-time values whether or not they spell out the
 * modifiers.
 */
public interface Information {

    // 表构成-Information.TABLENAME, 基本常量定义和SQL语句。



    interface DB {

        /** 数据库名称 */

        public static final String DATABASE_NAME = "cocktail.db";
        /** 数据库版本 */
        public static final int DATABASE_VERSION = 1;



        /** DB */
        static final String Unit = "Unit";
        /**
         * These plain names sit beside Unit at the DB level, outside the per-table definitions
         * under TABLES.
         */
        static final String DeviceName = "DeviceName";
        static final String DeviceAddress = "DeviceAddress";

        /** SQL */
        static final String INSERT_ID = "SELECT * from SQLITE_SEQUENCE; ";

        /**
         * Every table interface follows the same layout, so adding a table means adding a
         * TABLENAME plus an SQL interface of the same shape. Concatenating constants gives
         * constant expressions, so every statement string is fixed at compile time.
         */
        interface TABLES {
            /**
             * This nested Unit interface shares its name with the DB.Unit string constant, but one
             * is a type and the other a field, so both can coexist.
             */
            interface Unit {
                static final String TABLENAME = "Unit";
                /**
                 * In each table, {0} is always the key column. INSERT lists the columns in
                 * argument order, and UPDATE uses {1} onward in its set clause with {0} in its
                 * where clause. As a result, one argument list such as id, name, mode fits both
                 * INSERT and UPDATE.
                 */
                interface SQL {

                    /** 删除表 */
                    static final String DROP = "DROP TABLE IF EXISTS " + TABLENAME;

                    /** 条件查询(主键),需要传递的参数：unitId */
                    static final String SELECT_ById = "Select * From " + TABLENAME
                            + " where [unitID]=\"{0}\"";

                    /** 查询 */
                    static final String SELECT_ALL = "Select * From " + TABLENAME;

                    /** 添加,需要传递的参数：id,name,mode */
                    static final String INSERT = "Insert Into " + TABLENAME + "([unitID],[name],[mode]) values (\"{0}\",\"{1}\",\"{2}\");";

                    /** 更新,需要传递的参数：id,name,mode */
                    static final String UPDATE = "Update "+ TABLENAME + " set [name]=\"{1}\",[mode]=\"{2}\"" + "where [unitID]=\"{0}\"";

                    /** 按主键删除,需要传递的参数：id */
                    static final String DELETEById = "Delete From "+ TABLENAME + " where [unitID]=\"{0}\"";
                }
            }

            /**
             * Besides lookup by key, Sort rows can be selected by exact name or by exact type.
             */
            interface Sort {


                static final String TABLENAME = "Sort";
                interface SQL {
                    /** 删除表 */
                    static final String DROP = "DROP TABLE IF EXISTS " + TABLENAME;

                    /** 条件查询(主键), 需要传递的参数：id */
                    static final String SELECT_ById = "Select * From " + TABLENAME
                            + " where [sortID]=\"{0}\"";

                    /** 查询 */
                    static final String SELECT_ALL = "Select * From " + TABLENAME;

                    /** 条件查询,需要传递的参数：name */
                    static final String SELECT_ByName = "Select * From " + TABLENAME
                            + " where [name]=\"{0}\"";

                    /** 条件查询,需要传递的参数：type */
                    static final String SELECT_ByType = "Select * From " + TABLENAME
                            + " where [type]=\"{0}\"";
                    /** 添加,需要传递的参数：id,name,type */
                    static final String INSERT = "Insert Into " + TABLENAME + "([sortID],[name],[type]) values (\"{0}\",\"{1}\",\"{2}\");";

                    /** 更新,需要传递的参数：id,name,type */
                    static final String UPDATE = "Update "+ TABLENAME + " set [name]=\"{1}\",[type]=\"{2}\"" + "where [sortID]=\"{0}\"";

                    /** 按主键删除,需要传递的参数：id */
                    static final String DELETEById = "Delete From "+ TABLENAME + " where [sortID]=\"{0}\"";
                }
            }

            /**
             * Each ingredient row carries a sortID that refers to a Sort row key, and
             * SELECT_BySortId lists every ingredient of one sort.
             */
            interface Ingredients {



                static final String TABLENAME = "Ingredients";
                interface SQL {

                    /** 删除表 */
                    static final String DROP = "DROP TABLE IF EXISTS " + TABLENAME;

                    /** 条件查询(主键),需要传递的参数：id */
                    static final String SELECT_ById = "Select * From " + TABLENAME
                            + " where [ingredientID]=\"{0}\"";

                    /**
                     * Takes a single argument, the sortId, as {0}.
                     */
                    static final String SELECT_BySortId = "Select * From " + TABLENAME
                            + " where [sortID]=\"{0}\"";

                    /** 查询 */
                    static final String SELECT_ALL = "Select * From " + TABLENAME;

                    /** 条件查询,需要传递的参数：name */
                    static final String SELECT_ByName = "Select * From " + TABLENAME
                            + " where [name]=\"{0}\"";

                    /** 添加,需要传递的参数：id,sortId,name,description */
                    static final String INSERT = "Insert Into " + TABLENAME + "([ingredientID],[sortID],[name], [description]) values (\"{0}\",\"{1}\",\"{2}\",\"{3}\");";

                    /** 更新,需要传递的参数：id,sortId,name,description */
                    static final String UPDATE = "Update "+ TABLENAME + " set [sortID]=\"{1}\",[name]=\"{2}\",[description]=\"{3}\"" + "where [ingredientID]=\"{0}\"";

                    /** 按主键删除,需要传递的参数：id */
                    static final String DELETEById = "Delete From "+ TABLENAME + " where [ingredientID]=\"{0}\"";
                }
            }

            /**
             * The cocktailSteps column receives the string from Tool.cocktailStepsToJson. That
             * method first writes apostrophes as unicode escapes and then turns every double quote
             * into a single quote, so the text cannot close the double-quoted value it is placed
             * in.
             */
            interface Cocktails {

                static final String TABLENAME = "Cocktails";
                /**
                 * SELECT_TYPE omits static final, yet as an interface field it is still constant.
                 * SELECT_NAMETYPE wraps {0} in % signs for a LIKE match, so with "gin" as {0} and
                 * 1 as {1} it matches any name containing gin whose type equals 1.
                 */
                interface SQL {


                    /** 删除表 */
                    static final String DROP = "DROP TABLE IF EXISTS " + TABLENAME;

                    /** 条件查询(主键),需要传递的参数：cocktailID */
                    static final String SELECT_ById = "Select * From " + TABLENAME
                            + " where [cocktailID]=\"{0}\"";

                    /** 查询 */
                    static final String SELECT_ALL = "Select * From " + TABLENAME;


                    /** 条件查询,需要传递的参数：type */
                     String SELECT_TYPE = "Select * From " + TABLENAME
                            + " where [type]=\"{0}\"";

                    /** 条件查询，需要传给参数：name,type */
                    static final String SELECT_NAMETYPE = "Select * From " + TABLENAME
                            + " where [name] like \"%{0}%\"" + "and [type]=\"{1}\"";

                    /** 添加,需要传递的参数：id,type,name,photo,concentration,description,cocktailSteps */
                    static final String INSERT = "Insert Into " + TABLENAME + "([cocktailID],[type],[name],[photo],[concentration],[description],[cocktailSteps]) values (\"{0}\",\"{1}\",\"{2}\",\"{3}\",\"{4}\",\"{5}\",\"{6}\");";

                    /** 更新,需要传递的参数：id,type,name,photo,concentration,description,cocktailSteps */
                    static final String UPDATE = "Update  "+ TABLENAME + " set [type]=\"{1}\",[name]=\"{2}\","+
                            "[photo]=\"{3}\",[concentration]=\"{4}\",[description]=\"{5}\",[cocktailSteps]=\"{6}\"" + "where [cocktailID]=\"{0}\"";

                    /** 按主键删除,需要传递的参数：id */
                    static final String DELETEById = "Delete From "+ TABLENAME + " where [cocktailID]=\"{0}\"";
                }
            }
        }
    }
}
