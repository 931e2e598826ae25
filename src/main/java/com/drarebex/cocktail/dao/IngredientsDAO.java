package com.drarebex.cocktail.dao;

import android.content.Context;

import com.drarebex.cocktail.entity.Ingredients;

/**
 * Ingredient data access; every lookup returns a single object or null.
 */
public interface IngredientsDAO {
    /**
     * 根据ID查找Ingredients
     * @param mContext
     * @param id
     * @return
     */
    public Ingredients queryById(Context mContext, int id);
    /**
     * 根据分类ID查找Ingredients
     * @param mContext
     * @param sortId
     * @return
     */
    public Ingredients queryBySortId(Context mContext, int sortId);
    /**
     * 根据名称查找Ingredients
     * @param mContext
     * @param name
     * @return
     */
    public Ingredients queryByName(Context mContext, String name);
    /**
     * 根据ID，更新Ingredients
     * @param mContext
     */
    public void update(Context mContext,Ingredients ingredients);
    /**
     * 插入Ingredients
     * @param mContext
     * @param ingredients
     */
    public void insert(Context mContext,Ingredients ingredients);
}
