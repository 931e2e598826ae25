package com.drarebex.cocktail.dao;

import android.content.Context;

import com.drarebex.cocktail.entity.Sort;

import java.util.List;

/**
 * Sort data access; a type groups several sorts, so type lookups return lists.
 */
public interface SortDAO {

    /**
     * 根据ID查找Sort
     * @param mContext
     * @param id
     * @return
     */
    public Sort queryById(Context mContext,int id);
    /**
     * 根据类型（type）查找Sort
     * @param mContext
     * @param id
     * @return
     */
    public List<String> queryByTypeToString(Context mContext,int id);

    /**
     * 根据类型（type）查找列表Sort
     * @param mContext
     * @param id
     * @return
     */
    public List<Sort> queryByType(Context mContext, int id);
    /**
     * 根据名称查找Sort
     * @param mContext
     * @param name
     * @return
     */
    public List<Sort> queryByName(Context mContext, String name);
    /**
     * 根据ID，更新Sort
     * @param mContext
     */
    public void update(Context mContext,Sort sort);
    /**
     * 插入Sort
     * @param mContext
     * @param sort
     */
    public void insert(Context mContext,Sort sort);
}
