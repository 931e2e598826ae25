package com.drarebex.cocktail.dao;

import android.content.Context;

import com.drarebex.cocktail.entity.Cocktails;

import java.util.List;

/**
 * Cocktail data access; every call takes a Context because each implementation call opens its own
 * database helper.
 */
public interface CocktailsDAO {
    /**
     * 查询所有鸡尾酒
     * @param mContext
     * @return
     */
   public List<Cocktails> queryAll(Context mContext);
    /**
     * 根据类型查找Cocktails
     * @param mContext
     * @param type
     * @return
     */
    public List<Cocktails> queryType(Context mContext,int type);
    /**
     * 根据酒类型和字符查找Cocktails
     * @param mContext
     * @param NameStr
     * @param type
     * @return
     */
    public List<Cocktails> queryString(Context mContext,String NameStr,int type);
    /**
     * 根据ID查找Cocktails
     * @param mContext
     * @param id
     * @return
     */
    public Cocktails queryById(Context mContext,int id);
    /**
     * 根据ID，更新Cocktails
     * @param mContext
     */
    public void update(Context mContext,Cocktails cocktails);
    /**
     * 插入Cocktails
     * @param mContext
     * @param cocktails
     */
   public void insert(Context mContext,Cocktails cocktails);
}
