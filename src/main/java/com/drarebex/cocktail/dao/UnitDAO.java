package com.drarebex.cocktail.dao;

import android.content.Context;

import com.drarebex.cocktail.entity.Unit;

import java.util.List;

/**
 * Unit data access; lookups are by ID only.
 */
public interface UnitDAO {
    /**
     * 查询所有数据
     * @param mContext
     */
    public List<String> queryAllToString(Context mContext);
    /**
     * 根据ID查找Unit
     * @param mContext
     * @param id
     * @return
     */
    public Unit queryById(Context mContext, int id);

    /**
     * 根据ID，更新Unit
     * @param mContext
     * @param materials
     */
    public void update(Context mContext, Unit materials);
    /**
     * 插入Unit
     * @param mContext
     * @param materials
     */
    public void insert(Context mContext,Unit materials);
}
